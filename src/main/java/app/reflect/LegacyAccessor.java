/*
 * Accessor used before Java 9, which just calls setAccessible(true).
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

public final class LegacyAccessor extends Accessor {
    @Override
    public void makeAccessible(AccessibleObject object) {
        object.setAccessible(true);
    }
}
