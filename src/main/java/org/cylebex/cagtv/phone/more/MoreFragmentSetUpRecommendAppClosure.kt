/*
 * Adapter for the recommended-app list; the list passed to the constructor becomes its items as
 * soon as the adapter is created. Each row shows an item's icon, with a default drawable passed
 * in, along with its name and its info text. RecommendAppDiffCallback decides which old and new
 * items are the same.
 */
package org.cylebex.cagtv.phone.more

import android.widget.TextView
import app.more.listeners.RecommendAppClickListener
import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.model.RecommendApp
import org.cylebex.arch.views.AutoEllipsizeView
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.views.PhoneThumbnailView

class MoreFragmentSetUpRecommendAppClosure(val recommendApps: List<RecommendApp>, diffCallback: RecommendAppDiffCallback) :
    BaseListAdapter<RecommendApp>(diffCallback) {

    init {
        setItems(recommendApps)
    }

    override fun getLayoutId(): Int
        = R.layout.p_item_recommend_app

    override fun bindItem(holder: ViewHolder, item: RecommendApp) {
        holder.containerView!!.findViewById<PhoneThumbnailView>(R.id.iv_recommend_app)!!.loadImage(item.icon, R.drawable.p_default_recommend_app)
        holder.containerView!!.findViewById<TextView>(R.id.tv_app_title)!!.text = item.name
        holder.containerView!!.findViewById<AutoEllipsizeView>(R.id.tv_app_description)!!.text = item.info
        // A fresh listener is set on every bind, so a recycled row always acts on the item it
        // currently shows.
        holder.itemView.setOnClickListener(RecommendAppClickListener(item))
    }
}
