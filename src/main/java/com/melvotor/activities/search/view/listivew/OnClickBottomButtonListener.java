package com.melvotor.activities.search.view.listivew;

import android.view.View;

/**
 * Receives a bottom-button click with the group position and item position.
 */
public interface OnClickBottomButtonListener {
	public boolean onClickBottomButton(View view, int groupPos, int position);
}
