/*
 * Builds a fresh ConstraintSet for the player screen on each call. The player fills its parent,
 * the fallback background sits hidden over it, and the top bar spans the width with its back
 * button gone. The controls sit at the bottom, and the bottom bar's visibility follows the current
 * player type. Callers must apply the returned set to a layout.
 */
package app.player.controls

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import app.utils.AppUtils
import org.cylebex.arch.app.ArchApp
import org.cylebex.cagtv.phone.R

object PlayerLayoutFactory {
fun createPlayerLayout(): ConstraintSet {
    val set = ConstraintSet()

    val playerId = R.id.rl_player_view
    // Width 0 means match constraints, so with start and end pinned to the parent (id 0) the
    // player takes the full width.
    set.constrainWidth(playerId, 0)
    set.constrainHeight(playerId, ViewGroup.LayoutParams.MATCH_PARENT)
    set.getConstraint(playerId).layout.apply {
        startToStart = 0
        endToEnd = 0
        bottomToBottom = 0
        topToTop = 0
    }

    val fbPlayerId = R.id.v_bg_fb_player
    set.getParameters(fbPlayerId).propertySet.apply {
        alpha = 0.0f
    }
    set.getConstraint(fbPlayerId).layout.apply {
        startToStart = playerId
        endToEnd = playerId
        bottomToBottom = playerId
        topToTop = playerId
    }

    val topId = R.id.v_top
    set.constrainWidth(topId, ViewGroup.LayoutParams.MATCH_PARENT)
    set.getConstraint(topId).layout.apply {
        startToStart = 0
        topToTop = 0
    }
    set.getParameters(R.id.iv_player_back).propertySet.run {
        visibility = View.GONE
    }

    val controlsId = R.id.controls
    set.constrainWidth(controlsId, ViewGroup.LayoutParams.MATCH_PARENT)
    set.getConstraint(controlsId).layout.apply {
        // The 130 dp side margins apply only when ArchApp is disabled; the 8 dp bottom margin
        // always applies.
        if (!ArchApp.enabled) {
            startMargin = AppUtils.dpToPx(130f)
            endMargin = AppUtils.dpToPx(130f)
            leftMargin = AppUtils.dpToPx(130f)
            rightMargin = AppUtils.dpToPx(130f)
        }

        bottomMargin = AppUtils.dpToPx(8f)
        bottomToBottom = 0
    }

    val bottomId = R.id.v_bottom
    // Visible only when PlayerType.current equals ORIENTATION_LANDSCAPE; otherwise the bar is
    // removed from the layout.
    set.getParameters(bottomId).propertySet.visibility =
        if (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.PlayerType.current == Configuration.ORIENTATION_LANDSCAPE) View.VISIBLE else View.GONE
    set.getConstraint(bottomId).layout.apply {
        bottomToBottom = 0
        startToStart = 0
    }

    return set
}
}
