/*
 * Turns a list of AboutUsModel.AboutReadBean entries into tv_about_us_item cards for a
 * RecyclerView. onCreateViewHolder inflates the layout and ItemViewHolder sets each card's width.
 * onBindViewHolder then fills the title, loads the thumbnail from a URL built from
 * preference-stored parts, attaches a click listener and logs the read. Callers fill items before
 * telling the adapter to refresh.
 */
package org.cylebex.cagtv.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.PreferencesDelegate

import app.config.HostConfig
import app.settings.contact.AboutUsItemClickListener
import app.common.ScreenTracker

import app.utils.ScreenUtils

import org.cylebex.arch.model.AboutUsModel
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App

import app.utils.load

import kotlinx.android.synthetic.main.tv_about_us_item.view.*

class AboutUsCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Every bind and getItemCount read this list directly, so it must not shrink while positions
    // are still bound.
    var items = arrayListOf<AboutUsModel.AboutReadBean>()

    var articleBaseUrl: String by PreferencesDelegate("aboutUsBaseArticleUrl", "", "")


    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.tv_title.text = items[position].title
        val thumbnail = holder.itemView.iv_about_us_thumbnail
        val image = items[position].image.toString()
        // The !! throws if findMainActivity returns null, so binding needs the main activity to
        // exist.
        val imagePath = ScreenUtils.getImagePathSegment(App.getInstance().findMainActivity()!!)
        val imageBaseUrl: String by PreferencesDelegate("aboutUsBaseImageUrl", "", "")
        // The URL is the image host, the stored base path, the screen-dependent segment, a slash
        // and the image value; phone_cover is passed as the second argument to load.
        thumbnail.load("${HostConfig.getImageHost()}$imageBaseUrl$imagePath/$image", R.drawable.phone_cover)
        holder.itemView.setOnClickListener(AboutUsItemClickListener(holder, this, position))


        // This runs on every bind, so a card rebound after scrolling is logged again.
        ScreenTracker.logArticleRead(items[position].title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tv_about_us_item, parent, false)
        return ItemViewHolder(view)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // Three cards share the screen width minus 268 dp. For example, a 1920 px screen where
            // 268 dp is 402 px gives (1920 - 402) / 3 = 506 px per card.
            val itemWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(268f)) / 3
            with(view) { layoutParams.width = itemWidth }
        }
    }

}
