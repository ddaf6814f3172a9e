package app.more.listeners;

import android.view.View;

import app.utils.CommonExt;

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
        if (CommonExt.isLoggedIn()) fragment.openChatSettings();
        else fragment.requireActivity().getSupportFragmentManager().popBackStack();
    }
}
