/*
 * Shows a rounded thumbnail that first displays a local default drawable, switched to a night
 * variant in night mode, and then replaces it with an image fetched by Glide from a URL. loadImage
 * stores the URL, default resource and cache choice in fields, clears any earlier request and
 * starts a new one whose ImageLoadListener applies the result and marks the view as loaded from a
 * URL. refresh reuses those fields to repeat the load, but only while no URL image has arrived
 * yet. After loadImage has run, outside calls to setImageDrawable are dropped, so images reach the
 * view only through setDefaultDrawable and applyDrawable, which call the parent directly.
 */
package org.cylebex.cagtv.phone.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.skin.intercept.support.Refreshable
import app.utils.dpToPx
import app.utils.isNightMode
import app.thumbnail.ThumbnailLoadListener
import app.utils.glideWith
import carbon.custom.ThumbnailView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import org.cylebex.cagtv.phone.R
import kotlin.math.ceil

class PhoneThumbnailView : ThumbnailView, Refreshable {
    /**
     * Set to true only by ImageLoadListener after a successful load and reset to false by
     * loadImage; while it is true, refresh does nothing.
     */
    private var loadImageFromUrl = false
    /**
     * Zero means no default has been given, and refresh then does nothing.
     */
    var mDefaultResId = ZERO_VALUE
    /**
     * Kept so refresh can repeat the last request; a null or empty value makes both refresh and
     * loadImage show only the default.
     */
    var url: String? = null
    /**
     * Once loadImage sets this it is never cleared here, so from then on the overridden
     * setImageDrawable ignores every caller.
     */
    private var suppressDrawable = false
    /**
     * Remembered so that refresh applies the same cache choice as the last loadImage call.
     */
    private var useMemoryCache = true

    init {
        cornerRadius = dpToPx(4f).toFloat()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Writes straight to the parent, bypassing the suppression in setImageDrawable;
     * ImageLoadListener uses it to show a loaded image.
     */
    fun applyDrawable(resource: Drawable?) {
        super.setImageDrawable(resource)
    }

    fun setLoadImageFromUrl(loadImageFromUrl: Boolean) {
        this.loadImageFromUrl = loadImageFromUrl
    }

    override fun refresh() {
        if (!loadImageFromUrl && mDefaultResId != ZERO_VALUE) {
            try {
                val url = this.url
                if (!url.isNullOrEmpty()) {
                    // Clearing first cancels any earlier request on this view, so it cannot land
                    // on top of the default shown next.
                    glideWith(this@PhoneThumbnailView).clear(this@PhoneThumbnailView)
                    setDefaultDrawable(mDefaultResId)
                    glideWith(this@PhoneThumbnailView).asDrawable().load(url).run {
                        // When the memory cache is skipped, the disk cache is turned off as well,
                        // so each refresh fetches the image again.
                        if (!useMemoryCache) {
                            this.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        } else {
                            this
                        }
                    }.listener(ThumbnailLoadListener(this@PhoneThumbnailView)).into(this@PhoneThumbnailView)
                } else {
                    setDefaultDrawable(mDefaultResId)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * In night mode the three known default images are swapped for their night variants, and any
     * other resource ID is shown unchanged. Calling the parent directly keeps the default visible
     * even while suppressDrawable is set.
     */
    fun setDefaultDrawable(resId: Int) {
        var defaultResId = resId
        if (isNightMode()) {
            when(defaultResId) {
                R.drawable.p_ic_default_video -> {
                    defaultResId = R.drawable.p_ic_default_video_night
                }
                R.drawable.p_ic_default_banner -> {
                    defaultResId = R.drawable.p_ic_default_banner_night
                }
                R.drawable.p_ic_default_article -> {
                    defaultResId = R.drawable.p_ic_default_article_night
                }
            }
        }
        super.setImageDrawable(ContextCompat.getDrawable(context, defaultResId))
    }

    fun loadImage(url: String?, defaultResId: Int, listener: ((Drawable) -> Unit)? = null, useMemoryCache: Boolean = true, onError: (() -> Unit)? = null) {
        this.mDefaultResId = defaultResId
        // Resetting this lets refresh reload the image until this new request succeeds.
        this.loadImageFromUrl = false
        this.suppressDrawable = true
        this.url = url
        this.useMemoryCache = useMemoryCache
        if (!url.isNullOrEmpty()) {
            glideWith(this).clear(this)
            setDefaultDrawable(this.mDefaultResId)
            glideWith(this).asDrawable().run {
                if (!useMemoryCache) {
                    this.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                } else {
                    this
                }
            }.load(url).listener(ImageLoadListener(onError, listener, this)).into(this)
        } else {
            setDefaultDrawable(this.mDefaultResId)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Applies only when a drawable is present and ratio is not -1; otherwise the parent
        // measures. Height is the width from the spec divided by ratio and rounded up, so width
        // 300 with ratio 2 gives 150. For a ratio of exactly 16/9, a further 2 pixels are taken
        // off.
        drawable?.let {
            if (ratio != -1f) {
                val width = View.MeasureSpec.getSize(widthMeasureSpec)
                val offset: Int = if (ratio == 16 / 9f) 2 else ZERO_VALUE
                val height = ceil(width / ratio).toInt() - offset
                setMeasuredDimension(width, height)
                return
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Returning true from both callbacks tells Glide the result is handled, so Glide does not set
     * the target itself. On success the drawable is shown through applyDrawable and the view is
     * marked as loaded from a URL. On failure only onError runs, and the default stays in place.
     */
    class ImageLoadListener(
        private val onError: (() -> Unit)? = null,
        private val listener: ((Drawable) -> Unit)? = null,
        private val thumbnailView: PhoneThumbnailView
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            onError?.invoke()
            return true
        }

        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            listener?.invoke(resource)
            thumbnailView.setLoadImageFromUrl(true)
            thumbnailView.applyDrawable(resource)
            return true
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        if (suppressDrawable) return
        super.setImageDrawable(drawable)
    }

    companion object {
        private const val ZERO_VALUE = 0
    }
}
