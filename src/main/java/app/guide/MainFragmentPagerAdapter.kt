/*
 * Switches the main container between fragments by hiding the old one and either showing the new
 * one or adding it the first time, tagged with its class name. The HomeFragment is tied to a
 * fragment tagged "expend": that fragment is hidden along with Home and, when added, is shown in
 * Home's place. If commit throws, the same steps are rebuilt in a fresh transaction committed with
 * state loss allowed. currentFragment then records the new fragment. The playlist and settings
 * fragments also get follow-up calls after each switch. focusVideoBrowse shows or hides Home and,
 * on TV, focuses the browse area of its current page.
 */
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
import org.cylebex.cagtv.app.ExpandState
import org.cylebex.cagtv.home.HomeFragment
import org.cylebex.cagtv.home.HomeMultipleFragment
import org.cylebex.cagtv.playlist.PlaylistFragment
import org.cylebex.cagtv.settings.SettingsFragment

/**
 * 功能：fragment切换
 * 原理：通过fragment的add和show、hide状态切换，已添加的fragment不再重新添加
 */
class MainFragmentPagerAdapter(
    private val fragmentManager: FragmentManager,
    @IdRes private val containerViewId: Int = R.id.fl_main_fragment_container
) : FragmentSwitcher(fragmentManager, containerViewId) {

    /**
     * The identity check skips the transaction when the same instance is passed again; the
     * playlist and settings steps below still run.
     */
    override fun switchFragment(oldFragment: Fragment?, newFragment: Fragment) {
        if (oldFragment !== newFragment) {
            val transaction = fragmentManager.beginTransaction()
            if (oldFragment != null) {
                // Leaving Home also hides a visible "expend" fragment so it does not stay on
                // screen over the next page.
                if (oldFragment is HomeFragment) {
                    val fragment = fragmentManager.findFragmentByTag("expend")
                    if (fragment != null && fragment.isVisible) {
                        transaction.hide(fragment)
                    }
                }
                transaction.hide(oldFragment)
            }
            if (newFragment.isAdded) {
                if (newFragment is HomeFragment) {
                    val fragment = fragmentManager.findFragmentByTag("expend")
                    // When returning to Home while "expend" is added, only "expend" is shown. Home
                    // itself stays hidden, as it was hidden when it was left.
                    if (fragment != null && fragment.isAdded) {
                        transaction.show(fragment)
                    } else {
                        transaction.show(newFragment)
                    }
                } else {
                    transaction.show(newFragment)
                }
            } else {
                if (newFragment is HomeFragment) {
                    val fragment = fragmentManager.findFragmentByTag("expend")
                    // Home is added for the first time while "expend" is visible, so the expand
                    // state is reset, but only if the main activity can be found.
                    if (fragment?.isVisible == true) {
                        App.instance.findMainActivity()?.let { ExpandState.reset() }
                    }
                }
                // 最后一个参数1表示添加操作
                transaction.add(containerViewId, newFragment, newFragment.javaClass.name)
                if (newFragment is BaseFragment) {
                    // A newly added fragment does not get a hidden-state callback, so it is called
                    // directly to run the visible-state logic of BaseFragment.
                    newFragment.onHiddenChanged(false)
                }
            }
            try {
                // commit throws IllegalStateException once the activity state is saved. The catch
                // repeats the same hide, show and add steps in a new transaction.
                transaction.commit()
            } catch (e: Exception) {
                e.printStackTrace()
                val fm = fragmentManager
                val transToast = fm.beginTransaction()// 使用 beginTransaction() 启动新事务
                if (oldFragment != null) {
                    if (oldFragment is HomeFragment) {
                        val fragment = fragmentManager.findFragmentByTag("expend")
                        if (fragment != null && fragment.isVisible) {
                            transToast.hide(fragment)
                        }
                    }
                    transToast.hide(oldFragment)
                }
                if (newFragment.isAdded) {
                    if (newFragment is HomeFragment) {
                        val fragment = fragmentManager.findFragmentByTag("expend")
                        if (fragment != null && fragment.isAdded) {
                            transToast.show(fragment)
                        } else {
                            transToast.show(newFragment)
                        }
                    } else {
                        transToast.show(newFragment)
                    }
                } else {
                    transToast.add(containerViewId, newFragment, newFragment.javaClass.name)
                    if (newFragment is HomeFragment) {
                        val fragment = fragmentManager.findFragmentByTag("expend")
                        if (fragment?.isVisible == true) {
                            App.instance.findMainActivity()?.let { ExpandState.reset() }
                        }
                    }
                }

                // State loss is accepted here, so the switch still takes effect after the state
                // has been saved.
                transToast.commitAllowingStateLoss()
            }
            // currentFragment is updated whichever commit path succeeded.
            currentFragment = newFragment
        }
        if (newFragment is PlaylistFragment) {
            // This runs on every call, even when newFragment was already the current one.
            newFragment.scrollPlaylistPanel(true)
        }

        if (newFragment is SettingsFragment) {
            if (!App.instance.isTv()) {
                // On non-TV devices the settings detail panel is made visible straight away.
                newFragment.setDetailVisible(true, null)
            }
        }
    }

    /**
     * isInit true shows Home with commitNow; false hides it and, if that commit throws, hides it
     * again with commitAllowingStateLoss.
     */
    fun focusVideoBrowse(isInit: Boolean) {
        val fm = fragmentManager
        val transaction = fm.beginTransaction()
        val newFragment = createFragment(HomeFragment::class.java)

        if (newFragment is HomeFragment) {
            if (isInit) {
                transaction.show(newFragment)
                transaction.commitNow()
            } else {
                try {
                    transaction.hide(newFragment)
                    transaction.commitNow()
                } catch (e: Exception) {
                    transaction.hide(newFragment)
                    transaction.commitAllowingStateLoss()
                }
            }

            val simpleFragment = newFragment.viewPagerAdapter
            // The pager adapter item at the vp_video current index is the page that is shown now.
            val fragment = simpleFragment?.getItem(newFragment.view?.findViewById<RtlViewPager>(R.id.vp_video)!!.currentItem)
            if (fragment is HomeMultipleFragment) {
                // Focus is requested only when that page is a HomeMultipleFragment with an
                // fl_video_browse view, and only on TV.
                if(fragment.view?.findViewById<View>(R.id.fl_video_browse) != null){
                    if (App.instance.isTv()) {
                        fragment.view!!.findViewById<FrameLayout>(R.id.fl_video_browse).requestFocus()
                    }
                }
            }
        }
    }
}
