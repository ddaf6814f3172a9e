package app.dalvaren.adjust

import android.view.View

abstract class BaseScreenAdapter(view: View) : ViewAdapter(view) {

    abstract fun onConfigureChanged()

    override fun apply() {
        onConfigureChanged()
    }

    /**
     * view还没有LayoutParams时(刚被inflate出来)，等布局后再执行
     */
    protected fun runLaidOut(action: () -> Unit) {
        if (mView.layoutParams == null)
            mView.post { action() }
        else
            action()
    }
}
