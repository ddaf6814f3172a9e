package org.cylebex.cagtv.home

import android.net.Uri
import app.base.arch.cache.CacheStore
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import app.utils.ImageLoader
import k.i.a.b.g_2
import k.i.a.b.i0.e
import k.i.a.b.i_2
import k.i.a.b.j_2
import k.i.a.b.m0.o_2
import k.i.a.b.o0.a.a_2
import k.i.a.b.q0.l_2
import k.i.a.b.q0.n_2
import k.i.a.b.q0.q_2
import k.i.a.b.r0.z
import k.i.a.b.w_2
import org.cylebex.arch.base.BaseActivity
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.PlayHistory
import org.cylebex.cagtv.R

class ExoActivity : BaseActivity(), w_2.a {

    lateinit var mCurrentVideo: GospelVideo
    lateinit var player: j_2

    override fun initViews() {
        mCurrentVideo = intent.getParcelableExtra<GospelVideo>("video") ?: GospelVideo()
        ImageLoader.prepareVideo(mCurrentVideo)
        l_2()
        // 1. Create a default TrackSelector
        val trackSelectionFactory = a_2()
        val trackSelector = DefaultTrackSelector(trackSelectionFactory)
        // 2. Create the player
        player = k.i.a.a.i.t.i.e.w(this, i_2(this), trackSelector, g_2())
        findViewById<PlayerView>(R.id.pv_player).player = player
        // Measures bandwidth during playback.
        val bandwidthMeter = l_2()
        // Produces DataSource instances through which media data is loaded.
        val dataSourceFactory = n_2(this, z.o(this, "CAG_TV"), bandwidthMeter)
        // This is the MediaSource representing the media to be played.
        val videoSource = o_2(Uri.parse(mCurrentVideo.videoLink), dataSourceFactory, e(), q_2(), null, 1048576, null)
        // Prepare the player with the source.
        player.p(this)
        player.n(videoSource)
        player.b(true)
        player.seekTo(mCurrentVideo.progress.toLong())
    }

    override fun onBackPressed() {
        val progress = if (player.A() > 1000 * 60 && player.A() < player.l() - (1000 * 30)) {
            player.A().toInt()
        } else {
            0
        }
        mCurrentVideo.progress = progress
        CacheStore.saveVideo(mCurrentVideo)
        println("保存进度：$progress")
        Db.get().playHistoryDao().insert(PlayHistory(mCurrentVideo.videoId, progress, System.currentTimeMillis(), mCurrentVideo.language))
        ImageLoader.cleanHistory(Db.get().playHistoryDao())
        finish()
    }

    override fun getLayoutId() = R.layout.activity_exo
}
