/*
 * Click handler that requests a tab change by posting the pair (1, true) to the main view model's
 * tab-selection LiveData, then logs a go-home event with a fixed page label.
 */
package app.playlist.ui2;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;

import org.cylebex.cagtv.app.MainViewModel;
import org.cylebex.cagtv.playlist.PlaylistFragment;

import app.common.ScreenTracker;

import app.utils.ImageLoader;

public final class ShowPlaylistClickListener implements View.OnClickListener {
    public final PlaylistFragment fragment;
    
    public ShowPlaylistClickListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        MainViewModel mainViewModel = ImageLoader.getMainViewModel(fragment);
        // If either the view model or its LiveData is missing, no tab change happens, but the
        // event is still logged. setValue can be used because click callbacks run on the main
        // thread.
        if (mainViewModel != null) {
            MutableLiveData<Pair<Integer, Boolean>> tabSelection = mainViewModel.getTabSelection();
            if (tabSelection != null) tabSelection.setValue(new Pair<>(1, true));
        }
        ScreenTracker.Events.logGoHome("播放列表页");
    }
}
