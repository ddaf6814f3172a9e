package app.utils

import android.view.View
import androidx.fragment.app.Fragment
import app.settings.contact.LoadingHost

internal fun LoadingHost.setInLoading(loading: Boolean) = ImageLoader.setLoading(this, loading)

internal fun LoadingHost.isInLoading(): Boolean = ImageLoader.isLoading(this)

/** 重新显示页面时清除加载标记 */
internal fun LoadingHost.hideLoading() = ImageLoader.setLoading(this, false)

internal fun LoadingHost.resetFocusState() = hideLoading()

/** 焦点在设置页内时回到左侧对应的标签 */
internal fun LoadingHost.focusTab(id: Int) {
    if (id == View.NO_ID) return
    val settings = (this as? Fragment)?.parentFragment?.view ?: return
    if (settings.findFocus() != null) settings.findViewById<View>(id)?.requestFocus()
}

internal fun LoadingHost.showToast(id: Int) = focusTab(id)

/** 焦点留在详情内容上 */
internal fun LoadingHost.focusContent() {
    val content = (this as? Fragment)?.view ?: return
    if (content.findFocus() == null) content.requestFocus()
}

internal fun LoadingHost.hideToast() = focusContent()
