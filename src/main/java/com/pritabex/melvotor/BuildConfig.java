package com.pritabex.melvotor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tiktok";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.5.0";
}
