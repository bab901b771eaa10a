package com.melvotor.activities.search.view.listivew;

import android.view.View;

/**
 * SearchListAdapter attaches this to new rows as their bottom button listener.
 */
public interface OnRowLongClickListener {
	/**
	 * @param v View
	 * @param groupPosition 그릅 항목 포지션
	 * @param childPosition 하위 항목 포지션
	 * @return boolean
	 */
	public boolean onRowLongClick(View v, int groupPosition, int childPosition);
}
