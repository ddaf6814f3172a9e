package org.cylebex.arch;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "org.cylebex.arch";
    public static final String BUILD_TYPE = "release";
}
