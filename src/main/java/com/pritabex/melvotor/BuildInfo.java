/*
 * Fixed build metadata held as compile-time constants: application id, build type, flavor, version
 * code and name, app and brand names, schema version, and a debug flag set to false.
 */
package com.pritabex.melvotor;

public final class BuildInfo {
   public static final boolean debugFlag = false;
   public static final String applicationId = "com.pritabex.melvotor";
   public static final String buildType = "release";
   public static final String flavorName = "air";
   public static final int versionCode = 301457;
   public static final String versionName = "03.05.63";
   public static final String appName = "melvotor";
   public static final String brandName = "AIR";
   public static final int schemaVersion = 1;
}
