package org.cylebex.cagtv.phone;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "org.cylebex.cagtv.phone";
    public static final String BUILD_TYPE = "release";
}
