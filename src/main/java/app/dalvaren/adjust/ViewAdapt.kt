package app.dalvaren.adjust

import android.view.View

abstract class ViewAdapt(view: View) : ViewAdapter(view) {

    abstract fun adapt()

    override fun apply() {
        adapt()
    }
}
