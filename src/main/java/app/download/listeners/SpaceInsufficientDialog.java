/*
 * Runnable that shows a dialog saying storage space is too low, with one OK button handled by
 * DismissDialogListener. It builds the dialog on ActivityHolder's current top activity, so it must
 * run on the main thread while an activity is showing.
 */
package app.download.listeners;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import app.utils.AppUtils;
import app.utils.ActivityHolder;

import org.cylebex.arch.dialog.DialogBuilder;
import org.cylebex.cagtv.phone.R;

public final class SpaceInsufficientDialog implements Runnable {
  public static final SpaceInsufficientDialog INSTANCE = new SpaceInsufficientDialog();

  @Override
  public final void run() {
    Activity activity = ActivityHolder.getTopActivity();
    // Throws if there is no top activity.
    Intrinsics.checkNotNullExpressionValue(activity, "getTopActivity()");
    DialogBuilder dialogBuilder = new DialogBuilder(activity);
    // Marking the dialog non-cancelable leaves the OK button as the intended way to close it.
    dialogBuilder.params.cancelable = false;
    String message = AppUtils.getString(R.string.audio_space_too_less_str);
    dialogBuilder.setMessage(message);
    dialogBuilder.setPositiveButton(R.string.app_ok, DismissDialogListener.INSTANCE);
    dialogBuilder.show();
  }
}
