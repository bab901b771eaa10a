/*
 * Summary of one route: time, distance, remaining time, traffic and toll counts, type, and
 * non-null start, end and via names.
 */
package com.melvotor.adapter.route;

import java.util.ArrayList;

public interface RouteSummary {
	int getTime();
	int getDistance();
	@org.jetbrains.annotations.NotNull
	String getRouteType();
	@org.jetbrains.annotations.NotNull
	String getStartName();
	@org.jetbrains.annotations.NotNull
	String getEndName();
	@org.jetbrains.annotations.NotNull
	ArrayList<String> getViaNames();
	int getTrafficCount();
	int getTollCount();
	int getRemainTime();
}
