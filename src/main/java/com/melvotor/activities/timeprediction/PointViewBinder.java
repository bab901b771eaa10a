/*
 * Derives a row's display values from one IPointListItem: header texts with null or empty turned
 * into empty text, the start, goal and via names, and visibility and icon choices by point type.
 * setItem must come before any getter, and every getter reads whichever item was set last, so one
 * binder serves rows in turn. Each point is first copied into a fresh RPointInfo through
 * SetRPointInfo and checked with IsValid before its name is used.
 */
package com.melvotor.activities.timeprediction;

import android.text.TextUtils;

import com.melvotor.adapter.routepoint.RPointInfo;

import java.util.ArrayList;

public class PointViewBinder
{
	IPointListItem item;
	public void setItem(IPointListItem item)
	{
		if(this.item != null)
			this.item = null;
		
		this.item = item;
	}
	
	
	public CharSequence getTopLeftStr()
	{
		CharSequence str = item.getLeftTopStr();
		str = TextUtils.isEmpty(str) ? "" : str;
		return str;
	}
	
	public CharSequence getTopRight1Str()
	{
		CharSequence str = item.getRightTopStr1();
		str = TextUtils.isEmpty(str) ? "" : str;
		return str;
	}
	
	public CharSequence getTopRight2Str()
	{
		CharSequence str = item.getRightTopStr2();
		str = TextUtils.isEmpty(str) ? "" : str;
		return str;
	}
	
	

	
	/**
	 * Null for an invalid or unnamed start; the adapter substitutes its placeholder.
	 */
	public CharSequence getStartNm()
	{
		RPointInfo start = new RPointInfo();
		start.SetRPointInfo(item.getStart());
		
		CharSequence name = start.getName();
		if (!start.IsValid()) return null;
		if (TextUtils.isEmpty(name)) return null;
		return name;
	}
	
	/**
	 * Unlike getStartNm, an invalid or unnamed goal yields the fixed placeholder text rather than
	 * null.
	 */
	public CharSequence getGoalNm()
	{
		RPointInfo goal = new RPointInfo();
		goal.SetRPointInfo(item.getGoal());
		
		if (!goal.IsValid()) return "없음";
		
		CharSequence name = goal.getName();
		if (TextUtils.isEmpty(name)) return "없음";
		return name;
	}

	/**
	 * Counts the vias that pass IsValid; a null or empty via list gives 0. With vias valid,
	 * invalid, valid, the count is 2.
	 */
	public int getValidViaCnt()
	{
		ArrayList<RPointInfo> vias = item.getVias();
		if(vias == null)
			return 0;
		
		int size = vias.size();
		if(size <= 0)
			return 0;
		
		
		int validCnt = 0;
		for (int i = 0; i < size; i++)
		{
			RPointInfo via = new RPointInfo();
			via.SetRPointInfo(vias.get(i));
			if (via.IsValid())			validCnt++;
		}
		
		return validCnt;
	}

	/**
	 * The index is checked against the count of valid vias, and the name is read from the valid
	 * via at that position.
	 */
	public CharSequence getViaNm(int viaIdx)
	{
		int validViaCnt = getValidViaCnt();
		if (viaIdx >= validViaCnt) return null;
		
		
		
		try
		{
			RPointInfo via = getValidVia(viaIdx);
			CharSequence name = via.getName();
			if (TextUtils.isEmpty(name)) return null;
			return name;
		}
		catch (IndexOutOfBoundsException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * viaIdx counts valid vias only: with vias valid, invalid, valid, index 1 returns the third
	 * entry, and the original list element is returned rather than the copy. Throws when fewer
	 * valid vias exist.
	 */
	private RPointInfo getValidVia(int viaIdx)
	{
		ArrayList<RPointInfo> vias = item.getVias();
		int validIdx = 0;
		for (int i = 0; i < vias.size(); i++)
		{
			RPointInfo via = new RPointInfo();
			via.SetRPointInfo(vias.get(i));
			if (!via.IsValid()) continue;
			if (validIdx == viaIdx) return vias.get(i);
			validIdx++;
		}
		throw new IndexOutOfBoundsException();
	}

	
	/**
	 * Point type 10 never shows it; otherwise both right-hand texts must be non-empty.
	 */
	public boolean showTopDivider(int pointType)
	{
		return pointType == 10 ? false : ((!TextUtils.isEmpty(getTopRight1Str())) && !TextUtils.isEmpty(getTopRight2Str()));
	}


	public boolean showTopRight(int editMode, int pointType)
	{
		return pointType == 10 ? false : ((!TextUtils.isEmpty(getTopRight1Str())) && !TextUtils.isEmpty(getTopRight2Str()));
	}
	
	/**
	 * Types other than 9 and 10 get 0.
	 */
	public int getRightImgBtnRes(int pointType)
	{
		switch (pointType)
		{
			case 9:
				return 2131232003;

			case 10:
				return 2131232004;

			default:
				return 0;
		}
	}
	
	
	
	
	
}
