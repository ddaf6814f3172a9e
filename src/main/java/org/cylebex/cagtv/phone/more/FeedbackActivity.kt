package org.cylebex.cagtv.phone.more

import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import androidx.core.widget.doAfterTextChanged
import app.more.listeners.FeedbackSubmitListener
import app.more.listeners.RadioCheckClickListener
import app.utils.AppUtils
import app.utils.ToastUtils
import com.blankj.utilcode.util.PreferencesDelegate
import kotlinx.android.synthetic.main.p_activity_feedback.*
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BasePhoneActivity
import kotlin.reflect.KProperty

class FeedbackActivity : BasePhoneActivity() {

    companion object {
        const val PREF_NAME = "feedback"
        const val TYPE_SUGGESTION = 1
        const val TYPE_APP_ISSUE = 2

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val propertyRefs: Array<KProperty<Any>> = arrayOf(
            FeedbackActivity::inputView as KProperty<Any>,
            FeedbackActivity::typeGroup as KProperty<Any>,
            FeedbackActivity::suggestionLastTime as KProperty<Any>,
            FeedbackActivity::suggestionCount as KProperty<Any>
        )
    }

    private val inputView: EditText by lazy { findViewById<EditText>(R.id.et_user_input)!! }

    private val typeGroup: RadioGroup by lazy { findViewById<RadioGroup>(R.id.rg_feedback_type)!! }

    val suggestionLastTimeDelegate = PreferencesDelegate("suggestionLastTime", 0L, PREF_NAME)

    var suggestionLastTime: Long by suggestionLastTimeDelegate

    val suggestionCountDelegate = PreferencesDelegate("suggestionCount", 0, PREF_NAME)

    var suggestionCount: Int by suggestionCountDelegate

    val feedbackType: Int
        get() = if (typeGroup.checkedRadioButtonId == R.id.rb_bug) TYPE_APP_ISSUE else TYPE_SUGGESTION

    val feedbackContent: String
        get() = inputView.text.toString().trim()

    override fun getLayoutId(): Int {
        return R.layout.p_activity_feedback
    }

    override fun initViews() {
        typeGroup.check(R.id.rb_suggestion)
        fl_suggestion.setOnClickListener(RadioCheckClickListener(typeGroup, rb_suggestion))
        fl_bug.setOnClickListener(RadioCheckClickListener(typeGroup, rb_bug))
        inputView.doAfterTextChanged { btn_submit.isEnabled = !it.isNullOrBlank() }
        btn_submit.setOnClickListener(FeedbackSubmitListener(this))
    }

    fun showSubmitting(submitting: Boolean) {
        btn_submit.progressBar.visibility = if (submitting) View.VISIBLE else View.GONE
        btn_submit.textView.visibility = if (submitting) View.INVISIBLE else View.VISIBLE
    }

    fun onSubmitSuccess() {
        if (suggestionCount == 0) {
            suggestionLastTime = System.currentTimeMillis()
        }
        suggestionCount += 1
        ToastUtils.show(AppUtils.getString(R.string.more_feedback_send_success))
        finish()
    }
}
