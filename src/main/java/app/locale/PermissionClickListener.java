/*
 * Dialog click handler that sends the user to the permission settings page for one permission
 * through XXPermissions. It carries the granted and denied callbacks along in a CallbackPair for
 * the result.
 */
package app.locale;

import android.app.Activity;
import android.content.DialogInterface;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.PermissionUtils;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final String permission;
    public final Function0 onGranted;
    public final Function0 onDenied;

    public PermissionClickListener(Activity activity, String permission, Function0 onGranted, Function0 onDenied) {
        this.activity = activity;
        this.permission = permission;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        String permission = this.permission;
        Function0 onGranted = this.onGranted;
        Function0 onDenied = this.onDenied;
        // The permission must be non-null, or checkNotNullParameter fails the click before any
        // page opens.
        Intrinsics.checkNotNullParameter(permission, "$permission");
        CallbackPair callbackPair = new CallbackPair(onGranted, onDenied);
        // The single permission is wrapped in a one-element list, which is the form
        // startPermissionActivity takes.
        XXPermissions.startPermissionActivity(activity, PermissionUtils.asArrayList(new String[]{permission}), callbackPair);
    }
}
