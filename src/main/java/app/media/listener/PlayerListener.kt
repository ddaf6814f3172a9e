package app.media.listener

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

interface PlayerListener : YouTubePlayerListener
