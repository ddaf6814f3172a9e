/*
 * Guards feedback submission from FeedbackActivity. It ignores taps while the submit button shows
 * its progress bar and requires a network connection. It then applies a rate limit kept in two
 * preference-backed delegates, the last submit time and the submit count, before launching
 * FeedbackActivityDoSubmitClosure.
 */
package app.more.listeners;

import android.view.View;

import app.config.AppConfig;

import app.utils.AppUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PreferencesDelegate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.FeedbackActivity;
import org.cylebex.cagtv.phone.more.FeedbackActivityDoSubmitClosure;
import org.cylebex.cagtv.phone.views.LoginButton;

import app.utils.ImageLoader;

import app.utils.ToastUtils;

public final class FeedbackSubmitListener implements View.OnClickListener {

    public final FeedbackActivity activity;

    public FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeedbackActivity feedbackActivity = activity;
        Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
        // A visible progress bar (visibility 0, View.VISIBLE) means a submission is still running,
        // so the tap does nothing.
        if (!(((LoginButton) feedbackActivity.findViewById(R.id.btn_submit)).progressBar.getVisibility() == 0)) {
            if (NetworkUtils.isConnected()) {
                KProperty<Object>[] kPropertyArr2 = FeedbackActivity.propertyRefs;
                // The window is 10800000 ms (3 hours) in release builds and 600000 ms (10 minutes)
                // otherwise. Once it has passed since the stored last-submit time, the count
                // resets to 0 and submission goes ahead. Inside the window, a count of 5 or more
                // shows a too-frequent toast instead.
                if (System.currentTimeMillis() - ((Number) feedbackActivity.getSuggestionLastTimeDelegate().getValue(kPropertyArr2[2])).longValue() >= (AppConfig.isRelease ? 10800000 : 600000)) {
                    PreferencesDelegate preferencesDelegate = feedbackActivity.getSuggestionCountDelegate();
                    preferencesDelegate.setValue(kPropertyArr2[3], 0);
                    ImageLoader.launch(new FeedbackActivityDoSubmitClosure(feedbackActivity));
                } else if (((Number) feedbackActivity.getSuggestionCountDelegate().getValue(kPropertyArr2[3])).intValue() >= 5) {
                    ToastUtils.show(AppUtils.getString(R.string.more_feedback_send_frequently));
                } else {
                    ImageLoader.launch(new FeedbackActivityDoSubmitClosure(feedbackActivity));
                }
            } else {
                ToastUtils.show(AppUtils.getString(R.string.search_no_wifi_retry));
            }
        }
    }
}
