/*
 * Builds the about-us screen and drives its data load. initViews sets the thumbnail's top margin
 * from the longer screen side and attaches the back, retry and back-stack listeners. It then shows
 * the loading state and starts ImageLoader.loadData with a refresh closure. On tablets, a
 * configuration change re-splits album item widths into thirds and refreshes the visible lists.
 * Album cards and the related-reading list are built by separate helpers, which need a live view
 * because they dereference it with !!.
 */
package org.cylebex.cagtv.phone.more

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.utils.setViewWidth
import app.more.listeners.AboutUsBackClickListener
import app.more.listeners.AboutUsBackStackListener
import app.more.listeners.AboutUsGalleryClickListener
import app.more.listeners.AboutUsRefreshClickListener
import app.dalvaren.adjust.ScreenMarginTopAdapter
import app.dalvaren.applyDalvaRen
import app.utils.AppUtils
import app.utils.show
import app.config.ApiConfig
import app.utils.ImageLoader
import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.model.AboutUsModel
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BaseLazyFragment
import org.cylebex.cagtv.phone.views.PhoneThumbnailView

class AboutUsFragment : BaseLazyFragment() {
    companion object {
        /**
         * Index of the image used as an album's cover, so every album list passed in must be
         * non-empty or the lookup throws.
         */
        const val INITIAL_INDEX = 0
    }

    /**
     * Path segment placed between the base URL and the language path when building cover URLs; it
     * stays empty until a caller sets it.
     */
    var imagePathPrefix: String = ""
    var pageKey: String = ""
    var gospelVideo: GospelVideo? = null

    override fun getLayoutId(): Int
        = R.layout.p_activity_about_us

    override fun initViews() {
        applyDalvaRen {
            // Use the longer side of the screen
            var width = AppUtils.screenWidth()
            val height = AppUtils.screenHeight()
            if (width < height) {
                width = height
            }
            val picture = this@AboutUsFragment.view?.findViewById<View>(R.id.church_video_thumbnail)
            // Example: a longer side of 1920 gives 1920 * 0.3 / 2 = 288, which is passed to
            // AppUtils.pxToDp, and 36 is subtracted from that result.
            val topMargin = AppUtils.pxToDp(width * 0.3f / 2) - 36
            // The !! throws if the view is gone or the layout has no church_video_thumbnail.
            val layoutAdapter = ScreenMarginTopAdapter(picture!!, 12, topMargin)
            layoutAdapter.apply()
            addAdapter(layoutAdapter)
        }

        if (view?.findViewById<Toolbar>(R.id.toolbar) != null) {
            view!!.findViewById<Toolbar>(R.id.toolbar)!!.setNavigationIcon(R.drawable.p_ic_back)
        }
        view!!.findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener(AboutUsBackClickListener(this))



        // The retry listener is attached before showLoading, so a failed load can be retried from
        // the same layout.
        view!!.findViewById<LoadingLayout>(R.id.ll_loading)!!.retryClickListener = AboutUsRefreshClickListener(this)
        view!!.findViewById<LoadingLayout>(R.id.ll_loading)!!.showLoading()
        ImageLoader.loadData(AboutUsFragmentRefreshDataClosure(this))
        childFragmentManager.addOnBackStackChangedListener(AboutUsBackStackListener(this))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (AppUtils.isTablet()) {
            val layout = view!!.findViewById<ViewGroup>(R.id.ll_church_album)
            layout!!.children
                .forEach {
                    // Example: a content width of 1280 with dpToPx(80f) returning 160 gives (1280
                    // - 160) / 3, about 373, for each of the three columns.
                    setViewWidth(it, (AppUtils.contentWidth() - AppUtils.dpToPx(80f)) / 3)
                }
            // Only visible lists are notified; notifyDataSetChanged makes every row rebind after
            // the width change.
            if (view!!.findViewById<View>(R.id.rv_related_read)!!.isVisible) {
                view!!.findViewById<RecyclerView>(R.id.rv_related_read)!!.adapter?.notifyDataSetChanged()
            }
            if (view!!.findViewById<View>(R.id.rv_frequently_question)!!.isVisible) {
                view!!.findViewById<RecyclerView>(R.id.rv_frequently_question)!!.adapter?.notifyDataSetChanged()
            }
        }
    }
    fun createChurchAlbumItem(data: List<AboutUsModel.AboutImageBean.AboutImageBeanX>,
                              albumName: String): View {
        // Used only as the parent for inflation; passing false means the card is not attached
        // here, and the caller adds the returned view.
        val view = view!!.findViewById<ViewGroup>(R.id.vp_church_album)
        val item = LayoutInflater.from(view!!.context)
            .inflate(R.layout.p_item_church_album, view, false)
        val ivChurchAlbum = item.findViewById<PhoneThumbnailView>(R.id.iv_church_album)
        val tvImgCount = item.findViewById<TextView>(R.id.tv_image_count)
        val tvAlbumTitle = item.findViewById<TextView>(R.id.tv_album_title)
        if (AppUtils.isTablet()) {
            setViewWidth(item, (AppUtils.contentWidth() - AppUtils.dpToPx(80f)) / 3)
        }
        // Joins the base URL, imagePathPrefix, the language path, "/" and the name of the first
        // image.
        val url =
            ApiConfig.getBaseUrl() + imagePathPrefix + AppUtils.getLanguagePath(requireContext()) + "/" + data[INITIAL_INDEX].name
        ivChurchAlbum!!.loadImage(url, R.drawable.p_ic_default_article)
        // The badge shows how many images the album holds.
        tvImgCount!!.text = data.size.toString()
        ivChurchAlbum!!.setOnClickListener(AboutUsGalleryClickListener(this,data))
        // The title is filled in and shown only on tablets; otherwise it keeps whatever visibility
        // the item layout gives it.
        if (AppUtils.isTablet()) {
            tvAlbumTitle!!.show()
            tvAlbumTitle!!.text = albumName
        }

        return item
    }

    fun setUpRelatedReadingRV(rv: RecyclerView, data: List<AboutUsModel.AboutReadBean>) {
        // The adapter is created on the first call only; later calls cast it to BaseListAdapter
        // and replace its items, so the list is not rebuilt.
        if (rv.adapter == null) {
            rv.adapter = AboutUsFragmentSetUpRelatedReadingRVClosure(data, this, AboutUsFragmentSetUpRelatedReadingRVClosure2())
        } else {
            (rv.adapter as BaseListAdapter<AboutUsModel.AboutReadBean>).setItems(data)
        }
    }
}

/**
 * Same language path that createChurchAlbumItem puts into cover URLs.
 */
fun AboutUsFragment.getLocaleCode(): String = AppUtils.getLanguagePath(requireContext())
