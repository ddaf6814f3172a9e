/*
 * Handles a tap on a contact-us entry, which is treated as a Platform. It looks up the platform
 * key for the entry's title in PrivacyPreferences. If chat data collection is already recorded for
 * that key, it opens the link directly; otherwise it shows a consent dialog first. It then logs
 * the tap with the platform title and the language.
 */
package app.more.listeners;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.locale.LocaleHelper;
import app.dialogs.ScreenTracker;
import app.privacy.PrivacyPreferences;

import app.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.arch.model.BaseItemContactUs;
import org.cylebex.arch.model.Platform;
import org.cylebex.cagtv.phone.livechat.ChatActivity;
import org.cylebex.cagtv.phone.utils.IntentUtilChatClosure;

import app.utils.ImageLoader;

import app.utils.ActivityHolder;
import app.utils.TextBuilder;

public final class ContactItemClickListener implements View.OnClickListener {

    public final BaseItemContactUs item;

    public ContactItemClickListener(BaseItemContactUs item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        BaseItemContactUs item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        PrivacyPreferences privacyPreferences = PrivacyPreferences.INSTANCE;
        // A title with no key maps to the empty string, which the guard below treats the same as a
        // missing link.
        String orDefault = privacyPreferences.getChatPlatformKeys().get(((Platform) item).getTitle());
        if (orDefault == null) {
            orDefault = "";
        }
        // A null link, an empty link or an empty key ends the click silently, with no navigation
        // and no analytics event.
        boolean z = ((Platform) item).getLink() == null || ((Platform) item).getLink().length() == 0 || orDefault.length() == 0;
        if (z) {
            return;
        }
        String link = ((Platform) item).getLink();
        Intrinsics.checkNotNullParameter(link, "link");
        Intrinsics.checkNotNullParameter(orDefault, "platform");
        if (!TextUtils.isEmpty(link)) {
            if (!privacyPreferences.isChatDataCollected(orDefault)) {
                Activity topActivity = ActivityHolder.getTopActivity();
                Intrinsics.checkNotNullExpressionValue(topActivity, "getTopActivity()");
                // The dialog is anchored on the topmost activity rather than on the clicked view's
                // context, and it receives the key and link through IntentUtilChatClosure.
                ImageLoader.showAlertChatDialog(topActivity, new IntentUtilChatClosure(orDefault, link), null);
            } else {
                ImageLoader.openLink(link);
            }
        } else {
            AppUtils.startActivity(ChatActivity.class);
        }
        ScreenTracker.Events companion = ScreenTracker.Companion;
        String title = ((Platform) item).getTitle();
        Bundle bundle = TextBuilder.newBundle(title, "platform");
        TextBuilder.putLanguageAndValue(LocaleHelper.INSTANCE, bundle, "语言", "名称", title)
                .logEvent("联系我们点击联系方式", bundle);
    }
}
