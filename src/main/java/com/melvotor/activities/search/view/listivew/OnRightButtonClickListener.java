package com.melvotor.activities.search.view.listivew;

import android.view.View;

/**
 * SearchListAdapter attaches this to new rows as their right button listener.
 */
public interface OnRightButtonClickListener {
	/**
	 * 
	 * @param v View
	 * @param position 포지션
	 * @return boolean
	 * @details     항목 우측 버튼 클릭 시 호출.
	 */
	public boolean onClickRightButton(View v, int position);
}
