package com.zenrovel.cashblock.ad.plus.fan;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zenrovel.cashblock.ad.plus.fan";
  public static final String BUILD_TYPE = "release";
  public static final String X_BUILD_SDK_UNIT_NAME = "cashblock";
  public static final String X_BUILD_SDK_NAME = "CASHBLOCK:ADS:PLUS:FAN";
  public static final int X_BUILD_SDK_VERSION_CODE = 33;
  public static final String X_BUILD_SDK_VERSION_NAME = "2.1.0.13";
}
