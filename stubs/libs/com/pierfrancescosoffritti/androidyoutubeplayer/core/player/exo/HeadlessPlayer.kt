// Stand-in for the device's video decoder under the android-youtube-player fork's players (and the jzvd player): plays a media without a picture, its position following the device clock (SystemClock)
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.exo

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.config.ApiConfig
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.json.JSONObject

/**
 * Loads a YouTube id (its duration is the one the app gives, from the server's data, else the one YouTube's Data API gives) or a media link or file (its
 * duration is read from the media's `mvhd` box), reports it ready, then plays it: [currentMillis] runs with
 * [SystemClock.uptimeMillis] while playing, the listeners hear the second every half second and the end.
 * Events name [owner] as their player.
 */
class HeadlessPlayer(private val context: Context, private val owner: YouTubePlayer? = null) : YouTubePlayer {

    @JvmField
    val listeners = LinkedHashSet<YouTubePlayerListener>()

    @JvmField
    var state = PlayerConstants.PlayerState.UNSTARTED

    /** The HTTP code of the last error (0: the media could not be read). */
    @JvmField
    var errorCode = 0

    var durationMillis = 0L
        private set

    private val handler = Handler(Looper.getMainLooper())
    private var positionMillis = 0L
    private var startedAt = 0L
    private var playWhenReady = false
    private var media: String? = null

    private val ticker = object : Runnable {
        override fun run() {
            if (state != PlayerConstants.PlayerState.PLAYING) return
            val position = currentMillis()
            notify { it.onCurrentSecond(player(), position / 1000f) }
            if (position >= durationMillis) {
                positionMillis = durationMillis
                setState(PlayerConstants.PlayerState.ENDED)
            } else {
                handler.postDelayed(this, minOf(TICK, durationMillis - position))
            }
        }
    }

    fun currentMillis(): Long =
        if (state == PlayerConstants.PlayerState.PLAYING) minOf(durationMillis, positionMillis + SystemClock.uptimeMillis() - startedAt)
        else positionMillis

    fun loadVideo(videoId: String, startSeconds: Float, duration: Int, play: Boolean) {
        stop()
        media = videoId
        playWhenReady = play
        positionMillis = (startSeconds * 1000).toLong()
        durationMillis = 0
        notify { it.onVideoId(player(), videoId) }
        setState(PlayerConstants.PlayerState.BUFFERING)
        if (!videoId.contains("://") && duration > 0) {
            handler.post { onPrepared(videoId, duration.toLong()) }
            return
        }
        Thread {
            try {
                val millis = if (videoId.contains("://")) readDuration(videoId) else youtubeDuration(videoId)
                handler.post { onPrepared(videoId, millis) }
            } catch (e: HttpCodeException) {
                handler.post { onFailed(videoId, e.code) }
            } catch (e: IOException) {
                handler.post { onFailed(videoId, 0) }
            }
        }.start()
    }

    override fun loadVideo(videoId: String, startSeconds: Float) = loadVideo(videoId, startSeconds, 0, true)

    override fun cueVideo(videoId: String, startSeconds: Float) = loadVideo(videoId, startSeconds, 0, false)

    override fun play() {
        playWhenReady = true
        if (state == PlayerConstants.PlayerState.PAUSED || state == PlayerConstants.PlayerState.VIDEO_CUED) {
            if (positionMillis >= durationMillis) positionMillis = 0
            startedAt = SystemClock.uptimeMillis()
            setState(PlayerConstants.PlayerState.PLAYING)
            ticker.run()
        } else if (state == PlayerConstants.PlayerState.ENDED && media != null) {
            loadVideo(media!!, 0f, durationMillis.toInt(), true)
        }
    }

    override fun pause() {
        playWhenReady = false
        if (state != PlayerConstants.PlayerState.PLAYING) return
        positionMillis = currentMillis()
        handler.removeCallbacks(ticker)
        setState(PlayerConstants.PlayerState.PAUSED)
    }

    override fun seekTo(time: Float) {
        val playing = state == PlayerConstants.PlayerState.PLAYING
        positionMillis = (time * 1000).toLong().coerceIn(0, durationMillis)
        startedAt = SystemClock.uptimeMillis()
        notify { it.onCurrentSecond(player(), positionMillis / 1000f) }
        if (playing) {
            handler.removeCallbacks(ticker)
            ticker.run()
        }
    }

    override fun mute() {}

    override fun unMute() {}

    override fun setVolume(volumePercent: Int) {}

    override fun setPlaybackRate(playbackRate: PlayerConstants.PlaybackRate) {}

    override fun addListener(listener: YouTubePlayerListener): Boolean = listeners.add(listener)

