// Stand-in for XXPermissions com.hjq.permissions.PermissionUtils
package com.hjq.permissions;

import java.util.ArrayList;
import java.util.Arrays;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> asArrayList(T... array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
