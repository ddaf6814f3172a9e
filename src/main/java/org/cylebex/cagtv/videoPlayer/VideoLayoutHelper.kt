package org.cylebex.cagtv.videoPlayer

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.utils.AppUtils

/**
 * 播放器回到详情页右上角的小窗布局
 */
object VideoLayoutHelper {

    fun reset(player: View?) {
        val layoutParams = player?.layoutParams as? ConstraintLayout.LayoutParams ?: return
        layoutParams.matchConstraintPercentWidth = 0.47f
        layoutParams.topMargin = AppUtils.dpToPx(30f)
        layoutParams.marginStart = AppUtils.dpToPx(48f)
        player.layoutParams = layoutParams
    }
}
