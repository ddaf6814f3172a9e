/*
 * Observer for pairs: the first element is a left-bar index and the second is used as a tag. It
 * moves focus and selection on the main activity's left bar. While App.initialized is set, it tags
 * and focuses the settings icon, resets two static timestamps, and then either selects settings
 * (non-TV) or clears the flag (TV). Otherwise it maps the index to a left-bar icon, focuses or
 * selects it, and on non-TV devices selects it explicitly.
 */
package app.guide;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import kotlin.Pair;

import org.cylebex.cagtv.R;
import org.cylebex.cagtv.app.App;
import org.cylebex.cagtv.app.MainActivity;
import org.cylebex.cagtv.home.HomeFragment;
import org.cylebex.cagtv.settings.AboutUsFragment;
import org.cylebex.cagtv.views.MyImageView;

public final class MainSidebarListener implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object value) {
        Pair pair = (Pair) value;
        if (App.initialized) {
            int settingId = R.id.iv_left_bar_setting;
            ((ImageView) activity.findViewById(settingId)).setTag(pair.getSecond());
            ((ImageView) activity.findViewById(settingId)).requestFocus();

            HomeFragment.cacheRequested = 0L;
            AboutUsFragment.lastRefreshTime = 0L;

            if (!App.getInstance().isTv()) {
                ImageView settingView = (ImageView) activity.findViewById(settingId);
                activity.onLeftBarSelected(settingView);
            } else {
                // On TV the flag is cleared, so later values go to the index branch. On other
                // devices it stays set, so every value comes back through this settings branch.
                App.initialized = false;
            }
        } else if (pair != null) {
            int index = ((Number) pair.getFirst()).intValue();
            View view;
            // Index 0 to 4 map to search, home, playlist, history and settings. Any other value,
            // for example 7, falls back to home.
            switch (index) {
                case 0:
                    view = (ImageView) activity.findViewById(R.id.iv_left_bar_search);
                    break;
                case 1:
                    view = (MyImageView) activity.findViewById(R.id.iv_left_bar_home);
                    break;
                case 2:
                    view = (ImageView) activity.findViewById(R.id.iv_left_bar_playlist);
                    break;
                case 3:
                    view = (ImageView) activity.findViewById(R.id.iv_left_bar_history);
                    break;
                case 4:
                    view = (ImageView) activity.findViewById(R.id.iv_left_bar_setting);
                    break;
                default:
                    view = (MyImageView) activity.findViewById(R.id.iv_left_bar_home);
                    break;
            }

            if (!view.hasFocus()) {
                // On first start the home icon is passed to the selection handler directly instead
                // of receiving focus.
                if (activity.isFirstStart() && view.equals((MyImageView) activity.findViewById(R.id.iv_left_bar_home))) {
                    activity.onLeftBarSelected(view);
                } else {
                    view.requestFocus();
                }
            }

            // Outside TV mode, focus alone does not select, so the handler is called explicitly.
            // This happens even when the view already had focus.
            if (!App.getInstance().isTv()) {
                activity.onLeftBarSelected(view);
            }
        }
    }

    public MainSidebarListener(MainActivity activity) {
        this.activity = activity;
    }
}
