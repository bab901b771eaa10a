package com.skplanet.skpad.mediation.adfit;

/**
 * Build constants of the SDK's adfit mediation module (its adapter is com.skplanet.adnadloader.adfit);
 * SdkIntegrationChecker looks for this class to see that the module is in the app.
 */
public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.skplanet.skpad.mediation.adfit";
}
