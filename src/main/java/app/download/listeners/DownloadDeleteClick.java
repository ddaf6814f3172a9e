/*
 * Deletes one downloaded video when clicked. It removes the job's database row, the video file,
 * the download library's stored state and the matching thumbnail. It then posts the job id to the
 * activity-scoped MainModel so observers can react. The job and fragment are captured at
 * construction, and the fragment supplies the activity that scopes the shared model.
 */
package app.download.listeners;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.blankj.utilcode.util.FileUtils;

import org.cylebex.arch.model.DownloadJob;
import org.cylebex.cagtv.phone.app.MainModel;
import org.cylebex.cagtv.phone.downloadmanaer.DownloadFragment;
import org.cylebex.cagtv.phone.downloadmanaer.DownloadManager;

public final class DownloadDeleteClick implements View.OnClickListener {

  public DownloadDeleteClick(DownloadJob item, DownloadFragment fragment){
    this.item = item;
    this.fragment = fragment;
  }

  public final DownloadJob item;
  public final DownloadFragment fragment;

  @Override
  public final void onClick(View v) {
    DownloadJob item = this.item;
    DownloadFragment fragment = this.fragment;
    Intrinsics.checkNotNullParameter(item, "$item");
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    DownloadManager manager = DownloadManager.getInstance();
    manager.getClass();
    Intrinsics.checkNotNullParameter(item, "downloadJob");
    // The database row is removed by job id before any file work is done.
    manager.getDownloadDao().deleteById(item.getId());
    File file = new File(item.getSavePath());
    FileUtils.delete(file);
    // Also clears the download library's stored record for this download id and save path.
    FileDownloader.getImpl().clear(item.getDownloadId(), item.getSavePath());
    // the thumbnail sits beside the video, in the matching picture/image folder
    String thumbPath = StringsKt.replace(StringsKt.replace(StringsKt.replace(item.getSavePath(), "/Movies/", "/Pictures/", false), "/videos/", "/images/", false), ".mp4", ".jpg", false);
    // For example, a save path ending in /Movies/videos/a.mp4 becomes /Pictures/images/a.jpg.
    // Parts that are missing from the path stay unchanged, so a path without .mp4 maps back to the
    // video path itself.
    File file2 = FileUtils.getFileByPath(thumbPath);
    FileUtils.delete(file2);
    // The deleted id goes into MainModel's text LiveData, where observers in the same activity can
    // react to it. setValue needs the main thread, which a click handler runs on.
    new androidx.lifecycle.ViewModelProvider(fragment.requireActivity()).get(MainModel.class).getText().setValue(item.getId());
  }
}
