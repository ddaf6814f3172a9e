/*
 * Scrolls the search root layout vertically to each animated value, so a ValueAnimator drives the
 * scroll. The animator must produce Int values and the fragment's view must hold fl_search_root,
 * or the update throws.
 */
package app.search.ui

import android.animation.ValueAnimator
import org.cylebex.cagtv.R
import org.cylebex.cagtv.search.VideoSearchFragment
import org.cylebex.cagtv.views.LimitFocusInsideRelativeLayout

internal class SearchScrollListener(private val fragment: VideoSearchFragment) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.view?.findViewById<LimitFocusInsideRelativeLayout>(R.id.fl_search_root)!!
            .scrollTo(0, animation.animatedValue as Int)
    }
}
