/*
 * Wraps a live chat button. On devices whose smallest width is under 600 dp it stretches the
 * button to the container's full width; wider screens keep the layout's width.
 */
package org.lorsavan.livechat

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import app.utils.getApp

class OtherChatContainer@JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    init {
        inflate(context, R.layout.layout_live_chat_container, this)
        if (getApp().resources.configuration.smallestScreenWidthDp < 600)
            findViewById<LiveChatButton>(R.id.lcb_live_chat).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
