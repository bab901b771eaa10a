/*
 * Contract for a result source with indexed filters: each filter index has visibility, enablement,
 * dropdown items and a selected position. onSelectedFilter receives a filter index and the chosen
 * item index, and initResource reports readiness through a CallbackResult.
 */
package com.melvotor.activities.search.engine;

import com.melvotor.activities.search.component.DropdownItem;

import java.util.ArrayList;

public interface IFilterable {
	/** 필터가 있는지 여부 */
	public boolean existFilter();
	public int getFilterCount();
	public void initResource(CallbackResult appResult);
	public int getFilterSelIdx(int filterIndex);
	public boolean isVisibleFilter(int filterIndex);
	public boolean isEnableFilter(int filterIndex);
	public ArrayList<DropdownItem> getFilterItems(int filterIndex);
	public boolean onSelectedFilter(int filterIndex, int targetIndex);
}
