package app.settings.contact

import android.view.View
import org.cylebex.arch.utils.DebugLog

/**
 * @Description: 清空日志
 */
internal object ClearLogClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        DebugLog.instance.clearApplicationLog()
    }
}
