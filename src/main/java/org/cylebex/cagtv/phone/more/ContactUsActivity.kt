/*
 * Shows a contact page as a grid of social platform entries and per-country phone lines, fetched
 * in one request whose source argument depends on ArchApp.enabled. initViews runs the request, and
 * on success it flattens the model into one list of BaseItemContactUs rows. Each row carries a
 * type code that picks both its layout in the adapter and, through initSpanSizeLookUp, its width
 * in the grid. The adapter is built on the first successful load, and later loads only replace its
 * items. The loading view shows a spinner or network state only while the list is empty, and
 * onConfigurationChanged re-applies the span lookup to the adapter's current data.
 */
package org.cylebex.cagtv.phone.more

import android.content.res.Configuration
import androidx.recyclerview.widget.GridLayoutManager
import app.config.ApiConfig
import app.config.AppConfig
import app.utils.ImageLoader
import app.utils.loadImage
import app.utils.request
import app.locale.LocaleHelper
import app.utils.inflateView as inflateLayout
import app.more.listeners.ContactItemClickListener
import app.more.listeners.ContactUsReloadClickListener
import app.more.listeners.DialPhoneListener
import kotlinx.android.synthetic.main.p_activity_contact_us.*
import kotlinx.android.synthetic.main.p_item_contact_us_title.*
import kotlinx.android.synthetic.main.p_item_gospel_line.*
import kotlinx.android.synthetic.main.p_item_gospel_line_phone_number.view.*
import kotlinx.android.synthetic.main.p_item_platform.*
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.base.BaseMultiTypeListAdapter
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.model.BaseItemContactUs
import org.cylebex.arch.model.ContactUsModel
import org.cylebex.arch.model.GospelLine
import org.cylebex.arch.model.Platform
import org.cylebex.arch.model.diffutill.BaseItemContactUsDiffUtils
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BasePhoneActivity

/**
 * Row type codes used throughout: 1 gospel line, 2 platform, 3 gospel line header, 4 platform
 * header, 6 empty platform filler, 7 empty gospel line filler.
 */
class ContactUsActivity : BasePhoneActivity() {
    /**
     * Path segment from the last successful response, placed between the base URL and each line's
     * flag name when building flag image URLs.
     */
    var flagUrl = ""
    /**
     * Path segment from the last successful response, placed between the base URL and each
     * platform's image name when building logo URLs.
     */
    var platformUrl = ""

