/*
 * Prepares an ExoVideoPlayer for a seek and then asks it to seek to position through seekToSecond.
 */
package app.media.exo;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.exo.ExoVideoPlayer;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class SeekFractionTask implements Runnable {

    public final ExoVideoPlayer player;
    public final float position;

    @Override
    public final void run() {
        this.player.setNewSeekTo(true);
        SimpleExoPlayer exoPlayer = ((ExoMediaPlayer) ExoMediaManager.getInstance().holder).player;
        // Records whether the shared player was set to play before the seek; an unbuilt player
        // counts as not playing.
        this.player.setBeforeIsPlay(exoPlayer != null && exoPlayer.getPlayWhenReady());
        this.player.seekToSecond(this.position);
    }

    public SeekFractionTask(ExoVideoPlayer exoVideoPlayer, float position) {
        this.player = exoVideoPlayer;
        this.position = position;
    }
}
