package app.ui.search;

import android.widget.EditText;

import org.cylebex.cagtv.views.MySearchBar;

public final class CursorEndRunnable implements Runnable {
    public final MySearchBar searchBar;

    public CursorEndRunnable(MySearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void run() {
        MySearchBar searchBar = this.searchBar;
        if (searchBar.getMSearchQuery$app_release().length() > 0) {
            EditText editor = searchBar.getMSearchTextEditor$app_release();
            if (editor.getText().length() >= searchBar.getMSearchQuery$app_release().length()) {
                searchBar.getMSearchTextEditor$app_release().setSelection(searchBar.getMSearchQuery$app_release().length());
            }
        }
    }
}
