package app.player.controls

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import app.utils.AppUtils
import org.cylebex.arch.app.ArchApp
import org.cylebex.cagtv.phone.R

fun createPlayerLayout(): g.f.d.b {
    val set = g.f.d.b()

    val playerId = R.id.rl_player_view
    set.h(playerId, 0)
    set.g(playerId, ViewGroup.LayoutParams.MATCH_PARENT)
    set.l(playerId).e.apply {
        t = 0
        v = 0
        o = 0
        l = 0
    }

    val fbPlayerId = R.id.v_bg_fb_player
    set.k(fbPlayerId).c.apply {
        d = 0.0f
    }
    set.l(fbPlayerId).e.apply {
        t = playerId
        v = playerId
        o = playerId
        l = playerId
    }

    val topId = R.id.v_top
    set.h(topId, ViewGroup.LayoutParams.MATCH_PARENT)
    set.l(topId).e.apply {
        t = 0
        l = 0
    }
    set.k(R.id.iv_player_back).c.run {
        b_3 = View.GONE
    }

    val controlsId = R.id.controls
    set.h(controlsId, ViewGroup.LayoutParams.MATCH_PARENT)
    set.l(controlsId).e.apply {
        if (!ArchApp.enabled) {
            K = AppUtils.dpToPx(130f)
            J = AppUtils.dpToPx(130f)
            F = AppUtils.dpToPx(130f)
            G = AppUtils.dpToPx(130f)
        }

        I = AppUtils.dpToPx(8f)
        o = 0
    }

    val bottomId = R.id.v_bottom
    set.k(bottomId).c.b_3 =
        if (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.PlayerType.current == Configuration.ORIENTATION_LANDSCAPE) View.VISIBLE else View.GONE
    set.l(bottomId).e.apply {
        o = 0
        t = 0
    }

    return set
}
