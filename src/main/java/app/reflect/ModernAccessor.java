package app.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ModernAccessor extends Accessor {
    private static Class<?> unsafeClass;
    private final Object theUnsafe = getUnsafeInstance();
    private final Field overrideField = getOverrideField();

    @Override
    public void makeAccessible(AccessibleObject object) {
        if (!makeAccessibleWithUnsafe(object)) {
            object.setAccessible(true);
        }
    }

    boolean makeAccessibleWithUnsafe(AccessibleObject object) {
        if (theUnsafe != null && overrideField != null) {
            try {
                Method offsetMethod = unsafeClass.getMethod("objectFieldOffset", Field.class);
                long overrideOffset = (Long) offsetMethod.invoke(theUnsafe, overrideField);
                Method putBooleanMethod = unsafeClass.getMethod("putBoolean", Object.class, long.class, boolean.class);
                putBooleanMethod.invoke(theUnsafe, object, overrideOffset, true);
                return true;
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    private static Object getUnsafeInstance() {
        try {
            unsafeClass = Class.forName("sun.misc.Unsafe");
            Field unsafeField = unsafeClass.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            return unsafeField.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static Field getOverrideField() {
        try {
            return AccessibleObject.class.getDeclaredField("override");
        } catch (Exception e) {
            return null;
        }
    }
}
