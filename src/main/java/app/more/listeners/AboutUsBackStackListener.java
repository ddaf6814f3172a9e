/*
 * Restores the status bar whenever the about-us child back stack changes and the about-us root
 * container holds no child fragment. The restore sets the bar colour and the light or dark mode
 * and then records a screen view.
 */
package app.more.listeners;

import android.os.Build;
import android.view.Window;

import androidx.fragment.app.FragmentManager;

import app.dialogs.ScreenTracker;
import app.utils.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.AboutUsFragment;

public final class AboutUsBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final AboutUsFragment fragment;

    @Override
    public final void onBackStackChanged() {
        // Restore the status bar once no child page is shown over the about-us page
        if (fragment.getChildFragmentManager().findFragmentById(R.id.rl_about_us_root) == null
                && Build.VERSION.SDK_INT >= 21) {
            // Window.setStatusBarColor needs API 21, which is why the version check guards this
            // block.
            Window window = fragment.requireActivity().getWindow();
            window.setStatusBarColor(AppUtils.getColor(R.color.p_bg_status_bar, null));
            // Light status-bar mode is turned on only outside night mode.
            BarUtils.setStatusBarLightMode(window, !AppUtils.isNightMode());
            // The class recorded is the window's runtime class, not the fragment's.
            ScreenTracker.Companion.trackScreenClass(window.getClass());
        }
    }

    public AboutUsBackStackListener(AboutUsFragment fragment) {
        this.fragment = fragment;
    }
}
