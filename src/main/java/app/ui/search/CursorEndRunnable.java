/*
 * Places the search editor's cursor after the query text, and skips an empty query.
 */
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
        if (searchBar.getMSearchQuery().length() > 0) {
            EditText editor = searchBar.getMSearchTextEditor();
            // setSelection throws past the end of the text. A query "cat" with editor text "ca" is
            // therefore skipped, while editor text "cat" sets position 3.
            if (editor.getText().length() >= searchBar.getMSearchQuery().length()) {
                searchBar.getMSearchTextEditor().setSelection(searchBar.getMSearchQuery().length());
            }
        }
    }
}
