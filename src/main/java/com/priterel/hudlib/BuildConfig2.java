/*
 * Compile-time build constants for a release build with debugging turned off.
 */
package com.priterel.hudlib;

public final class BuildConfig2 {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.priterel.hudlib";
    public static final String BUILD_TYPE = "release";
}
