package app.more.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.listener.UpdatePreferences;
import app.locale.LocaleHelper;
import app.dialogs.ScreenTracker;

import com.blankj.utilcode.util.NetworkUtils;

import app.utils.CommonExt;
import app.utils.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.arch.dialog.DialogBuilder;
import org.cylebex.arch.views.DotTextView;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.app.AppUpdater;
import org.cylebex.cagtv.phone.app.AppUpdaterRefreshDataClosure;
import org.cylebex.cagtv.phone.app.PhoneApp;
import org.cylebex.cagtv.phone.more.AboutAppActivity;
import org.cylebex.cagtv.phone.more.AboutAppActivityOnCheckUpdateClickClosure2;
import org.cylebex.cagtv.phone.more.AboutAppActivityOnCheckUpdateClickClosure3;

/**
 * 检查更新点击监听器
 */
public final class CheckUpdateClickListener implements View.OnClickListener {
    public final AboutAppActivity activity;

    public CheckUpdateClickListener(AboutAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutAppActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        UpdatePreferences prefer = UpdatePreferences.INSTANCE;
        if (prefer.getHasUpdate()) {
            AppUpdater.getInstance();
            prefer.setHasUpdate(false);
            AppUpdater.Companion.getUpdateNoticeData().setValue(Boolean.FALSE);
        }
        ((DotTextView) activity.findViewById(R.id.tv_check_update)).setHasDot(false);

        if (activity.getUpdateDialog() == null) {
            DialogBuilder builder = new DialogBuilder(activity);
            builder.minHeight = CommonExt.dp(64.0f);
            FrameLayout layout = new FrameLayout(activity);
            int padding = CommonExt.dp(8.0f);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(activity));
            builder.params.customView = layout;
            activity.setUpdateDialog(builder.create());
        }

        long startMillis = System.currentTimeMillis();

        Dialog dialog = activity.getUpdateDialog();
        if (dialog != null) {
            dialog.show();
        }

        AppUpdater updater = AppUpdater.getInstance();
        AboutAppActivityOnCheckUpdateClickClosure2 onResult = new AboutAppActivityOnCheckUpdateClickClosure2(startMillis, activity);
        AboutAppActivityOnCheckUpdateClickClosure3 onError = new AboutAppActivityOnCheckUpdateClickClosure3(activity);
        updater.setNoticePending(true);
        if (NetworkUtils.isConnected()) {
            // cancel a refresh that is still running before starting a new one
            kotlinx.coroutines.Job job = updater.getRefreshJob();
            if (job != null) {
                job.cancel((java.util.concurrent.CancellationException) null);
            }
            updater.setRefreshJob(ImageLoader.launch(new AppUpdaterRefreshDataClosure(updater, onResult, onError)));
        } else {
            updater.checkUpdate(onResult, onError);
        }

        ScreenTracker.Companion events = ScreenTracker.Companion;

        Bundle param = new Bundle();
        param.putString("语言", LocaleHelper.INSTANCE.getApiLanguage2());
        PhoneApp.getInstance().getAnalytics().logEvent("更多检查更新", param);
    }
}
