/*
 * A floating chat button whose badge number follows ChatConfig. In a lifecycle-owning context it
 * recounts on each adapt() callback, and it starts with a no-op click listener that containers
 * replace.
 */
package org.lorsavan.livechat

import android.content.Context
import android.util.AttributeSet

import carbon.custom.BadgeView
import carbon.widget.ConstraintLayout

import app.livechat.AdaptTarget
import app.livechat.ChatState
import app.fullscreen.listeners.NoOpFullScreenClick

import androidx.lifecycle.LifecycleOwner

class HomeChatFloatButton@JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    init {
        inflate(context, R.layout.layout_home_chat_float_btn, this)
        if (context is LifecycleOwner) ChatConfig.observe(context, object: AdaptTarget { override fun adapt() = refreshCount() })
        setOnClickListener(NoOpFullScreenClick.INSTANCE)
    }

    var count: Int = 0
            set(value) { field = value; findViewById<BadgeView>(R.id.badge_view_fb).setNumber(value) }

    /**
     * Example: with the platform usable and chat opened, the badge shows ChatConfig.number; usable
     * but not opened shows 1; unusable shows 0. Writing count updates the badge.
     */
    fun refreshCount() { count = if (ChatState.isPlatformUsable()) if (ChatConfig.isOpened) ChatConfig.number else 1 else 0 }

    companion object { private const val UNSET = 0 }
}
