/*
 * Glide request listener for a PhoneThumbnailView. On success it marks the view as loaded from a
 * URL and applies the drawable itself; on failure it does nothing.
 */
package app.thumbnail

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import org.cylebex.cagtv.phone.views.PhoneThumbnailView

/**
 * 缩略图加载监听器
 */
class ThumbnailLoadListener(private val thumbnailView: PhoneThumbnailView) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?, target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning true tells Glide the failure is handled, so Glide does not call the target's
        // own failure handling.
        return true
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?, target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        val drawable = resource

        thumbnailView.setLoadImageFromUrl(true)
        thumbnailView.applyDrawable(drawable)

        // Returning true stops Glide from also setting the drawable on the target, so the view
        // gets it through applyDrawable.
        return true
    }
}
