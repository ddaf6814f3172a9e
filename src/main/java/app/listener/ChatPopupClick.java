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
    PreferencesDelegate delegate = this$0.showChatPopupPref;
    KProperty[] $$delegatedProperties = MainActivity.$$delegatedProperties;
    int count = ((Number) delegate.getValue($$delegatedProperties[1])).intValue() + 1;
    this$0.showChatPopupPref.setValue($$delegatedProperties[1], count);
    Intrinsics.checkNotNullExpressionValue(chatPopup, "chatPopup");
    ViewExtKt.hideView(chatPopup, true);
  }
}
