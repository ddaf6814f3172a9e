package app.listener;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.app.MainActivity;

import q.rorbin.badgeview.QBadgeView;

public final class MainRefreshObserver implements Observer<Integer> {
    public final MainActivity activity;

    public MainRefreshObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer unreadCount) {
        MainActivity activity = this.activity;
        if (unreadCount != null && unreadCount > 0) {
            if (activity.helper == null) {
                BottomNavigationViewEx bottomBar = activity.findViewById(R.id.bottomBar);
                ViewGroup moreItem = bottomBar.getBottomNavigationItemView(bottomBar.getMenu().size() - 1);
                QBadgeView badge = new QBadgeView(activity);
                moreItem.addView(badge, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                activity.helper = badge;
            }
            ((View) activity.helper).setVisibility(View.VISIBLE);
            activity.refreshBottomBar();
        } else if (activity.helper != null) {
            ((View) activity.helper).setVisibility(View.GONE);
        }
    }
}
