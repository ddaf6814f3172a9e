/*
 * Plays a downloaded video when its row is clicked. If the saved file still exists, it starts the
 * player with a video built from the job. Otherwise it shows a one-button dialog saying the file
 * was not found. In both cases it then logs an analytics event that carries the current app
 * language.
 */
package app.download.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import app.locale.LocaleHelper;
import app.utils.AppUtils;

import org.cylebex.arch.dialog.DialogBuilder;
import org.cylebex.arch.model.DownloadJob;
import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.app.PhoneApp;
import org.cylebex.cagtv.phone.downloadmanaer.DownloadFragment;
import org.cylebex.cagtv.phone.videoplayer.AbsVideoPlayerHelper;

public final class DownloadPlayClick implements View.OnClickListener {

  public DownloadPlayClick(DownloadJob item, DownloadFragment fragment){
    this.item = item;
    this.fragment = fragment;
  }

  public final DownloadJob item;
  public final DownloadFragment fragment;

  @Override
  public final void onClick(View v) {
    DownloadJob item = this.item;
    Fragment fragment = this.fragment;
    Intrinsics.checkNotNullParameter(item, "$item");
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Only the file's presence is checked; a missing file leads to the dialog instead of the
    // player.
    boolean exists = new File(item.getSavePath()).exists();
    if (exists) {
      AbsVideoPlayerHelper.Companion.start(GospelVideo.Companion.createFromDownloadJob(item), null, "", "", false, false);
    } else {
      Context context = fragment.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      DialogBuilder dialogBuilder = new DialogBuilder(context);
      int p_mainColor = R.color.p_mainColor;
      // All three button colors are set to the main color, resolved against the fragment's
      // context.
      dialogBuilder.positiveColor = dialogBuilder.negativeColor = dialogBuilder.neutralColor = ContextCompat.getColor(context, p_mainColor);
      String message = AppUtils.getString(R.string.download_file_not_found);
      dialogBuilder.setMessage(message);
      String okText = AppUtils.getString(R.string.app_ok);
      // A null listener gives OK no action of its own.
      dialogBuilder.setPositiveButton(okText, null);
      dialogBuilder.show();
    }
    // The event is logged after both branches, so an attempt on a missing file is counted too.
    Bundle bundle = new Bundle();
    String language = LocaleHelper.INSTANCE.getLanguage();
    bundle.putString("语言", language);
    PhoneApp.getInstance().getAnalytics().logEvent("播放离线视频", bundle);
  }
}
