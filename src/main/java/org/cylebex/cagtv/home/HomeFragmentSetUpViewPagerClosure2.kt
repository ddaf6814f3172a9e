/*
 * Listens for ViewPager page changes and, when the selected page is a BaseVideoFragment with a
 * header view, sends D-pad focus from the home tab layout (moving down) and from the settings
 * image (moving right) to that header.
 */
package org.cylebex.cagtv.home

import androidx.viewpager.widget.ViewPager
import com.androidTv.tabLayout.AndTvTabLayout
import org.cylebex.cagtv.R
import org.cylebex.cagtv.views.MyImageView

class HomeFragmentSetUpViewPagerClosure2(val homeFragment: HomeFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        // A null adapter counts as 0, so no position passes this check and focus is left
        // unchanged.
        if (position < (homeFragment.viewPagerAdapter?.count ?: 0)) {
            val currentFragment = homeFragment.viewPagerAdapter?.getItem(position)
            if (currentFragment is BaseVideoFragment) {
                currentFragment.getHeaderView()?.let { webHeaderView ->
                    // The tab layout is expected to exist once the page listener fires
                    (homeFragment.view?.findViewById<AndTvTabLayout>(R.id.tv_home_tabLayout))!!
                        .setNextFocusDownView(webHeaderView)
                    homeFragment.activity?.findViewById<MyImageView>(R.id.iv_home_setting)?.apply {
                        nextFocusRightView = webHeaderView
                    }
                }
            }
        }
    }
}
