/*
 * Observes a list of play-history entries and refreshes the watched-progress bars on the visible
 * rows of the download list. It first copies each entry's progress into the fragment's
 * video-id-to-progress map. It then walks the RecyclerView's current children and matches each one
 * by its view tag against that map and the fragment's duration map. Only rows that are already
 * laid out are updated.
 */
package app.download.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.arch.base.ViewHolder;
import org.cylebex.arch.model.PlayHistory;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.downloadmanaer.DownloadFragment;

public final class DownloadProgressObserver implements Observer {

  public DownloadProgressObserver(DownloadFragment fragment){
    this.fragment = fragment;
  }

  public final DownloadFragment fragment;
  @Override
  public final void onChanged(Object obj) {
    DownloadFragment this$0 = fragment;
    Iterable<PlayHistory> it = (List<PlayHistory>) obj;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullExpressionValue(it, "it");
    // Later entries for the same video id overwrite earlier ones, so the last entry in the list
    // wins.
    Iterator<PlayHistory> it2 = it.iterator();

    while (it2.hasNext()) {
      PlayHistory next = it2.next();
      this$0.getVideoPlayProgressMap().put(next.getVideoId(), next.getProgress());
    }

    View view = this$0.getView();
    View recycler = view == null ? null : view.findViewById(R.id.rv_download);
    // Throws if the fragment has no view or no rv_download, so this must only fire while the view
    // exists.
    Intrinsics.checkNotNullExpressionValue(recycler, "rv_download");
    ViewGroup group = (ViewGroup) recycler;
    int childCount = group.getChildCount();
    // Visits children 0 to childCount-1; the childCount > 0 guard keeps an empty list from
    // entering the do-while.
    if (childCount > 0) {
      int index = 0;
      int i2;
      do {
        i2 = index + 1;
        View childAt = group.getChildAt(index);
        Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(index)");
        View rootView = this$0.getView();
        RecyclerView recyclerView = (RecyclerView) (rootView == null ? null : rootView.findViewById(R.id.rv_download));
        RecyclerView.ViewHolder childHolder = recyclerView.getChildViewHolder(childAt);
        // The child's tag keys both maps; a row whose tag has no stored progress, or whose holder
        // is not the app's ViewHolder, is skipped.
        Integer progressValue = (Integer) this$0.getVideoPlayProgressMap().get(childAt.getTag());
        if (childHolder instanceof ViewHolder && progressValue != null) {
          ViewHolder viewHolder = (ViewHolder) childHolder;
          View containerView = viewHolder.getContainerView();
          ProgressBar progressBar = (ProgressBar) (containerView == null ? null : containerView.findViewById(R.id.pb_video_progress));
          int intValue = progressValue;
          Object videoDuration = this$0.getVideoDurationMap().get(childAt.getTag());
          // A row that has progress but no entry in the duration map throws here.
          Intrinsics.checkNotNull(videoDuration);
          // getVideoProgress combines the stored progress with the duration string to give the bar
          // value.
          progressBar.setProgress(this$0.getVideoProgress(intValue, (String) videoDuration));
          View view1 = viewHolder.getContainerView();
          View progressBar1 = view1 == null ? null : view1.findViewById(R.id.pb_video_progress);
          Intrinsics.checkNotNullExpressionValue(progressBar1, "holder.pb_video_progress");
          Integer v = progressValue;
          // Shown only when the stored progress is above zero; progress 0 sets the bar to GONE.
          int visibility = (v > 0 ? 1 : 0) != 0 ? View.VISIBLE : View.GONE;
          progressBar1.setVisibility(visibility);
        }

        index = i2;
      } while (i2 < childCount);

    }
  }
}
