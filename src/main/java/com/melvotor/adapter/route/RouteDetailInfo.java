/*
 * Describes a computed route: start, end and optional via points, name, id, distance, times, toll
 * count, and toll and traffic name arrays that may be null.
 */
package com.melvotor.adapter.route;

public interface RouteDetailInfo {
	@org.jetbrains.annotations.NotNull
	RPoint getStartPoint();
	@org.jetbrains.annotations.NotNull
	RPoint getEndPoint();
	RPoint @org.jetbrains.annotations.Nullable [] getViaPoints();
	@org.jetbrains.annotations.NotNull
	String getRouteName();
	int getTotalDistance();
	@org.jetbrains.annotations.Nullable
	String[] getTollNames();
	@org.jetbrains.annotations.Nullable
	String[] getTrafficNames();
	int getTotalTime();
	int getRemainTime();
	int getTollCount();
	@org.jetbrains.annotations.NotNull
	String getRouteId();
}
