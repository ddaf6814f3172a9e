/*
 * Back-button click handler for the downloading screen that calls toggleSelectMode(false) on the
 * captured activity to leave select mode.
 */
package app.download.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.cagtv.phone.downloadmanaer.DownloadingActivity;

public final class DownloadingBackClick implements View.OnClickListener {

  public DownloadingBackClick(DownloadingActivity activity){
    this.activity = activity;
  }

  public final DownloadingActivity activity;
  @Override
  public final void onClick(View v) {
    DownloadingActivity this$0 = activity;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.toggleSelectMode(false);
  }
}
