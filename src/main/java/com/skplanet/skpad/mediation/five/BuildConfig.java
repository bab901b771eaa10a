package com.skplanet.skpad.mediation.five;

/**
 * Build constants of the SDK's five mediation module (its adapter is com.skplanet.adnadloader.five);
 * SdkIntegrationChecker looks for this class to see that the module is in the app.
 */
public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.skplanet.skpad.mediation.five";
}
