/*
 * A route entry: start, goal, via points, and three header strings shown atop each row.
 */
package com.melvotor.activities.timeprediction;

import com.melvotor.adapter.routepoint.RPointInfo;

import java.util.ArrayList;

public interface RoutePointItem {

	RPointInfo getGoal();

	CharSequence getLeftTopStr();

	CharSequence getRightTopStr1();

	CharSequence getRightTopStr2();

	RPointInfo getStart();

	ArrayList<RPointInfo> getVias();
}