    companion object {
        /**
         * Item count that means nothing is on screen yet; it decides whether loading and error
         * states replace the list.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId() = R.layout.p_activity_contact_us

    override fun initViews() {
        // The retry listener receives the activity so that it can start the load again from the
        // error view.
        ll_loading.setRetryClickListener(ContactUsReloadClickListener(this))
        request<ContactUsModel> {
            onOwner { this@ContactUsActivity }
            onLoader { AppClient.service.getContactUs(if (ArchApp.enabled) "vimeo" else "youtube") }
            onStart {
                // The spinner is shown only on a first or empty load, so a refresh leaves the rows
                // already shown in place.
                if (rv_contact_method.adapter == null || rv_contact_method.adapter?.itemCount == DEFAULT_VALUE) {
                    ll_loading.showLoading()
                }
            }
            onSuccess { model ->
                flagUrl = model.flagUrl
                platformUrl = model.platformUrl
                // A response with neither list is handled like a failure: network state is shown
                // and another contact load is triggered.
                if (model.platformlist.isNullOrEmpty() && model.lineslist.isNullOrEmpty()) {
                    ll_loading.updateNetworkState()
                    AppClient.loadContactUs()
                } else {
                    ll_loading?.showContent()
                    // The platform section is built before the gospel line section, so platforms
                    // always appear first.
                    val list = mutableListOf<BaseItemContactUs>()
                    if (!model.platformlist.isNullOrEmpty()) {
                        // Type 4 header spans the full row in both span lookups.
                        list.add(
                            BaseItemContactUs(
                                4,
                                AppConfig.getResString(R.string.setting_social_platform, this@ContactUsActivity)
                            )
                        )
                        // showTitle takes info for platforms, while for gospel lines it takes
                        // flag.
                        model.platformlist.forEach {
                            it.type = 2
                            it.showTitle = it.info
                        }
                        list.addAll(model.platformlist)
                        // With an odd platform count, a type 6 filler takes the empty half of the
                        // last row. For example, 3 platforms at span 3 give rows 3+3 and 3+filler,
                        // so the next header starts on a fresh row.
                        if (AppConfig.SPAN_SIZE_DEFAULT && model.platformlist.size % 2 == 1) {
                            list.add(
                                BaseItemContactUs(
                                    6, AppConfig.getResString(
                                        R.string.setting_social_platform, this@ContactUsActivity
                                    )
                                )
                            )
                        }
                    }
                    // Type 3 header for the phone line section, added only when that list has
                    // entries.
                    if (!model.lineslist.isNullOrEmpty()) {
                        list.add(
                            BaseItemContactUs(
                                3,
                                AppConfig.getResString(R.string.setting_gospel_line, this@ContactUsActivity)
                            )
                        )
                        list.addAll(model.lineslist)
                        // Types are set after addAll, but the list holds the same objects, so the
                        // new type and showTitle still reach the rows in the list.
                        model.lineslist.forEach {
                            it.type = 1
                            it.showTitle = it.flag
                        }
                        // Same odd-count padding as for platforms, using the type 7 filler.
                        if (AppConfig.SPAN_SIZE_DEFAULT && model.lineslist.size % 2 == 1) {
                            list.add(
                                BaseItemContactUs(
                                    7,
                                    AppConfig.getResString(R.string.setting_gospel_line, this@ContactUsActivity)
                                )
                            )
                        }
                    }
                    if (AppConfig.SPAN_SIZE_DEFAULT) {
                        val layoutManager = rv_contact_method.layoutManager as GridLayoutManager
                        // spanCount 6 lets the lookup express full rows (6), halves (3) and thirds
                        // (2).
                        layoutManager.spanCount = 6
                        // The lookup reads the list by position, so it must be given the exact
                        // list handed to the adapter below.
                        initSpanSizeLookUp(list)
                    }
                    // The adapter is created once. Later responses go to setItems, so the existing
                    // adapter and its diff callback handle updates.
                    if (rv_contact_method.adapter == null) {
                        // Layouts are listed as gospel line, platform, then title; getItemViewType
                        // returns an index into this order.
                        rv_contact_method.adapter = object : BaseMultiTypeListAdapter<BaseItemContactUs>(
                            BaseItemContactUsDiffUtils(), R.layout.p_item_gospel_line,
                            R.layout.p_item_platform,
                            R.layout.p_item_contact_us_title
                        ) {
                            init {
                                setItems(list)
                            }

                            // view types follow the order of the layouts passed above
                            override fun getItemViewType(position: Int): Int {
                                val item = getItem(position)
                                // Headers (3, 4) and fillers (6, 7) all share the title layout at
                                // index 2.
                                return when (item.type) {
                                    1 -> 0
                                    2 -> 1
                                    else -> 2
                                }
                            }

                            override fun bindItem(holder: ViewHolder, item: BaseItemContactUs) {
                                val contentUs = item
                                when (contentUs.type) {
                                    1 -> {
                                        (contentUs as GospelLine).apply {
                                            // The URL is the base URL, then the response's flag
                                            // path, then the line's flag; the default flag
                                            // drawable is passed alongside it.
                                            holder.iv_country_flag.loadImage(
                                                "${ApiConfig.getBaseUrl()}${flagUrl}${flag}", R.drawable.p_default_flag
                                            )
                                            holder.tv_country_name.text = String.format("%s:", name)
                                            holder.ll_phone_number.apply {
                                                // Recycled holders keep number rows from their
                                                // previous item, so these are cleared before new
                                                // ones are inflated.
                                                if (childCount > 0) {
                                                    removeAllViews()
                                                }
                                                // Each phone string gets its own inflated row, whose
                                                // click listener is given that number.
                                                phone.forEachIndexed { _, it ->
                                                    val item =
                                                        inflateLayout(R.layout.p_item_gospel_line_phone_number)
                                                    item.tv_phone_number.text = it
                                                    item.setOnClickListener(DialPhoneListener(it))
                                                    addView(item)
                                                }
                                            }
                                        }
                                    }
                                    2 -> {
                                        (contentUs as Platform).apply {
                                            holder.iv_platform_logo.loadImage(
                                                "${ApiConfig.getBaseUrl()}${platformUrl}${image}",
                                                R.drawable.p_default_recommend_app
                                            )
                                            // In RTL languages the colon goes before the title
                                            // instead of after it.
                                            holder.tv_platform_title.text =
                                                String.format(if (LocaleHelper.isRtlLanguage()) ":%s" else "%s:", title)
                                            holder.tv_contact_number.text = info
                                            holder.itemView.setOnClickListener(ContactItemClickListener(contentUs))
                                            if (LocaleHelper.isRtlLanguage()) {
                                                // A scaleX of -1 mirrors the more icon horizontally
                                                // for RTL layouts.
                                                holder.iv_platform_more.scaleX = -1f
                                            }
                                        }
                                    }
                                    // The gospel line header gets different top and bottom padding
                                    // for the default span layout than for the list layout.
                                    3 -> {
                                        holder.tv_type_title.text = contentUs.showTitle
                                        if (AppConfig.SPAN_SIZE_DEFAULT) {
                                            holder.tv_type_title.apply {
                                                setPaddingRelative(
                                                    this.paddingStart,
                                                    AppConfig.dp2px(30f),
                                                    paddingEnd,
                                                    AppConfig.dp2px(8f)
                                                )
                                            }
                                        } else {
                                            holder.tv_type_title.apply {
                                                setPaddingRelative(
                                                    paddingStart,
                                                    AppConfig.dp2px(32f),
                                                    paddingEnd,
                                                    AppConfig.dp2px(10f)
                                                )
                                            }
                                        }
                                    }
                                    // The platform header uses its own padding values, distinct
                                    // from the gospel line header's.
                                    4 -> {
                                        holder.tv_type_title.text = contentUs.showTitle
                                        if (AppConfig.SPAN_SIZE_DEFAULT) {
                                            holder.tv_type_title.apply {
                                                setPaddingRelative(
                                                    paddingStart,
                                                    AppConfig.dp2px(24f),
                                                    paddingEnd,
                                                    AppConfig.dp2px(14f)
                                                )
                                            }
                                        } else {
                                            holder.tv_type_title.apply {
                                                setPaddingRelative(
                                                    paddingStart,
                                                    AppConfig.dp2px(16f),
                                                    paddingEnd,
                                                    AppConfig.dp2px(16f)
                                                )
                                            }
                                        }
                                    }
                                    // Filler rows share the title layout but show no text, so they
                                    // leave an empty cell that completes an odd row.
                                    6,
                                    7 -> {
                                        holder.tv_type_title.text = ""
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                    } else {
                        (rv_contact_method.adapter as BaseMultiTypeListAdapter<BaseItemContactUs>).setItems(
                            list
                        )
                    }
                }
            }
            // On failure an already filled list stays visible; only an empty list switches to
            // network state and triggers a contact load.
            onError { _, _ ->
                if (rv_contact_method.adapter == null || rv_contact_method.adapter?.itemCount == DEFAULT_VALUE) {
                    ll_loading.updateNetworkState()
                    AppClient.loadContactUs()
                } else {
                    ll_loading.showContent()
                }
            }
        }
    }

    /**
     * Sets how many of the grid's spans each row occupies, looking the row up by adapter position
     * in the given list.
     */
    fun initSpanSizeLookUp(list: List<BaseItemContactUs>) {
        // In this mode gospel lines (1) and their filler (7) take 2 of 6 spans, three per row.
        // Platforms (2) and their filler (6) take 3, two per row. Headers take the full 6.
        if (AppConfig.SPAN_SIZE_FOUR) {
            val layoutManager = rv_contact_method.layoutManager as GridLayoutManager
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = list[position]
                    return when (item.type) {
                        7,
                        1 -> 2
                        2,
                        6 -> 3
                        else -> 6
                    }
                }
            }
        } else {
            val layoutManager = rv_contact_method.layoutManager as GridLayoutManager
            // Otherwise every entry and filler takes half a row (3 of 6) and headers take the full
            // width.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = list[position]
                    return if (item.type == 1
                        || item.type == 2
                        || item.type == 6
                        || item.type == 7
                    ) {
                        3
                    } else {
                        6
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs only when the adapter exists and holds items; both a missing adapter and an empty
        // one map to 0 and are skipped.
        if ((rv_contact_method.adapter?.itemCount ?: 0) != DEFAULT_VALUE) {
            (rv_contact_method.adapter as BaseMultiTypeListAdapter<BaseItemContactUs>).apply {
                // The lookup is rebuilt from the adapter's current data so that its positions
                // match the rows on screen, and every row is then rebound.
                initSpanSizeLookUp(data)
                notifyDataSetChanged()
            }
        }
    }
}
