package org.cylebex.cagtv.phone.more

import app.dialogs.ScreenTracker
import com.blankj.utilcode.util.ActivityUtils

object BackNavigation {

    // 页面关闭后，重新上报返回到的页面
    fun onFinished() {
        ActivityUtils.getTopActivity()?.let {
            ScreenTracker.trackScreenClass(it.javaClass)
        }
    }
}
