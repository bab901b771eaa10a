/*
 * Wraps an IPointListItem, passing each getter straight through, and adds a selection flag that
 * the point list adapter reads and flips in edit mode.
 */
package com.melvotor.activities.timeprediction;

import com.melvotor.adapter.routepoint.RPointInfo;

import java.util.ArrayList;

public class ItemWrapImpl implements IPointListItem
{
	/**
	 * Must be non-null, as every forwarding getter dereferences it.
	 */
	IPointListItem item;
	/**
	 * Starts false; setData builds fresh wrappers, so reloading clears all selections.
	 */
	boolean selected;
	public ItemWrapImpl(IPointListItem item)
	{
		this.item = item;
	}

	
	public IPointListItem getItem()
	{
		return item;
	}

	@Override
	public RPointInfo getStart()
	{
		return item.getStart();

	}

	@Override
	public RPointInfo getGoal()
	{
		return item.getGoal();
	}

	@Override
	public ArrayList<RPointInfo> getVias()
	{
		return item.getVias();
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
	public CharSequence getLeftTopStr() {
		return item.getLeftTopStr();
	}


	public boolean isSeleceted() {
		return selected;
	}


	public void setSeleceted(boolean selected) {
		this.selected = selected;
	}
	
	
}
