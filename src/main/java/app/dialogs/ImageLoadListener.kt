/*
 * Glide request listener that passes the load result to optional callbacks. On failure, it swaps
 * one specific default-video placeholder for its delete variant directly on the ImageView. Both
 * handlers return false, so Glide still does its normal handling of the target after each
 * callback.
 */
package app.dialogs

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import org.cylebex.cagtv.phone.R

class ImageLoadListener(
    private val placeholderRes: Int, // 默认占位图资源 ID
    private val imageView: ImageView, // 加载失败时替换图片的 ImageView
    private val onFailure: (() -> Unit)? = null, // 可选失败回调
    private val onSuccess: (() -> Unit)? = null  // 可选成功回调
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        onSuccess?.invoke()
        return false
    }

    override fun onLoadFailed(
        exception: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Only the default-video placeholder triggers the swap; any other placeholderRes leaves
        // the view to Glide.
        if (placeholderRes == R.drawable.p_ic_default_video) {
            imageView.setImageResource(R.drawable.p_ic_default_video_delete)
        }
        onFailure?.invoke()
        return false
    }
}
