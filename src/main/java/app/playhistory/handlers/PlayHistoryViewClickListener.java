/*
 * Leaves the play-history screen for another main tab by posting a tab selection on the shared
 * MainViewModel, then logs the navigation.
 */
package app.playhistory.handlers;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;

import org.cylebex.cagtv.app.MainViewModel;
import org.cylebex.cagtv.playHistory.PlayHistoryFragment;

import app.common.ScreenTracker;
import app.utils.ImageLoader;

public final class PlayHistoryViewClickListener implements View.OnClickListener {
    public final PlayHistoryFragment fragment;

    public PlayHistoryViewClickListener(PlayHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PlayHistoryFragment historyFragment = this.fragment;
        MainViewModel model = ImageLoader.getMainViewModel(historyFragment);
        if (model != null) {
            MutableLiveData selectTab = model.getTabSelection();
            if (selectTab != null) {
                // The pair holds tab index 1 and true; LiveData.setValue must be called on the
                // main thread, where click callbacks run.
                selectTab.setValue(new Pair<>(1, Boolean.TRUE));
            }
        }
        // Logged even when no view model or tab LiveData was found, with a fixed screen label.
        ScreenTracker.Events.logGoHome("\u89c2\u770b\u8bb0\u5f55\u9875");
    }
}
