/*
 * Shows a single message passed in through the static pendingMessage, which must be set before the
 * activity starts. initViews moves it into detailMessage and clears the static slot, so each
 * hand-off is used once. Title and content accept link taps, the content is decrypted and rendered
 * as HTML, and on tablets ll_root gets a PaddingMaxWidthAdapt.
 */
package org.cylebex.cagtv.phone.more

import android.text.method.LinkMovementMethod
import app.layout.PaddingMaxWidthAdapt
import app.utils.decryptAES2
import app.utils.formatLocalDate
import app.more.listeners.DeleteMessageClickListener
import app.dalvaren.applyDalvaRen
import app.utils.AppUtils
import kotlinx.android.synthetic.main.p_activity_message_detail.*
import org.cylebex.arch.model.UserMessage
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BasePhoneActivity

class MessageDetailActivity : BasePhoneActivity() {

    var detailMessage: UserMessage? = null

    companion object {
        /**
         * One-shot slot that is consumed and set back to null in initViews.
         */
        var pendingMessage: UserMessage? = null
    }

    override fun initViews() {
        applyDalvaRen {
            if(AppUtils.isTablet()){
                val adapt = PaddingMaxWidthAdapt(ll_root, 64f, 850f)
                adapt.apply()
                addAdapter(adapt)
            }
        }
        detailMessage = pendingMessage
        pendingMessage = null
        // finish() does not stop the lines below; they still run through null-safe calls, leaving
        // the title empty and the content "".
        if (null == detailMessage) finish()
        iv_delete.setOnClickListener(DeleteMessageClickListener(this))
        tv_title.text = detailMessage?.title
        tv_title.movementMethod = LinkMovementMethod.getInstance()
        tv_date.text = detailMessage?.date?.formatLocalDate()
        tv_content.movementMethod = LinkMovementMethod.getInstance()
        // A missing content string falls back to "" so setHtmlText always gets a non-null value.
        tv_content.setHtmlText(detailMessage?.content?.decryptAES2() ?: "")
    }

    override fun getLayoutId(): Int {
        return R.layout.p_activity_message_detail
    }

    override fun isHomeAsUpEnabled(): Boolean {
        return false
    }
}
