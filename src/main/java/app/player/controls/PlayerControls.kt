/*
 * Binds the player overlay's views out of a layout container and, depending on PlayerType.current,
 * sets up FadeHelper instances and seek buttons around a YouTubePlayerView. bindViews must run
 * before any lateinit view field is read. It first cancels any fade helpers left over from an
 * earlier bind, then builds new ones. When PlayerType.current is 2, a full-screen listener
 * switches the back button and top background fades on in full screen and off on exit, while the
 * bottom background does the opposite. Otherwise the ivBgFBPlayer background is shown and the
 * rewind and fast-forward clicks are routed to the controller view.
 */
package app.player.controls

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.utils.hideView
import app.utils.show
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.FadeHelper
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebUiControllerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.PlayerType
import org.cylebex.cagtv.phone.R

/**
 * 播放器控制组件辅助类。
 * 负责绑定播放器界面的 UI 元素（如背景遮罩、返回按钮、快退快进按钮等），
 * 并维护全屏切换时 UI 的显示与隐藏逻辑。
 */
class PlayerControls {

    /**
     * Assigned only in bindViews; reading this or any other lateinit view before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bgBottom: View
	
    lateinit var bgTop: View

    lateinit var ivBackBtn: View
	
    lateinit var ivBgFBPlayer: View

    lateinit var ivRewind: ImageView

    lateinit var ivFastForward: ImageView

    /**
     * Holds the player view from the last bindViews call and is null until then.
     */
    var playerView: YouTubePlayerView? = null



    /**
     * Each fade field is reassigned only in its own branch of bindViews, so a field the current
     * branch skips keeps the cancelled helper from an earlier bind.
     */
    private var fadeBgBottom: FadeHelper? = null

    var fadeBackBtn: FadeHelper? = null

    private var fadeBgTop: FadeHelper? = null
	
    /**
     * Created only when PlayerType.current is not 2; otherwise it stays null or keeps an earlier,
     * cancelled instance.
     */
    var fadeBgFbPlayer: FadeHelper? = null

    /**
     * 绑定并初始化视图
     */
    fun bindViews(
        youTubePlayerView: YouTubePlayerView,
        controllerView: WebUiControllerView,
        ytConstraintLayout: ViewGroup
    ) {
        playerView = youTubePlayerView
        bgBottom = ytConstraintLayout.findViewById(R.id.v_bottom)
        bgTop = ytConstraintLayout.findViewById(R.id.v_top)
        ivBackBtn = ytConstraintLayout.findViewById(R.id.iv_player_back)
        ivBgFBPlayer = ytConstraintLayout.findViewById(R.id.v_bg_fb_player)
        ivRewind = ytConstraintLayout.findViewById(R.id.iv_fast_rewind)
        ivFastForward = ytConstraintLayout.findViewById(R.id.iv_fast_forward)


        // 这些视图只在此处查找，要求布局中存在
        val pbSmall: View = ytConstraintLayout.findViewById(R.id.pb_smaller)
        val ivSmallClose: View = ytConstraintLayout.findViewById(R.id.iv_smaller_close)
        val ivSmallPause: View = ytConstraintLayout.findViewById(R.id.iv_smaller_pause)
        val tvSmallTitle: View = ytConstraintLayout.findViewById(R.id.tv_smaller_title)


        // The previous helpers are cancelled before new ones replace them, so a helper from an
        // earlier bind does not keep running on the same views.
        fadeBgBottom?.cancel()
        fadeBackBtn?.cancel()
        fadeBgTop?.cancel()
        fadeBgFbPlayer?.cancel()

        // Both branches hide the top and bottom backgrounds; only type 2 also gives them fade
        // helpers.
        if (PlayerType.current == 2) {
            bgTop.hideView()
            bgBottom.hideView()
			

            fadeBackBtn = FadeHelper(ivBackBtn, youTubePlayerView, true)

            fadeBgTop = FadeHelper(bgTop, youTubePlayerView, true)

            fadeBgBottom = FadeHelper(bgBottom, youTubePlayerView, true)
            // The bottom fade starts disabled, matching the full-screen state the listener sets;
            // the exit callback turns it on.
            fadeBgBottom?.enable(false)
			
        } else {
            bgTop.hideView()
            bgBottom.hideView()
            ivBgFBPlayer.show()
			
            fadeBackBtn = FadeHelper(ivBackBtn, youTubePlayerView, true)

            fadeBgFbPlayer = FadeHelper(ivBgFBPlayer, youTubePlayerView, false)


            // Seek listeners are set only outside type 2, so in type 2 these buttons keep whatever
            // listener they had before.
            ivRewind.setOnClickListener(SeekBackwardClickListener(controllerView))

            ivFastForward.setOnClickListener(SeekForwardClickListener(controllerView))
           
			
        }
        // Every bind with type 2 adds another listener; each one reads the fade fields when it
        // fires, so it acts on the latest helpers.
        if (PlayerType.current == 2) {
            // 全屏监听
            youTubePlayerView.addFullScreenListener(object : YouTubePlayerFullScreenListener {
                override fun onYouTubePlayerEnterFullScreen() {
                    // The type is checked again when the callback fires, so a listener does
                    // nothing if PlayerType.current is no longer 2.
                    if (PlayerType.current == 2) {
                        fadeBgBottom?.enable(false)
                        fadeBackBtn?.enable(true)

                        fadeBgTop?.enable(true)


                    }
                }

                // Exiting full screen mirrors the enter callback: the bottom fade is on and the
                // back button and top fades are off.
                override fun onYouTubePlayerExitFullScreen() {
                    if (PlayerType.current == 2) {
                        fadeBgBottom?.enable(true)
                        fadeBackBtn?.enable(false)

                        fadeBgTop?.enable(false)

                    }
                }
            })
        }


    }

}
