/*
 * Click handler bound to one phone number at construction; each click passes that number to
 * ImageLoader.dialPhone, and a null number fails the Kotlin null check first.
 */
package app.more.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.utils.ImageLoader;

public final class DialPhoneListener implements View.OnClickListener {

    public final String phone;

    public DialPhoneListener(String phone) {
        this.phone = phone;
    }

    @Override
    public final void onClick(View view) {
        String phone = this.phone;
        Intrinsics.checkNotNullParameter(phone, "$phone");
        ImageLoader.dialPhone(phone);
    }
}
