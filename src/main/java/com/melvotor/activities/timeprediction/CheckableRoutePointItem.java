/*
 * Wraps a RoutePointItem and adds a selected flag, forwarding all six interface getters to the
 * wrapped item so a list can track checks without touching the route data. PointEditAdapter makes
 * a new wrapper for each item in setItems, so every item starts unchecked.
 */
package com.melvotor.activities.timeprediction;

import com.melvotor.adapter.routepoint.RPointInfo;

import java.util.ArrayList;

public class CheckableRoutePointItem implements RoutePointItem {
	public boolean selected;

	public RoutePointItem item;

	public CheckableRoutePointItem(RoutePointItem item) {
		this.item = item;

	}

	public RoutePointItem getItem() {

		return item;
	}

	public boolean isSelected() {

		return selected;
	}

	public void setSelected(boolean selected) {

		this.selected = selected;
	}

	@Override
	public RPointInfo getGoal() {

		return item.getGoal();
	}

	@Override
	public CharSequence getLeftTopStr() {
		return item.getLeftTopStr();
	}

	@Override
	public CharSequence getRightTopStr1() {
		return item.getRightTopStr1();
	}

	@Override
	public CharSequence getRightTopStr2() {
		return item.getRightTopStr2();
	}

	@Override
	public RPointInfo getStart() {
		return item.getStart();
	}

	@Override
	public ArrayList<RPointInfo> getVias() {
		return item.getVias();
	}
}
