package org.cylebex.cagtv.settings

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.settings.contact.buildImageUrl
import app.utils.AppUtils
import app.utils.loadImage
import carbon.widget.ImageView
import com.bumptech.glide.Glide
import org.cylebex.arch.model.AboutUsModel
import org.cylebex.cagtv.R

class AboutUsGalleryPresenter(private val fullScreen: Boolean) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val imageView = ImageView(parent.context)
        imageView.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
        imageView.cornerRadius = AppUtils.dp2px(4f).toFloat()
        imageView.isFocusable = true
        val height = if (fullScreen) {
            (AppUtils.getScreenWidth() - AppUtils.dp2px(136f)) * 5 / 64
        } else {
            (AppUtils.getScreenWidth() - AppUtils.dp2px(268f)) * 9 / 48
        }
        imageView.layoutParams = ViewGroup.LayoutParams(height * 16 / 9, height)
        return ViewHolder(imageView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val imageView = viewHolder.view as ImageView
        val name = (item as? AboutUsModel.AboutImageBean.AboutImageBeanX)?.name
        if (name.isNullOrEmpty()) {
            imageView.setImageResource(R.drawable.default_cover)
        } else {
            imageView.loadImage(name.buildImageUrl(), R.drawable.default_cover)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        Glide.with(viewHolder.view).clear(viewHolder.view)
    }
}
