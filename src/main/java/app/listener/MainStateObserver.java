/*
 * LiveData observer that calls refreshBottomBar on the captured activity whenever a value arrives.
 * The value is cast to Boolean but not otherwise read, so both true and false trigger the refresh.
 */
package app.listener;

import androidx.lifecycle.Observer;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.cagtv.phone.app.MainActivity;

public final class MainStateObserver implements Observer {

  public MainStateObserver(MainActivity activity){
    this.activity = activity;
  }

  public final MainActivity activity;
  @Override
  public final void onChanged(Object obj) {
    MainActivity this$0 = activity;
    Boolean it = (Boolean) obj;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.refreshBottomBar();
  }
}
