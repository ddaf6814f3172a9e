/*
 * Shows a single-row strip of gallery thumbnails inside fl_about_us_img, with clicks handled by a
 * listener built with this fragment. initViews builds and binds the grid once. setImages then
 * stores the full list in images and gives the adapter a separate copy cut to eight items, or a
 * single blank item when the input is empty.
 */
package org.cylebex.cagtv.settings

import androidx.leanback.widget.ArrayObjectAdapter
import app.utils.setPaddingStartEnd
import app.settings.contact.GalleryFragmentItemClickListener
import app.utils.AppUtils
import kotlinx.android.synthetic.main.fragment_preference_about_us.fl_about_us_img
import org.cylebex.arch.base.BaseFragment
import org.cylebex.arch.model.AboutUsModel
import org.cylebex.arch.model.diffutill.AboutGalleryDiffUtils
import org.cylebex.cagtv.R
import org.cylebex.cagtv.home.HorizontalGridPresenter

class GalleryFragment : BaseFragment() {
    private var mGridViewHolder: HorizontalGridPresenter.ViewHolder? = null
    var presenter = AboutUsGalleryPresenter(false)
    val mDataAdapter: ArrayObjectAdapter by lazy { ArrayObjectAdapter(presenter) }
    private val mAboutGalleryDiffUtils by lazy { AboutGalleryDiffUtils() }
    /**
     * Holds every image passed to setImages, even when the grid shows fewer.
     */
    var images: ArrayList<AboutUsModel.AboutImageBean.AboutImageBeanX>? = ArrayList()

    override fun getLayoutId(): Int
        = R.layout.fragment_preference_about_us
    private val mOnItemViewClickedListener by lazy { GalleryFragmentItemClickListener(this) }
    private val mGridPresenter by lazy {
        HorizontalGridPresenter().apply {
            setNumberOfRows(1)
            shadowEnabled = false
            roundedCornersEnabled = false
            setOnItemViewClickedListener(mOnItemViewClickedListener)
            itemSpacing = AppUtils.dp2px(4f)
        }
    }

    override fun initViews() {
        if (fl_about_us_img.childCount == 0) {
            // For example, with a 1920-pixel screen and dp2px at one pixel per dp, (1920 - 268) *
            // 9 / 48 = 309 after integer division, plus 16 gives a row height of 325.
            val height = (AppUtils.getScreenWidth() - AppUtils.dp2px(268f)) * 9 / 48 + AppUtils.dp2px(16f)
            mGridViewHolder = mGridPresenter.onCreateViewHolder(fl_about_us_img)
            mGridViewHolder!!.gridView.setRowHeight(height)
            mGridViewHolder!!.gridView.setPaddingStartEnd(AppUtils.dp2px(26f), AppUtils.dp2px(48f))
            fl_about_us_img.addView(mGridViewHolder!!.view)
            mGridPresenter.onBindViewHolder(mGridViewHolder!!, mDataAdapter)
        }
    }

    fun setImages(imgList: List<AboutUsModel.AboutImageBean.AboutImageBeanX>) {
        // list is what the grid displays and may differ from images.
        val list = ArrayList<AboutUsModel.AboutImageBean.AboutImageBeanX>()
        images?.clear()
        images?.addAll(imgList)
        list.addAll(imgList)
        // An empty placeholder item is shown when there are no images; at most 8 are shown otherwise
        if (imgList.isEmpty()) {
            list.add(0, AboutUsModel.AboutImageBean.AboutImageBeanX())
        } else if (imgList.size > 8) {
            list.clear()
            // 0..7 is inclusive, so a list of 12 images shows indices 0 through 7 while images
            // keeps all 12.
            for (i in 0..7) {
                list.add(imgList[i])
            }
        }
        mDataAdapter.clear()
        mDataAdapter.setItems(list, mAboutGalleryDiffUtils)
    }
}
