/*
 * Base tab fragment that defers loadData until its view exists and it is flagged as needing a
 * load. needsLoad is set by onResume when the fragment is visible and by onHiddenChanged, which
 * sets it true on show and false on hide. loadIfReady is called from onViewCreated, onResume and
 * show, so whichever of view creation or the visibility signal arrives last triggers the load.
 * onPause and onResume drive visible through onVisibilityChanged, so overrides must call super to
 * keep it in step.
 */
package org.cylebex.cagtv.home

import android.os.Bundle
import android.view.View
import com.androidTv.tabLayout.AndTvTabLayout
import org.cylebex.arch.base.BaseFragment
import org.cylebex.cagtv.R

/**
 *
 * 基础视频列表Fragment（使用懒加载的不一定是当前正显示的界面，不想写一堆繁复的bool值来标识了，所以use这个）
 *
 */
abstract class BaseVideoFragment : BaseFragment() {

    //当前是否可见，可见时才加载
    private var needsLoad = false

    /**
     * fragment视图是否已对用户可见，需要实现，并将true or false保存成员变量
     */
    var isUserVisible = false

    /**
     * 是否为当前显示的标签页
     */
    var visible = false

    fun isVisibleToUser(): Boolean {
        return visible
    }

    open fun onVisibilityChanged(isVisible: Boolean) {
        visible = isVisible
    }

    override fun onPause() {
        super.onPause()
        onVisibilityChanged(false)
    }

    override fun onResume() {
        super.onResume()
        if (isVisible){
            needsLoad = true
            onVisibilityChanged(true)
            loadIfReady()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadIfReady()
    }

    /**
     * needsLoad is not reset after loading, so every resume or show that finds both conditions
     * true loads again.
     */
    fun loadIfReady() {
        if (isViewCreated && needsLoad) {
            loadData()
        }
    }

    abstract fun loadData()

    open fun getHeaderView(): View? {
        return null
    }

    /**
     * Moves focus to the parent HomeFragment's tab layout; it does nothing when the parent is not
     * a HomeFragment or the tab layout is not found.
     */
    fun focusTabLayout() {
        (parentFragment as? HomeFragment)?.let { parent ->
            if (parent.view?.findViewById<View?>(R.id.tv_home_tabLayout) != null) {
                parent.view?.findViewById<AndTvTabLayout?>(R.id.tv_home_tabLayout)?.requestFocus()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        needsLoad = !hidden
        if (!hidden) {
            loadIfReady()
        }
    }
}
