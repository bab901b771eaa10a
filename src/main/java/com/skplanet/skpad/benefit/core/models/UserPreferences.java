package com.skplanet.skpad.benefit.core.models;

/**
 * Preferences the host app sets for the user; the SDK keeps them as given in its data store.
 */
public class UserPreferences {
}
