/*
 * Registered on a FullScreenActivity's support FragmentManager, it runs after every push or pop.
 * Popping the last fragment out of the content container therefore ends the activity with no extra
 * back handling.
 */
package app.fullscreen.listeners;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.cagtv.phone.base.FullScreenActivity;

/**
 * Finishes the activity once the content container holds no fragment.
 */
public final class BackStackFinisher implements FragmentManager.OnBackStackChangedListener {

  public BackStackFinisher(FullScreenActivity activity){
    this.activity = activity;
  }

  public final FullScreenActivity activity;
  @Override
  public final void onBackStackChanged() {
    FullScreenActivity this$0 = activity;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // Only android.R.id.content is checked; fragments in other containers do not keep the activity
    // open.
    if (this$0.getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
      this$0.finish();
    }
  }
}
