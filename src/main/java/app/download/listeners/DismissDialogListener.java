/*
 * Shared, stateless dialog listener with an empty onClick; SpaceInsufficientDialog passes it as
 * the OK button handler, so that button adds no action of its own.
 */
package app.download.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
  public static final DismissDialogListener INSTANCE = new DismissDialogListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
  }
}
