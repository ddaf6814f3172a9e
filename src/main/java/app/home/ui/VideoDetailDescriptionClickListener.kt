/*
 * Shows the current video's description in a dialog and then logs an analytics event carrying the
 * API language.
 */
package app.home.ui

import android.os.Bundle
import android.view.View
import app.locale.LocaleHelper
import org.cylebex.cagtv.app.App
import org.cylebex.cagtv.home.VideoDetailActivity
import org.cylebex.cagtv.utils.DialogUtils

class VideoDetailDescriptionClickListener(private val activity: VideoDetailActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // The shared helper is created on first click and reused afterwards.
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        (DialogUtils.instance as DialogUtils).show(activity, activity.mCurrentVideo.description.toString())
        val bundle = Bundle()
        bundle.putString("语言", LocaleHelper.getApiLanguage2())
        App.getInstance().getAnalytics().logEvent("详情页摘要查看更多", bundle)
    }

}
