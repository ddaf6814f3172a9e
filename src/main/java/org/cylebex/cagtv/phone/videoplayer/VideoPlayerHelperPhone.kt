/*
 * Runs a phone video panel that the user drags up and down. The root view's translationY moves
 * between 0, where the player fills the top of the screen, and expandedTranslationY, where it
 * shrinks to a mini bar above the bottom bar. handleTouchEvent records each press and passes
 * events to a GestureDetector, whose onScroll drags the panel through clampTranslation. On
 * release, the drag distance chooses fadeIn, fadeOut or reset. Every change of position, whether
 * dragged or animated, goes through applyTranslation, which sets alpha, visibility, sizes and the
 * bottom-bar offset from piecewise-linear formulas whose coefficients are computed in init and
 * again in prepareLayout.
 */
package org.cylebex.cagtv.phone.videoplayer

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import app.utils.dp
import app.utils.isTablet
import app.utils.logD
import app.utils.screenHeight
import app.utils.screenWidth

import app.utils.AppHandler
import app.utils.getAppContext
import app.utils.hideView

import com.blankj.utilcode.util.BarUtils

import app.utils.ImageLoader

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.PlayerType

import kotlin.math.abs
import kotlin.math.max

import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.app.PhoneApp

class VideoPlayerHelperPhone: AbsVideoPlayerHelper() {

    companion object {
        /**
         * Means no drag direction is fixed yet; onScroll sets 1 when the first move past the slop
         * goes down and -1 when it goes up.
         */
        private const val DEFAULT_FLAG = 0
    }

    /**
     * Built lazily, so activity is read on the first touch rather than while the helper is
     * constructed.
     */
    private val gestureDetectorHolder = lazy { GestureDetector(activity, GestureListener()) }
    /**
     * Shared by fadeIn and fadeOut; a factor of 2 makes the motion start slowly and speed up.
     */
    private val interpolatorLazy = lazy { AccelerateInterpolator(2f) }
    /**
     * Holds the current fadeIn or fadeOut animation; each new one cancels the previous one, and
     * touches are ignored while it runs.
     */
    private var translationAnimator: ValueAnimator? = null
    /**
     * root.translationY captured at ACTION_DOWN; onScroll adds the finger offset to it,
     * clampTranslation chooses its rule by its value, and it returns to 0 after each release.
     */
    private var dragStartTranslationY = 0f
    private var dragDirection = DEFAULT_FLAG
    private var touchDownY = 0f
    /**
     * Used only in logging.
     */
    private var lastTouchY = 0f
    /**
     * Cleared by onStop and set again by onStart.
     */
    var touchEnabled = true
    /**
     * attachActivity replaces these with the longer and shorter screen side, so onStop and onStart
     * size the player the same whatever the orientation was at attach time.
     */
    private var screenLongSide = screenHeight()
    private var screenShortSide = screenWidth()
    /**
     * Distance between mediumTranslationY and expandedTranslationY, the zone where the player
     * narrows from full width to tinyWidth.
     */
    private val slideGap = 50f.dp
    private val topBarHeight = 70f.dp
    private val mBottomBarHeight = 56f.dp.toFloat()
    private val miniBarHeight = 64f.dp.toFloat()
    /**
     * Player height at translation 0: a 16:9 frame across the screen width.
     */
    private val videoHeight = screenWidth() * 9 / 16
    private val tinyWidth = screenWidth() * 0.35f

