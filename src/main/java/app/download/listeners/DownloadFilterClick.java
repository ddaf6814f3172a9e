/*
 * Click handler that switches the app to tab 0 by setting the selected-tab LiveData of the
 * activity-scoped MainModel.
 */
package app.download.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.cagtv.phone.app.MainModel;
import org.cylebex.cagtv.phone.downloadmanaer.DownloadFragment;

public final class DownloadFilterClick implements View.OnClickListener {

  public DownloadFilterClick(DownloadFragment fragment){
    this.fragment = fragment;
  }

  public final DownloadFragment fragment;

  @Override
  public final void onClick(View v) {
    DownloadFragment this$0 = fragment;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // requireActivity() makes this the same model instance the activity observes, and it throws if
    // the fragment is detached.
    new androidx.lifecycle.ViewModelProvider(this$0.requireActivity()).get(MainModel.class).getSelectedTab().setValue(0);
  }
}
