package app.listener

import android.view.View
import app.utils.AppUtils
import org.cylebex.cagtv.phone.app.ErrorActivity
import org.cylebex.cagtv.phone.app.MainActivity

class ErrorExitListener(private val activity: ErrorActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        AppUtils.startActivity(MainActivity::class.java)
        activity.finish()
    }
}