    fun handleTouchEvent(event: MotionEvent?): Boolean {
        if (event == null || !touchEnabled) return false
        // Events that arrive during an animation are dropped before they reach the gesture
        // detector, so a drag cannot fight the animator.
        if (translationAnimator?.isRunning == true) return false
        logD("PhoneTouchEvent", "event:$event")

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dragDirection = DEFAULT_FLAG
                touchDownY = event.rawY
                dragStartTranslationY = root.translationY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val curDeltaY = event.rawY - touchDownY
                // Clamped the same way as in onScroll, so delta matches how far the panel really
                // moved; for example, a drag from 0 with direction -1 always clamps to 0 and gives
                // delta 0.
                val delta = clampTranslation(dragDirection,dragStartTranslationY + curDeltaY) - dragStartTranslationY
                logD("dispatchTouchEvent", "onSlopEnd slopValue:$topBarHeight delta:$delta lastY:$lastTouchY" +
                        "  mRootTYonMedium:$mediumTranslationY")
                // touch started below the medium position
                if (touchDownY >= mediumTranslationY) {
                    // A downward release of at least 32dp dismisses through reset, and a shorter
                    // one returns to the mini position; an upward release needs topBarHeight
                    // (70dp) to expand and otherwise also falls back to the mini position.
                    if (delta > 0) {
                        if (delta >= 32f.dp) {
                            reset()
                        } else {
                            fadeOut(1 * 200L)
                        }
                    } else {
                        if (abs(delta) >= topBarHeight) {
                            fadeIn(100L)
                        } else {
                            fadeOut(200L)
                        }
                    }
                }else { // touch started above the medium position
                    // A long drag follows its direction; a short one snaps to the nearer end, with
                    // half of mediumTranslationY as the boundary; for example, with medium 1350 a
                    // panel left at 600 expands and one at 700 collapses.
                    if (abs(delta) >= topBarHeight) {
                        if (delta > 0) {
                            fadeOut(1 * 200L)
                        } else {
                            fadeIn(100L)
                        }
                    } else {
                        if (root.translationY <= (mediumTranslationY / 2)) {
                            fadeIn(100L)
                        } else {
                            fadeOut(200L)
                        }
                    }
                }
                // Cleared so the next press starts with no fixed direction.
                dragDirection = DEFAULT_FLAG
                dragStartTranslationY = 0f
            }
        }
        lastTouchY = event.rawY
        // ACTION_UP also reaches the detector here; the method returns true whatever the detector
        // answers, so the view keeps receiving the gesture.
        gestureDetectorHolder.value.onTouchEvent(event)
        return true
    }

    private inner class GestureListener : GestureDetector.OnGestureListener {
        override fun onShowPress(e: MotionEvent) {
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Only a panel sitting exactly at expandedTranslationY expands on a tap; a tap at any
            // other position does nothing.
            if (root.translationY == expandedTranslationY) {
                fadeIn(275L)
            }
            return true
        }

        override fun onDown(e: MotionEvent): Boolean {
            return false
        }

        override fun onFling(
            e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            logD("dispatchTouchEvent", "onFling ")
            return false
        }

        override fun onLongPress(e: MotionEvent) {
        }

        override fun onScroll(
            e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // The offset is measured from the press event e1 rather than summed from distanceY, so
            // it adds straight onto dragStartTranslationY; moves within touchSlop leave the panel
            // still.
            if (abs(e1!!.rawY - e2.rawY) > touchSlop) {
                val delta = (e2.rawY - e1.rawY)
                var newTranslation = dragStartTranslationY + delta
                // The first move past the slop fixes the direction until release, which lets
                // clampTranslation stop the panel from reversing past where it started.
                if (dragDirection == DEFAULT_FLAG) {
                    dragDirection = if(delta > 0) 1 else -1
                }
                // Never above the fully open position.
                if (newTranslation < 0f) newTranslation = 0f
                // 防止前后乱滑动出现拖动效果
                newTranslation = clampTranslation(dragDirection,newTranslation)
                applyTranslation(newTranslation)
                return true
            }
            return false
        }
    }

    /**
     * Limits only drags that start exactly at expandedTranslationY or at 0. From the mini
     * position, a drag begun upward cannot pass below it and one begun downward cannot pass above
     * it. From 0, a drag begun upward stays at 0 and one begun downward stops at
     * expandedTranslationY. Example: expanded 1500, start 0, direction 1, origin 1600 gives 1500.
     */
    private fun clampTranslation(lastDirection: Int, origin: Float): Float {
        val result = when (dragStartTranslationY) {
            expandedTranslationY -> {
                when (lastDirection) {
                    -1 -> {
                        if (origin > expandedTranslationY) {
                            expandedTranslationY
                        } else origin
                    }
                    1 -> {
                        if (origin < expandedTranslationY) {
                            expandedTranslationY
                        } else origin
                    }
                    else -> origin
                }
            }
            0f -> {
                when (lastDirection) {
                    -1 -> {
                        0f
                    }
                    1 -> {
                        if (origin > expandedTranslationY) {
                            expandedTranslationY
                        } else {
                            origin
                        }
                    }
                    else -> origin
                }
            }
            else -> origin
        }
        return result
    }

    /**
     * Animates from the current translation to 0 with isPlaybackStarted set for the duration. When
     * the animation ends, and only while the player's parent lacks the "set" tag, touches on the
     * parent, the player view and disableView are routed to handleTouchEvent; the tag then keeps
     * these listeners from being added again.
     */
    override fun fadeIn(duration: Long) {
        logD("dispatchTouchEvent", "changeToFull")
        isPlaybackStarted = true
        val startTY = root.translationY
        // Cancelled first so two animators never drive applyTranslation at the same time.
        translationAnimator?.cancel()
        translationAnimator = ValueAnimator.ofFloat(startTY, 0f).setDuration(duration)
        translationAnimator?.addUpdateListener { applyTranslation(it.animatedValue as Float) }
        translationAnimator?.run {
            interpolator = interpolatorLazy.value
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    fragment?.youTubePlayerView?.parent
                        ?.let { parent ->
                            if (parent is ViewGroup && parent.tag != "set") {
                                (fragment!!.youTubePlayerView!!.parent as ViewGroup)
                                    .setOnTouchListener { _, event -> handleTouchEvent(event) }
                                fragment?.youTubePlayerView?.setOnTouch { event -> handleTouchEvent(event) }
                                disableView?.setOnTouchListener { _, event -> handleTouchEvent(event) }

                                (fragment!!.youTubePlayerView!!.parent as ViewGroup)
                                    .apply { tag="set" }
                            }
                        }
                    // Android's ValueAnimator also calls onAnimationEnd after cancel, so the flag
                    // is cleared whether the animation finishes or is cancelled.
                    isPlaybackStarted = false
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })
            start()
        }
    }

    /**
     * Same pattern toward the mini position, but its listener only clears isPlaybackStarted and
     * sets up no touch handling.
     */
    override fun fadeOut(duration: Long) {
        logD("dispatchTouchEvent", "changeToTiny")
        isPlaybackStarted = true
        val startY = root.translationY
        translationAnimator?.cancel()
        translationAnimator = ValueAnimator.ofFloat(startY, expandedTranslationY).setDuration(duration)
        translationAnimator?.addUpdateListener { applyTranslation(it.animatedValue as Float) }
        translationAnimator?.addListener(ResetAnimatorListener())
        translationAnimator?.interpolator = interpolatorLazy.value
        translationAnimator?.start()
    }

    /**
     * Snaps to the mini position without animation and hides root. When a transaction id is
     * recorded, both player fragment names are popped inclusively and the id is set to -1, so a
     * second call pops nothing; if activity is null the id is kept.
     */
    override fun reset() {
        translationAnimator?.cancel()
        applyTranslation(expandedTranslationY)
        hideView(root, false)
        if (fragmentTransactionId != -1) {
            activity?.let {
                it.supportFragmentManager.apply {
                    val videoFragName = SingleVideoPlayerFragment::class.java.name
                    val videoListFragName = VideoListPlayerFragment::class.java.name
                    popBackStack(videoFragName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    popBackStack(videoListFragName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    fragmentTransactionId = -1
                }
            }
        }
    }

    override fun getSmallTranslationY(): Float {
        return expandedTranslationY
    }

    private inner class ResetAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }
        override fun onAnimationEnd(animator: Animator) {
            isPlaybackStarted = false
        }
        override fun onAnimationCancel(animator: Animator) {
        }
        override fun onAnimationRepeat(animator: Animator) {
        }
    }

    private fun setControlsVisibility(isVisible: Boolean) {
        smallClose?.visibility = if (isVisible) View.VISIBLE else View.GONE
        smallPause?.visibility = if (isVisible) View.VISIBLE else View.GONE
        smallTitle?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Maps a translation onto every view tied to the panel, so a new dragged view must be handled
     * here. There are three zones: 0 to medium shrinks the height and fades the background, medium
     * to expanded narrows the player to its mini size, and beyond expanded holds the mini values.
     * Example with medium 1350: at 675 the background alpha is 1 - 675/1350 = 0.5.
     */
    fun applyTranslation(rootTranslationY: Float) {
        root.translationY = rootTranslationY
        playerBackground.alpha = rootTranslationY.let {
            if (it > mediumTranslationY) 0f
            else 1 - (it / mediumTranslationY)
        }
        // Full controls are shown only within 2px of the top.
        fragment?.updateControlsVisibility(rootTranslationY <= 2f)

        smallProgress?.apply {
            // Fades smallProgress in across the slide gap: with medium 1350 and a gap of 150, a
            // translation of 1425 gives (1425-1350)/150 = 0.5.
            alpha =
                if(rootTranslationY in mediumTranslationY..expandedTranslationY)
                    (rootTranslationY - mediumTranslationY) / slideGap else 0f
            visibility = if (rootTranslationY > mediumTranslationY) View.VISIBLE else View.GONE
        }

        smallClose?.apply {
            // The small buttons appear as soon as the panel leaves 0 but respond only at the exact
            // mini position.
            isEnabled = rootTranslationY == expandedTranslationY
            visibility = if (rootTranslationY != 0f) View.VISIBLE else View.GONE
        }
        smallPause?.apply {
            isEnabled = rootTranslationY == expandedTranslationY
            visibility = if (rootTranslationY != 0f) View.VISIBLE else View.GONE
        }

        playerViewContainer?.let {
            it.background?.run {
                // Runs from 255 at 0 to 0.97*255, about 247, at expandedTranslationY, and stays at
                // 247 past it, so the value has no jump.
                val alpha =
                    if (rootTranslationY > expandedTranslationY) {
                        247
                    } else {
                        ((1 - 0.03f * rootTranslationY / expandedTranslationY) * 255).toInt()
                    }
                this.alpha = alpha
            }
        }
        // 小窗时覆盖的挡板
        disableView?.visibility = if (PlayerType.current == 2 &&
            rootTranslationY == expandedTranslationY) View.VISIBLE else View.GONE

        // 小窗时隐藏播放器的YoutubeButon
        youTubePlayerView?.apply {
            if (rootTranslationY == expandedTranslationY) {
                hideYoutubeButton()
            } else {
                showYoutubeButton()
            }
        }

        // 1 at the top and 0.9 at medium, then 0, so the player and controls vanish inside the gap
        // zone.
        val playerViewNewAlpha = if (rootTranslationY <= mediumTranslationY) {
            1 - 0.1f * rootTranslationY / mediumTranslationY
        } else {
            0f
        }
        controls?.alpha = playerViewNewAlpha
        playerContainer?.alpha = playerViewNewAlpha

        playerViewContainer?.layoutParams?.let { layoutParams ->
            val playerViewNewHeight = when {
                // Gives videoHeight at 0 and miniBarHeight + slideGap at medium; past medium, the
                // slope -1 with intercept expanded + miniBarHeight reaches miniBarHeight at
                // expanded, so the three pieces join.
                rootTranslationY <= mediumTranslationY -> mediumHeightSlope * rootTranslationY + mediumHeightIntercept
                rootTranslationY >= expandedTranslationY -> miniBarHeight
                else -> tinyHeightSlope * rootTranslationY + tinyHeightIntercept
            }
            layoutParams.height = playerViewNewHeight.toInt()
        }

        youTubePlayerView?.layoutParams?.let { layoutParamsYt ->
            val ytPlayerViewNewWidth = when {
                // Full width up to medium; between medium and expanded the line passes through
                // screenWidth at medium and tinyWidth at expanded.
                rootTranslationY <= mediumTranslationY -> 0 * rootTranslationY + screenHeight
                rootTranslationY >= expandedTranslationY -> tinyWidth
                else -> widthSlope * rootTranslationY + widthIntercept
            }
            layoutParamsYt.width = ytPlayerViewNewWidth.toInt()
        }
        youTubePlayerView?.requestLayout()

        // At 0 the bar is pushed down by its own height; at the mini position its offset is 0.
        if (rootTranslationY > expandedTranslationY) {
            bottomBar.translationY = 0f
        } else {
            bottomBar.translationY = -mBottomBarHeight * rootTranslationY / expandedTranslationY + mBottomBarHeight
        }
    }

    /**
     * Holds screenWidth(); it is the player width used up to mediumTranslationY.
     */
    private var screenHeight = screenWidth()
    private var widthSlope = 0f
    private var widthIntercept = 0f

    private var mediumHeightSlope = 0f
    private var mediumHeightIntercept = 0
    private var tinyHeightSlope = 0
    private var tinyHeightIntercept = 0f
    /**
     * Translation of the mini position: screen height less the mini bar, the bottom bar and the
     * status bar; prepareLayout replaces it with a value that also takes off the navigation bar.
     */
    var expandedTranslationY = screenHeight().toFloat() - miniBarHeight - mBottomBarHeight - BarUtils.getStatusBarHeight()
    var mediumTranslationY = expandedTranslationY - slideGap

    /**
     * Derives the line coefficients that applyTranslation uses from the two positions;
     * prepareLayout repeats this after it moves them, since the coefficients go stale whenever
     * expandedTranslationY changes.
     */
    init {
        widthSlope = (-(screenWidth() - tinyWidth) / (expandedTranslationY - mediumTranslationY))
        widthIntercept =
            (screenWidth() - tinyWidth) * expandedTranslationY / (expandedTranslationY - mediumTranslationY) + tinyWidth
        mediumHeightSlope =
            ((miniBarHeight + slideGap) - videoHeight) / mediumTranslationY
        mediumHeightIntercept = videoHeight
        tinyHeightSlope = -1
        tinyHeightIntercept = expandedTranslationY + miniBarHeight
    }

    /**
     * Uses the larger of two status bar heights before the coefficients are recomputed below.
     */
    override fun prepareLayout() {
        val contentBottom = screenHeight().toFloat() - miniBarHeight - mBottomBarHeight -
                max(PhoneApp.statusBarHeight, BarUtils.getStatusBarHeight())
        // the navigation bar is subtracted only when the device can show one
        val navigationBarHeight = if (BarUtils.isSupportNavBar()) {
            // When the bar is not visible, its height is still taken off if
            // ImageLoader.getVirtualBarHeight reports a positive value.
            if (!BarUtils.isNavBarVisible(activity!!)) {
                if (ImageLoader.getVirtualBarHeight(activity!!) <= 0) {
                    0
                } else {
                    BarUtils.getNavBarHeight()
                }
            } else {
                BarUtils.getNavBarHeight()
            }
        } else {
            0
        }
        expandedTranslationY = contentBottom - navigationBarHeight
        mediumTranslationY = expandedTranslationY - slideGap

        // Recomputed in the same order as init, after both positions have been updated.
        screenHeight  = screenWidth()
        widthSlope = (-(screenWidth() - tinyWidth) / (expandedTranslationY - mediumTranslationY))
        widthIntercept =
            (screenWidth() - tinyWidth) * expandedTranslationY / (expandedTranslationY - mediumTranslationY) + tinyWidth
        mediumHeightSlope =
            ((miniBarHeight + slideGap) - videoHeight) / mediumTranslationY
        mediumHeightIntercept = videoHeight
        tinyHeightSlope = -1
        tinyHeightIntercept = expandedTranslationY + miniBarHeight
    }

    /**
     * On phones only, locks the panel at 0, sizes the player to the long screen side at 16:9 on
     * black, hides the small controls and disables touch until onStart. applyTranslation runs
     * first because it would otherwise overwrite the width and height set after it.
     */
    override fun onStop() {
        if (!isTablet()) {
            touchEnabled = false
            translationAnimator?.cancel()
            applyTranslation(0f)
            root.translationY = 0f
            playerViewContainer?.setBackgroundColor(Color.BLACK)
            playerViewContainer?.layoutParams?.apply {
                height = (screenLongSide * 9 / 16)
            }
            youTubePlayerView?.layoutParams?.apply {
                width = screenLongSide
            }
            youTubePlayerView?.requestLayout()
            setControlsVisibility(false)
            fragment?.updateControlsVisibility(true)
            Log.d("FullScreenHelper", "Helper onEnterFullScreen: ")
        }
    }

    /**
     * The reverse of onStop on phones: restores short-side sizes, the themed background, the small
     * controls and touch handling, again setting layout params after applyTranslation.
     */
    override fun onStart() {
        if (!isTablet()) {
            touchEnabled = true
            translationAnimator?.cancel()
            applyTranslation(0f)
            root.translationY = 0f
            playerViewContainer?.layoutParams?.apply {
                height = screenShortSide * 9 / 16
            }
            youTubePlayerView?.layoutParams?.apply {
                width = screenShortSide
            }
            youTubePlayerView?.requestLayout()
            playerViewContainer?.setBackgroundColor(ContextCompat.getColor(
                getAppContext(), R.color.p_bg_small_player))
            fragment?.updateControlsVisibility(true)
            setControlsVisibility(true)
            Log.d("FullScreenHelper", "Helper onExitFullScreen: ")
        }
    }

    override fun onNightChange(isNight: Boolean) {
        // Reapplies every derived view property for the current position half a second later.
        AppHandler.handler.postDelayed({ applyTranslation(root.translationY) }, 500)
    }

    /**
     * Orientation requests are allowed only while the panel is fully open at 0.
     */
    override fun canRequestOriOnPhone(): Boolean {
        return root.translationY == 0f
    }

    /**
     * Sorts the current screen dimensions into long and short sides so that onStop and onStart do
     * not depend on the orientation at attach time.
     */
    override fun attachActivity(mActivity: AppCompatActivity) {
        super.attachActivity(mActivity)
        val screenHeight = screenHeight()
        val screenWidth = screenWidth()
        if (screenHeight > screenWidth) {
            screenLongSide = screenHeight
            screenShortSide = screenWidth
        } else {
            screenLongSide = screenWidth
            screenShortSide = screenHeight
        }

        logD("VideoPlayerHelper", "screenHeight:" + screenHeight() + " rootTY:" +
                "$expandedTranslationY  mBottomBarH:$mBottomBarHeight 64dp::${miniBarHeight}")
    }
}
