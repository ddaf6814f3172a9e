/*
 * Shows a cancelable, untitled dialog holding one message: the dialog belongs to the given
 * context, its layout is inflated from the top activity or else the application, and its size is
 * set after it is shown.
 */
package app.common

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import android.widget.TextView
import app.utils.screenHeight
import app.utils.screenWidth
import app.utils.sideInset
import app.utils.ActivityHolder
import org.cylebex.arch.app.ArchApp
import org.cylebex.cagtv.R

object MessageDialog {

    fun show(context: Context?, message: String?) {
        // A null context throws here.
        val alert = Dialog(context!!)
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert.setCancelable(true)
        val mContext = ActivityHolder.topActivity() ?: ArchApp.getInstance()
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_message, null, true)
        alert.setContentView(view)
        alert.findViewById<TextView>(R.id.text).text = message
        alert.show()
        // Width is 58% of the screen width minus sideInset, and height is 58% of the screen
        // height; e.g. 1920 wide, inset 120 and 1080 high give 1044 by 626.
        view.layoutParams.width = ((context.screenWidth() - sideInset()) * .58).toInt()
        view.layoutParams.height = (context.screenHeight() * .58).toInt()
    }
}
