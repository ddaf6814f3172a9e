/*
 * Plays one video with ExoPlayer and remembers where the viewer stopped. initViews reads the
 * GospelVideo from the "video" extra, using an empty one if it is missing. It builds a player with
 * adaptive track selection and a progressive source over videoLink, then starts at the saved
 * progress. onBackPressed decides which position to keep, saves it, and finishes. onDestroy
 * releases the player, so initViews must have created it first.
 */
package org.cylebex.cagtv.home

import android.net.Uri
import app.utils.CacheStore
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import app.utils.ImageLoader
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util
import org.cylebex.arch.base.BaseActivity
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.PlayHistory
import org.cylebex.cagtv.R

class ExoActivity : BaseActivity(), Player.EventListener {

    /**
     * Both lateinit fields are assigned in initViews.
     */
    lateinit var mCurrentVideo: GospelVideo
    lateinit var player: SimpleExoPlayer

    override fun initViews() {
        mCurrentVideo = intent.getParcelableExtra<GospelVideo>("video") ?: GospelVideo()
        ImageLoader.prepareVideo(mCurrentVideo)
        DefaultBandwidthMeter.getSingletonInstance(this)
        // 1. Create a default TrackSelector
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(this, trackSelectionFactory)
        // 2. Create the player
        player = SimpleExoPlayer.Builder(this, DefaultRenderersFactory(this)).setTrackSelector(trackSelector).setLoadControl(DefaultLoadControl()).build()
        findViewById<PlayerView>(R.id.pv_player).player = player
        // Measures bandwidth during playback.
        val bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this)
        // Produces DataSource instances through which media data is loaded.
        val dataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, "CAG_TV"), bandwidthMeter)
        // This is the MediaSource representing the media to be played.
        val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory()).setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy()).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(Uri.parse(mCurrentVideo.videoLink)))
        // Prepare the player with the source.
        player.addListener(this)
        player.setMediaSource(videoSource)
        player.prepare()
        player.playWhenReady = true
        // Playback begins at mCurrentVideo.progress in milliseconds; 0 starts from the beginning.
        player.seekTo(mCurrentVideo.progress.toLong())
    }

    override fun onBackPressed() {
        // Keeps the position only when it is past the first minute and more than 30 seconds before
        // the end. For example, at 90000 ms of a 600000 ms video it saves 90000. At 30000 ms or at
        // 580000 ms it saves 0, so the next play starts from the beginning.
        val progress = if (player.currentPosition > 1000 * 60 && player.currentPosition < player.duration - (1000 * 30)) {
            player.currentPosition.toInt()
        } else {
            0
        }
        mCurrentVideo.progress = progress
        // The progress goes both to CacheStore and to a PlayHistory row stamped with the current
        // time; cleanHistory then runs on the history DAO.
        CacheStore.saveVideo(mCurrentVideo)
        println("保存进度：$progress")
        Db.get().playHistoryDao().insert(PlayHistory(mCurrentVideo.videoId, progress, System.currentTimeMillis(), mCurrentVideo.language))
        ImageLoader.cleanHistory(Db.get().playHistoryDao())
        // Progress is recorded only on this back path; leaving the activity another way does not
        // save it.
        finish()
    }

    override fun onDestroy() {
        // The player is released before the base teardown.
        player.release()
        super.onDestroy()
    }

    override fun getLayoutId() = R.layout.activity_exo
}
