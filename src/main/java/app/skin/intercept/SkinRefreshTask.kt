package app.skin.intercept

import android.app.Activity
import cn.like.nightmodel.NightModelManager

class SkinRefreshTask(private val activities: List<Activity>) : Runnable {
    override fun run() {
        // Activities that are gone leave their view bindings behind
        for (activity in activities) {
            if (activity.isFinishing || activity.isDestroyed) {
                NightModelManager.attrViewMaps.remove(activity.hashCode())
            }
        }
        NightModelManager.modeChanged = false
    }
}
