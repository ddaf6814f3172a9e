/*
 * Shows a gallery of images from the "imageList" intent extra. It opens on the first image whose
 * name equals the "selectName" extra. A single-row thumbnail grid is built into fl_gallery and
 * refilled from images on each onStart. On TV the selected image is also loaded into iv_display,
 * while on phone a ViewPager pages through the full images and moves the grid selection to match
 * each selected page. onStart relies on initViews having set images and selectedPosition, and the
 * pager listener relies on onStart having created gridViewHolder.
 */
package org.cylebex.cagtv.settings

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.utils.load
import app.settings.contact.GalleryItemClickListener
import app.settings.contact.GalleryItemSelectListener
import app.settings.contact.buildImageUrl
import app.utils.AppUtils
import carbon.widget.ImageView
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_gallery.fl_gallery
import kotlinx.android.synthetic.main.activity_gallery.iv_display
import kotlinx.android.synthetic.main.activity_gallery_phone.vp_display
import org.cylebex.arch.base.BaseActivity
import org.cylebex.arch.model.AboutUsModel
import org.cylebex.arch.model.diffutill.AboutGalleryDiffUtils
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App
import org.cylebex.cagtv.home.HorizontalGridPresenter

class GalleryActivity : BaseActivity() {
    /**
     * Index in images of the image to open on; stays 0 when no name matches or the extra is
     * missing.
     */
    private var selectedPosition = 0
    var images: ArrayList<AboutUsModel.AboutImageBean.AboutImageBeanX>? = null
    /**
     * Null until the first onStart builds the grid, so the grid view is reached through ?. calls.
     */
    private var gridViewHolder: HorizontalGridPresenter.ViewHolder? = null
    var presenter = AboutUsGalleryPresenter(true)
    val mDataAdapter: ArrayObjectAdapter by lazy { ArrayObjectAdapter(presenter) }
    private val mAboutGalleryDiffUtils by lazy { AboutGalleryDiffUtils() }
    override fun getLayoutId(): Int = if (App.getInstance().isTv) R.layout.activity_gallery else R.layout.activity_gallery_phone
    private val mOnItemViewClickedListener by lazy { GalleryItemClickListener.INSTANCE }
    private val mViewSelectedListener by lazy { GalleryItemSelectListener(this) }
    /**
     * The grid has one row, no shadow, no rounded corners and no gap between thumbnails; clicks go
     * to a shared listener instance and selection changes to a listener built with this activity.
     */
    private val mGridPresenter by lazy {
        HorizontalGridPresenter().apply {
            setNumberOfRows(1)
            shadowEnabled = false
            roundedCornersEnabled = false
            setOnItemViewClickedListener(mOnItemViewClickedListener)
            setOnItemViewSelectedListener(mViewSelectedListener)
            itemSpacing = 0
        }
    }

    override fun initViews() {
        images = intent.getParcelableArrayListExtra("imageList")
        val selectName = intent.getStringExtra("selectName")
        // The first match wins, so with duplicate names the earliest index is chosen.
        images?.apply {
            for (i in 0 until size) {
                if (this[i].name == selectName) {
                    selectedPosition = i
                    break
                }
            }
        }

        if (!App.getInstance().isTv) {
            vp_display.adapter = object : PagerAdapter() {
                override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                    // Clears Glide's request for the page view before the view leaves the
                    // container, so a load still in flight does not land on a discarded view.
                    Glide.with(this@GalleryActivity).clear(`object` as View)
                    container.removeView(`object`)
                }

                override fun getCount(): Int {
                    return images?.size ?: 0
                }

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val imageView = ImageView(this@GalleryActivity)
                    imageView.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
                    imageView.cornerRadius = AppUtils.dp2px(4f).toFloat()
                    imageView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    imageView.load(images?.get(position)?.name.toString().buildImageUrl(), R.drawable.default_cover)
                    container.addView(imageView)
                    return imageView
                }

                override fun isViewFromObject(view: View, `object`: Any): Boolean {
                    // instantiateItem returns the ImageView itself as the page key, so an identity
                    // comparison is enough.
                    return view == `object`
                }

            }
            vp_display.currentItem = selectedPosition
            vp_display.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Keeps the thumbnail grid on the same index as the swiped page; the call is
                    // skipped while the grid is not yet built.
                    gridViewHolder?.gridView?.setSelectedPositionSmooth(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // The grid is created and bound only while the container is empty, so later onStart calls
        // reuse it.
        if (fl_gallery.childCount == 0) {
            gridViewHolder = mGridPresenter.onCreateViewHolder(fl_gallery)
            // Row height comes from screen width; for example, with a 1920-pixel screen and
            // dp2px(136f) giving 136, (1920 - 136) * 5 / 64 = 139 after integer division.
            val height = (AppUtils.getScreenWidth() - AppUtils.dp2px(136f)) * 5 / 64
            gridViewHolder!!.gridView.setRowHeight(height)
            fl_gallery.addView(gridViewHolder!!.view)
            mGridPresenter.onBindViewHolder(gridViewHolder!!, mDataAdapter)
        }
        // The adapter is cleared and refilled from images on every start, and then the grid
        // selection is restored to selectedPosition.
        mDataAdapter.clear()
        mDataAdapter.setItems(images, mAboutGalleryDiffUtils)
        gridViewHolder?.gridView?.setSelectedPosition(selectedPosition)
        if (App.getInstance().isTv) {
            iv_display.load(
                images?.get(selectedPosition)?.name.toString().buildImageUrl(),
                R.drawable.default_cover
            )
        }
    }
}
