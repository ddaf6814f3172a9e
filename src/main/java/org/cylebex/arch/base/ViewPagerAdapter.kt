/*
 * Pager adapter backed by parallel lists of fragments and titles, which addFragment keeps the same
 * length. Only the current page is resumed.
 */
package org.cylebex.arch.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(
    fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    var titles: ArrayList<String> =
        arrayListOf()
    var mFragments: ArrayList<BaseFragment> =
        arrayListOf()

    override fun getPageTitle(position: Int): CharSequence? {
        // Throws IndexOutOfBoundsException if titles has no entry at this position.
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        return if (mFragments.isNotEmpty()) mFragments[position] else Fragment()
    }

    fun addFragment(fragment: BaseFragment, title: String) {
        mFragments.add(fragment)
        titles.add(title)
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page rather than keep the
        // existing fragments.
        return POSITION_NONE
    }
}
