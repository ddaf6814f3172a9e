package app.guide

import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.fragment.FragmentSwitcher
import org.cylebex.arch.base.BaseFragment
import org.cylebex.arch.views.rtlviewpager.RtlViewPager
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App
import org.cylebex.cagtv.home.HomeFragment
import org.cylebex.cagtv.home.HomeMultipleFragment
import org.cylebex.cagtv.playlist.PlaylistFragment
import org.cylebex.cagtv.settings.SettingsFragment

/**
 * 功能：fragment切换
 * 原理：通过fragment的add和show、hide状态切换，已添加的fragment不再重新添加
 */
class MainFragmentPagerAdapter(
    fragmentManager: FragmentManager,
    @IdRes containerViewId: Int = R.id.fl_main_fragment_container
) : FragmentSwitcher(fragmentManager, containerViewId) {

    override fun switchFragment(oldFragment: Fragment?, newFragment: Fragment) {
        if (oldFragment !== newFragment) {
            val transaction = fragmentManager.beginTransaction()
            if (oldFragment != null) {
                if (oldFragment is HomeFragment) {
                    val fragment = fragmentManager.findFragmentByTag("expend")
                    if (fragment != null && fragment.i0()) {
                        transaction.s(fragment)
                    }
                }
                transaction.s(oldFragment)
            }
            if (newFragment.c0()) {
                if (newFragment is HomeFragment) {
                    val fragment = fragmentManager.findFragmentByTag("expend")
                    if (fragment != null && fragment.c0()) {
                        transaction.w(fragment)
                    } else {
                        transaction.w(newFragment)
                    }
                } else {
                    transaction.w(newFragment)
                }
            } else {
                if (newFragment is HomeFragment) {
                    val fragment = fragmentManager.findFragmentByTag("expend")
                    if (fragment?.i0() == true) {
                        App.getInstance().findMainActivity()?.let { it.m.a() }
                    }
                }
                // 最后一个参数1表示添加操作
                transaction.j(containerViewId, newFragment, newFragment.javaClass.name, 1)
                if (newFragment is BaseFragment<*>) {
                    newFragment.x0(false)
                }
            }
            try {
                transaction.e()
            } catch (e: Exception) {
                e.printStackTrace()
                val fm = fragmentManager
                val transToast = fm.beginTransaction()// 使用 beginTransaction() 启动新事务
                if (oldFragment != null) {
                    if (oldFragment is HomeFragment) {
                        val fragment = fragmentManager.findFragmentByTag("expend")
                        if (fragment != null && fragment.i0()) {
                            transToast.s(fragment)
                        }
                    }
                    transToast.s(oldFragment)
                }
                if (newFragment.c0()) {
                    if (newFragment is HomeFragment) {
                        val fragment = fragmentManager.findFragmentByTag("expend")
                        if (fragment != null && fragment.c0()) {
                            transToast.w(fragment)
                        } else {
                            transToast.w(newFragment)
                        }
                    } else {
                        transToast.w(newFragment)
                    }
                } else {
                    transToast.j(containerViewId, newFragment, newFragment.javaClass.name, 1)
                    if (newFragment is HomeFragment) {
                        val fragment = fragmentManager.findFragmentByTag("expend")
                        if (fragment?.i0() == true) {
                            App.getInstance().findMainActivity()?.let { it.m.a() }
                        }
                    }
                }

                transToast.f()
            }
            currentFragment = newFragment
        }
        if (newFragment is PlaylistFragment) {
            newFragment.scrollPlaylistPanel(true)
        }

        if (newFragment is SettingsFragment) {
            if (!App.getInstance().isTv()) {
                newFragment.setDetailVisible(true, null)
            }
        }
    }

    fun focusVideoBrowse(isInit: Boolean) {
        val fm = fragmentManager
        val transaction = fm.beginTransaction()
        val newFragment = createFragment(HomeFragment::class.java)

        if (newFragment is HomeFragment) {
            if (isInit) {
                transaction.w(newFragment)
                transaction.g()
            } else {
                try {
                    transaction.s(newFragment)
                    transaction.g()
                } catch (e: Exception) {
                    transaction.s(newFragment)
                    transaction.f()
                }
            }

            val simpleFragment = newFragment.pagerAdapter
            val fragment = simpleFragment?.getFragment(newFragment.L?.findViewById<RtlViewPager>(R.id.vp_video)!!.currentItem)
            if (fragment is HomeMultipleFragment) {
                if(fragment.L?.findViewById<View>(R.id.fl_video_browse) != null){
                    if (App.getInstance().isTv()) {
                        fragment.L!!.findViewById<FrameLayout>(R.id.fl_video_browse).requestFocus()
                    }
                }
            }
        }
    }
}
