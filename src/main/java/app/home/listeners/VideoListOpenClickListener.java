/*
 * Opens a full video list screen from a category row's show-more control and logs the action. It
 * builds a VideoListFragment whose arguments carry the list id and the title of the row at the
 * stored position. The fragment is added over the home root in the parent fragment's child
 * manager, with a back-stack entry. Finally the current API language is recorded in an analytics
 * event.
 */
package app.home.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.dialogs.ScreenTracker;
import app.locale.LocaleHelper;
import org.cylebex.arch.model.VideoListModel;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.app.PhoneApp;
import org.cylebex.cagtv.phone.home.MultiListFragment;
import org.cylebex.cagtv.phone.home.VideoListFragment;

public final class VideoListOpenClickListener implements View.OnClickListener {
    public final MultiListFragment fragment;
    public final VideoListModel videoListModel;
    /**
     * This is an index into the fragment's video list, read at click time to get the title. It
     * must still be in range when the click happens.
     */
    public final int position;

    public VideoListOpenClickListener(MultiListFragment fragment, VideoListModel videoListModel, int position) {
        this.fragment = fragment;
        this.videoListModel = videoListModel;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        MultiListFragment _this = this.fragment;
        VideoListModel videoListModel = this.videoListModel;
        int position = this.position;
        FragmentManager manager = _this.requireParentFragment().getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        VideoListFragment fragment = new VideoListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("video_list_id", videoListModel.getListId());
        String string = _this.getVideoList().get(position).getTitle();
        // A null title is stored as an empty string, so the title argument is always present.
        if (string == null) {
            string = "";
        }
        arguments.putString("video_list_title", string);
        fragment.setArguments(arguments);
        int id = R.id.rl_home_root;
        transaction.add(id, fragment, VideoListFragment.class.getName());
        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        transaction.addToBackStack(null);
        transaction.commit();
        ScreenTracker.Companion logEvent = ScreenTracker.Companion;
        Bundle bundle = new Bundle();
        bundle.putString("语言", LocaleHelper.INSTANCE.getApiLanguage2());
        PhoneApp.getInstance().getAnalytics().logEvent("首页查看更多", bundle);
    }
}
