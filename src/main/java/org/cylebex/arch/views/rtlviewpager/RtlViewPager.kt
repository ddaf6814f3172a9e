package org.cylebex.arch.views.rtlviewpager

import android.content.Context
import android.database.DataSetObserver
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * 支持从右到左语言的 ViewPager：RTL 布局时页面顺序反转，可禁止手势翻页
 */
open class RtlViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var pagingEnabled = true
    private val listeners = HashMap<OnPageChangeListener, ReversingListener>()

    /** 页面位置所依据的方向：方向改变时页面按旧顺序移除后再按新顺序添加 */
    private var isRtl = false

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = pagingEnabled && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = pagingEnabled && super.onTouchEvent(ev)

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(if (adapter == null) null else ReversingAdapter(adapter))
        super.setCurrentItem(convert(0), false)
    }

    override fun getAdapter(): PagerAdapter? = (super.getAdapter() as? ReversingAdapter)?.delegate

    override fun getCurrentItem(): Int = convert(super.getCurrentItem())

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(convert(item))
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(convert(item), smoothScroll)
    }

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        if (isRtl == (layoutDirection == View.LAYOUT_DIRECTION_RTL)) return
        val delegate = adapter
        val current = currentItem
        super.setAdapter(null)
        isRtl = !isRtl
        if (delegate != null) {
            setAdapter(delegate)
            setCurrentItem(current, false)
        }
    }

    override fun addOnPageChangeListener(listener: OnPageChangeListener) {
        val wrapper = ReversingListener(listener)
        listeners[listener] = wrapper
        super.addOnPageChangeListener(wrapper)
    }

    override fun removeOnPageChangeListener(listener: OnPageChangeListener) {
        listeners.remove(listener)?.let { super.removeOnPageChangeListener(it) }
    }

    override fun onSaveInstanceState(): Parcelable? = super.onSaveInstanceState()

    private fun convert(position: Int): Int {
        val count = super.getAdapter()?.count ?: return position
        return if (isRtl && count > 0) count - 1 - position else position
    }

    private inner class ReversingListener(val listener: OnPageChangeListener) : OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (isRtl && positionOffset > 0f) {
                listener.onPageScrolled(convert(position + 1), 1f - positionOffset, positionOffsetPixels)
            } else {
                listener.onPageScrolled(convert(position), positionOffset, positionOffsetPixels)
            }
        }

        override fun onPageSelected(position: Int) {
            listener.onPageSelected(convert(position))
        }

        override fun onPageScrollStateChanged(state: Int) {
            listener.onPageScrollStateChanged(state)
        }
    }

    private inner class ReversingAdapter(val delegate: PagerAdapter) : PagerAdapter() {

        init {
            delegate.registerDataSetObserver(object : DataSetObserver() {
                override fun onChanged() {
                    this@ReversingAdapter.notifyDataSetChanged()
                }
            })
        }

        override fun getCount(): Int = delegate.count

        override fun isViewFromObject(view: View, `object`: Any): Boolean = delegate.isViewFromObject(view, `object`)

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            delegate.instantiateItem(container, convert(position))

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            delegate.destroyItem(container, convert(position), `object`)
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            delegate.setPrimaryItem(container, convert(position), `object`)
        }

        override fun startUpdate(container: ViewGroup) = delegate.startUpdate(container)

        override fun finishUpdate(container: ViewGroup) = delegate.finishUpdate(container)

        override fun getItemPosition(`object`: Any): Int {
            val position = delegate.getItemPosition(`object`)
            return if (position >= 0) convert(position) else position
        }

        override fun getPageTitle(position: Int): CharSequence? = delegate.getPageTitle(convert(position))

        override fun getPageWidth(position: Int): Float = delegate.getPageWidth(convert(position))
    }
}
