/*
 * Inflates the first-run guide layout, wires the start button, and attaches privacy-policy and
 * user-agreement spans to two phrases inside the notice text. The hosting context becomes
 * guideViewListener when it implements GuideListener, and it is cleared on detach. The companion's
 * isNotRapidClick provides a 400 ms debounce shared by all callers, since its timestamp is static.
 */
package org.cylebex.cagtv.app

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.guide.GuideFocusDelayRunnable
import app.guide.GuideFocusListener
import app.guide.GuideListener
import app.guide.GuideNextListener
import app.guide.PrivacyPolicySpan
import app.guide.UserAgreementSpan
import app.utils.AppUtils
import org.cylebex.cagtv.R
import org.cylebex.cagtv.views.light.LightTextView

class GuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Alias for this view, so lookups through it are the same as lookups on the GuideView itself.
     */
    val containerView: View = this
    var guideViewListener: GuideListener? = null

    init {
        if (context is GuideListener) {
            guideViewListener = context
        }
        LayoutInflater.from(context).inflate(2131492963, this, true)
        // Queued on the view's message queue, so it runs after construction finishes rather than
        // inside init.
        post(GuideFocusDelayRunnable(this))
        containerView.findViewById<LightTextView>(R.id.tv_start).setOnClickListener(
            GuideNextListener(this)
        )
        val policySpan = PrivacyPolicySpan(this)
        val userpolicySpan = UserAgreementSpan(this)
        val policyText =
            AppUtils.getString(2131820933, context)
        val policyText1 =
            AppUtils.getString(2131820932, context)


        val guideViewNoticeText =
            AppUtils.getString(2131820934, context)
        // A phrase missing from the notice (-1) is clamped to 0, so its span then starts at the
        // beginning of the text.
        var intPolicy1 = guideViewNoticeText.indexOf(policyText, zero, false)
        if (intPolicy1 < zero) {
            intPolicy1 = zero
        }
        var intUserPolicy1 = guideViewNoticeText.indexOf(policyText1, zero, false)
        if (intUserPolicy1 < zero) {
            intUserPolicy1 = zero
        }
        val policy1 = SpannableString(guideViewNoticeText)
        policy1.setSpan(
            policySpan,
            intPolicy1,
            intPolicy1 + policyText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        policy1.setSpan(
            userpolicySpan,
            intUserPolicy1,
            intUserPolicy1 + policyText1.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        val text = TextUtils.concat(policy1) as Spannable
        containerView.findViewById<TextView>(R.id.tv_guide_notice).setText(text)
        // LinkMovementMethod lets the TextView route touches and key navigation to clickable
        // spans.
        containerView.findViewById<TextView>(R.id.tv_guide_notice)
            .setMovementMethod(LinkMovementMethod.getInstance())
        containerView.findViewById<TextView>(R.id.tv_guide_notice)
            .setOnFocusChangeListener(GuideFocusListener(this))
    }

    public override fun onDetachedFromWindow() {
        // Dropping the listener releases the reference to the hosting context once the view leaves
        // the window.
        guideViewListener = null
        super.onDetachedFromWindow()
    }

    companion object {
        private var sLastClickTime = 0L

        const val zero = 0

        /**
         * 밀집성 클릭불가
         */
        @JvmStatic
        fun isNotRapidClick(): Boolean {
            // Returns false for a click within 400 ms of the last accepted one, without moving the
            // window. For example, with last=1000, a click at 1300 gives false and one at 1401
            // gives true, setting last to 1401. A clock that moved backwards also returns true.
            val time = System.currentTimeMillis()
            return if (time in (sLastClickTime + zero)..(sLastClickTime + 400)) {
                false
            } else {
                sLastClickTime = time
                true
            }
        }
    }
}
