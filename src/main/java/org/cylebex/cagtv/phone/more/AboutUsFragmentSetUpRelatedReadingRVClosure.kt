/*
 * Adapter for article rows in the about-us screen, given its list once, in init. Each bound row
 * loads a thumbnail whose URL joins the image base URL, the fragment's imagePathPrefix, the
 * formatted locale code and the item's image. It also sets the title and a click listener that
 * carries the item. Thumbnail width is 38% of the display width on phones, set once per created
 * holder, and 18% on tablets, set on every bind.
 */
package org.cylebex.cagtv.phone.more

import android.view.View
import android.view.ViewGroup
import app.config.ApiConfig
import app.utils.setViewWidth
import app.more.listeners.AboutReadItemClickListener
import app.utils.AppUtils
import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.model.AboutUsModel
import org.cylebex.arch.views.AutoEllipsizeView
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.views.PhoneThumbnailView

class AboutUsFragmentSetUpRelatedReadingRVClosure(
    private val aboutReadList: List<AboutUsModel.AboutReadBean>,
    private val fragment: AboutUsFragment,
    viewBinder: AboutUsFragmentSetUpRelatedReadingRVClosure2
) :
    BaseListAdapter<AboutUsModel.AboutReadBean>(viewBinder) {

    override fun getLayoutId(): Int = R.layout.p_item_related_reading

    init {
        setItems(aboutReadList)
    }

    override fun bindItem(holder: ViewHolder, item: AboutUsModel.AboutReadBean) {
        val item = item as AboutUsModel.AboutReadBean
        if (AppUtils.isTablet()) {
            // Example: a display width of 2000 px gives a thumbnail width of 360 px.
            holder.itemView.findViewById<View>(R.id.iv_article_thumbnail).setViewWidth((AppUtils.displayWidth() * 0.18f).toInt())
        }
        holder.itemView.findViewById<PhoneThumbnailView>(R.id.iv_article_thumbnail).run {
            // imagePathPrefix is read at bind time, so it must be set before rows are bound.
            loadImage(ApiConfig.getImageBaseUrl() + fragment.imagePathPrefix + AppUtils.formatLocale(fragment.getLocaleCode()) + "/" + item.image, R.drawable.p_ic_default_article)
        }
        holder.itemView.findViewById<AutoEllipsizeView>(R.id.tv_article_title).text = item.title

        //item click listener
        holder.itemView.setOnClickListener(AboutReadItemClickListener(fragment, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vh = super.onCreateViewHolder(parent, viewType)
        if (!AppUtils.isTablet()) {
            // Example: a display width of 1080 px gives 1080 * 0.38 = 410.4, truncated to 410 px.
            vh.itemView.findViewById<View>(R.id.iv_article_thumbnail)!!.setViewWidth((AppUtils.displayWidth() * 0.38f).toInt())
        }
        return vh
    }
}
