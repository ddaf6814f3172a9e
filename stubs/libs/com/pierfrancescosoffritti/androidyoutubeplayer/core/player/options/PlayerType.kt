// Stand-in for the android-youtube-player fork's global player-type flag (R8: k.n.a.a.a.o.b.a)
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options

object PlayerType {
    const val EXO = 1
    const val YOUTUBE = 2

    @JvmStatic
    var current = YOUTUBE
}
