/*
 * Keeps a phone number fixed at construction and passes it to ImageLoader.dialPhone on every
 * click, whichever view was clicked.
 */
package app.settings.contact;

import android.view.View;

import app.utils.ImageLoader;

public final class PhoneCallClickListener implements View.OnClickListener {
    public final String phone;

    public PhoneCallClickListener(String str) {
        this.phone = str;
    }

    @Override
    public final void onClick(View view) {
        String str = this.phone;
        ImageLoader.dialPhone(str);
    }
}
