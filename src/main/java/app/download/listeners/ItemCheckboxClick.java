/*
 * Keeps the adapter's selection in step with a row's checkbox. When attached to the checkbox
 * itself, Android has already toggled the box before onClick runs. The handler therefore only
 * reads isChecked and passes it to setItemSelected for the captured item, and unlike
 * DownloadItemClick it never flips the box.
 */
package app.download.listeners;

import android.view.View;
import android.widget.CheckBox;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.arch.base.BaseSelectAdapter;
import org.cylebex.arch.base.ViewHolder;
import org.cylebex.arch.model.DownloadJob;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.downloadmanaer.DownloadingActivity;

public final class ItemCheckboxClick implements View.OnClickListener {

  public ItemCheckboxClick(DownloadingActivity.DownloadingAdapter adapter, DownloadJob item, ViewHolder holder){
    this.adapter = adapter;
    this.item = item;
    this.holder = holder;
  }

  public final DownloadingActivity.DownloadingAdapter adapter;
  public final DownloadJob item;
  public final ViewHolder holder;

  @Override
  public final void onClick(View view) {
    BaseSelectAdapter this$0 = adapter;
    DownloadJob item = this.item;
    ViewHolder holder = this.holder;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter(item, "$item");
    Intrinsics.checkNotNullParameter(holder, "$holder");
    View view1 = holder.getContainerView();
    // A null container view makes this lookup fail with a NullPointerException.
    boolean checked = ((CheckBox) (view1 == null ? null : view1.findViewById(R.id.cb_choose))).isChecked();
    this$0.setItemSelected(item, checked);
  }
}
