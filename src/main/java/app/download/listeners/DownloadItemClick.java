/*
 * Handles a tap on a row of the downloading list. In select mode it flips the row's checkbox and
 * updates the adapter's selection to match. Otherwise the download's current status decides
 * between pausing it and starting or resuming it, and the activity then refreshes its pause-state
 * display. The adapter, holder, job and activity are captured at construction.
 */
package app.download.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.blankj.utilcode.util.NetworkUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import kotlin.jvm.internal.Intrinsics;

import app.utils.AppUtils;

import app.utils.ToastUtils;

import org.cylebex.arch.base.BaseSelectAdapter;
import org.cylebex.arch.base.ViewHolder;
import org.cylebex.arch.model.DownloadJob;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.downloadmanaer.DownloadManager;
import org.cylebex.cagtv.phone.downloadmanaer.DownloadingActivity;
import org.cylebex.cagtv.phone.downloadmanaer.TaskManager;

public final class DownloadItemClick implements View.OnClickListener {

  public DownloadItemClick(DownloadingActivity.DownloadingAdapter adapter, ViewHolder holder, DownloadJob item, DownloadingActivity activity){
    this.adapter = adapter;
    this.holder = holder;
    this.item = item;
    this.activity = activity;
  }

  public final DownloadingActivity.DownloadingAdapter adapter;
  public final ViewHolder holder;
  public final DownloadJob item;
  public final DownloadingActivity activity;
  @Override
  public final void onClick(View v) {
    BaseSelectAdapter this$0 = adapter;
    ViewHolder holder = this.holder;
    DownloadJob item = this.item;
    DownloadingActivity this$1 = activity;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter(holder, "$holder");
    Intrinsics.checkNotNullParameter(item, "$item");
    Intrinsics.checkNotNullParameter(this$1, "this$1");
    boolean selectMode = this$0.getSelectMode();
    if (selectMode) {
      View view = holder.getContainerView();
      // Each lookup finds cb_choose in the holder's container view; a null container makes the
      // later use of the cast fail with a NullPointerException.
      CheckBox checkBox = (CheckBox) (view == null ? null : view.findViewById(R.id.cb_choose));
      View view1 = holder.getContainerView();
      // true ^ checked inverts the state, so a checked box becomes unchecked and the reverse.
      checkBox.setChecked(true ^ ((CheckBox) (view1 == null ? null : view1.findViewById(R.id.cb_choose))).isChecked());
      View view2 = holder.getContainerView();
      // The state is read back after the flip, so the adapter stores the new value rather than the
      // old one.
      this$0.setItemSelected(item, ((CheckBox) (view2 == null ? null : view2.findViewById(R.id.cb_choose))).isChecked());
    } else {
      DownloadManager manager = DownloadManager.getInstance();
      byte status = manager.getStatus(item.getDownloadId(), item.getSavePath());
      // 3 and 1 are the in-progress and pending states: pause, otherwise (re)start
      if (status != 3 && status != 1) {
        DownloadManager startManager = DownloadManager.getInstance();
        startManager.getClass();
        Intrinsics.checkNotNullParameter(item, "downloadJob");
        TaskManager taskManager = TaskManager.getInstance();
        // TaskManager builds the task from the job and it is started at once. The connectivity
        // check comes after start, so without a network the task is still started and the toast
        // only informs the user.
        BaseDownloadTask task = (BaseDownloadTask) taskManager.createTask(item);
        task.start();
        if (!NetworkUtils.isConnected()) {
          String message = AppUtils.getString(R.string.search_no_wifi_retry);
          ToastUtils.show(message);
        }
      } else {
        DownloadManager pauseManager = DownloadManager.getInstance();
        int downloadId = item.getDownloadId();
        pauseManager.getClass();
        // Pausing goes to FileDownloader directly by download id.
        FileDownloader.getImpl().pause(downloadId);
      }
      // Runs after either branch so the activity's display reflects the pause or start just made;
      // select mode skips it.
      this$1.refreshPauseState();
    }
  }
}
