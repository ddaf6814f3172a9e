/*
 * Shared, stateless dialog button listener whose onClick ignores the dialog and the button and
 * does nothing.
 */
package app.download.listeners;

import android.content.DialogInterface;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
  public static final ConfirmDialogListener INSTANCE = new ConfirmDialogListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
  }
}
