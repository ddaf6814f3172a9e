// Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceId): the push service that hands out
// tokens is Google Play services. On a device that has it, the installation gets an ID and a token once, kept in the
// app's data until the app's data is cleared; on a device without it there is no token (SERVICE_NOT_AVAILABLE).
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.io.IOException;
import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static final String GMS_PACKAGE = "com.google.android.gms";
    private static final String PREFS = "com.google.android.gms.appid";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public static FirebaseInstanceId getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    private static boolean isServiceAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public Task<InstanceIdResult> getInstanceId() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        if (!isServiceAvailable(context)) {
            return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            byte[] bytes = random(8);
            bytes[0] = (byte) (0x70 + (bytes[0] & 0x0f));
            id = encode(bytes).substring(0, 11);
            prefs.edit().putString("id", id).putString("token", id + ":APA91b" + encode(random(105))).apply();
        }
        return Tasks.forResult(new InstanceIdResultImpl(id, prefs.getString("token", null)));
    }

    public String getToken() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("token", null);
    }

    private static byte[] random(int size) {
        byte[] bytes = new byte[size];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
