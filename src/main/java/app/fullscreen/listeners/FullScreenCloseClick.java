/*
 * Captures the fragment at construction and calls its dismiss() on every click, whatever view was
 * clicked.
 */
package app.fullscreen.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.cagtv.phone.base.FullScreenFragment;

/** Dismisses the full screen fragment on click. */
public final class FullScreenCloseClick implements View.OnClickListener {

  public FullScreenCloseClick(FullScreenFragment fragment){
    this.fragment = fragment;
  }

  public final FullScreenFragment fragment;
  @Override
  public final void onClick(View v) {
    FullScreenFragment this$0 = fragment;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.dismiss();
  }
}
