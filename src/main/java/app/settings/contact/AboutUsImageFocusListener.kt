package app.settings.contact

import android.view.View
import org.cylebex.cagtv.settings.AboutUsFragment
import org.cylebex.cagtv.settings.onSettingsContentFocused

/**
 * @Description: 关于我们简介视频封面焦点监听
 */
internal class AboutUsImageFocusListener(private val fragment: AboutUsFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.onSettingsContentFocused()
        }
    }
}
