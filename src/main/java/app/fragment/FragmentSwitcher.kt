/*
 * Shows one fragment at a time in a container by hiding the current one and showing or adding the
 * next. addFragment registers fragments by class, and select switches by registration index,
 * updating currentIndex after switchFragment has set currentFragment.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

open class FragmentSwitcher(
    @JvmField val mFragmentManager: FragmentManager,
    @JvmField val containerId: Int
) {
    @JvmField
    var fragments: MutableList<Fragment> = ArrayList()
    @JvmField
    var currentFragment: Fragment? = null
    @JvmField
    var currentIndex = 1
    open fun switchFragment(currentFragment: Fragment?, nextFragment: Fragment) {
        if (currentFragment === nextFragment) return
        val transaction = mFragmentManager.beginTransaction()
        if (currentFragment != null && currentFragment.isAdded) {
            transaction.hide(currentFragment)
        }
        if (nextFragment.isAdded) {
            transaction.show(nextFragment)
        } else {
            // Tagging by class name lets createFragment find this instance again, so a fragment
            // the FragmentManager restored is reused instead of being created twice.
            transaction.add(containerId, nextFragment, nextFragment.javaClass.name)
        }
        transaction.commitAllowingStateLoss()
        this.currentFragment = nextFragment
    }
    fun addFragment(fragmentClass: Class<*>) {
        val fragment = createFragment(fragmentClass) ?: return
        fragments.add(fragment)
    }

    fun createFragment(fragmentClass: Class<*>): Fragment? {
        var fragment = mFragmentManager.findFragmentByTag(fragmentClass.name)
        if (fragment == null) {
            try {
                // Needs a public no-argument constructor. On failure the stack trace prints, null
                // is returned and addFragment adds nothing.
                fragment = fragmentClass.newInstance() as Fragment
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return fragment
    }

    /**
     * 根据Fragment首次添加的先后位置
     */
    fun indexOf(clsFragment: Class<*>?): Int {
        var index = -1
        fragments.forEachIndexed { i, fragment ->
            if (fragment::class.java == clsFragment) index = i
        }
        return index
    }

    /**
     * 选择添加的第几个Fragment
     */
    fun select(index: Int) {
        // Out-of-range indexes, including any index when nothing is registered, are ignored.
        if (index < 0 || index > fragments.size - 1) return
        val selectedFragment = fragments[index]
        switchFragment(currentFragment, selectedFragment)
        currentIndex = index
    }
}
