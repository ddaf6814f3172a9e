/*
 * Shows a full-screen gallery of remote images, either as a swipeable pager with a position
 * counter or as a grid of thumbnails. Both views read the same imageList and build each image URL
 * the same way: the API base URL, then imageBaseUrl, then AppUtils.urlPathSegment for this
 * activity, then "/" and the item name. On first launch the list and path come from intent extras.
 * After recreation, onCreate restores them, the chosen mode and the page index from the bundle
 * that onSaveInstanceState fills under the same keys. The back key leaves grid mode for the pager
 * before it leaves the screen.
 */
package org.cylebex.cagtv.phone.more

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.config.ApiConfig
import app.locale.LocaleHelper
import app.more.listeners.GalleryBackClickListener
import app.more.listeners.GalleryBackListener
import app.more.listeners.GalleryGridHolder
import app.more.listeners.GalleryItemClickListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.utils.ImageLoader
import app.utils.hideView
import app.utils.inflateView
import app.utils.isVisible
import app.utils.loadImage
import app.utils.show
import kotlinx.android.synthetic.main.p_activity_gallery_grid.*
import kotlinx.android.synthetic.main.p_item_grid_gallery.*
import app.utils.AppUtils
import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.model.AboutUsModel.AboutImageBean.AboutImageBeanX
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BasePhoneActivity
import uk.co.senab.photoview.PhotoViewAttacher as ZoomAttacher

/**
 * The pager and the grid live together in one layout. Switching modes only changes which views are
 * visible, so the pager keeps its pages while the grid is shown.
 */
