/*
 * Keeps focus inside the guide notice text on a clickable link. When the view gains focus and the
 * current selection is not within any ClickableSpan, it selects the whole last link. When focus is
 * lost, it posts a GuideFocusRunnable on the tv_start view, if that view exists.
 */
package app.guide

import android.text.Selection
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.GuideView
import org.cylebex.cagtv.views.light.LightTextView

class GuideFocusListener(val guide: GuideView) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // 获取Spannable
            val guideNoticeTextView = guide.findViewById<TextView>(R.id.tv_guide_notice)
            // The notice text must be a Spannable, so that spans can be queried and the selection
            // moved.
            val spannable = guideNoticeTextView.text as Spannable

            val selectionStart = Selection.getSelectionStart(spannable)
            val selectionEnd = Selection.getSelectionEnd(spannable)

            // 超链接内容
            val guideNoticeLength = guide.findViewById<TextView>(R.id.tv_guide_notice).text.length
            val links = spannable.getSpans(0, guideNoticeLength, ClickableSpan::class.java)

            // 判断这个范围是否已经有超链接
            var hasLink = false
            for (link in links) {
                // Adding 1 to the start means a selection edge sitting exactly on the link start
                // does not count as inside. For a span 10..20, a start of 10 is outside, while 11
                // through 19 are inside.
                val start = spannable.getSpanStart(link) + 1
                val end = spannable.getSpanEnd(link)
                if (start <= selectionStart && selectionStart < end || start <= selectionEnd && selectionEnd < end) {
                    hasLink = true
                    break
                }
            }

            // 如果不存在，则手动移动光标
            if (!hasLink) {
                // Selecting the full span range of the last link puts the text cursor on a link.
                val lastLink = links.last()
                Selection.setSelection(
                    spannable,
                    spannable.getSpanStart(lastLink),
                    spannable.getSpanEnd(lastLink)
                )
            }

        } else {
            guide.findViewById<LightTextView>(R.id.tv_start)?.let {
                // Posting defers the runnable until the current focus change has finished.
                it.post(GuideFocusRunnable(guide))
            }
        }
    }

}
