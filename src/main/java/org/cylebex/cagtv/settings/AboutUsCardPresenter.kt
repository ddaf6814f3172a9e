/*
 * Binds AboutUsModel.AboutReadBean items into tv_about_us_item cards for a Leanback row. It uses
 * the same inflation, card width and thumbnail URL as AboutUsCardAdapter, but adds no click
 * listener and logs nothing. onUnbindViewHolder clears the title and image, so a recycled card
 * shows nothing stale before its next bind.
 */
package org.cylebex.cagtv.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.leanback.widget.Presenter

import com.blankj.utilcode.util.PreferencesDelegate

import app.config.HostConfig

import app.utils.ScreenUtils

import org.cylebex.arch.model.AboutUsModel
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App

import app.utils.load

import kotlinx.android.synthetic.main.tv_about_us_item.view.*

class AboutUsCardPresenter : Presenter() {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        // An item of any other type leaves the view as it was.
        if (item is AboutUsModel.AboutReadBean) {
            viewHolder.view.tv_title.text = item.title
            val thumbnail = viewHolder.view.iv_about_us_thumbnail
            val image = item.image.toString()
            // The !! throws when no main activity is found.
            val imagePath = ScreenUtils.getImagePathSegment(App.getInstance().findMainActivity()!!)
            val imageBaseUrl: String by PreferencesDelegate("aboutUsBaseImageUrl", "", "")
            // The URL is the image host, the stored base path, the screen segment, a slash and the
            // image value.
            thumbnail.load("${HostConfig.getImageHost()}$imageBaseUrl$imagePath/$image", R.drawable.phone_cover)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tv_about_us_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onUnbindViewHolder(holder: Presenter.ViewHolder?) {
        holder?.view?.tv_title?.text = ""
        // Passing a null drawable drops the reference to the previous thumbnail.
        holder?.view?.iv_about_us_thumbnail?.setImageDrawable(null)
    }

    inner class ItemViewHolder(view: View) : Presenter.ViewHolder(view) {
        init {
            // The width is the screen width minus 268 dp, split three ways. For example, 1920 px
            // minus 402 px gives 506 px.
            val itemWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(268f)) / 3
            with(view) { layoutParams.width = itemWidth }
        }
    }

}
