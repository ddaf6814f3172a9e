/*
 * Toolbar menu handler that dismisses every DialogFragment held by the host activity's support
 * FragmentManager, whichever menu item was picked.
 */
package app.fullscreen.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.cagtv.phone.base.FullScreenFragment;

public final class ToolbarDialogDismisser implements Toolbar.OnMenuItemClickListener {

  public ToolbarDialogDismisser(FullScreenFragment fragment){
    this.fragment = fragment;
  }

  public final FullScreenFragment fragment;
  @Override
  public final boolean onMenuItemClick(MenuItem it) {
    FullScreenFragment this$0 = fragment;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // Skipped when the fragment is detached, so requireActivity below cannot throw.
    if (this$0.getActivity() != null) {
      Iterator<Fragment> it2 = this$0.requireActivity().getSupportFragmentManager().getFragments().iterator();
      while (it2.hasNext()) {
        Fragment next = it2.next();
        // Only fragments at the activity's top level are visited; child fragments nested inside
        // them are not.
        if (next instanceof DialogFragment)
          ((DialogFragment) next).dismiss();

      }
    }
    // Returning false reports the item as not handled.
    return false;
  }
}
