/*
 * Card root layout that redirects D-pad focus out of the card grid. An upward search that stays on
 * this view goes to the home tab layout. A search toward the start side (left, or right in RTL)
 * that stays here or leaves the cards goes to the left bar's home view. Both targets are looked up
 * in MainActivity by id on first use and then cached. When disableLROtherView is set, horizontal
 * moves may land only on cards. A start key press that finds no target is remembered on key down
 * and turns into a focus request for the left bar on the next key up.
 */
package org.cylebex.cagtv.home

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import app.locale.LocaleHelper
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.MainActivity

open class HorCardRootView : RelativeLayout {
        private var tvTabLayoutCacheView: View? = null
        private var leftBarHomeView: View? = null
        /**
         * Lookups work only when this is a MainActivity; any other context yields null.
         */
        var mContext: Context = context
        var tvTabLayoutCacheViewId = R.id.tv_home_tabLayout
        var leftBarHomeViewId = R.id.left_bar_home
        var startDir = if (LocaleHelper.isRtlLanguage()) View.FOCUS_RIGHT else View.FOCUS_LEFT//第一条左边的item焦点切换的方向
        var startEvent = if (LocaleHelper.isRtlLanguage()) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_LEFT//第一条左边的item焦点切换的event，使得其他item左移焦点切换到左边侧边栏的具体值
        var disableLROtherView = false//第一条的item是否禁止其他上下左右焦点切换(除了左边侧边栏)

        /**
         * A null result is not kept, so the lookup is retried on each call until the view is
         * found.
         */
        fun getLeftBarHomeView(): View? =
                leftBarHomeView.takeIf { it != null }
                        ?: if (mContext is MainActivity) {
                                (mContext as MainActivity).findViewById<View?>(leftBarHomeViewId).also {
                                        this.leftBarHomeView = it
                                }
                        } else {
                                null
                        }

        fun getTvTabLayoutCacheView(): View? {
                return tvTabLayoutCacheView.takeIf { it != null }
                        ?: if (mContext is MainActivity) {
                                (mContext as MainActivity).findViewById<View?>(tvTabLayoutCacheViewId).also {
                                        this.tvTabLayoutCacheView = it
                                }
                        } else null
        }

        override fun focusSearch(direction: Int): View? {
                var directionView = super.focusSearch(direction)
                var toSelectTab: View? = null
                if (directionView == this && direction == View.FOCUS_UP) {
                        toSelectTab = getTvTabLayoutCacheView()
                }
                // This also fires when the search lands on something that is not a card, for
                // example when leaving the grid sideways.
                if ((directionView == this || directionView !is HorCardRootView) && direction == startDir) {
                        toSelectTab = getLeftBarHomeView()
                }
                // With the flag set, a left or right move is returned only if the redirect or
                // search result is a HorCardRootView; anything else yields null and cancels the
                // move.
                if (disableLROtherView && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)) {
                        directionView = toSelectTab ?: directionView
                        if (directionView is HorCardRootView) {
                                return directionView
                        } else {
                                return null
                        }
                } else {
                        return toSelectTab ?: directionView
                }
        }

        /**
         * Applies the same redirects as the single-argument overload to a search from a given
         * focused view.
         */
        override fun focusSearch(focused: View?, direction: Int): View? {
                var directionView = super.focusSearch(focused, direction)
                val toSelectTab: View? = if (directionView == this && direction == View.FOCUS_UP) {
                        getTvTabLayoutCacheView()
                } else if (
                                (directionView == this
                                                || directionView !is HorCardRootView)
                                && direction == startDir) {
                        getLeftBarHomeView()
                } else null
                if (disableLROtherView && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)) {
                        directionView = toSelectTab ?: directionView
                        if (directionView is HorCardRootView) {
                                return directionView
                        } else {
                                return null
                        }
                } else {
                        return toSelectTab ?: directionView
                }
        }

        private var startKeyPending = false

        override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
                // The pending flag is set only when a start-direction search from this view finds
                // nothing beyond itself.
                if (keyCode == startEvent) {
                        if (super.focusSearch(startDir) == this) startKeyPending = true
                }
                return super.onKeyDown(keyCode, event)
        }

        override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
                // The flag is cleared before focusing, so only one focus request follows; any key
                // up triggers it, not just the start key.
                if (startKeyPending) {
                        startKeyPending = false
                        getLeftBarHomeView()?.requestFocus()
                }
                return super.onKeyUp(keyCode, event)
        }

        constructor(context: Context) : super(context)
        constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
        constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(context, attributes, defStyleAttr)
}
