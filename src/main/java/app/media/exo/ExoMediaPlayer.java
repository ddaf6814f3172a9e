/*
 * Wraps one SimpleExoPlayer that streams the address given by holder.toString(), and turns the
 * player's events into Runnable tasks posted to ExoMediaManager's main-thread handler. prepare
 * builds the player on its first call and reuses it afterwards, setting a new progressive media
 * source each time and starting playback. State changes, errors, the first rendered frame and
 * video size changes each post a task. Size values are first stored on ExoMediaManager for
 * VideoSizeTask to read.
 */
package app.media.exo;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import app.utils.ActivityHolder;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

public class ExoMediaPlayer extends PlayerHolder implements Player.EventListener, VideoListener {

    /**
     * Null until prepare runs, and set back to null when ExoMediaManager handles its release
     * message; the tasks check it before use.
     */
    public SimpleExoPlayer player;

    @Override
    public void prepare() {
        Log.e("MediaExo","prepare");
        Context context = ActivityHolder.get().getBaseContext();
        // Building only when null lets a repeated prepare swap the media source on the same
        // player; after a release message it is rebuilt with both listeners registered again.
        if (player == null) {
            DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(context);
            player = new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context)).setTrackSelector(defaultTrackSelector).setLoadControl(new DefaultLoadControl()).build();
            player.addVideoListener(this);
            player.addListener(this);
            // Repeat mode 0 is Player.REPEAT_MODE_OFF, so playback stops at the end of the media.
            player.setRepeatMode(0);
        }
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "DEMO PLAYER PHONE"));
        // The holder object's string form is used as the media address, so a null holder throws
        // here.
        String url = this.holder.toString();
        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();

        ProgressiveMediaSource mediaSource;
        // Loads the address as a single progressive file; the 1048576-byte (1 MiB) interval sets
        // how much data is loaded between continue-loading checks.
        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).setLoadErrorHandlingPolicy(loadErrorPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(Uri.parse(url)));

        Log.e("MediaExo", "URL Link = " + url);
        this.player.setMediaSource(mediaSource);
        this.player.prepare();
        this.player.setPlayWhenReady(true);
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

        // The state and flag are copied into a task, so the main thread sees the values from this
        // event even if the player changes before the task runs.
        ExoMediaManager.getInstance().mainHandler.post(new PlaybackStateTask(this,  playbackState,  playWhenReady));

    }



    @Override
    public void onRenderedFirstFrame() {

        // The duration is read once the first frame renders; a released player reports 0.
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
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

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
        VideoListener.super.onSurfaceSizeChanged(i, i2);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelection) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }
}
