package razerdp.custom

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import razerdp.basepopup.BasePopupWindow

abstract class ThreeDotListPopup(
    context: Context,
    titles: Array<String>,
    itemClickListener: ((BasePopupWindow, Int) -> Unit)? = null
) : ThreeDotPopup(context) {

    private val itemViews = ArrayList<TextView>()

    init {
        val container = contentView as ViewGroup
        titles.forEachIndexed { index, title ->
            val item = TextView(context).apply {
                text = title
                gravity = Gravity.CENTER_VERTICAL or Gravity.START
                minHeight = (48 * resources.displayMetrics.density).toInt()
                setOnClickListener { itemClickListener?.invoke(this@ThreeDotListPopup, index) }
            }
            container.addView(item, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            itemViews.add(item)
        }
    }

    fun itemStyle(style: TextView.() -> Unit) {
        itemViews.forEach { it.style() }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        defaultInitializer?.applyBackground(context, contentView)
    }

    override fun onShowing() {
        super.onShowing()
        defaultInitializer?.applyBackground(context, contentView)
    }

    companion object {
        @JvmStatic
        var defaultInitializer: Backgroundable? = null
    }
}
