/*
 * Detail-info click callback carrying the clicked view, group position and position.
 */
package com.melvotor.activities.search.view.listivew;

import android.view.View;

public interface OnClickDetailInfoListener extends OnDetailInfoClickListener {
	public void  onClickDetailInfo(View view, int groupPos, int position);
}