    override fun removeListener(listener: YouTubePlayerListener): Boolean = listeners.remove(listener)

    /** Stops and forgets the media. */
    fun stop() {
        handler.removeCallbacksAndMessages(null)
        if (state == PlayerConstants.PlayerState.PLAYING) positionMillis = currentMillis()
        media = null
        state = PlayerConstants.PlayerState.UNSTARTED
    }

    private fun onPrepared(videoId: String, millis: Long) {
        if (videoId != media) return
        durationMillis = millis
        positionMillis = positionMillis.coerceIn(0, durationMillis)
        notify { it.onVideoDuration(player(), millis / 1000f) }
        notify { it.onVideoLoadedFraction(player(), 1f) }
        if (playWhenReady) {
            startedAt = SystemClock.uptimeMillis()
            setState(PlayerConstants.PlayerState.PLAYING)
            ticker.run()
        } else {
            setState(PlayerConstants.PlayerState.VIDEO_CUED)
        }
    }

    private fun onFailed(videoId: String, code: Int) {
        if (videoId != media) return
        errorCode = code
        setState(PlayerConstants.PlayerState.UNSTARTED)
        val error = if (code == 403 || code == 404) PlayerConstants.PlayerError.VIDEO_NOT_FOUND else PlayerConstants.PlayerError.UNKNOWN
        notify { it.onError(player(), error) }
    }

    private fun setState(newState: PlayerConstants.PlayerState) {
        state = newState
        notify { it.onStateChange(player(), newState) }
    }

    private fun player(): YouTubePlayer = owner ?: this

    private inline fun notify(event: (YouTubePlayerListener) -> Unit) = listeners.toList().forEach(event)

    /** The duration in the `mvhd` box of an MP4 at [link] (http(s), file or content). */
    private fun readDuration(link: String): Long {
        val uri = Uri.parse(link)
        if (uri.scheme == "http" || uri.scheme == "https") {
            val connection = URL(link).openConnection() as HttpURLConnection
            connection.setRequestProperty("Range", "bytes=0-$HEADER_BYTES")
            try {
                val code = connection.responseCode
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) throw HttpCodeException(code)
                return connection.inputStream.use { mvhdDuration(it) }
            } finally {
                connection.disconnect()
            }
        }
        val input = context.contentResolver.openInputStream(uri) ?: throw IOException("cannot open $link")
        try {
            return mvhdDuration(input)
        } finally {
            // a host without access to java.io's descriptors fails to close a provider's stream once it is read
            try {
                input.close()
            } catch (e: RuntimeException) {
            }
        }
    }

    /** The duration that YouTube's Data API gives for [videoId] (`contentDetails.duration`), as the IFrame player learns it. */
    private fun youtubeDuration(videoId: String): Long {
        val connection = URL(ApiConfig.getYoutubeApiUrl() + "videos?part=contentDetails&id=" + Uri.encode(videoId)).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) throw HttpCodeException(connection.responseCode)
            val items = JSONObject(connection.inputStream.use { it.reader().readText() }).getJSONArray("items")
            if (items.length() == 0) throw HttpCodeException(404)
            return Duration.parse(items.getJSONObject(0).getJSONObject("contentDetails").getString("duration")).toMillis()
        } finally {
            connection.disconnect()
        }
    }

    private class HttpCodeException(val code: Int) : IOException("HTTP $code")

    companion object {
        private const val TICK = 500L
        private const val HEADER_BYTES = 4095

        /** Walks the top-level boxes to `moov` and reads its `mvhd` box: duration / timescale in milliseconds. */
        @JvmStatic
        fun mvhdDuration(input: InputStream): Long {
            val data = DataInputStream(input)
            while (true) {
                val size = data.readInt().toLong() and 0xffffffffL
                val type = ByteArray(4).also { data.readFully(it) }.toString(Charsets.US_ASCII)
                when (type) {
                    "moov" -> continue
                    "mvhd" -> {
                        val version = data.readInt() ushr 24
                        skip(data, if (version == 1) 16L else 8L)
                        val timescale = data.readInt().toLong()
                        val duration = if (version == 1) data.readLong() else data.readInt().toLong() and 0xffffffffL
                        if (timescale <= 0) throw IOException("mvhd without timescale")
                        return duration * 1000 / timescale
                    }
                    else -> {
                        if (size < 8) throw IOException("no mvhd box")
                        skip(data, size - 8)
                    }
                }
            }
        }

        private fun skip(data: DataInputStream, count: Long) {
            var left = count
            while (left > 0) {
                val skipped = data.skip(left)
                if (skipped > 0) {
                    left -= skipped
                } else {
                    data.readByte()
                    left--
                }
            }
        }
    }
}
