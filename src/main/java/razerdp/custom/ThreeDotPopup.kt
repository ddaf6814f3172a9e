package razerdp.custom

import android.content.Context
import razerdp.basepopup.BasePopupWindow

abstract class ThreeDotPopup(context: Context) : BasePopupWindow(context) {

    abstract fun getLayoutId(): Int

    init {
        setContentView(getLayoutId())
        setBackgroundColor(0)
    }
}
