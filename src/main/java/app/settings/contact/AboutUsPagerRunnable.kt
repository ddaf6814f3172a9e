package app.settings.contact

import androidx.viewpager.widget.ViewPager
import app.utils.setNextFocusStart
import org.cylebex.arch.base.ViewPagerAdapter
import org.cylebex.cagtv.R
import org.cylebex.cagtv.settings.AboutUsFragment

/**
 * @Description: 相册页加载后, 让焦点可以从当前页移回设置菜单
 */
internal class AboutUsPagerRunnable(
    private val fragment: AboutUsFragment,
    private val adapter: ViewPagerAdapter,
) : Runnable {

    override fun run() {
        val pager = fragment.view?.findViewById<ViewPager>(R.id.vp_album) ?: return
        if (pager.currentItem < adapter.count) {
            setNextFocusStart(R.id.tv_about_us, adapter.getItem(pager.currentItem).view)
        }
    }
}
