package app.settings.contact

import android.view.View
import org.cylebex.cagtv.settings.LicenseFragment

/**
 * @Description: 条款/授权加载失败重试
 */
internal class NoDelayRetryListener(private val fragment: LicenseFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.reload()
    }
}
