package app.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

fun ImageView.loadImage(
    url: String?,
    defaultDrawable: Int,
    loadSuccess: (() -> Unit)? = null,
    useMemoryCache: Boolean = true,
    loadError: (() -> Unit)? = null
) {
    Glide.with(this).load(url)
        .placeholder(defaultDrawable)
        .error(defaultDrawable)
        .skipMemoryCache(!useMemoryCache)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                loadError?.invoke()
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                loadSuccess?.invoke()
                return false
            }
        })
        .into(this)
}

fun ImageView.load(url: String?, placeholder: Int = org.cylebex.cagtv.phone.R.drawable.p_ic_default_video) =
    ImageLoader.loadImage(this, url, placeholder)

fun ImageView.base(url: String?, placeholder: Int = 0) = ImageLoader.loadImage(this, url, placeholder)

fun ImageView.loadThumb(url: String?) = load(url)

fun setIconColor(color: Int, vararg views: ImageView?) {
    views.forEach { it?.setColorFilter(color) }
}
