package app.settings.contact

import android.view.View
import org.cylebex.cagtv.settings.HtmlActivity

/**
 * @Description: 网页加载失败重试
 */
internal class RetryClickListener(private val activity: HtmlActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.initData()
    }
}
