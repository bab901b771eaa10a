/*
 * Right-button click callback carrying the clicked view and row position.
 */
package com.melvotor.activities.search.view.listivew;

import android.view.View;

public interface OnClickRightButtonListener extends OnRightButtonClickListener {
	public boolean onClickRightButton(View view, int position);
}
