/*
 * Runnable that sets MainActivity.exitPending back to false when run; it touches nothing else on
 * the activity.
 */
package app.listener;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.cagtv.phone.app.MainActivity;

public final class ClearFlagRunnable implements Runnable {

  public ClearFlagRunnable(MainActivity activity){
    this.activity = activity;
  }

  public final MainActivity activity;

  @Override
  public final void run() {
    MainActivity this$0 = activity;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.exitPending = false;
  }
}
