package app.dalvaren.adjust

import android.view.View

/**
 * 单个view的适配器，屏幕方向变化时重新执行
 */
abstract class ViewAdapter(val mView: View) {

    abstract fun apply()
}
