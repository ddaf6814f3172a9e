/*
 * Shows a message dialog with the localized code_get_rules text when the view is clicked. The
 * clicked view itself is not used.
 */
package app.settings.contact

import android.view.View
import app.common.MessageDialog
import app.utils.AppUtils
import org.cylebex.cagtv.R
import org.cylebex.cagtv.settings.AboutUsFragment

/**
 * @Description: 关于我们点击监听
 */
internal class AboutUsClickListener(private val fragment: AboutUsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(MessageDialog) {
            // requireContext throws if the fragment is detached when the click arrives.
            show(
                fragment.requireContext(),
                AppUtils.getLocalizedString(R.string.code_get_rules, fragment.context),
            )
        }
    }
}
