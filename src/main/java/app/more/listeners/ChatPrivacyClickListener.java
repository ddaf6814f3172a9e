/*
 * Close handler for the chat privacy screen that picks how to leave based on the device type.
 */
package app.more.listeners;

import android.view.View;

import app.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.cagtv.phone.more.PrivacyChatFragment;

public final class ChatPrivacyClickListener implements View.OnClickListener {
    public final PrivacyChatFragment fragment;

    public ChatPrivacyClickListener(PrivacyChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PrivacyChatFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // On tablets the fragment is dismissed directly. Otherwise the top entry of the hosting
        // activity's fragment back stack is popped, which removes this screen only if it was the
        // last entry added.
        if (AppUtils.isTablet()) fragment.dismiss();
        else fragment.requireActivity().getSupportFragmentManager().popBackStack();
    }
}