class GalleryGridActivity : BasePhoneActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Zero-based page index. onCreate restores it from the saved bundle, moves the pager to it and
     * uses it for the counter, and onSaveInstanceState writes it back.
     */
    var currentItem = 0
    /**
     * Records which mode is on screen so onCreate can reopen the same one after recreation.
     * showGridView sets it to true and showPagerView sets it to false.
     */
    var showGridImageListView = false
    /**
     * Shared by the grid adapter and the pager adapter. onCreate replaces it when the intent or
     * the saved bundle holds a list; otherwise it stays empty and both views show nothing.
     */
    var imageList = arrayListOf<AboutImageBeanX>()
    /**
     * Path fragment placed between ApiConfig.getBaseUrl() and the url path segment. It stays empty
     * when neither the intent nor the bundle supplies one.
     */
    var imageBaseUrl = ""

    override fun getLayoutId(): Int {
        return R.layout.p_activity_gallery_grid
    }

    override fun initViews() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * Builds a new adapter on every call, so the grid always reflects the current imageList. It
     * also hides the pager together with its counter and grid button.
     */
    fun showGridView() {
        tv_current_position.hideView()
        iv_grid.hideView()
        vp_gallery.hideView()
        rv_gallery.show()
        rv_gallery.adapter =
            object : BaseListAdapter<AboutImageBeanX>() {
                override fun getLayoutId(): Int {
                    return R.layout.p_item_grid_gallery
                }

                override fun bindItem(holder: ViewHolder, item: AboutImageBeanX) {
                    item as AboutImageBeanX
                    // The spinner appears before the request starts. Both the success and the
                    // error callbacks hide it, so it never stays over a failed thumbnail.
                    holder.pb_grid_loading.show()
                    holder.iv_grid_image.loadImage(
                        ApiConfig.getBaseUrl() + imageBaseUrl +
                                AppUtils.urlPathSegment(this@GalleryGridActivity) + "/" + item.name,
                        defaultDrawable = R.drawable.p_ic_default_article,
                        loadSuccess = {
                            holder.pb_grid_loading.hideView()
                        },
                        true,
                        loadError = {
                            holder.pb_grid_loading.hideView()
                        }
                    )
                    holder.itemView.setOnClickListener(
                        GalleryItemClickListener(
                            this,
                            item,
                            this@GalleryGridActivity
                        )
                    )
                }
            }.apply {
                // Hands the adapter the activity's list as it is at this moment.
                setItems(imageList)
            }
        // Set last so that a state save taken while the grid is up reopens in grid mode.
        showGridImageListView = true
    }

    /**
     * Brings the pager controls back and leaves the pager adapter and its current page untouched.
     */
    fun showPagerView() {
        rv_gallery.hideView()
        vp_gallery.show()
        tv_current_position.show()
        iv_grid.show()
        showGridImageListView = false
    }

    override fun onBackPressed() {
        // While the grid is shown, going back returns to the pager
        if (rv_gallery.isVisible()) {
            showPagerView()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A bundle exists only when the activity is being recreated. Keys missing from it leave
        // the defaults in place: an empty path, an empty list, pager mode and index 0.
        if (savedInstanceState != null) {
            this.imageBaseUrl = savedInstanceState.getString("imageBaseUrl", "")
            val imageList = savedInstanceState.getParcelableArrayList<AboutImageBeanX>("imageList")
            if (imageList != null) {
                this.imageList = imageList as java.util.ArrayList<AboutImageBeanX>
            }
            showGridImageListView = savedInstanceState.getBoolean("showGridImageListView", false)
            currentItem = savedInstanceState.getInt("currentItem", 0)
        } else {
            // On a fresh start only the path and the list are read, so the screen always opens in
            // pager mode on the first image.
            val imageBaseUrl = intent.getStringExtra("imageBaseUrl")
            if (imageBaseUrl != null) {
                this.imageBaseUrl = imageBaseUrl
            }
            val imageList = intent.getParcelableArrayListExtra<AboutImageBeanX>("imageList")
            if (imageList != null) {
                this.imageList = imageList as java.util.ArrayList<AboutImageBeanX>
            }
        }
        iv_gallery_back.setOnClickListener(GalleryBackClickListener(this))
        // A scaleX of -1 mirrors the back icon horizontally so it points the right way in
        // right-to-left layouts.
        if (LocaleHelper.isRtlLanguage()) {
            iv_gallery_back.scaleX = -1F
        }
        iv_grid.setOnClickListener(GalleryBackListener(this))
        vp_gallery.apply {
            // Keeps up to three pages on each side of the current one alive. Neighbouring images
            // load before the user swipes to them, at the cost of holding more views.
            offscreenPageLimit = 3
            adapter = object : PagerAdapter() {

                // instantiateItem returns the inflated page view itself as the key, so an identity
                // check is enough here. destroyItem relies on the same fact when it casts obj to
                // View.
                override fun isViewFromObject(view: View, any: Any): Boolean {
                    return view == any
                }

                // Reads the list size each time it is called, so the count follows the activity's
                // imageList field.
                override fun getCount(): Int {
                    return imageList.size
                }

                override fun instantiateItem(
                    container: ViewGroup,
                    position: Int
                ): Any {
                    // Each page gets a freshly inflated view, which is added to the container
                    // before its image request starts.
                    val inflate = inflateView(R.layout.p_item_gallery)
                    val imageView = inflate.findViewById<ImageView>(R.id.iv_image)
                    val progressBar = inflate.findViewById<ProgressBar>(R.id.pb_loading_progress)
                    progressBar!!.show()
                    container.addView(inflate)
                    imageView!!.scaleType = ImageView.ScaleType.FIT_CENTER
                    ImageLoader.with(imageView!!)
                        .load(
                            ApiConfig.getBaseUrl() + imageBaseUrl +
                                    AppUtils.urlPathSegment(this@GalleryGridActivity) + "/" + imageList[position].name
                        )
                        .placeholder(R.drawable.p_ic_default_article)
                        .listener(object : RequestListener<Drawable> {
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide still hand the drawable to the
                                // ImageView. The zoom attacher also routes single taps to
                                // GalleryGridHolder.
                                progressBar!!.hideView()
                                ZoomAttacher(imageView).apply {
                                    setOnViewTapListener(GalleryGridHolder(this@GalleryGridActivity))
                                    update()
                                }

                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // The failure path attaches the same zoom and tap handling, so a
                                // page whose image failed still responds to taps.
                                progressBar!!.hideView()
                                ZoomAttacher(imageView).apply {
                                    setOnViewTapListener(GalleryGridHolder(this@GalleryGridActivity))
                                    update()
                                }
                                return false
                            }
                        })
                        .into(imageView)
                    // The view returned here is the object that the pager later passes to
                    // isViewFromObject and destroyItem.
                    return inflate
                }

                override fun destroyItem(
                    container: ViewGroup,
                    position: Int,
                    obj: Any
                ) {
                    container.removeView(obj as View)
                }
            }
        }
        tv_current_position.text =
            String.format("%d/%d", vp_gallery.currentItem + 1, imageList.size)
        // The saved index is applied before the page listener is added, so onPageSelected does not
        // run for it. The counter is set explicitly at the end of onCreate instead.
        vp_gallery.currentItem = currentItem
        vp_gallery.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                // Turns the zero-based position into a one-based label. For example, position 0
                // with 4 images shows "1/4".
                tv_current_position.text = String.format("%d/%d", position + 1, imageList.size)
            }
        })
        // Reopens whichever mode was active when the state was saved.
        if (showGridImageListView) {
            showGridView()
        } else {
            showPagerView()
        }

        // Shows the counter for the restored index. With currentItem 2 and 5 images it reads
        // "3/5".
        tv_current_position.text = String.format("%d/%d", currentItem + 1, imageList.size)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Writes the same four keys that onCreate reads back when savedInstanceState is not null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("imageBaseUrl", imageBaseUrl)
        outState.putParcelableArrayList("imageList", imageList)
        outState.putBoolean("showGridImageListView", showGridImageListView)
        outState.putInt("currentItem", currentItem)
    }
}
