/*
 * Pairs a non-null location with a non-null display label.
 */
package com.melvotor.adapter.route;

import com.melvotor.adapter.location.LocationInfo;

public interface RouteLocationInfo {
	@org.jetbrains.annotations.NotNull
	LocationInfo getLocation();
	@org.jetbrains.annotations.NotNull
	String getLabel();
}
