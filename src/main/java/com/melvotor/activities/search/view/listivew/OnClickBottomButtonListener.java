/*
 * Bottom-button click callback that also acts as a row long-click listener, so a bottom-button tap
 * reaches onClickBottomButton through onRowLongClick.
 */
package com.melvotor.activities.search.view.listivew;

import android.view.View;

public interface OnClickBottomButtonListener extends OnRowLongClickListener {
	/**
	 * Returns the result that the default onRowLongClick passes back unchanged to its caller.
	 */
	public boolean onClickBottomButton(View view, int groupPos, int position);

	/** CommonListRow reports its bottom buttons through onRowLongClick. */
	@Override
	default boolean onRowLongClick(View view, int groupPos, int position) {
		return onClickBottomButton(view, groupPos, position);
	}
}
