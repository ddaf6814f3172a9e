package org.cylebex.cagtv.settings

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.config.ApiConfig
import app.settings.contact.ContactClickListener
import app.settings.contact.ContactFocusAdjustListener
import app.settings.contact.ContactFocusScrollListener
import app.settings.contact.ContactFocusShowListener
import app.settings.contact.ContactRefreshClickListener
import app.settings.contact.ContactRootFocusRunnable
import app.settings.contact.ContactUsClickListener
import app.settings.contact.LoadingHost
import app.settings.contact.PhoneCallClickListener
import app.settings.contact.QrCodeDialogClickListener
import app.utils.ImageLoader
import kotlinx.coroutines.launch
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.base.BaseFragment
import org.cylebex.arch.model.ContactUsModel
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.R

class ContactUsFragment : BaseFragment(), LoadingHost {

    companion object {
        const val CACHE_TIME = 30 * 60 * 1000L
    }

    @JvmField
    var blurBitmap: Bitmap? = null

    @JvmField
    var lastLoadTime = 0L

    private var inLoading = false

    override fun getLayoutId(): Int = R.layout.fragment_contact_us

    override fun getLoadingLayout(): LoadingLayout = requireView().findViewById(R.id.loading_layout)!!

    override fun setLoading(loading: Boolean) {
        inLoading = loading
    }

    override fun isLoading(): Boolean = inLoading

    override fun initViews() {
        val loadingLayout = getLoadingLayout()
        loadingLayout.setRetryClickListener(ContactRefreshClickListener(this))
        loadingLayout.setFocusChangeListener(ContactFocusAdjustListener(this))
        val root = requireView().findViewById<View>(R.id.contact_us_root)!!
        if (!ArchApp.instance.isTv()) {
            (root as LinearLayout).descendantFocusability = LinearLayout.FOCUS_BLOCK_DESCENDANTS
            root.post(ContactRootFocusRunnable(this))
            root.setOnClickListener(ContactUsClickListener(this))
        }
        loadData(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && System.currentTimeMillis() - lastLoadTime > CACHE_TIME) {
            loadData(false)
        }
    }

    fun loadData(showLoading: Boolean) {
        val loadingLayout = view?.findViewById<LoadingLayout>(R.id.loading_layout) ?: return
        val hasContent = requireView().findViewById<LinearLayout>(R.id.ll_platform)!!.childCount > 0 ||
            requireView().findViewById<LinearLayout>(R.id.ll_gospel_line)!!.childCount > 0
        if (showLoading && !hasContent) {
            loadingLayout.showLoading()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val model = AppClient.service.getContactUs(if (ArchApp.enabled) "vimeo" else "youtube")
                if (model.platformlist.isNullOrEmpty() && model.lineslist.isNullOrEmpty()) {
                    AppClient.loadContactUs()
                    if (!hasContent) showError(loadingLayout)
                } else {
                    lastLoadTime = System.currentTimeMillis()
                    bindModel(model)
                    loadingLayout.showContent()
                    setFocusFlag(true)
                }
            } catch (e: Exception) {
                if (!hasContent) showError(loadingLayout)
            }
            inLoading = false
        }
    }

    private fun showError(loadingLayout: LoadingLayout) {
        loadingLayout.updateNetworkState()
        setFocusFlag(false)
    }

    private fun bindModel(model: ContactUsModel) {
        val isTv = ArchApp.instance.isTv()
        val inflater = LayoutInflater.from(requireContext())
        val platformLayout = requireView().findViewById<LinearLayout>(R.id.ll_platform)!!
        platformLayout.removeAllViews()
        val platforms = model.platformlist.orEmpty()
        requireView().findViewById<View>(R.id.tv_social_platform)!!.visibility =
            if (platforms.isEmpty()) View.GONE else View.VISIBLE
        platforms.forEach { platform ->
            val item = inflater.inflate(R.layout.p_item_platform, platformLayout, false)
            ImageLoader.loadImage(
                item.findViewById<ImageView>(R.id.iv_platform_logo)!!,
                ApiConfig.getBaseUrl() + model.platformUrl + platform.image
            )
            item.findViewById<TextView>(R.id.tv_platform_title)!!.text = platform.title
            item.findViewById<TextView>(R.id.tv_contact_number)!!.text = platform.info
            item.isFocusable = isTv
            item.setOnClickListener(QrCodeDialogClickListener(this, model, platform))
            item.onFocusChangeListener = ContactFocusShowListener(this)
            platformLayout.addView(item)
        }
        val lineLayout = requireView().findViewById<LinearLayout>(R.id.ll_gospel_line)!!
        lineLayout.removeAllViews()
        val lines = model.lineslist.orEmpty()
        requireView().findViewById<View>(R.id.tv_gospel_line)!!.visibility =
            if (lines.isEmpty()) View.GONE else View.VISIBLE
        lines.forEach { line ->
            val item = inflater.inflate(R.layout.p_item_gospel_line, lineLayout, false)
            ImageLoader.loadImage(
                item.findViewById<ImageView>(R.id.iv_country_flag)!!,
                ApiConfig.getBaseUrl() + model.flagUrl + line.flag
            )
            item.findViewById<TextView>(R.id.tv_country_name)!!.text = String.format("%s:", line.name)
            item.setOnClickListener(ContactClickListener(this))
            val numbers = item.findViewById<LinearLayout>(R.id.ll_phone_number)!!
            line.phone.forEach { phone ->
                val number = inflater.inflate(R.layout.p_item_gospel_line_phone_number, numbers, false)
                number.findViewById<TextView>(R.id.tv_phone_number)!!.text = phone
                number.isFocusable = isTv
                number.setOnClickListener(PhoneCallClickListener(phone))
                number.onFocusChangeListener = ContactFocusScrollListener(this)
                numbers.addView(number)
            }
            lineLayout.addView(item)
        }
        val first = (0 until platformLayout.childCount).map { platformLayout.getChildAt(it) }.firstOrNull()
            ?: lineLayout.findViewById<View>(R.id.tv_phone_number)?.parent as View?
        first?.id = R.id.gl_optimized_tab2
    }

    fun onViewFocused() {
        val settings = parentFragment as? SettingsFragment ?: return
        if (settings.isDetailShown()) {
            settings.setDetailVisible(false, null)
        }
    }

    fun setFocusFlag(canFocus: Boolean) {
        (parentFragment as? SettingsFragment)?.setContactUsFocus(canFocus)
    }

    fun notifyFragmentActive() {
        view?.findViewById<View>(R.id.contact_us_root)?.requestFocus()
        onViewFocused()
    }
}
