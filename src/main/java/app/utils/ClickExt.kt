package app.utils

import android.view.View
import com.blankj.utilcode.util.ClickUtils

/** 防止重复点击：[duration] 毫秒内只响应一次 */
fun View.singleClick(duration: Long, listener: View.OnClickListener) {
    ClickUtils.applySingleDebouncing(this, duration, listener)
}

fun View.click(duration: Long, listener: View.OnClickListener) = singleClick(duration, listener)

/** 平板上列表两侧留出边距 */
fun isNeedMargin(): Boolean = AppUtils.isTablet()
