/*
 * Lets the user drag the activity's content down and close the activity with a fling. onTouch
 * passes each event to a GestureDetector: scrolls move contentView down by the vertical travel,
 * and a fling either springs back or calls slideOut. isClosing blocks touch handling while an
 * animation runs, and a TouchReleaseTask is posted after each handled event. The helper observes
 * the activity lifecycle and clears its activity reference on destroy.
 */
package org.cylebex.cagtv.phone.videoplayer

import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.player.controls.CloseActivityTask
import app.player.controls.ResetCloseFlagTask
import app.player.controls.ResetStatusBarTask
import app.player.controls.TouchReleaseTask
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.utils.AppUtils

/**
 * The activity must not be null: touchSlop, contentView and the init block all dereference it with
 * !!.
 */
class SlidingCloseHelper(activity: AppCompatActivity?) :
    LifecycleObserver {

    var isClosing: Boolean = false
    var wasFlung = false
    var activity: AppCompatActivity? = activity
    var playerView: YouTubePlayerView? = null
    var isDismissed = false
    var slideOffset = 0f
    var isAnimating = false
    /**
     * Turning sliding off cancels any running animation, clears isClosing and snaps the content
     * back to 0.
     */
    var slidingEnabled: Boolean = true
        set(value) {
            field = value
            if (!value) {
                isClosing = false
                contentView.animate().cancel()
                contentView.translationY = 0f
            }
        }

    val touchSlop: Int = ViewConfiguration.get(activity!!).scaledTouchSlop
    /**
     * The root content view of the activity; it moves as a whole during the drag.
     */
    var contentView: View = activity!!.findViewById(android.R.id.content)!!

    val interpolator by lazy { AccelerateInterpolator(2f) }

    init {
        activity!!.lifecycle.addObserver(this)
    }

    private val gestureDetector =
        GestureDetector(activity, object : GestureDetector.OnGestureListener {
            override fun onShowPress(e: MotionEvent) {}

            override fun onDown(e: MotionEvent): Boolean {
                // wasFlung is reset at the start of each gesture and set only when a fling is
                // detected.
                wasFlung = false
                return false
            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                wasFlung = true
                // Springs back when the fling is upward or the content has moved less than a tenth
                // of the screen height. E.g. on a 2000 px screen, a downward fling at 150 px
                // springs back, while one at 250 px slides out.
                if (velocityY < 0 || contentView.translationY < AppUtils.screenHeight() / 10) {
                    if (contentView.translationY != 0f) {
                        // isClosing stays set during the spring-back, so touches are ignored until
                        // ResetCloseFlagTask runs at the end.
                        isClosing = true
                        contentView.animate().translationY(0f).setDuration(300)
                            .setInterpolator(interpolator).withEndAction(
                                ResetCloseFlagTask(
                                    this@SlidingCloseHelper
                                )
                            )
                            .start()
                    }
                } else {
                    slideOut()
                }
                return false
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // Content moves only after the vertical travel from the gesture's start passes
                // touchSlop, and the offset is clamped at 0. E.g. start 500, now 540 with a slop
                // of 24 gives 40; now 480 gives 0.
                if (Math.abs(e1!!.rawY - e2.rawY) > touchSlop) {
                    contentView.translationY =
                        (e2.rawY - e1.rawY).takeIf { it > 0 } ?: 0f
                }
                return false
            }

            override fun onLongPress(e: MotionEvent) {

            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return false
            }
        })

    init {
        // With long press disabled, a finger held still does not end the stream of scroll events.
        gestureDetector.setIsLongpressEnabled(false)
    }

    var bounds = Rect()

    fun slideOut() {
        // Drops the content by the full screen height in 300 ms. ResetStatusBarTask runs at the
        // start and CloseActivityTask at the end.
        isClosing = true
        contentView.animate().translationY(AppUtils.screenHeight().toFloat()).setDuration(300)
            .setInterpolator(interpolator).withStartAction(ResetStatusBarTask(this))
            .withEndAction(CloseActivityTask(this)).start()
    }

    fun onTouch(event: MotionEvent) {
        with(event) {
            // Events are dropped while sliding is disabled or an animation is closing or springing
            // back.
            if (!slidingEnabled || isClosing) {
                return
            }
            gestureDetector.onTouchEvent(this)
            // Posted so the release task runs after the detector has handled this event.
            contentView.post(TouchReleaseTask(event, this@SlidingCloseHelper))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        // Clears the activity reference on destroy; the helper keeps no other hold on the
        // activity.
        activity = null
    }
}
