/*
 * Runnable that copies the chat model's popup text into the tv_text view under the given root
 * view. The text is read when the runnable runs, not when it is built.
 */
package app.listener;

import android.view.View;

import carbon.custom.AutoEllipsizeView;

import org.lorsavan.livechat.ChatModel;
import org.cylebex.cagtv.phone.R;

import kotlin.jvm.internal.Intrinsics;

public final class PopupTextUpdater implements Runnable {

  public PopupTextUpdater(View rootView, ChatModel chatModel){
    this.rootView = rootView;
    this.chatModel = chatModel;
  }

  public final View rootView;
  public final ChatModel chatModel;

  @Override
  public final void run() {
    View rootView = this.rootView;
    ChatModel it = this.chatModel;
    // Only the model is null-checked; a root view without tv_text makes the cast and call below
    // throw.
    Intrinsics.checkNotNullParameter(it, "$it");
    ((AutoEllipsizeView) rootView.findViewById(R.id.tv_text)).setText(it.getPopup_text());
  }
}
