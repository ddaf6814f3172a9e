// Stand-in for the JiaoZiVideoPlayer fork (jzvd) jzvd.JZVideoPlayerStandard: an ExoPlayer PlayerView with TV controls
package jzvd;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public class JZVideoPlayerStandard extends FrameLayout implements Player.Listener {

    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    private static final long CONTROL_HIDE_DELAY = 5000;

    public int currentScreen = SCREEN_WINDOW_NORMAL;
    public String url;
    public Button mRetryBtn;

    private final PlayerView playerView;
    private final ProgressBar loadingView;
    private final TextView titleView;
    private final LinearLayout controlBar;
    private final ImageButton previousBtn;
    private final ImageButton playBtn;
    private final ImageButton nextBtn;
    private final ImageButton addToBtn;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            if (controller == null || !controller.isAddToPlaylistShow()) {
                controlBar.setVisibility(GONE);
                titleView.setVisibility(GONE);
            }
        }
    };

    private SimpleExoPlayer player;
    private OnPlayerUIController controller;
    private SimpleVimeoPlayerListener stateListener;
    private boolean loaded;

    public JZVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        playerView = new PlayerView(context);
        playerView.setUseController(false);
        playerView.setFocusable(false);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mRetryBtn = new Button(context);
        int retryId = getResources().getIdentifier("retry_btn", "id", context.getPackageName());
        mRetryBtn.setId(retryId != 0 ? retryId : generateViewId());
        mRetryBtn.setText("Retry");
        mRetryBtn.setVisibility(GONE);
        addView(mRetryBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setPadding(32, 24, 32, 24);
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        controlBar = new LinearLayout(context);
        controlBar.setGravity(Gravity.CENTER);
        controlBar.setBackgroundColor(0x66000000);
        controlBar.setVisibility(GONE);
        previousBtn = addControl(android.R.drawable.ic_media_previous);
        playBtn = addControl(android.R.drawable.ic_media_pause);
        nextBtn = addControl(android.R.drawable.ic_media_next);
        addToBtn = addControl(android.R.drawable.ic_menu_add);
        addView(controlBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        previousBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) controller.onPlayPrevious();
            }
        });
        nextBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) controller.onPlayNext(false);
            }
        });
        playBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) return;
                if (player.getPlayWhenReady()) pauseVideo();
                else player.setPlayWhenReady(true);
                showControls();
            }
        });
        addToBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) controller.showAddToPlaylist();
            }
        });
    }

    private ImageButton addControl(int icon) {
        ImageButton button = new ImageButton(getContext());
        button.setId(generateViewId());
        button.setImageResource(icon);
        button.setFocusable(true);
        controlBar.addView(button, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    public void setUp(String url, int screen, Object... objects) {
        if (this.url != null && !this.url.equals(url)) releaseVideo();
        this.url = url;
        currentScreen = screen;
        titleView.setText(objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
    }

    public void onStateNormal() {
        loaded = false;
        loadingView.setVisibility(GONE);
        mRetryBtn.setVisibility(GONE);
    }

    public void play(int progress) {
        if (url == null) return;
        if (player == null) {
            player = new SimpleExoPlayer.Builder(getContext()).build();
            player.addListener(this);
            playerView.setPlayer(player);
        }
        changeUiToPreparing();
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)), progress > 0 ? progress : C.TIME_UNSET);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public void pauseVideo() {
        if (player != null) player.setPlayWhenReady(false);
    }

    public void releaseVideo() {
        loaded = false;
        if (player != null) {
            player.removeListener(this);
            player.release();
            player = null;
        }
        playerView.setPlayer(null);
        playBtn.setImageResource(android.R.drawable.ic_media_play);
    }

    public void seekToMillis(long position) {
        if (player != null) player.seekTo(position);
    }

    public void changeUiToError() {
        loadingView.setVisibility(GONE);
        mRetryBtn.setVisibility(VISIBLE);
    }

    public void changeUiToPreparing() {
        mRetryBtn.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    public boolean isVideoLoaded() {
        return loaded && player != null;
    }

    public long getCurrentTimeMillis() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        if (player == null || player.getDuration() == C.TIME_UNSET) return 0;
        return player.getDuration();
    }

    public boolean isFullScreen() {
        return currentScreen == SCREEN_WINDOW_FULLSCREEN;
    }

    public void enterFullScreenOnTv() {
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
        showControls();
        playBtn.requestFocus();
    }

    public void exitFullScreenOnTv() {
        currentScreen = SCREEN_WINDOW_NORMAL;
        handler.removeCallbacks(hideControls);
        hideControls.run();
    }

    public void addToRequestFocus() {
        showControls();
        addToBtn.requestFocus();
    }

    public void setOnPlayerControlListener(OnPlayerUIController controller) {
        this.controller = controller;
    }

    public void setPlayerStateChangeListener(SimpleVimeoPlayerListener listener) {
        this.stateListener = listener;
    }

    public void setPlayAndPreviousEnable(boolean enable) {
        previousBtn.setVisibility(enable ? VISIBLE : GONE);
        nextBtn.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setControlNextFocusRight() {
        View last = null;
        for (int i = 0; i < controlBar.getChildCount(); i++) {
            View child = controlBar.getChildAt(i);
            if (child.getVisibility() != VISIBLE) continue;
            if (last != null) {
                last.setNextFocusRightId(child.getId());
                child.setNextFocusLeftId(last.getId());
            }
            last = child;
        }
        if (last != null) last.setNextFocusRightId(last.getId());
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        releaseVideo();
    }

    private void showControls() {
        if (!isFullScreen()) return;
        controlBar.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        handler.removeCallbacks(hideControls);
        handler.postDelayed(hideControls, CONTROL_HIDE_DELAY);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isFullScreen() && event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean hidden = controlBar.getVisibility() != VISIBLE;
            showControls();
            if (hidden) {
                playBtn.requestFocus();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_BUFFERING) {
            loadingView.setVisibility(VISIBLE);
        } else if (state == Player.STATE_READY) {
            loadingView.setVisibility(GONE);
            if (!loaded) {
                loaded = true;
                if (stateListener != null) stateListener.onLoaded(url);
            }
        } else if (state == Player.STATE_ENDED) {
            if (stateListener != null) stateListener.onVideoEnded();
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        playBtn.setImageResource(isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        int code = -1;
        if (error.type == ExoPlaybackException.TYPE_SOURCE
                && error.getSourceException() instanceof HttpDataSource.InvalidResponseCodeException) {
            code = ((HttpDataSource.InvalidResponseCodeException) error.getSourceException()).responseCode;
        }
        if (stateListener != null) stateListener.onError(code);
        else changeUiToError();
    }
}
