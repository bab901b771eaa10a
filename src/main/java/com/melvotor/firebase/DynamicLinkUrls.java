/*
 * Holds two fixed base URLs as public string constants, one primary and one secondary.
 */
package com.melvotor.firebase;

import org.jetbrains.annotations.NotNull;

public final class DynamicLinkUrls {
	@NotNull
	public static final String PRIMARY_LINK_URL = "https://primary-link.example";
	@NotNull
	public static final String SECONDARY_LINK_URL = "https://secondary-link.example";
}
