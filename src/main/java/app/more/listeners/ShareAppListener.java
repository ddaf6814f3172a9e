package app.more.listeners;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentHostCallback;

import app.dialogs.ScreenTracker;
import app.locale.LocaleHelper;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.app.PhoneApp;
import org.cylebex.cagtv.phone.more.MoreFragment;

public final class ShareAppListener implements View.OnClickListener {
    public final MoreFragment fragment;

    @Override
    final public void onClick(View receiver) {
        MoreFragment fragment = this.fragment;
        String packageId;
        String packageName = fragment.requireActivity().getPackageName();
        if (!"release".equals("release")) {
            packageId = "com.example.app";
        } else {
            packageId = packageName;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(1);
        }
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageId);
        Intent intent2 = Intent.createChooser(intent, fragment.getString(R.string.app_share));
        Object fragmentHostCallback = fragment.getHost();
        if (fragmentHostCallback != null) {
            fragment.startActivity(intent2);
            ScreenTracker.Companion events = ScreenTracker.Companion;
            Bundle bundle = new Bundle();
            bundle.putString("语言", LocaleHelper.INSTANCE.getApiLanguage2());
            PhoneApp.getInstance().getAnalytics().logEvent("更多分享app", bundle);
            return;
        }
        throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
    }

    public ShareAppListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
