/*
 * Base class for list adapters whose rows are ListRowObj entries. It keeps the row list, the
 * expanded, selected and main-area row-type state, and three row click listeners for subclasses to
 * read while drawing rows. The per-row setters look rows up through getItem, which the subclass
 * supplies. getItemCount counts only the rows that are not marked empty.
 */
package com.melvotor.activities.route;

import android.widget.BaseAdapter;

import com.melvotor.activities.search.view.AbsRsearchDetailView;
import com.melvotor.activities.search.view.listivew.ListRowObj;
import com.melvotor.activities.search.view.listivew.OnClickBottomButtonListener;
import com.melvotor.activities.search.view.listivew.OnClickDetailInfoListener;
import com.melvotor.activities.search.view.listivew.OnClickRightButtonListener;

import java.util.ArrayList;

public abstract class AbsMapListAdapter extends BaseAdapter {
	/**
	 * Null until a subclass assigns it, and both clearGroup and getItemCount treat null as having
	 * no rows.
	 */
	protected ArrayList<ListRowObj> m_arrData = null;
	
	/**
	 * A value of -1 means no row is expanded or selected.
	 */
	protected int m_nExpandedIdx = -1;
	protected int m_nSelectedIdx = -1;
	protected int m_nMainAreaType = 0;
	
	// row based event listener
	protected OnClickRightButtonListener m_onClickRightButton = null;
	protected OnClickBottomButtonListener m_onClickBottomButton = null;
	protected OnClickDetailInfoListener m_onClickDetailInfo = null;
	
	/**
	 * Empties the list in place rather than dropping it, so anything holding the same list sees it
	 * empty. The expanded index is reset, but the selected index and the row type are left as they
	 * are.
	 */
	public void clearGroup() {
		if (m_arrData != null) {
			m_arrData.clear();
		}
		setExpandIdx(-1);
	}
	
	public void setExpandIdx(int nIdx) {
		m_nExpandedIdx = nIdx;
	}
	
	public int getExpandedIdx() {
		return m_nExpandedIdx;
	}
	
	/**
	 * Returns false without changing anything when getItem yields null for the index or the view
	 * is null. Otherwise it attaches the view to that row.
	 */
	public boolean setDetailInfo(int nIdx, AbsRsearchDetailView sddv) {
		ListRowObj rObj = (ListRowObj) getItem(nIdx);
		if (rObj == null || sddv == null) {
			return false;
		}
		
		rObj.setDetailInfo(sddv);
		return true;
	}
	
	/**
	 * Follows the same contract as setDetailInfo: it returns false when no row exists at the
	 * index.
	 */
	public boolean setStatus(int nIdx, int nStatus) {
		ListRowObj rObj = (ListRowObj) getItem(nIdx);
		if (rObj == null) {
			return false;
		}
		
		rObj.setStatus(nStatus);
		return true;
	}
	
	public void setMainAreaRowType(int nViewType) {
		m_nMainAreaType = nViewType;
	}
	
	public void setSelectedIdx(int nIdx) {
		m_nSelectedIdx = nIdx;
	}

	public void setOnClickRightButtonListener(OnClickRightButtonListener  l) {
		m_onClickRightButton = l;
	}

	public void setOnClickDetailInfoListener(OnClickDetailInfoListener l) {
		m_onClickDetailInfo = l;
	}

	public void setOnClickBottomButtonListener(OnClickBottomButtonListener  l) {
		m_onClickBottomButton = l;
	}

	/*
	 * 빈아이템 제외 카운트
	 */
	public int getItemCount() {
		// For example, five rows of which two are empty placeholders give 3, even though the list
		// size is 5.
		int count = 0;
		if (m_arrData == null) {
			return count;
		}
		for (ListRowObj data : m_arrData) {
			if (data.getMainViewInfo().isEmptyItem() == false) {
				count++;
			}
		}
		return count;
	}
}
