/*
 * Holds per-build string values as public static fields that are not final, so any code can
 * reassign them at runtime.
 */
package com.melvotor.utils;

public class BuildVariantDef {

    public static String SENDER_ID = "YOUR_SENDER_ID";

    public static String FILE_URI_AUTORITIES = "com.pritabex.melvotor.bbx";

    public static String BBX_STORAGE_PATH = "melvotor_BBOX";

}
