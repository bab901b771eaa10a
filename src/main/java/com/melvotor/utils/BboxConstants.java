/*
 * Holds shared static strings for a package name, a log tag and a key; none is final, so any code
 * can reassign them.
 */
package com.melvotor.utils;

public class BboxConstants {
    public static String PACKAGE_NAME = "com.pritabex.melvotor.bbx";
    public static String TAG = "melvotor_BBOX";
    public static String KEY = "YOUR_KEY_HERE";
}
