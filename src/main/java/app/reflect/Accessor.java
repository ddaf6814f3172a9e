package app.reflect;

import java.lang.reflect.AccessibleObject;

import app.core.common.util.JavaVersion;

public abstract class Accessor {
    public abstract void makeAccessible(AccessibleObject object);
    public static final Accessor instance = (JavaVersion.major < 9)
                                            ? new LegacyAccessor()
                                            : new ModernAccessor();
}
