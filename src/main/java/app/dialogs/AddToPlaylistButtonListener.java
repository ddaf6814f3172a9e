/*
 * Resolves the activity behind a clicked view and hands the stored video to that activity's
 * AddToPlayListHelper. It only does this when the activity is a BasePhoneActivity; for any other
 * host the click does nothing.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.dalvaren.DalvaRenKt;

import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.phone.addto.AddToPlayListHelper;
import org.cylebex.cagtv.phone.base.BasePhoneActivity;

public final class AddToPlaylistButtonListener implements View.OnClickListener {
    public final GospelVideo video;

    public AddToPlaylistButtonListener(GospelVideo gospelVideo) {
        this.video = gospelVideo;
    }

    @Override
    public final void onClick(View view) {
        GospelVideo video = this.video;
        Context context = view.getContext();
        // A null result, or any activity that is not a BasePhoneActivity, fails the instanceof
        // check below.
        Activity activity = DalvaRenKt.getActivity(context);
        if (activity instanceof BasePhoneActivity) {
            AddToPlayListHelper helper = ((BasePhoneActivity) activity).getAddToPlayListHelper();
            // Passes the clicked view and the video; the two trailing arguments are left null.
            helper.onVideoMore(view, video, null, null);
        }
    }
}
