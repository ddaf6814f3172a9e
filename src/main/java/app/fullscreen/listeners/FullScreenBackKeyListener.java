/*
 * Key listener for a FullScreenFragment's dialog that dismisses the fragment when the back key is
 * released.
 */
package app.fullscreen.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.cagtv.phone.base.FullScreenFragment;

public final class FullScreenBackKeyListener implements DialogInterface.OnKeyListener {

  public FullScreenBackKeyListener(FullScreenFragment fragment){
    this.fragment = fragment;
  }

  public final FullScreenFragment fragment;

  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    FullScreenFragment this$0 = fragment;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // keyCode 4 is KeyEvent.KEYCODE_BACK and action 1 is ACTION_UP, so dismissal happens once per
    // press, on release. The down event returns false and falls through to the dialog's default
    // handling.
    if (keyCode == 4 && event != null && event.getAction() == 1) {
      this$0.dismiss();
      return true;
    }
    return false;
  }
}
