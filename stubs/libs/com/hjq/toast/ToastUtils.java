// Stand-in for Toaster com.hjq.toast.ToastUtils
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.BlackToastStyle;
import com.hjq.toast.config.IToastStyle;

public final class ToastUtils {
    public static Application sApplication;
    private static IToastStyle<?> sToastStyle;
    private static Toast sToast;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
        if (sToastStyle == null) {
            sToastStyle = new BlackToastStyle();
        }
    }

    public static void setStyle(IToastStyle<?> style) {
        sToastStyle = style;
    }

    public static void show(CharSequence text) {
        if (sApplication == null || text == null || text.length() == 0) {
            return;
        }
        HANDLER.post(() -> {
            if (sToast != null) {
                sToast.cancel();
            }
            View view = sToastStyle.createView(sApplication);
            TextView textView = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setText(text);
            }
            Toast toast = Toast.makeText(sApplication, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.setGravity(sToastStyle.getGravity(), sToastStyle.getXOffset(), sToastStyle.getYOffset());
            toast.setMargin(sToastStyle.getHorizontalMargin(), sToastStyle.getVerticalMargin());
            sToast = toast;
            toast.show();
        });
    }
}
