package app.settings.contact

import android.view.View
import app.utils.setNextFocusPair
import org.cylebex.cagtv.R
import org.cylebex.cagtv.settings.AboutUsFragment

class ExpandMoreRunnable(private val fragment: AboutUsFragment) : Runnable {
    override fun run() {
        val expandMore = fragment.view?.findViewById<View>(R.id.tv_expend_more) ?: return
        setNextFocusPair(R.id.tv_about_us, R.id.tv_expend_more, expandMore)
        fragment.view?.findViewById<View>(R.id.iv_church_intro)?.nextFocusDownId = R.id.tv_expend_more
        expandMore.nextFocusUpId = R.id.iv_church_intro
    }
}
