/*
 * Declares the events a download task reports, from pending and connected through progress to
 * completion, pause or error. Every method has an empty default body, so an implementer overrides
 * only the events it needs.
 */
package app.download.listeners

import com.liulishuo.filedownloader.BaseDownloadTask

interface DownloadTaskListener {

    open fun onCompleted(task: BaseDownloadTask, index: Int) {
        // 完成回调
    }

    open fun onPending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        // 等待回调
    }

    open fun onPaused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        // 暂停回调
    }

    open fun onStarted(task: BaseDownloadTask, current: Int, total: Int) {
        //下载开始前回调
    }

    open fun onConnected(task: BaseDownloadTask, current: Int, total: Int) {
        // 已连接回调
    }

    open fun onProgress(task: BaseDownloadTask, current: Long, total: Long) {
        //下载过程中进度回调
    }

    open fun onError(task: BaseDownloadTask, e: Throwable) {
        //下载失败、网络错误等回调
    }
}
