/*
 * RecyclerView that hands focus to one of its attached item views whenever the list itself gains
 * focus; each constructor installs the view as its own focus listener.
 */
package org.cylebex.cagtv.settings.language

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FirstChildFocusRecyclerView : RecyclerView, View.OnFocusChangeListener {

    constructor(context: Context) : super(context) {
        onFocusChangeListener = this
    }

    constructor(
        context: Context,
        attributes: AttributeSet
    ) : super(context, attributes) {
        onFocusChangeListener = this
    }

    constructor(
        context: Context,
        attributes: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributes, defStyleAttr) {
        onFocusChangeListener = this
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Only linear layout managers are handled; with any other, focus stays on the list.
            if (layoutManager != null && layoutManager is LinearLayoutManager) {
                val layoutManager = layoutManager as LinearLayoutManager
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                // 第一个可见位置为0时取下标0，否则取下标1
                var firstChildView =
                    getLayoutManager()!!.getChildAt(if (firstVisibleItem == 0) 0 else 1)
                if (firstChildView == null) {
                    // 防空
                    firstChildView = getChildAt(0)
                    firstChildView?.requestFocus()
                } else {
                    firstChildView.requestFocus()
                }
            }
        }
    }
}
