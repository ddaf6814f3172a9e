/*
 * Shows the supported locales as a list of radio rows and checks the one matching the current
 * locale. onViewCreated reads the current locale and the supported list from LocaleHelper and
 * passes both, plus the fragment itself, to LanguageAdapter. While binding, the adapter checks the
 * matching row and stores its radio button in the fragment's selectedRadio. It also picks a font
 * and label for each language and gives every row a LanguageSelectListener holding the item,
 * locale, fragment and holder.
 */
package org.cylebex.cagtv.phone.more

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import app.locale.FontProvider
import app.locale.LocaleHelper
import app.more.listeners.LanguageSelectListener
import app.utils.AppUtils
import java.util.Locale
import kotlinx.android.synthetic.main.p_fragment_language.*
import kotlinx.android.synthetic.main.p_item_language.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.model.LocalEntity
import org.cylebex.arch.model.isArab
import org.cylebex.arch.model.isBurmese
import org.cylebex.arch.utils.MyanmarUtil
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.FullScreenFragment

class LanguageFragment : FullScreenFragment(R.layout.p_fragment_language), CoroutineScope by MainScope() {

    /**
     * Written by the adapter when it binds the row whose locale equals the current one; stays null
     * until that row is bound and is never cleared here.
     */
    var selectedRadio: RadioButton? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only phones get the tinted back icon; on tablets the toolbar's navigation icon is left
        // untouched.
        if(!AppUtils.isTablet()){
            // the tinted drawable itself becomes the navigation icon
            toolbar.navigationIcon = AppUtils.getDrawableRes(R.drawable.p_ic_back, requireContext()).apply {
                AppUtils.tint(this, AppUtils.getColorRes(R.color.p_text1, requireContext()))
            }
        }
        val locale = LocaleHelper.instance.getCurrentLocale()
        val supportedLocales = LocaleHelper.supportedLocales
        // The fragment is passed in so the adapter can write selectedRadio and hand the fragment
        // to each row's listener.
        rv_language.adapter = LanguageAdapter(locale,this, supportedLocales)
    }


    class LanguageAdapter(val locale: Locale, val fragment: LanguageFragment, languages: ArrayList<LocalEntity>?) :
        BaseListAdapter<LocalEntity>() {

        init {
            // A null list leaves the adapter empty instead of failing.
            items.addAll(languages ?: arrayListOf())
            replaceItems(items)
        }

        override fun getLayoutId(): Int {
            return R.layout.p_item_language
        }

        override fun bindItem(holder: ViewHolder, item: LocalEntity) {
            item.apply {
                // Both branches set isChecked because row views are recycled, so a reused radio
                // button would otherwise keep a stale checked state.
                if (local == locale) {
                    holder.rb_language_check.isChecked = true
                    fragment.selectedRadio = holder.rb_language_check
                }else{
                    holder.rb_language_check.isChecked = false
                }
                // The Burmese label is hard-coded and picked by isUnicode; a null isUnicode counts
                // as false because of the == true test.
                if (item.isBurmese) {
                    holder.rb_language_check.typeface = FontProvider.fontFor(item.apiLanguage)
                    holder.rb_language_check.text =
                        if (MyanmarUtil.getInstance().isUnicode == true)"\u1019\u103c\u1014\u103a\u1019\u102c\u1018\u102c\u101e\u102c"
                        else "\u103b\u1019\u1014\u1039\u1019\u102c\u1018\u102c\u101e\u102c"
                } else if (item.isArab) {
                    holder.rb_language_check.typeface = FontProvider.fontFor(item.apiLanguage)
                    holder.rb_language_check.text = displayName
                } else {
                    // Resetting the typeface to null keeps a recycled row from keeping a Burmese
                    // or Arabic font.
                    holder.rb_language_check.typeface = null
                    holder.rb_language_check.text = displayName
                }
                holder.itemView.setOnClickListener(LanguageSelectListener(item,locale,fragment,holder))
            }
        }


    }

    override val pageName: String get() {
        return "语言设置页"
    }
}
