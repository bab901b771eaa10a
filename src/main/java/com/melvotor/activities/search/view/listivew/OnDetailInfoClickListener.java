package com.melvotor.activities.search.view.listivew;

import android.view.View;

/**
 * PoiDetailAdapter calls this with group 0 and the row's index as the child position.
 */
public interface OnDetailInfoClickListener {

	/**
	 * @param v View
	 * @param groupPosition 그릅 항목 포지션
	 * @param childPosition 하위 항목 포지션
	 * @details      부가 정보 자세히 보기 클릭 시 호출
	 */
	public void onClickDetailInfo(View v, int groupPosition, int childPosition);
}
