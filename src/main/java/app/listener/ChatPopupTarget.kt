/*
 * Glide target for the chat popup background. When the image has loaded, the popup stub in the
 * main activity is inflated and marked ready. The image is shown, and the text colour is chosen by
 * the model's popup_text_color. A cancel handler is attached and up to two chat buttons are filled
 * from the model's popup entries.
 */
package app.listener

import android.graphics.drawable.Drawable
import android.view.ViewStub
import android.widget.ImageView
import carbon.custom.AutoEllipsizeView
import carbon.custom.FitWidthImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import org.lorsavan.livechat.ChatModel
import org.lorsavan.livechat.LiveChatButton
import org.cylebex.cagtv.phone.R
import app.fullscreen.listeners.NoOpFullScreenClick
import org.cylebex.cagtv.phone.app.MainActivity
import org.cylebex.cagtv.phone.app.MainActivityInitChatPopupOnResourceReadyClickFuncClosure2x1
import org.cylebex.cagtv.phone.app.MainActivityInitChatPopupOnResourceReadyImgFuncClosure2x1
import app.utils.hideView

class ChatPopupTarget(
    private val activity: MainActivity,
    private val model: ChatModel
) : CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable, transition: Transition<in Drawable>?
    ) {
        // Proceeds only while the stub is still present; once inflated, a ViewStub leaves the
        // hierarchy, which keeps a later load from inflating twice.
        if (activity.findViewById<ViewStub>(R.id.chat_popup) != null) {
            activity.isReady = true
            val chatPopup = activity.findViewById<ViewStub>(R.id.chat_popup).inflate()
            // A no-op click listener on the popup root keeps taps from reaching views beneath it.
            chatPopup.setOnClickListener(NoOpFullScreenClick.INSTANCE)
            chatPopup.findViewById<FitWidthImageView>(R.id.iv_bg).setImageDrawable(resource)
            // The text is filled 50 ms later, after the inflated layout has been posted.
            chatPopup.postDelayed(PopupTextUpdater(chatPopup, model), 50)
            // Only the value "1" selects the first colour; any other value, including null, gives
            // opaque white.
            if (model.popup_text_color == "1") {
                chatPopup.findViewById<AutoEllipsizeView>(R.id.tv_text)
                    .setTextColor(0xFF181E27.toInt())
            } else {
                chatPopup.findViewById<AutoEllipsizeView>(R.id.tv_text).setTextColor(0xFFFFFFFF.toInt())
            }
            val ivCancel = chatPopup.findViewById<ImageView>(R.id.iv_cancel)
            ivCancel.setOnClickListener(ChatPopupClick(activity, chatPopup))

            val clickListener = MainActivityInitChatPopupOnResourceReadyClickFuncClosure2x1(chatPopup, activity)
            val imgClick = MainActivityInitChatPopupOnResourceReadyImgFuncClosure2x1
            // Two entries fill both buttons, one entry hides the second button, and any other
            // count leaves the buttons unconfigured.
            if (model.popup.size == 2) {
                chatPopup.findViewById<LiveChatButton>(R.id.chat_button1)
                    .setChatBean(model.popup[0], 2, clickListener, imgClick)
                chatPopup.findViewById<LiveChatButton>(R.id.chat_button2)
                    .setChatBean(model.popup[1], 2, clickListener, imgClick)
            } else if (model.popup.size == 1) {
                chatPopup.findViewById<LiveChatButton>(R.id.chat_button2).hideView(true)
                chatPopup.findViewById<LiveChatButton>(R.id.chat_button1)
                    .setChatBean(model.popup[0], 2, clickListener, imgClick)
            }
        }

    }

    /**
     * Nothing to release, since the drawable is handed to the image view and not kept here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
