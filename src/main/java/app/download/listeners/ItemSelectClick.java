/*
 * Click handler that asks the downloading adapter to remove the captured holder's row.
 */
package app.download.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.arch.base.BaseSelectAdapter;
import org.cylebex.arch.base.ViewHolder;
import org.cylebex.cagtv.phone.downloadmanaer.DownloadingActivity;

public final class ItemSelectClick implements View.OnClickListener {

  public ItemSelectClick(DownloadingActivity.DownloadingAdapter adapter, ViewHolder holder){
    this.adapter = adapter;
    this.holder = holder;
  }

  public final DownloadingActivity.DownloadingAdapter adapter;
  public final ViewHolder holder;

  @Override
  public final void onClick(View v) {
    BaseSelectAdapter this$0 = adapter;
    RecyclerView.ViewHolder holder = this.holder;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter(holder, "$holder");
    // The position is read at click time, so it reflects rows that have moved since binding. It is
    // RecyclerView.NO_POSITION (-1) if the holder is no longer bound, and that value is passed on
    // unchanged.
    this$0.removeItem(holder.getAdapterPosition());
  }
}
