package app.home.listeners

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class RecyclerScrollTask(
    private val pager: ViewPager2,
    private val position: Int
) : Runnable {

    override fun run() {
        // ViewPager2 keeps its pages in an internal RecyclerView at child index 0
        val recyclerView = pager.getChildAt(0) as RecyclerView
        // Jumps without animation; as a Runnable it can be posted to run after layout.
        recyclerView.scrollToPosition(position)
    }
}
