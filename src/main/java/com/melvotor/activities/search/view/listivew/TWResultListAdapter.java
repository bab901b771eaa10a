/*
 * Backs a search result list in which each position maps to a ListRowObj in the caller's list, and
 * getView draws that row into a reused or new CommonListRow. At most one row is expanded
 * (m_nExpandedIdx, -1 for none), and only that row shows its detail info. A selected row gets a
 * highlighted background only while no row is expanded. The first time POI rows and their sub rows
 * are drawn, each is stamped with its position, group and sub numbers. These numbers come from two
 * counters that clearGroup resets along with the list and the expansion.
 */
package com.melvotor.activities.search.view.listivew;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.melvotor.activities.route.AbsMapListAdapter;
import com.melvotor.activities.search.view.AbsRsearchDetailView;
import com.melvotor.activities.search.view.AbsRsearchMainView;
import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.activities.search.view.ViewDataEmpty;
import com.melvotor.activities.search.view.ViewDataPOI;
import com.melvotor.activities.search.view.ViewDataPOISub;
import com.melvotor.activities.userpoints.data.UserPointGroupItem;
import com.melvotor.activities.userpoints.view.ViewDataUserPoint;
import com.melvotor.adapter.configs.CoreConfigAdapter;

import java.util.ArrayList;
import java.util.List;

public class TWResultListAdapter extends AbsMapListAdapter
{
	
	private Context context;
	/**
	 * Sub row number within the current group; reset to 0 whenever a new POI row is stamped.
	 */
	private int subSeq;
	/**
	 * Group number, raised by one each time a POI row is stamped; both counters start at 0 and
	 * return to 0 in clearGroup.
	 */
	private int groupSeq;
	/**
	 * List kind from the constructor; the value 4 makes getView read the home and often flags of
	 * user point rows.
	 */
	private int listType;
	public TWResultListAdapter(Context context, List<ListRowObj> arrData, int type) {
		this.context = context;
		m_nExpandedIdx = -1;
		// The caller's list is kept, not copied, and it must be an ArrayList or this cast fails;
		// clearGroup therefore empties the caller's list too.
		m_arrData = (ArrayList<ListRowObj>) arrData;
		listType = type;
	}

