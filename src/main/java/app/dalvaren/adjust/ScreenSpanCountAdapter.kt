package app.dalvaren.adjust

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.utils.ImageLoader

/**
 * 列表列数：竖屏portraitCount列，横屏landscapeCount列
 */
class ScreenSpanCountAdapter(
    view: View,
    private val portraitCount: Int,
    private val landscapeCount: Int
) : BaseScreenAdapter(view) {

    override fun onConfigureChanged() {
        val spanCount = if (ImageLoader.isPortrait()) portraitCount else landscapeCount
        when (val layoutManager = (mView as? RecyclerView)?.layoutManager) {
            is GridLayoutManager -> layoutManager.spanCount = spanCount
            is StaggeredGridLayoutManager -> layoutManager.spanCount = spanCount
        }
    }
}

typealias SpanCountAdapter = ScreenSpanCountAdapter
