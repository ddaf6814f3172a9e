/*
 * Owns the single ExoPlayer wrapper and two handlers: a background HandlerThread that creates,
 * prepares and releases the player, and a main-thread Handler that playback callbacks use to reach
 * the UI. The static surfaceTexture, surface and textureView are shared across views. The first
 * available texture starts a release-then-prepare cycle on the background thread, and later views
 * reuse that texture. pause and play post tasks to the background handler, so the ExoPlayer calls
 * they lead to run on that thread.
 */
package app.media.exo;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.exo.ExoResizeTextureView;

import app.video.VideoPlayerManager;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class ExoMediaManager implements TextureView.SurfaceTextureListener
{

    public static ExoMediaManager instance;

    public PlayerHolder holder;
    public MessageHandler messageHandler;
    public Handler mainHandler;
    public HandlerThread handlerThread;

    /**
     * Wraps surfaceTexture; each prepare message releases the old one and replaces it.
     */
    public static Surface surface;
    /**
     * ExoMediaPlayer.onVideoSizeChanged writes these and VideoSizeTask reads them; both are reset
     * to 0 before each prepare.
     */
    public int videoWidth = 0 , videoHeight = 0;
    public static SurfaceTexture surfaceTexture;
    public static ExoResizeTextureView textureView;

    /**
     * Builds the instance on the first call, which starts the background thread; later calls
     * return that same object.
     */
    public static ExoMediaManager getInstance()
    {
        if (instance == null)
            instance = new ExoMediaManager();
        return instance;
    }

    public static void pause() {
        ExoMediaPlayer exoMediaPlayer = (ExoMediaPlayer) getInstance().holder;
        getInstance().messageHandler.post(new PauseTask(exoMediaPlayer));
    }

    public static void play() {

        ExoMediaPlayer exoMediaPlayer = (ExoMediaPlayer) getInstance().holder;
        getInstance().messageHandler.post(new PlayTask(exoMediaPlayer));
    }

    public ExoMediaManager()
    {
        handlerThread = new HandlerThread("ExoMediaManager");
        handlerThread.start();
        messageHandler = new MessageHandler(handlerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
        if (holder == null)
            holder = new ExoMediaPlayer();
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, int i, int i2) {

        Log.i("ExoMediaManager", "onSurfaceTextureAvailable [" + VideoPlayerManager.currentPlayer.hashCode() + "] ");
        // Only the first texture starts playback; any later view is given the stored texture, so
        // the existing surface keeps rendering without a new prepare.
        if (ExoMediaManager.surfaceTexture == null) {

            ExoMediaManager.surfaceTexture = surfaceTexture;
            Message msg = new Message();
            msg.what=2;
            // Message 2 is queued before 0, and the looper handles them in order, so the old
            // player is released and set to null before prepare builds a new one.
            messageHandler.sendMessage(msg);
            Message msg2 = new Message();
            msg2.what=0;
            messageHandler.sendMessage(msg2);
            Log.d("onSurfaceTexture","prepare");

        } else
        {
            textureView.setSurfaceTexture(ExoMediaManager.surfaceTexture);
        }

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
    {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
    {

        // Returning false tells Android not to release the texture, which keeps the stored texture
        // usable for the next view; it returns true only when no texture has been stored.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface)
    {

    }


    public class MessageHandler extends Handler {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        // 0: prepare the player and attach it to a new surface, 2: release the player
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 0:
                        videoWidth = 0;
                        videoHeight = 0;
                        holder.prepare();
                        if (surface!=null)
                            surface.release();
                        surface = new Surface(surfaceTexture);
                        ExoMediaPlayer exoMediaPlayer =((ExoMediaPlayer) holder);
                        if (exoMediaPlayer.player!=null)
                            exoMediaPlayer.player.setVideoSurface(surface);

                        break;
                    case 2:

                        ExoMediaPlayer exoMediaPlayer2 =((ExoMediaPlayer) holder);
                        SimpleExoPlayer player = exoMediaPlayer2.player;
                        if (player!=null)
                        {
                            player.removeListener(exoMediaPlayer2);
                            exoMediaPlayer2.player.release();
                        }
                        exoMediaPlayer2.player =null;
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
