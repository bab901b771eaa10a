/*
 * Supplies an origin, an option set, a route name and via points, all declared non-null.
 */
package com.melvotor.adapter.route;

import com.melvotor.adapter.location.LocationInfo;

public interface RouteDataSource {

	@org.jetbrains.annotations.NotNull
	LocationInfo getOrigin();

	@org.jetbrains.annotations.NotNull
	OtherInfoOption getOption();

	@org.jetbrains.annotations.NotNull
	String getRouteName();

    @org.jetbrains.annotations.NotNull
    CategoryItem[] getViaPoints();
}
