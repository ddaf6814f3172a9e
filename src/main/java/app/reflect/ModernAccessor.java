package app.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

public final class ModernAccessor extends Accessor {
    private static Object unsafe;
    private static Field overrideField;

    static {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            unsafe = theUnsafe.get(null);
            overrideField = AccessibleObject.class.getDeclaredField("override");
        } catch (Exception e) {
            unsafe = null;
            overrideField = null;
        }
    }

    @Override
    public void makeAccessible(AccessibleObject object) {
        if (unsafe != null && overrideField != null) {
            try {
                Class<?> unsafeClass = unsafe.getClass();
                long offset = (Long) unsafeClass.getMethod("objectFieldOffset", Field.class).invoke(unsafe, overrideField);
                unsafeClass.getMethod("putBoolean", Object.class, long.class, boolean.class).invoke(unsafe, object, offset, true);
                return;
            } catch (Exception ignored) {
            }
        }
        object.setAccessible(true);
    }
}
