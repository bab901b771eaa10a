package com.skplanet.skpad.mediation.igaworks;

/**
 * Build constants of the SDK's igaworks mediation module (its adapter is com.skplanet.adnadloader.igaworks);
 * SdkIntegrationChecker looks for this class to see that the module is in the app.
 */
public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.skplanet.skpad.mediation.igaworks";
}
