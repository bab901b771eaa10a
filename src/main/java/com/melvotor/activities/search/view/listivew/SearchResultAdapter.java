/*
 * Backs a search-result list with a list of ListRowObj rows and draws each one as a reused
 * CommonListRow in getView. The row at selectedIndex is drawn expanded with its detail item. Other
 * rows are drawn as a two-line row with an optional right icon, and empty rows get an empty area.
 * POI and sub-POI rows are numbered the first time they are drawn at a position: countIndexes
 * walks the rows from the top, and the numbers are stored in the item so later draws at the same
 * position skip the walk.
 */
package com.melvotor.activities.search.view.listivew;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.melvotor.activities.route.RouteListAdapter;
import com.melvotor.activities.search.view.AbsRsearchDetailView;
import com.melvotor.activities.search.view.AbsRsearchMainView;
import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.activities.search.view.ViewDataEmpty;
import com.melvotor.activities.search.view.ViewDataPOI;
import com.melvotor.activities.search.view.ViewDataPOISub;
import com.melvotor.activities.userpoints.data.UserPointGroupItem;
import com.melvotor.activities.userpoints.view.ViewDataUserPoint;
import com.melvotor.adapter.configs.ConfigCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 首頁-Search 模組--->結果列表內容資料管理
 *
 */

public class SearchResultAdapter extends RouteListAdapter {
	//----- constants ------------------------------------------------------------------
	public final static String	SORT_ACCU	= "ACCU";
	public final static String	SORT_DIST	= "DIST";
	
	//----- member -----------------------------------------------------------------
	public Context					context		= null;
	/**
	 * Both counters are recounted from the rows up to the one being numbered, so numbering
	 * does not depend on the order in which rows are drawn.
	 */
	public int					groupIndex = 0;					//分組索引值
	public int					subIndex = 0;					//子群組索引值
	/**
	 * Only the value 4 is checked; it lets user-point items supply the home and often flags used
	 * for the right icon.
	 */
	public int				mode;
	
	
	//----- Function -----------------------------------------------------------------
	public SearchResultAdapter(Context context, List<ListRowObj> items, int mode) {
		super();
		this.context = context;
		selectedIndex = -1;
		// The cast requires the caller to pass an ArrayList, and rows keeps that same list, so the
		// caller's later changes show up in the adapter.
		rows = (ArrayList<ListRowObj>) items;
		this.mode = mode;
	}

	@Override
	public void clearRows() {
		if(rows != null)
			rows.clear();
		// Selection is reset to -1 with the counters so that no row stays expanded against the
		// next list.
		setSelectedIndex(-1);
		groupIndex = 0;
		subIndex = 0;
	}

	@Override
	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public boolean setDetailView(int position, AbsRsearchDetailView view) {
		ListRowObj row = (ListRowObj) getItem(position);
		if (row == null || view == null)
			return false;
		
		row.setDetailInfo(view);
		return true;
	}

