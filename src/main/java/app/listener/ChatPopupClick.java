/*
 * Click handler that closes the chat popup. It raises the activity's stored show-chat-popup count
 * by one and hides the popup view captured at construction.
 */
package app.listener;

import android.view.View;

import com.blankj.utilcode.util.PreferencesDelegate;

import app.utils.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import org.cylebex.cagtv.phone.app.MainActivity;

public final class ChatPopupClick implements View.OnClickListener {

  public ChatPopupClick(MainActivity activity, View chatPopup){
    this.activity = activity;
    this.chatPopup = chatPopup;
  }

  public final MainActivity activity;
  public final View chatPopup;

  @Override
  public final void onClick(View v) {
    MainActivity this$0 = activity;
    View chatPopup = this.chatPopup;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // Each click adds exactly one to the stored count, for example 2 becomes 3.
    int count = this$0.getShowChatPopupPref() + 1;
    this$0.setShowChatPopupPref(count);
    Intrinsics.checkNotNullExpressionValue(chatPopup, "chatPopup");
    // Hides the captured popup view, not the view that was clicked.
    ViewExtKt.hide(chatPopup);
  }
}
