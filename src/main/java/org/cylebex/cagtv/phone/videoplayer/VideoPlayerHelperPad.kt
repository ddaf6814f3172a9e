/*
 * Runs a video player that moves between an expanded layout at translationY 0 and a small floating
 * window at hiddenTranslationY. updateTranslationY turns one vertical offset into the sizes,
 * margins, alphas and visibility of the player views, so drags and config changes all go through
 * the same mapping. Touches reach onTouchSwipe, which records the start point and feeds
 * GestureListener to lock a swipe direction and move the views. On release it either animates with
 * fadeIn or fadeOut, springs back sideways, or dismisses through reset. prepareLayout recomputes
 * hiddenTranslationY and bottomOffset, so it must run after a size change before that mapping is
 * used.
 */
package org.cylebex.cagtv.phone.videoplayer

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentManager
import app.utils.ImageLoader
import app.locale.LocaleHelper
import app.player.controls.PadHelperAnimUpdater
import app.player.controls.PadHelperAnimUpdaterAlt
import app.player.controls.PadTouchListener
import app.player.controls.LogPlayerInfoTask
import app.player.controls.VideoPlayerAnimatorListener
import app.player.controls.VideoPlayerPadTouchListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.PlayerType as PlayerMode
import app.utils.AppUtils
import app.utils.AppHandler
import app.utils.getAppContext
import app.utils.getDrawableFromAttr
import app.utils.isVisible
import app.utils.setVisible
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.R.attr
import org.cylebex.cagtv.phone.R
import kotlin.math.abs

/**
 * Positions the root, playerBackground, playerViewContainer, controls and other views supplied by
 * AbsVideoPlayerHelper. One translationAnimator is shared by every animation here, so starting any
 * animation cancels the one before it.
 */
class VideoPlayerHelperPad : AbsVideoPlayerHelper() {
    /** 这里表示窗口形态 0和1 0是全屏 1是小窗*/
    var displayState: Int = 0
    /** 小窗动画 */
    private var translationAnimator: ValueAnimator? = null

    /** startPoint */
    private var touchStartY = 0f
    /**
     * Raw screen coordinates of ACTION_DOWN. onScroll measures drag distance from these rather
     * than from the detector's own first event.
     */
    private var touchStartX = 0f
    /**
     * Root translation captured at ACTION_DOWN; the drag distance is added to it so the window
     * continues from where it was rather than jumping.
     */
    private var startTranslationY = 0f
    private var startTranslationX = 0f
    /**
     * Swipe handling works only while this is true; onStop clears it, while init and onStart set
     * it.
     */
    private var isWindowed = false
    /**
     * Stays 0 until a drag is classified, then becomes -1 for a horizontal dismiss drag or 1 for a
     * vertical drag. It is set back to 0 on down and on release.
     */
    private var swipeDirection = 0

    private val gestureDetector by lazy {
        GestureDetector(activity, GestureListener(this))
    }
    var verticalSwipeThreshold = AppUtils.dp2px(100f)//竖滑距离阈值.
    var horizontalSwipeThreshold = AppUtils.dp2px(250f)//横滑距离阈值.
    /**
     * Expanded width in landscape: 60% of the shorter screen side stretched to 16:9. For example,
     * a shorter side of 1080 gives 1080*0.6*16/9 = 1152 px.
     */
    private var landscapeWidth =
        Math.min(AppUtils.getScreenWidth(), AppUtils.getScreenHeight()) * 0.6f * 16f / 9f
    /**
     * Width of the small window at the hidden offset; its height is this times 9/16.
     */
    var expandedWidth = AppUtils.dp2px(300f).toFloat()

    var headerHeight = AppUtils.dp2px(56f).toFloat()

    var bottomOffset = AppUtils.dp2px(64f)
    var fadeDistance = AppUtils.dp2px(200f)
    private val interpolator by lazy { AccelerateDecelerateInterpolator() }
    /**
     * Only a starting value. prepareLayout also subtracts the navigation bar and another 64dp, so
     * the small window sits higher once that has run.
     */
    private var hiddenTranslationY =
        (AppUtils.getScreenHeight() - expandedWidth * 9f / 16f - headerHeight - BarUtils.getStatusBarHeight() - AppUtils.dp2px(16f))

