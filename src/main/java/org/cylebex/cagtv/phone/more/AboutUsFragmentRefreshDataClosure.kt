/*
 * Configures a request for the about-us data and fills the fragment's screen from the result. On
 * success it first stores the image path prefix and article key on the fragment, then shows or
 * hides each section from the model: church video, related reading, church album and frequently
 * asked questions. If the fragment's view has no video thumbnail, only the loading layout is
 * switched to content and nothing else is filled. The album is a row of items on tablets and a
 * tabbed pager on phones. On error it drops AppClient's cached entry for the about-us URL and lets
 * the loading layout update its network state.
 */
package org.cylebex.cagtv.phone.more

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.locale.LocaleHelper
import app.utils.setViewHeight
import app.more.listeners.AboutUsVideoClickListener
import com.flyco.tablayout.SlidingTabLayout
import app.utils.hideView
import app.utils.setHorizontalPadding
import app.utils.show
import app.utils.AppUtils
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.api.util.Request
import app.utils.requestVideo
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.model.AboutUsModel
import org.cylebex.arch.model.BaseModel
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.arch.views.rtlviewpager.RtlViewPager
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.views.PhoneThumbnailView

/**
 * Called with the request being built; it only attaches the owner, hooks and loader, so the
 * fragment's views are touched only later, when the callbacks run.
 */
