package org.cylebex.arch.views.mzbanner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.banner.holder.ItemBinder
import app.ui.banner.holder.ViewHolderFactory

/**
 * 首页轮播图：循环翻页，自动播放，按下时暂停
 */
open class MZBannerView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface BannerCallback {
        fun onPageClick(view: View, position: Int)
    }

    val viewPager: ViewPager = ViewPager(context)
    var dataList: MutableList<T> = ArrayList()
        private set
    var delayedTime = 3000L
    private var adapter: MZPagerAdapter<T>? = null
    private var pageClickListener: BannerCallback? = null
    private var isPlaying = false
    private var canLoop = true
    private val handler = Handler(Looper.getMainLooper())
    private val loopRunnable = object : Runnable {
        override fun run() {
            if (!isPlaying || dataList.size <= 1) return
            viewPager.currentItem = viewPager.currentItem + 1
            handler.postDelayed(this, delayedTime)
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setBannerPageClickListener(listener: BannerCallback?) {
        pageClickListener = listener
        adapter?.pageClickListener = listener
    }

    fun setPages(data: List<T>?, creator: ViewHolderFactory<*>) {
        if (data == null) return
        dataList = data.toMutableList()
        pause()
        val pagerAdapter = MZPagerAdapter(dataList, creator, canLoop)
        pagerAdapter.pageClickListener = pageClickListener
        adapter = pagerAdapter
        viewPager.adapter = pagerAdapter
        viewPager.setCurrentItem(pagerAdapter.startPosition(), false)
    }

    fun start() {
        if (adapter == null || !canLoop) return
        if (isPlaying) pause()
        isPlaying = true
        handler.postDelayed(loopRunnable, delayedTime)
    }

    fun pause() {
        isPlaying = false
        handler.removeCallbacks(loopRunnable)
    }

    fun resume() {
        if (adapter != null && dataList.isNotEmpty()) {
            start()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (canLoop) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> pause()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> start()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        pause()
        super.onDetachedFromWindow()
    }

    class MZPagerAdapter<T>(
        val data: List<T>,
        val creator: ViewHolderFactory<*>,
        val canLoop: Boolean
    ) : PagerAdapter() {

        var pageClickListener: BannerCallback? = null

        fun realCount(): Int = data.size

        fun startPosition(): Int {
            if (!canLoop || data.isEmpty()) return 0
            val middle = count / 2
            return middle - middle % data.size
        }

        override fun getCount(): Int = if (canLoop && data.size > 1) data.size * LOOP_FACTOR else data.size

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        @Suppress("UNCHECKED_CAST")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val realPosition = position % data.size
            val binder = creator.create() as ItemBinder<T>
            val view = binder.createView(container.context)
            view.setOnClickListener { v -> pageClickListener?.onPageClick(v, realPosition) }
            binder.bind(container.context, realPosition, data[realPosition])
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        companion object {
            const val LOOP_FACTOR = 500
        }
    }
}