    init {
        AppUtils.getScreenWidth()
        AppUtils.getScreenHeight()
        isWindowed = true
    }

    /**
     * Reports the current small-window offset, which prepareLayout may have recomputed.
     */
    override fun getSmallTranslationY(): Float {
        return hiddenTranslationY.toFloat()
    }

    /**
     * Animates root from its current offset up to 0 (expanded). The touch listeners are installed
     * when the animation ends, not before.
     */
    override fun fadeIn(duration: Long) {
        isPlaybackStarted = true
        AppUtils.logD("dispatchTouchEvent", "changeToFull")
        val startHeight = root.translationY
        translationAnimator?.cancel()
        translationAnimator = ObjectAnimator.ofFloat(startHeight, 0f)
            .setDuration(duration)
        // Each animated value is handed to PadHelperAnimUpdater together with this helper.
        translationAnimator?.addUpdateListener(PadHelperAnimUpdater(this))
        translationAnimator!!.interpolator = interpolator
        translationAnimator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                val playerParent = (youTubePlayerView?.parent)
                if (playerParent is ViewGroup) {
                    // The "set" tag on the player's parent makes the listener installation happen
                    // once per parent, even though fadeIn runs many times.
                    if (playerParent.getTag() != "set") {
                        (this@VideoPlayerHelperPad.youTubePlayerView!!.parent as ViewGroup).setOnTouchListener(
                            PadTouchListener(this@VideoPlayerHelperPad)
                        )
                        this@VideoPlayerHelperPad.youTubePlayerView!!.setOnTouch(
                            SetupTouchListener(this@VideoPlayerHelperPad)
                        )
                        this@VideoPlayerHelperPad.disableView?.setOnTouchListener(
                            VideoPlayerPadTouchListener(this@VideoPlayerHelperPad)
                        )
                        (this@VideoPlayerHelperPad.youTubePlayerView!!.parent as ViewGroup).setTag("set")
                    }
                }
                this@VideoPlayerHelperPad.playerBackground.alpha = 1f
                isPlaybackStarted = false
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        translationAnimator?.start()
        // The state is marked full as soon as the animation starts, so onConfigChange during the
        // animation snaps straight to 0.
        displayState = DISPLAY_STATE_FULL

    }


    /**
     * Animates from the current offset down to hiddenTranslationY; AnimationResetListener clears
     * isPlaybackStarted at the end.
     */
    override fun fadeOut(duration: Long) {
        AppUtils.logD("dispatchTouchEvent", "changeToTiny")
        isPlaybackStarted = true
        val startHeight = root.translationY
        translationAnimator?.cancel()
        translationAnimator = ObjectAnimator.ofFloat(startHeight, hiddenTranslationY).setDuration(duration)
        translationAnimator!!.addUpdateListener(PadHelperAnimUpdaterAlt(this))
        translationAnimator!!.addListener(AnimationResetListener())
        translationAnimator!!.interpolator = interpolator
        translationAnimator?.start()
        displayState = DISPLAY_STATE_TINNY
    }

