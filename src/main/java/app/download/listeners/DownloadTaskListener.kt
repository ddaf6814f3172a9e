package app.download.listeners

import com.liulishuo.filedownloader.BaseDownloadTask

open class DownloadTaskListener {

    open fun onPending(task: BaseDownloadTask, value: Int) {
        // 等待回调
        throw NullPointerException()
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