	@Override
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	@Override
	public void setRowActionListener(OnRowLongClickListener listener) {
		this.rowActionListener = listener;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		Object ret = null;
		// Past the end this returns null, which setDetailView and setRowStatus turn into a false
		// result.
		if (rows.size() <= position)
			return ret;
		
		ret = rows.get(position);
		return ret;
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
	public boolean areAllItemsEnabled() {
		// Returning false makes the list ask isEnabled for each row.
		return false;
	}

	/**
	 * Display a line
	 * 
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		CommonListRow view = null;
		// Listeners are attached only when a new row is built; a recycled CommonListRow keeps the
		// ones it already has and only gets its texts cleared.
		if (convertView == null || (convertView instanceof CommonListRow == false)) {

			view = new CommonListRow(context, displayMode);
			view.setOnClickRightButtonListener(rowClickListener);
			view.setOnClickDetailInfoListener(rowTouchListener);
			view.setOnClickBottomButtonListener(rowActionListener);
		}
		else {

			view = (CommonListRow) convertView;
			view.clearTexts();
		}

        view.setTag(Integer.valueOf(position));
        view.setGroupPos(position);
        ListRowObj rowObj = rows.get(position);
        
        AbsRsearchMainView item = rowObj.m_objItem;
        AbsRsearchDetailView detailItem = rowObj.m_objDetailItem;
        int detailRestrCode = rowObj.m_nDetailRecvCode;
        // A row without a main item is drawn collapsed and left blank.
        if (item == null) {
            view.setExpanded(false);
            return (View) view;
        }
        
        boolean bExpand = (position == selectedIndex);

        int rightIconResId = 0;
	
		// 顯示 UI 內容
		// sort order setting
		String sortFlag = ((Integer) ConfigCache.getInstance().get(247, Integer.valueOf(0))).intValue() == 0 ? SORT_ACCU : SORT_DIST;
		// The sort flag is ACCU when config entry 247 reads 0 and DIST otherwise. Numbering runs
		// only when the stored first index differs from position + 1; for example, position 0 is
		// stored as "1".
		if(item instanceof ViewDataPOI) {
			
			ViewDataPOI poi = (ViewDataPOI)item;
			if(!TextUtils.equals(poi.getCtrIdx1(), String.format("%d", position + 1))) {
				
				countIndexes(position);
				poi.setCtrIdx1(String.format("%d", position + 1));
				poi.setCtrIdx2_1(String.format("%d", groupIndex));
				poi.setCtrIdx2_2(String.format("%d", subIndex));
				poi.setCtrSortFlag(sortFlag);
			}
		}
		else if(item instanceof ViewDataPOISub){
			
			ViewDataPOISub poiSub = (ViewDataPOISub)item;
			if(!TextUtils.equals(poiSub.getCtrIdx1(), String.format("%d", position + 1))) {
				
				// A sub row takes the group of the nearest POI row above it and the next sub
				// number within it.
				countIndexes(position);
				poiSub.setCtrIdx1(String.format("%d", position + 1));
				poiSub.setCtrIdx2_1(String.format("%d", groupIndex));
				poiSub.setCtrIdx2_2(String.format("%d", subIndex));
				poiSub.setCtrSortFlag(sortFlag);
			}
			
			// Only sub rows are told whether they are expanded; POI rows are not.
			poiSub.setbExpandItem(bExpand);
		}
		
		boolean isHome = false;
		boolean isOften = false;
		if(mode == 4
				&& item instanceof ViewDataUserPoint) {
			
			ViewDataUserPoint userPointView = (ViewDataUserPoint)item;
			UserPointGroupItem userPointItem = userPointView.getData();
			if(userPointItem != null) {
				
				isHome = userPointItem.isHome();
				isOften = userPointItem.isOften();
			}
		}
		
		// True only when no row is expanded and this is the row last passed to
		// setSelectedPosition.
		boolean isFromTouch = (selectedIndex == -1 && position == selectedPosition);
		// Collapsed rows only: home or row type 1 takes precedence over often or row type 2, and
		// the 0 set above means no icon.
		if (!bExpand) {
			
			// right-side icon for home rows and for frequently used rows
			if(isHome || rowObj.getRowType() == 1)
				rightIconResId = 2131231113;
			else if(isOften || rowObj.getRowType() == 2)
				rightIconResId = 2131231114;
		}
		
		// An empty row of type 4 gets an empty area only if it is a ViewDataEmpty; otherwise
		// nothing is bound to it.
		if (rowObj.getRowType() == 4 && item.isEmptyItem()) {
			
			if(item instanceof ViewDataEmpty)
				view.setEmptyArea(((ViewDataEmpty) item).getRefType());
		}
		else
			view.bindDoubleRow(item, rightIconResId, bExpand, isFromTouch);
		
		// Expanded rows are also bound to the detail item and its receive code.
		if (bExpand) {
			
			view.bindItem(item, detailItem, detailRestrCode);
		}
		view.setExpanded(bExpand);
		return (View) view;
	}

	@Override
	public void setRowTouchListener(OnDetailInfoClickListener listener) {
		this.rowTouchListener = listener;
	}

	@Override
	public void setRowClickListener(OnRightButtonClickListener listener) {
		this.rowClickListener = listener;
	}

	@Override
	public boolean isEnabled(int pos) {
		
		// empty item
		if(rows == null || rows.size() <= pos)
			return false;
		
		ListRowObj row = rows.get(pos);
		if(row == null)
			return false;
		
		// Rows out of range, null rows and rows without a main item are all disabled.
		SearchResultItem item = row.getMainViewInfo();
		if(item == null)
			return false;
		
		boolean ret = false;
		// the empty item was disable
		if(item.isEmptyItem()) {
			
			// if the empty item has title text, it should be enabled.
			if(!TextUtils.isEmpty(item.getMainTitle()))
				ret = true;
		}
		else
			ret = true;
		
		return ret;
	}

	@Override
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public boolean setRowStatus(int position, int status) {
		
		ListRowObj row = (ListRowObj) getItem(position);
		if(row == null)
			return false;
		
		row.setStatus(status);
		return true;
	}

	public ArrayList<ListRowObj> getItemsCopy() {

		// Returns null rather than an empty list. The copy is a new list holding the same row
		// objects, so adding to it or removing from it leaves rows unchanged.
		if(rows == null || rows.size() == 0)
			return null;
		
		ArrayList<ListRowObj> listTemp = new ArrayList<ListRowObj>(rows);
		
		return listTemp;
	}

	/**
	 * Returns the last touched position, not the expanded selectedIndex.
	 */
	public int getFocusPos() {
		return selectedPosition;
	}

	/**
	 * For rows POI, Sub, Sub, POI, Sub: position 2 gives group 1, sub 2, and position 4 gives
	 * group 2, sub 1. Sub rows above the first POI are counted under group 0.
	 */
	private void countIndexes(int position) {
		groupIndex = 0;
		subIndex = 0;
		for (int i = 0; i <= position; i++) {
			AbsRsearchMainView obj = rows.get(i).m_objItem;
			if (obj instanceof ViewDataPOI) {
				groupIndex += 1;
				subIndex = 0;
			}
			else if (obj instanceof ViewDataPOISub)
				subIndex += 1;
		}
	}

}