	@Override
	public int getCount() {		
		return m_arrData.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end give null, which setDetailInfo and setStatus treat as a
		// failed update.
		if(m_arrData.size() <= position){
			return null;
		}		
		return m_arrData.get(position);
	}
	
	
	@Override
	public boolean isEnabled(int position)
	{
		if(m_arrData != null && m_arrData.size() > position)
		{
			ListRowObj item = m_arrData.get(position);
			if(item == null)	return false;
			SearchResultItem objItem = m_arrData.get(position).getMainViewInfo();
			if(objItem == null) return false;
			// An empty placeholder row is enabled only when it has a main title; any other row
			// with main info is enabled.
			if(objItem.isEmptyItem())
			{
				return TextUtils.isEmpty(objItem.getMainTitle()) ? false : true;
			}
			else
			{
				return true;
			}
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		return false;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		CommonListRow view = null;
		
		// Listeners are attached only when a row is created; a recycled row is reused as it is.
		if(convertView != null && convertView instanceof CommonListRow){
			view = (CommonListRow) convertView;
		}else{
			view = new CommonListRow(context, m_nMainAreaType);		
			view.setOnClickRightButtonListener(m_onClickRightButton);
			view.setOnClickDetailInfoListener(m_onClickDetailInfo);			
			view.setOnClickBottomButtonListener(m_onClickBottomButton);
		}
		
		// Both are refreshed on every call because a recycled row may have shown another position.
		view.setTag(position);
		view.setGroupPos(position);

		ListRowObj groupItem = m_arrData.get(position);
		AbsRsearchMainView objItem = groupItem.m_objItem;
		AbsRsearchDetailView objDetailItem = groupItem.m_objDetailItem;
		int nDetailRecvCode = groupItem.m_nDetailRecvCode;
		
		
		// A row without main info is returned without any content bound.
		if(objItem == null)	return view;
		
		boolean isExpand = (position == m_nExpandedIdx) ? true : false;
		String sortFlag;
		// config 247: default search sort order
		if(((Integer) CoreConfigAdapter.GetInstance().Get(247, 0)) == 0)
			sortFlag = "ACCU";
		else
			sortFlag = "DIST";
		// Stamping runs only while the item's first index differs from position+1 (1-based), so
		// drawing the same row again leaves its numbers alone. The counters follow the order in
		// which rows are first drawn: drawn top to bottom, the rows POI, sub, sub, POI get
		// group/sub 1/0, 1/1, 1/2 and 2/0.
		if(objItem instanceof ViewDataPOI){			
			if(!TextUtils.equals(((ViewDataPOI) objItem).getCtrIdx1(), String.format("%d", position+1))){
				ViewDataPOI item = (ViewDataPOI)objItem;
				groupSeq++;
				subSeq = 0;
				item.setCtrIdx1(String.format("%d", position+1));
				item.setCtrIdx2_1(String.format("%d", groupSeq));
				item.setCtrIdx2_2(String.format("%d", subSeq));
				item.setCtrSortFlag(sortFlag);
			}
		}else if(objItem instanceof ViewDataPOISub){
			ViewDataPOISub item = (ViewDataPOISub)objItem;
				if(!TextUtils.equals(((ViewDataPOISub) objItem).getCtrIdx1(), String.format("%d", position+1))){
					subSeq++;
					item.setCtrIdx1(String.format("%d", position+1));
					item.setCtrIdx2_1(String.format("%d", groupSeq));
					item.setCtrIdx2_2(String.format("%d", subSeq));
					item.setCtrSortFlag(sortFlag);
				}
			// The expand flag is set on every draw, even when numbering is skipped.
			item.setbExpandItem(isExpand);
		}
		int nRemoveIconRes = 0;
		boolean isSmart = false, isMostness = false;
		if(this.listType == 4 && objItem instanceof ViewDataUserPoint){
			UserPointGroupItem data = ((ViewDataUserPoint)objItem).getData();
			if(data != null){
				isSmart = data.isHome();
				isMostness = data.isOften();
			}
		}
		// The selection background shows only while no row is expanded.
		boolean bSelectionBg = m_nExpandedIdx == -1 && position == m_nSelectedIdx ? true : false;
		
		// Only collapsed rows get an icon: home or row type 1 takes the first resource, otherwise
		// often or row type 2 takes the second; 0 leaves no icon.
		if(!isExpand){
			if(isSmart || groupItem.getRowType()==1){
				nRemoveIconRes = 2131231194; 
			}else if(isMostness || groupItem.getRowType()==2){	
				nRemoveIconRes = 2131231197; 
			}
		}

		// Row type 4 with an empty item shows an empty area, and only for ViewDataEmpty items;
		// every other row gets the two-line binding.
		if(groupItem.getRowType()==4 && objItem.isEmptyItem()){
			if(objItem instanceof ViewDataEmpty){
				view.setEmptyArea(((ViewDataEmpty)objItem).getRefType());
			}
		}
		else{
			view.bindDoubleRow(objItem, nRemoveIconRes, isExpand, bSelectionBg);			
		}

		// Detail content and its receive code are bound only on the expanded row.
		if(isExpand){
			view.bindItem(objItem, objDetailItem, nDetailRecvCode);
		}
		
		view.setExpanded(isExpand);
		return view;
	}

	@Override
	public void setExpandIdx(int nIdx) {
		m_nExpandedIdx = nIdx;		
	}

	@Override
	public int getExpandedIdx() {
		return m_nExpandedIdx;
	}
	
	@Override
	public void setSelectedIdx(int nIdx) {
		m_nSelectedIdx = nIdx;	
	}

	public int getSelectedIdx() {
		return m_nSelectedIdx;
	}

	/**
	 * Returns a shallow copy, or null when the list is null or empty, so callers must check for
	 * null rather than for size.
	 */
	public ArrayList<ListRowObj> getItems() {
		if (m_arrData == null)				return null;
		if (m_arrData.size() == 0)			return null;
		
		return new ArrayList<ListRowObj>(m_arrData);
	}

	@Override
	public boolean setDetailInfo(int nIdx, AbsRsearchDetailView item) {
		// The index check comes from getItem; a null detail is refused without touching the row.
		ListRowObj rowItem = (ListRowObj) getItem(nIdx);
		if(rowItem == null || item == null)	return false;
		rowItem.setDetailInfo(item);
		return true;
	}

	@Override
	public boolean setStatus(int nIdx, int status) {
		ListRowObj rowItem = (ListRowObj) getItem(nIdx);
		if(rowItem == null)	return false;
		rowItem.setStatus(status);
		return true;
	}

	@Override
	public void clearGroup() {
		// Clearing also collapses any expanded row and restarts numbering, so the next rows are
		// stamped from group 1 again.
		if(m_arrData != null){			
			m_arrData.clear();
		}
		setExpandIdx(-1);
		groupSeq = 0;
		subSeq = 0;
	}
	
	@Override
	public void setOnClickRightButtonListener(OnClickRightButtonListener onClickListener) {
		this.m_onClickRightButton = onClickListener;		
	}

	@Override
	public void setOnClickDetailInfoListener(OnClickDetailInfoListener onClickListener) {
		this.m_onClickDetailInfo = onClickListener;
	}

	@Override
	public void setOnClickBottomButtonListener(OnClickBottomButtonListener onClickListener)
	{
		this.m_onClickBottomButton = onClickListener;
	}

}
