package org.cylebex.cagtv.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.leanback.widget.Presenter

import com.blankj.utilcode.util.PreferencesDelegate

import app.config.ApiConfig

import app.utils.AppUtils

import org.cylebex.arch.model.AboutUsModel
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App

import app.utils.loadImage

import kotlinx.android.synthetic.main.tv_about_us_item.view.*

class AboutUsCardPresenter : Presenter() {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        if (item is AboutUsModel.AboutReadBean) {
            viewHolder.view.tv_title.text = item.title
            val thumbnail = viewHolder.view.iv_about_us_thumbnail
            val image = item.image.toString()
            val imagePath = AppUtils.getLanguagePath(App.getInstance().findMainActivity()!!)
            val imageBaseUrl: String by PreferencesDelegate("aboutUsBaseImageUrl", "", "")
            thumbnail.loadImage("${ApiConfig.getImageBaseUrl()}$imageBaseUrl$imagePath/$image", R.drawable.phone_cover)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tv_about_us_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onUnbindViewHolder(holder: Presenter.ViewHolder?) {
        holder?.view?.tv_title?.text = ""
        holder?.view?.iv_about_us_thumbnail?.setImageDrawable(null)
    }

    inner class ItemViewHolder(view: View) : Presenter.ViewHolder(view) {
        init {
            val itemWidth = (AppUtils.getScreenWidth() - AppUtils.dp2px(268f)) / 3
            with(view) { layoutParams.width = itemWidth }
        }
    }

}
