/*
 * Hosts a floating chat button and a live chat button inside a motion layout, and rebinds both to
 * a chat model. setChatModel picks one of two setups by the home platform: a plain icon with a
 * badge for "chat", or a rounded button with a cross-fading icon for every other platform.
 * startFadeIn drives that cross-fade and sets a flag when its first animator ends. Later
 * setChatModel calls read the flag and restore the finished look, with end progress and the second
 * layer opaque, instead of replaying from the start.
 */
package org.lorsavan.livechat

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.motion.widget.MotionLayout

import app.livechat.ChatClickListener
import app.livechat.HomeChatClickListener
import app.livechat.MotionAnimHelper

import app.utils.dpToPx

import app.utils.getAppContext
import app.utils.getDrawableFromAttr
import app.utils.hideView
import app.utils.show

import carbon.custom.BadgeView

class HomeChatContainer@JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    init {
        inflate(context, R.layout.layout_home_chat_container, this)
    }
    /**
     * Built once from a layer-list resource that needs at least two layers, because layers 0 and 1
     * are read by index. mutate() gives this view its own drawable state, so the alpha changes
     * below do not leak into other drawables loaded from the same resource.
     */
    private val crossFadeDrawable: LayerDrawable by lazy {
        val resId = R.drawable.ic_other_chat_transition
        val appContext = getAppContext()
        // theme attributes are resolved from the theme, anything else is loaded as a drawable resource
        val drawable: Drawable = if (resId != com.blankj.utilcode.R.attr.selectableItemBackground
                && resId != com.blankj.utilcode.R.attr.actionBarItemBackground) {
            AppCompatResources.getDrawable(appContext, resId) as Drawable
        } else {
            appContext.getDrawableFromAttr(resId)
        }
        drawable.mutate() as LayerDrawable
    }
    private val animHelper: MotionAnimHelper by lazy { MotionAnimHelper(findViewById(R.id.motion_layout)) }
    /**
     * Set only when the first animator in startFadeIn ends; setChatModel reads it to choose
     * between the start state and the end state.
     */
    private var animationEnded = false

    /**
     * Maps animator progress to complementary alphas: at 0 layer 0 is opaque and layer 1 is
     * hidden, at 0.5 both get 127, and at 1 layer 0 is hidden and layer 1 is 255.
     */
    private fun updateCrossFade(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        crossFadeDrawable.getDrawable(0).alpha = (255f - value * 255f).toInt()
        crossFadeDrawable.getDrawable(1).alpha = (value * 255f).toInt()
    }

    /**
     * Cross-fades the chat icon and marks the animation as finished once it ends.
     */
    fun startFadeIn() {
        // Runs for 300 ms with an overshoot interpolator and is the only animator that sets
        // animationEnded.
        val animator = ValueAnimator.ofFloat(0f, 1f)
                .apply {
                    addUpdateListener { updateCrossFade(it) }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            animationEnded = true
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }

                    })
                    setDuration(300)
                    setInterpolator(OvershootInterpolator())
                    start()
                }

        ValueAnimator.ofFloat(0f, 1f)
                .apply { addUpdateListener { updateCrossFade(it) }
                    start()
                }
    }

    fun setChatModel(model: ChatModel, onClickChat: (ChatBean?) -> Unit, onLoadIcon: (ImageView, String) -> Unit) {
        // Edits the end constraint set in place: messenger gets a 60 dp live chat button and every
        // other platform gets 48 dp.
        val constraint = findViewById<MotionLayout>(R.id.motion_layout).getConstraintSet(R.id.end)
        when (model.home.platform) {
            "messenger" -> constraint.constrainWidth(R.id.lcb_live_chat, dpToPx(60f))
            else -> constraint.constrainWidth(R.id.lcb_live_chat, dpToPx(48f))
        }

        // For "chat", only the float button shows: transparent background, badge count refreshed,
        // live chat icon, no elevation or corners, and the motion layout reset to its start.
        if (model.home.platform == "chat") {
            findViewById<HomeChatFloatButton>(R.id.fcb_home_chat).setBackgroundColor(0)
            findViewById<HomeChatFloatButton>(R.id.fcb_home_chat).refreshCount()
            show(findViewById<HomeChatFloatButton>(R.id.fcb_home_chat).findViewById<BadgeView>(R.id.badge_view_fb))
            findViewById<HomeChatFloatButton>(R.id.fcb_home_chat).findViewById<carbon.widget.ImageView>(R.id.iv_image_fb).setImageResource(R.drawable.ic_live_chat)
            findViewById<HomeChatFloatButton>(R.id.fcb_home_chat).setOnClickListener(ChatClickListener(onClickChat, model))

            findViewById<MotionLayout>(R.id.motion_layout).setProgress(0f)
            findViewById<HomeChatFloatButton>(R.id.fcb_home_chat).elevation = 0f
            findViewById<HomeChatFloatButton>(R.id.fcb_home_chat).cornerRadius = 0f
            findViewById<LiveChatButton>(R.id.lcb_live_chat).elevation = 0f
            hideView(findViewById<LiveChatButton>(R.id.lcb_live_chat), false)
        } else {
            // Other platforms show the live chat button and hide the badge; count is zeroed so a
            // number from an earlier "chat" binding does not carry over.
            show(findViewById<LiveChatButton>(R.id.lcb_live_chat))
            hideView(findViewById<HomeChatFloatButton>(R.id.fcb_home_chat).findViewById<BadgeView>(R.id.badge_view_fb), false)
            findViewById<HomeChatFloatButton>(R.id.fcb_home_chat).setBackgroundResource(R.drawable.bg_home_chat)
            findViewById<HomeChatFloatButton>(R.id.fcb_home_chat).elevation = dpToPx(2f).toFloat()
            findViewById<LiveChatButton>(R.id.lcb_live_chat).elevation = dpToPx(2f).toFloat()
            findViewById<HomeChatFloatButton>(R.id.fcb_home_chat).cornerRadius = dpToPx(24f).toFloat()
            findViewById<HomeChatFloatButton>(R.id.fcb_home_chat).count = 0
            // The cross-fade drawable is shared across rebinds, so its alphas are reset to match
            // animationEnded rather than left wherever an animation last stopped.
            findViewById<HomeChatFloatButton>(R.id.fcb_home_chat).findViewById<carbon.widget.ImageView>(R.id.iv_image_fb).setImageDrawable(crossFadeDrawable)
            if (animationEnded) {
                crossFadeDrawable.getDrawable(0).alpha = 0
                crossFadeDrawable.getDrawable(1).alpha = 255
            } else {
                crossFadeDrawable.getDrawable(0).alpha = 255
                crossFadeDrawable.getDrawable(1).alpha = 0
            }
            // The listener receives this container and the end constraint set edited above.
            findViewById<HomeChatFloatButton>(R.id.fcb_home_chat).setOnClickListener(HomeChatClickListener(this, constraint))
            // Mode 0 is LiveChatButton.MODE_IMAGE.
            findViewById<LiveChatButton>(R.id.lcb_live_chat).setChatBean(model.home, 0, onClickChat, onLoadIcon)
            // Progress 1 jumps straight to the end state once the fade has finished.
            if (animationEnded)
                findViewById<MotionLayout>(R.id.motion_layout).setProgress(1f)
            else
                findViewById<MotionLayout>(R.id.motion_layout).setProgress(0f)
        }
    }

    companion object { private const val UNSET = 0 }
}