class AboutUsFragmentRefreshDataClosure(private val fragment: AboutUsFragment) : Function1<Request<AboutUsModel, BaseModel<AboutUsModel>>, Unit> {
    override fun invoke(request: Request<AboutUsModel, BaseModel<AboutUsModel>>) {

        request.setOwner(AboutUsFragmentRefreshDataClosure1x1(fragment))
        request.onStart = AboutUsFragmentRefreshDataClosure1x2(fragment)
        request.loader = AboutUsFragmentRefreshDataClosure1x3()
        // The label lets the early exit leave only this lambda, not invoke.
        request.onSuccess = onSuccess@{ aboutUs ->
            fragment.imagePathPrefix = aboutUs.imageUrl
            fragment.pageKey = aboutUs.articleUrl
            // The safe call also covers a fragment whose view is already gone; then the next line
            // does nothing either.
            if (fragment.view?.findViewById<PhoneThumbnailView>(R.id.church_video_thumbnail) == null) {
                fragment.view?.findViewById<LoadingLayout>(R.id.ll_loading)?.showContent()
                return@onSuccess
            }
            // Only this branch switches the loading layout to content; the video branch does not
            // call showContent itself.
            if (aboutUs.churchId.isNullOrEmpty()) {
                fragment.requireView().findViewById<PhoneThumbnailView?>(R.id.church_video_thumbnail)?.let { hideView(it) }
                fragment.requireView().findViewById<LoadingLayout>(R.id.ll_loading)?.showContent()
            } else {
                fragment.requireView().findViewById<PhoneThumbnailView?>(R.id.church_video_thumbnail)?.cornerRadius = 0f
                // The YouTube hqdefault image for churchId is loaded only when ArchApp.enabled is
                // false; otherwise the thumbnail is not shown or loaded here.
                if (!ArchApp.enabled) {
                    fragment.requireView().findViewById<PhoneThumbnailView?>(R.id.church_video_thumbnail)?.run {
                        show(this)
                        loadImage(
                            "http://img.youtube.com/vi/" + aboutUs.churchId + "/hqdefault.jpg",
                            R.drawable.p_ic_default_video
                        )
                    }
                }
                // churchId is non-empty here; requestVideo gets the two setup closures bound to
                // this fragment.
                aboutUs.churchId?.run {
                    requestVideo(this, AboutUsFragmentSetupDataClosure(fragment),
                            AboutUsFragmentSetupDataClosure2(fragment))
                }
                // The click listener receives the whole model, not just churchId.
                fragment.requireView().findViewById<PhoneThumbnailView?>(R.id.church_video_thumbnail)?.setOnClickListener(AboutUsVideoClickListener(fragment, aboutUs))
            }

            // Header and list are shown or hidden together, so a header never appears without its
            // list.
            if (aboutUs.aboutRead.isNullOrEmpty()) {
                hideView(fragment.requireView().findViewById(R.id.tv_related_read))
                hideView(fragment.requireView().findViewById(R.id.rv_related_read))
            } else {
                show(fragment.requireView().findViewById(R.id.tv_related_read))
                show(fragment.requireView().findViewById(R.id.rv_related_read))
                fragment.setUpRelatedReadingRV(fragment.requireView().findViewById(R.id.rv_related_read)!!, aboutUs.aboutRead!!)
            }

            // Neither branch hides the views of the other layout; each branch shows only its own.
            if (aboutUs.aboutImage == null || aboutUs.aboutImage!!.isEmpty()) {
                hideView(fragment.requireView().findViewById(R.id.tv_church_album))
                hideView(fragment.requireView().findViewById(R.id.slide_church_album))
                hideView(fragment.requireView().findViewById(R.id.vp_church_album))
                hideView(fragment.requireView().findViewById(R.id.ll_church_album))
            } else {
                show(fragment.requireView().findViewById(R.id.tv_church_album))
                val aboutImage = aboutUs.aboutImage!!
                if (AppUtils.isTablet()) {
                    show(fragment.requireView().findViewById(R.id.ll_church_album))

                    val imageMargin = AppUtils.dp(4f)
                    fragment.requireView().findViewById<View>(R.id.ll_church_album).setHorizontalPadding(imageMargin)
                    // Cleared before adding, so a second successful load does not append duplicate
                    // album items.
                    fragment.requireView().findViewById<LinearLayout>(R.id.ll_church_album).removeAllViews()
                    // Categories are added in the fixed order church life, gospel, choir, and
                    // empty ones are skipped.
                    if (!aboutImage.churchLife.isNullOrEmpty()) {
                        fragment.requireView().findViewById<LinearLayout>(R.id.ll_church_album).addView(fragment.createChurchAlbumItem(aboutImage.churchLife, AppUtils.getString(R.string.setting_image_church_life)))
                    }
                    if (!aboutImage.gospel.isNullOrEmpty()) {
                        fragment.requireView().findViewById<LinearLayout>(R.id.ll_church_album).addView(fragment.createChurchAlbumItem(aboutImage.gospel, AppUtils.getString(R.string.setting_image_gospel)))
                    }
                    if (!aboutImage.choir.isNullOrEmpty()) {
                        fragment.requireView().findViewById<LinearLayout>(R.id.ll_church_album).addView(fragment.createChurchAlbumItem(aboutImage.choir, AppUtils.getString(R.string.setting_image_choir)))
                    }
                } else {
                    show(fragment.requireView().findViewById(R.id.slide_church_album))
                    show(fragment.requireView().findViewById(R.id.vp_church_album))
                    // data and titles grow in lockstep, so index i of both names the same
                    // category; the adapter relies on this. Example: with gospel empty, data holds
                    // two lists and titles are church life and choir.
                    val data = ArrayList<List<AboutUsModel.AboutImageBean.AboutImageBeanX>>()
                    val titles = ArrayList<String>()
                    if (!aboutImage.churchLife.isNullOrEmpty()) {
                        data.add(aboutImage.churchLife!!)
                        titles.add(AppUtils.getString(R.string.setting_image_church_life))
                    }
                    if (!aboutImage.gospel.isNullOrEmpty()) {
                        data.add(aboutImage.gospel!!)
                        titles.add(AppUtils.getString(R.string.setting_image_gospel))
                    }
                    if (!aboutImage.choir.isNullOrEmpty()) {
                        data.add(aboutImage.choir!!)
                        titles.add(AppUtils.getString(R.string.setting_image_choir))
                    }
                    // Example: screen width 1080 px, dp(32f) = 96 px at density 3, so viewWidth is
                    // 984 and the height is 984 * 9 / 16 = 553 after integer division.
                    val viewWidth = AppUtils.screenWidth() - AppUtils.dp(32f)
                    // pager keeps a 16:9 ratio of the available width
                    fragment.requireView().findViewById<View>(R.id.vp_church_album).setViewHeight(viewWidth * 9 / 16)

                    // At most three categories exist, so a limit of 3 keeps every page alive once
                    // created.
                    fragment.requireView().findViewById<RtlViewPager>(R.id.vp_church_album).offscreenPageLimit = 3
                    // The anonymous adapter captures data and titles; its page count and titles
                    // come from them.
                    fragment.requireView().findViewById<RtlViewPager>(R.id.vp_church_album).adapter = object : PagerAdapter() {
                        // Each page view is also its own key object, as instantiateItem returns
                        // the view.
                        override fun isViewFromObject(view: View, `object`: Any): Boolean {
                            return view == `object`
                        }

                        override fun getCount(): Int {
                            return data.size
                        }

                        override fun getPageTitle(position: Int): CharSequence? {
                            return titles[position]
                        }

                        override fun instantiateItem(container: ViewGroup, position: Int): Any {
                            val view = fragment.createChurchAlbumItem(data[position], titles[position])
                            container.addView(view)
                            return view
                        }

                        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                            container.removeView((`object` as View))
                        }
                    }
                    // Called after the adapter is set, so the tab layout can build its tabs from
                    // getPageTitle.
                    fragment.requireView().findViewById<SlidingTabLayout>(R.id.slide_church_album).setViewPager(fragment.requireView().findViewById<ViewPager>(R.id.vp_church_album))
                }
            }

            if (aboutUs.aboutQuestion.isNullOrEmpty()) {
                hideView(fragment.requireView().findViewById(R.id.tv_frequently_question))
                hideView(fragment.requireView().findViewById(R.id.rv_frequently_question))
            } else {
                show(fragment.requireView().findViewById(R.id.tv_frequently_question))
                show(fragment.requireView().findViewById(R.id.rv_frequently_question))
                fragment.setUpRelatedReadingRV(fragment.requireView().findViewById(R.id.rv_frequently_question)!!, aboutUs.aboutQuestion!!)
            }

        }

        // code and message are not used; the invalidated URL is built from the base URL, the
        // current API language and the youtube platform.
        request.onError = { code, message ->
            AppClient.invalidateUrl(AppClient.getBaseUrl() + "v1/aboutUs?lang=" + LocaleHelper.instance.getApiLanguage2() + "&platform=youtube")
            fragment.view?.findViewById<LoadingLayout>(R.id.ll_loading)?.updateNetworkState()
        }
    }
}
