/*
 * Makes the privacy title's text selection follow its focus. On gaining focus it selects the range
 * of the first ClickableSpan in the title. On losing focus it removes the selection.
 */
package app.settings.contact

import android.text.Selection
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import org.cylebex.cagtv.R
import org.cylebex.cagtv.settings.PrivacyFragment

internal class PrivacyTitleFocusListener(private val fragment: PrivacyFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The title's text must be a Spannable for this cast to succeed.
        val sp = fragment.view?.findViewById<TextView>(R.id.tv_privacy_title)!!.text as Spannable
        if (hasFocus) {
            val clickableSpans = sp.getSpans(
                0,
                fragment.view?.findViewById<TextView>(R.id.tv_privacy_title)!!.text.length,
                ClickableSpan::class.java,
            )
            // With no ClickableSpan in the title, gaining focus leaves the selection unchanged.
            // With several, only the first one returned is selected.
            if (clickableSpans.isNotEmpty()) {
                val clickSpan = clickableSpans[0]
                // Selects from the span's start to its end. For example, a span over characters 10
                // to 24 selects exactly that range.
                Selection.setSelection(sp, sp.getSpanStart(clickSpan), sp.getSpanEnd(clickSpan))
            }
        } else {
            Selection.removeSelection(sp)
        }
    }
}
