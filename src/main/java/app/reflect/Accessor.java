/*
 * Holds one shared strategy for making reflective members accessible, chosen once from the running
 * Java major version.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

import com.google.gson.internal.JavaVersion;

public abstract class Accessor {
    public abstract void makeAccessible(AccessibleObject object);
    public static final Accessor instance = (JavaVersion.getMajorJavaVersion() < 9)
                                            ? new LegacyAccessor()
                                            : new ModernAccessor();
}
