package app.media.exo;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import app.utils.ActivityHolder;
import k.i.a.b.c0;
import k.i.a.b.d0;
import k.i.a.b.r0.z;
import k.i.a.b.t_2;
import k.i.a.b.w_2;

public class ExoMediaPlayer extends PlayerHolder implements w_2.a, k.i.a.b.s0.n_2 {

    public c0 player;

    @Override
    public void prepare() {
        Log.e("MediaExo","prepare");
        Context context = ActivityHolder.get().getBaseContext();
        if (player == null) {
            DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector();
            player = k.i.a.a.i.t.i.e.w(context, new k.i.a.b.i_2(context), defaultTrackSelector, new k.i.a.b.g_2());
            player.f.add(this);
            player.L();
            player.c_3.h.add(this);
            player.setRepeatMode(0);
        }
        k.i.a.b.q0.n_2 dataSourceFactory = new k.i.a.b.q0.n_2(context, z.o(context, "DEMO PLAYER PHONE"));
        String url = this.holder.toString();
        k.i.a.b.q0.q_2 loadErrorPolicy = new k.i.a.b.q0.q_2();

        k.i.a.b.m0.o_2 mediaSource;
        mediaSource = new k.i.a.b.m0.o_2(Uri.parse(url), dataSourceFactory, new k.i.a.b.i0.e(), loadErrorPolicy, null, 1048576, null);

        Log.e("MediaExo", "URL Link = " + url);
        this.player.n(mediaSource);
        this.player.b(true);
    }



    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.e("MediaExo","onLoadingChanged isLoading:" + isLoading);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

        ExoMediaManager.getInstance().mainHandler.post(new PlayerErrorTask(error));

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        ExoMediaManager.getInstance().mainHandler.post(new PlaybackStateTask(this,  playbackState,  playWhenReady));

    }



    @Override
    public void onRenderedFirstFrame() {

        long duration = player != null ? player.getDuration() : 0L;
        ExoMediaManager.getInstance().mainHandler.post(new DurationTask(duration));

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        ExoMediaManager.getInstance().videoWidth = width;
        ExoMediaManager.getInstance().videoHeight=  height;
        ExoMediaManager.getInstance().mainHandler.post(VideoSizeTask.instance);
    }

    @Override
    public void onPlaybackParametersChanged(t_2 playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onRepeatModeChanged(int repeatModeChanged) {

    }


    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }


    @Override
    public void onPositionDiscontinuity(int reason) {

    }


    @Override
    public void onSurfaceSizeChanged(int i, int i2) {
        k.i.a.b.s0.m_2.a(this, i, i2);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, k.i.a.b.o0.f_2 trackSelection) {

    }

    @Override
    public void onTimelineChanged(d0 timeline, Object manifest, int reason) {

    }
}
