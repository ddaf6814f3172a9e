package app.settings.contact

import android.view.View
import org.cylebex.cagtv.settings.LicenseFragment
import org.cylebex.cagtv.settings.onSettingsContentFocused

/**
 * @Description: 条款/授权内容点击(手机)
 */
internal class HtmlClickListener(private val fragment: LicenseFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        v?.requestFocus()
        fragment.onSettingsContentFocused()
    }
}
