package app.video

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.exo.ExoVideoPlayer

object VideoPlayerManager {

    @JvmField
    var currentPlayer: ExoVideoPlayer? = null
}
