package app.download.listeners

import k.l.a.a

open class DownloadTaskListener {

    open fun onPending(task: a, value: Int) {
        // 等待回调
        throw NullPointerException()
    }

    open fun onStarted(task: a, current: Int, total: Int) {
        //下载开始前回调
    }

    open fun onConnected(task: a, current: Int, total: Int) {
        // 已连接回调
    }

    open fun onProgress(task: a, current: Long, total: Long) {
        //下载过程中进度回调
    }

    open fun onError(task: a, e: Throwable) {
        //下载失败、网络错误等回调
    }
}
