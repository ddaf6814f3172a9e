package app.utils

import android.view.View

object FocusUtils {

    @JvmStatic
    fun disableFocus(view: View?) {
        view?.disableFocus()
    }
}
