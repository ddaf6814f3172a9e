/*
 * Dialog button handler that opens the permission settings screen for the captured permission
 * list. It passes a VideoDownloadCallback, built from the captured manager and video, to receive
 * the outcome. The activity, list, manager and video are fixed at construction, and the dialog and
 * button arguments are not used.
 */
package app.download.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.ArrayList;

import com.hjq.permissions.XXPermissions;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.phone.downloadmanaer.DownloadManager;

public final class PermissionGrantClick implements DialogInterface.OnClickListener {

  public PermissionGrantClick(Activity activity, ArrayList permission, DownloadManager manager, GospelVideo video){
    this.activity = activity;
    this.permissions = permission;
    this.manager = manager;
    this.video = video;
  }

  public final Activity activity;
  public final ArrayList permissions;
  public final DownloadManager manager;
  public final GospelVideo video;
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Activity activity = this.activity;
    ArrayList<String> permission = this.permissions;
    DownloadManager this$0 = this.manager;
    GospelVideo video = this.video;
    Intrinsics.checkNotNullParameter(permission, "$permission");
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter(video, "$video");
    // A new callback is created on each click, binding the same manager and video every time.
    XXPermissions.startPermissionActivity(activity, permission, new VideoDownloadCallback(this$0, video));
  }
}
