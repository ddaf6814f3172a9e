package app.listener;

import android.view.Menu;

import androidx.lifecycle.Observer;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.app.MainActivity;

public final class TabSelectObserver implements Observer<Integer> {
    public final MainActivity activity;

    public TabSelectObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer index) {
        BottomNavigationViewEx bottomBar = activity.findViewById(R.id.bottomBar);
        Menu menu = bottomBar.getMenu();
        if (index == null || index < 0 || index >= menu.size()) return;
        int itemId = menu.getItem(index).getItemId();
        if (bottomBar.getSelectedItemId() != itemId) {
            bottomBar.setSelectedItemId(itemId);
        }
    }
}
