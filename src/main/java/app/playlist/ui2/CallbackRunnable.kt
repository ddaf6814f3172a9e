/*
 * Runs whatever callback is currently set, and does nothing while it is null.
 */
package app.playlist.ui2

/**
 * 执行已设置的 callback 回调
 */
class CallbackRunnable : Runnable {

    @JvmField
    var callback: (() -> Unit)? = null

    override fun run() {
        callback?.invoke()
    }
}
