/*
 * Serves pages to a ViewPager2 from mFragments, by position. The page count follows the list's
 * size.
 */
package org.cylebex.arch.base

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPager2Adapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    var mFragments: ArrayList<BaseFragment> = arrayListOf()

    override fun createFragment(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getItemCount(): Int {
        return mFragments.size
    }
}