    /**
     * Dismisses the player. It parks the views at the small-window offset, hides root and pops the
     * back stack entries named after both player fragments, including those entries themselves.
     */
    override fun reset() {
        translationAnimator?.cancel()
        updateTranslationY(hiddenTranslationY)
        setVisible(root, false)
        activity?.apply {
            val tag = SingleVideoPlayerFragment::class.java.name
            supportFragmentManager.let {
                it.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            supportFragmentManager.let {
                val tag = VideoListPlayerFragment::class.java.name
                it.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    override fun prepareLayout() {
        AppUtils.logD("initPara", "SH :${AppUtils.getScreenHeight()} statusBarHeight:${AppUtils.px2dp(BarUtils.getStatusBarHeight())}" +
                " sn:${BarUtils.isSupportNavBar()}  sv:${BarUtils.isNavBarVisible(activity!!)}")
        // Small-window offset = screen height - small player height (300dp*9/16) - header - status
        // bar - 16dp - nav bar height - 64dp. The nav bar height counts when the bar is supported
        // and either visible or reported by ImageLoader with a size above 0.
        hiddenTranslationY =
            (AppUtils.getScreenHeight() - expandedWidth * 9f / 16f - headerHeight - BarUtils.getStatusBarHeight() - AppUtils.dp2px(16f)) -
                    (if (BarUtils.isSupportNavBar()) {
                        if (BarUtils.isNavBarVisible(activity!!)) {
                            BarUtils.getNavBarHeight()
                        } else {
                            if (ImageLoader.getNavigationBarSize(activity!!) > 0) {
                                BarUtils.getNavBarHeight()
                            } else {
                                0
                            }
                        }
                    } else {
                        0
                    }) - AppUtils.dp2px(64f)

        // Distance playerContainer slides at the hidden offset. For example, with 300dp = 900 px
        // and hidden = 1500 px: |(900-1500)*9/16| = 337, plus 64dp.
        val finalHeight =
            Math.abs(((AppUtils.dp2px(300f) - hiddenTranslationY) * 9f) / 16f).toInt() + AppUtils.dp2px(64f)
        bottomOffset = finalHeight
        // Logs player info one second later, after the layout has had time to settle.
        AppHandler.postDelayed(
            LogPlayerInfoTask(this),
            1000
        )
    }

    override fun logConfigChange() {
        AppUtils.logD(
            "VideoPlayerHelperPad",
            "onActivityConfigChange ty:${root.translationY}  show:${isVisible(root)} fg is null?${fragment == null}"
        )
        // Recomputes the layout only while root is hidden; a visible player is handled by
        // onConfigChange instead.
        if (!isVisible(root)) {
            prepareLayout()
            this@VideoPlayerHelperPad.playerBackground.setBackgroundColor(
                if (AppUtils.isLandscape()) Color.BLACK else 0x4D000000
            )
        }
    }

    /** 屏幕发生变化
     * 目的有两个一是 如果系统布局尺寸发生变化重新设置一下尺寸 这个时候如果还是全屏 整个视频画面会充满屏幕
     * 二是 如果之前的是小窗状态就需要重新维持小窗 */
    override fun onConfigChange() {
        AppUtils.logD("VideoPlayerHelperPad", "onConfigChange")
        prepareLayout()

        // In player full screen the background is forced black and the window offset is left
        // untouched.
        if ((youTubePlayerView?.isFullScreen() ?: false)) {
            (playerBackground).setBackgroundColor(Color.BLACK)
            return
        } else {
            (playerBackground).setBackgroundColor(
                if (AppUtils.isLandscape()) Color.BLACK else 0x4D000000
            )
        }
        // Reapplies the remembered state with the fresh hiddenTranslationY, so the small window
        // stays docked after a rotation.
        if (displayState == DISPLAY_STATE_FULL) {
            updateTranslationY(0f)
        } else if (displayState == DISPLAY_STATE_TINNY) {
            updateTranslationY(hiddenTranslationY)
        }
    }

    /**
     * Lays the player out full width and centred on a black opaque background. It also turns off
     * swipes so the player cannot be dragged in this layout.
     */
    override fun onStop() {
        if (!AppUtils.isFullScreenEnabled()) {
            return
        }
        isWindowed = false
        translationAnimator?.cancel()
        root.translationY = 0f
        (playerViewContainer?.layoutParams)?.apply {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        (youTubePlayerView?.layoutParams)?.apply {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        youTubePlayerView?.requestLayout()
        (playerBackground).setBackgroundColor(Color.BLACK)
        (playerBackground).alpha = 1f
        (youTubePlayerView?.layoutParams as RelativeLayout.LayoutParams?)?.addRule(
            RelativeLayout.CENTER_VERTICAL
        )
        playerViewContainer?.background = null
        smallControl?.visibility = View.GONE
        fragment?.updateControlsVisibility(true)
        (bottomBar).invalidate()
        (bottomBar).requestLayout()
        Log.d("FullScreenHelper", "Helper onEnterFullScreen: ");
    }

    override fun onStart() {
        if (!AppUtils.isFullScreenEnabled()) {
            return
        }
        isWindowed = true
        translationAnimator?.cancel()
        root.translationY = 0f
        // Expands the views through the normal offset mapping, which clears the container
        // background; the lines below then set it again.
        updateTranslationY(0f)
        (playerBackground).setBackgroundColor(if (AppUtils.isLandscape()) Color.BLACK else 0x4D000000)
        fragment?.updateControlsVisibility(true)
        (youTubePlayerView?.layoutParams as RelativeLayout.LayoutParams?)?.removeRule(
            RelativeLayout.CENTER_VERTICAL
        )

        // A drawable id is never equal to an attr id, because the type is part of a resource id,
        // so this fixed drawable is loaded through AppCompatResources.
        playerViewContainer?.let {
            val drawableId = R.drawable.p_bg_small_player_pad
            val context = getAppContext()
            // 主题属性类资源需按属性解析，其余按普通资源加载
            it.background =
                if (drawableId != attr.selectableItemBackground && drawableId != attr.actionBarItemBackground) {
                    AppCompatResources.getDrawable(context, drawableId) as Drawable
                } else {
                    context.getDrawableFromAttr(drawableId)
                }
        }

        smallControl?.visibility = View.GONE
        (bottomBar).setPadding(
            (bottomBar).paddingLeft, (bottomBar).paddingTop,
            (bottomBar).paddingRight, 0
        );

        Log.d("FullScreenHelper", "Helper onExitFullScreen: ");
    }


    /**
     * Returns false without consuming the event when it is null, when swipes are disabled, or
     * while an animation runs, so an animation is never disturbed by a drag.
     */
    fun onTouchSwipe(event: MotionEvent?): Boolean {
        event ?: return false
        if (!isWindowed) {
            return false
        }
        val run = translationAnimator
        if (run != null && run.isRunning) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 当手指按下的时候
                swipeDirection = 0
                touchStartY = event.rawY
                touchStartX = event.rawX
                startTranslationY = root.translationY
                startTranslationX = root.translationX
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val dy = event.rawY - touchStartY
                val dx = event.rawX - touchStartX
                AppUtils.logD(
                    "VideoListPlayerFragment",
                    "localDir:${swipeDirection} initTY:${startTranslationY}  "
                )
                // A horizontal drag of at least 250dp dismisses the player. A shorter one springs
                // back to translationX 0 over 150ms, with the values sent to
                // VideoPlayerAnimatorListener.
                if (swipeDirection == -1) {
                    if (abs(dx) >= horizontalSwipeThreshold) {
                        reset()
                    } else {
                        val startHeight = root.translationX
                        translationAnimator?.cancel()
                        translationAnimator =
                            ObjectAnimator.ofFloat(startHeight, 0f).setDuration(150)
                        translationAnimator!!.addUpdateListener(
                            VideoPlayerAnimatorListener(
                                this
                            )
                        )
                        translationAnimator!!.interpolator = interpolator
                        translationAnimator?.start()
                    }
                } else {
                    // A vertical drag of at least 100dp goes in its direction, with down
                    // collapsing over 200ms and up expanding over 100ms. A shorter drag snaps to
                    // whichever end is nearer, with the halfway point as the boundary.
                    if (abs(dy) >= verticalSwipeThreshold) {
                        if (dy > 0f) {
                            fadeOut(200)
                        } else {
                            fadeIn(100)
                        }
                    } else if (root.translationY <= hiddenTranslationY / 2) {
                        fadeIn(100)
                    } else {
                        fadeOut(200)
                    }
                }
                swipeDirection = 0
                startTranslationY = 0f
                startTranslationX = 0f
            }
        }
        // The detector sees each event after the handling above. On a tap on the small window, the
        // release first starts a fadeOut that goes nowhere, and then onSingleTapUp replaces it
        // with fadeIn.
        gestureDetector.onTouchEvent(event);

        AppUtils.logD("dispatchTouchEvent", "action:${event.action}")
        return true
    }

    /**
     * Fades the small window as it slides sideways. The alpha is 1 at 0, 0.5 at fadeDistance, and
     * stays at 0.5 beyond that.
     */
    fun setHorizontalOffset(offset: Float) {
        root.translationX = offset
        playerViewContainer?.apply {
            val abs = abs(offset)
            alpha =
                if (abs <= fadeDistance) (1 - (abs / (2 * fadeDistance))) else 0.5f
        }
    }

    fun updateTranslationY(offset: Float) {
        AppUtils.logD("VideoPlayerHelperPad", "updateTY:${offset}")
        root.translationY = offset
        // The backdrop fades linearly with the offset, for example to alpha 0.5 at half of
        // hiddenTranslationY and to 0 at the hidden offset.
        playerBackground.alpha =
            if (offset <= hiddenTranslationY) 1 - (offset / hiddenTranslationY) else 0f
        fragment?.updateControlsVisibility(offset == 0f)
        // disableView is shown only when PlayerMode.current is 2 and the window sits exactly at
        // the hidden offset.
        disableView?.setVisibility(
            if (PlayerMode.current == 2 && offset == hiddenTranslationY) View.VISIBLE else View.GONE
        )
        if (offset == hiddenTranslationY) {
            youTubePlayerView?.hideYoutubeButton()
        } else {
            youTubePlayerView?.showYoutubeButton()
        }
        // The lower half of the travel counts as small-window territory, where the small controls
        // are shown and the container gains 64dp of height for them.
        val bounds = offset >= hiddenTranslationY / 2f
        smallControl?.visibility = if (bounds) View.VISIBLE else View.GONE
        if (bounds) {
            // Alpha rises from 0 at half the travel to 0.97 at the hidden offset, because
            // 1.94*0.5-0.97 = 0 and 1.94-0.97 = 0.97.
            smallControl?.alpha =
                1.94f * offset / hiddenTranslationY - 0.97f
        }
        // When fully expanded, the container's parent becomes clickable so touches do not pass to
        // views behind it. Any other offset makes it non-clickable again.
        if (offset == 0f) {
            if (playerViewContainer?.background != null) {
                playerViewContainer?.background = null
            }
            val parent = playerViewContainer?.parent
            if (parent is View) {
                if (!parent.isClickable) {
                    parent.isClickable = true
                    parent.isFocusable = true
                }
            }
        } else {
            if (playerViewContainer?.background == null) {
                playerViewContainer?.let {
                    val drawableId = R.drawable.p_bg_small_player_pad
                    val context = getAppContext()
                    // 主题属性类资源需按属性解析，其余按普通资源加载
                    it.background =
                        if (drawableId != attr.selectableItemBackground && drawableId != attr.actionBarItemBackground) {
                            AppCompatResources.getDrawable(context, drawableId) as Drawable
                        } else {
                            context.getDrawableFromAttr(drawableId)
                        }
                }
            }
            val parent = playerViewContainer?.parent
            if (parent is View) {
                if (parent.isClickable) {
                    parent.isClickable = false
                    parent.isFocusable = false
                }
            }
        }
        val initialWidth =
            if (AppUtils.isLandscape()) landscapeWidth else AppUtils.getScreenWidth().toFloat()
        // Width is interpolated linearly from the expanded width toward 300dp. For example, in
        // portrait with a width of 1080, 300dp = 900 and hidden = 1000, an offset of 500 gives
        // 1080 + 500*(900-1080)/1000 = 990.
        val finalWidth =
            (if (offset < hiddenTranslationY) initialWidth + (offset * (AppUtils.dp2px(300f) - initialWidth)) / hiddenTranslationY else expandedWidth).toInt()
        // The end margin moves from centring the landscape player (or 0 in portrait) to 16dp at
        // the hidden offset.
        val finalMargins =
            if (AppUtils.isLandscape()) {
                val initialMargins = (AppUtils.getScreenWidth() - landscapeWidth) / 2f
                (initialMargins + (offset * ((AppUtils.dp2px(16f) - initialMargins))) / hiddenTranslationY).toInt()
            } else {
                (offset * AppUtils.dp2px(16f) / hiddenTranslationY).toInt()
            }

        (playerViewContainer?.layoutParams as ViewGroup.MarginLayoutParams?)?.apply {
            this.width = finalWidth
            // Keeps the player 16:9 with integer division; for example, a width of 990 gives 556,
            // plus 64dp within the small-window half of the travel.
            this.height =
                finalWidth * 9 / 16 + if (bounds) AppUtils.dp2px(64f) else 0
            if (LocaleHelper.isRtlLanguage) {
                leftMargin = finalMargins
                marginEnd = finalMargins
            } else {
                rightMargin = finalMargins
                marginEnd = finalMargins
            }

        }
        playerViewContainer?.requestLayout()

        (youTubePlayerView?.layoutParams)?.apply {
            this.width = finalWidth
            this.height = finalWidth * 9 / 16
        }
        // The full controls fade out over the upper half of the travel: alpha 1 at 0, and 0 at
        // half the travel and beyond.
        controls?.alpha =
            if (offset <= hiddenTranslationY / 2f) 1 - 2 * offset / hiddenTranslationY else 0f
        (controls?.layoutParams as ViewGroup.MarginLayoutParams?)?.apply {
            this.width = finalWidth
            if (LocaleHelper.isRtlLanguage) {
                leftMargin = finalMargins
                marginStart = finalMargins
            } else {
                rightMargin = finalMargins
                marginEnd = finalMargins
            }
        }
        controls?.requestLayout()
        // playerContainer slides down by bottomOffset in proportion to the offset and dims to
        // alpha 0.2 at the hidden offset.
        playerContainer?.translationY = bottomOffset * offset / hiddenTranslationY
        playerContainer?.alpha =
            if (offset <= hiddenTranslationY) 1 - 0.8f * offset / hiddenTranslationY else 0f

        // bottomBar is pushed down by headerHeight when expanded and reaches 0 at the hidden
        // offset.
        if (offset > hiddenTranslationY) {
            (bottomBar).translationY = 0f
        } else {
            (bottomBar).translationY =
                headerHeight - headerHeight * offset / hiddenTranslationY
        }
    }


    /**
     * Only clears isPlaybackStarted when the collapse animation ends.
     */
    internal class AnimationResetListener : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            isPlaybackStarted = false
        }

        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Handles taps and drags that onTouchSwipe forwards; the release logic stays in onTouchSwipe.
     */
    private class GestureListener(val helper: VideoPlayerHelperPad) : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (helper.root.translationY == helper.hiddenTranslationY) {
                helper.fadeIn(275L)
            }
            return true
        }

        /**
         * Locks the direction once movement exceeds touchSlop. Horizontal is chosen only when |dx|
         * > |dy| while docked at the hidden offset, so dx=30, dy=10 dismisses sideways when small
         * but drags vertically when expanded.
         */
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            val dx = e2.rawX - helper.touchStartX
            val dy = e2.rawY - helper.touchStartY
            if (helper.swipeDirection == 0) {
                if (abs(dx) <= helper.touchSlop && abs(dy) <= helper.touchSlop) return false
                helper.swipeDirection =
                    if (abs(dx) > abs(dy) && helper.root.translationY == helper.hiddenTranslationY) -1 else 1
            }
            if (helper.swipeDirection == -1) {
                helper.setHorizontalOffset(helper.startTranslationX + dx)
            } else {
                // Vertical drags are clamped to [0, hiddenTranslationY] so the views never move
                // past either end.
                helper.updateTranslationY((helper.startTranslationY + dy).coerceIn(0f, helper.hiddenTranslationY))
            }
            return true
        }
    }

    /**
     * Function-typed listener passed to youTubePlayerView.setOnTouch that sends every event to
     * onTouchSwipe.
     */
    private class SetupTouchListener(val helper: VideoPlayerHelperPad) : (MotionEvent) -> Boolean {
        override fun invoke(event: MotionEvent): Boolean = helper.onTouchSwipe(event)
    }

    /**
     * Values stored in displayState: the expanded player and the small window.
     */
    companion object {
        const val DISPLAY_STATE_FULL = 0
        const val DISPLAY_STATE_TINNY = 1
    }
}
