// Stand-in for the JiaoZiVideoPlayer fork (jzvd) jzvd.JZVideoPlayerStandard: a player without a picture (HeadlessPlayer) with TV controls
package jzvd;

import android.content.Context;
import android.graphics.Color;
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

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.exo.HeadlessPlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public class JZVideoPlayerStandard extends FrameLayout {

    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    private static final long CONTROL_HIDE_DELAY = 5000;

    public int currentScreen = SCREEN_WINDOW_NORMAL;
    public String url;
    public Button mRetryBtn;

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

    private final HeadlessPlayer player;
    private OnPlayerUIController controller;
    private SimpleVimeoPlayerListener stateListener;
    private boolean loaded;

    public JZVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        player = new HeadlessPlayer(context, null);
        player.addListener(new StateListener());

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
                if (player.state == PlayerConstants.PlayerState.PLAYING) pauseVideo();
                else player.play();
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
        changeUiToPreparing();
        player.loadVideo(url, Math.max(progress, 0) / 1000f, 0, true);
    }

    public void pauseVideo() {
        player.pause();
    }

    public void releaseVideo() {
        loaded = false;
        player.stop();
        playBtn.setImageResource(android.R.drawable.ic_media_play);
    }

    public void seekToMillis(long position) {
        player.seekTo(position / 1000f);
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
        return loaded;
    }

    public long getCurrentTimeMillis() {
        return player.currentMillis();
    }

    public long getDuration() {
        return player.getDurationMillis();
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

    private class StateListener extends AbstractYouTubePlayerListener {

        @Override
        public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
            boolean playing = state == PlayerConstants.PlayerState.PLAYING;
            playBtn.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
            if (state == PlayerConstants.PlayerState.BUFFERING) {
                loadingView.setVisibility(VISIBLE);
            } else if (playing || state == PlayerConstants.PlayerState.VIDEO_CUED) {
                loadingView.setVisibility(GONE);
                if (!loaded) {
                    loaded = true;
                    if (stateListener != null) stateListener.onLoaded(url);
                }
            } else if (state == PlayerConstants.PlayerState.ENDED) {
                if (stateListener != null) stateListener.onVideoEnded();
            }
        }

        @Override
        public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
            int code = player.errorCode > 0 ? player.errorCode : -1;
            if (stateListener != null) stateListener.onError(code);
            else changeUiToError();
        }
    }
}
