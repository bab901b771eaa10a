/*
 * A route row's data: start, goal and via points, plus three header texts for the top of the row.
 */
package com.melvotor.activities.timeprediction;

import com.melvotor.adapter.routepoint.RPointInfo;

import java.util.ArrayList;

public interface IPointListItem
{
	RPointInfo getStart();
	RPointInfo getGoal();
	ArrayList<RPointInfo> getVias();
	
	CharSequence getRightTopStr1();
	CharSequence getRightTopStr2();
	CharSequence getLeftTopStr();
}
