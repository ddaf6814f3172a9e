package app.settings.contact

import android.view.View
import org.cylebex.cagtv.settings.AboutUsFragment

/**
 * @Description: 关于我们加载失败重试
 */
internal class AboutUsRetryListener(private val fragment: AboutUsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.loadData()
    }
}
