/*
 * Shared, stateless click listener that opens DownloadingActivity through AppUtils.startActivity
 * and ignores the clicked view.
 */
package app.download.listeners;

import android.view.View;

import app.utils.AppUtils;

import org.cylebex.cagtv.phone.downloadmanaer.DownloadingActivity;

public final class OpenDownloadingClick implements View.OnClickListener {
  public static final OpenDownloadingClick INSTANCE = new OpenDownloadingClick();

  @Override
  public final void onClick(View v) {
    AppUtils.startActivity(DownloadingActivity.class);
  }
}
