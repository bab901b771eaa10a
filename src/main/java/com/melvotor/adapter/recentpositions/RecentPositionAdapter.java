/*
 * Backs a list of recent points with a parallel list of check flags, binding each row's name,
 * address and check image. setPoints copies the caller's items and clears every flag, setChecked
 * and isChecked read and write flags by position, and getView recycles row views through
 * ViewHolder tags. All rows share one click listener and carry their position as the row tag.
 */
package com.melvotor.adapter.recentpositions;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melvotor.adapter.recentpositions.data.PointData;
import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

import air.component.NaviTextView;

/**
 * 최근 목적지 및 경유지 설정 가능한 Activity의 경로목록(Route Item List)을 표시하기 위한 아답터 클래스
 */
public class RecentPositionAdapter extends BaseAdapter {

	public Activity activity = null;
	public View.OnClickListener clickListener = null;	// 최근 목적지 변화 위한 행 선택 클리컬러 리스너
	public ArrayList<PointData> points = new ArrayList<PointData>();
	/**
	 * Kept the same size as points by setPoints, so index i flags points.get(i).
	 */
	public ArrayList<Boolean> checked = new ArrayList<Boolean>();

	public LayoutInflater inflater = null;
	/**
	 * Overwritten on every getView call and holds the holder of the row bound last.
	 */
	public ViewHolder holder = null;

	public RecentPositionAdapter(Activity activity, ArrayList<PointData> pointItems) {
		// A null list returns before activity and inflater are set, leaving both null and both
		// lists empty.
		if (pointItems == null)
			return;
		setPoints(pointItems);
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * Counts the true flags; for flags [true, false, true] the result is 2.
	 */
	public int getCheckedCount() {
		int count = 0;
		int totalCount = checked.size();
		for (int i = 0; i < totalCount; i++) {
			if (checked.get(i))
				count++;
		}
		return count;
	}

	public int getTotalCount() {
		return checked.size();
	}

	public ArrayList<PointData> getPoints() {
		return points;
	}

	/**
	 * The index must be below the list size, or ArrayList throws IndexOutOfBoundsException.
	 */
	public boolean isChecked(int index) {
		return checked.get(index);
	}

	/**
	 * 최근 목적지의 행 선택 클릭커를 Activity로 부터 전달 받음
	 *
	 * @param clickListener Activty의 특정 행 선택 Clicker
	 */
	public void setRowClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * 아달터와 Activity간의 아답터의 최근 목적지 List 관리를 위한 동기화 처리
	 *
	 * @param pointItems 최근 목적지 리스트
	 */
	public void setPoints(ArrayList<PointData> pointItems) {
		if (pointItems == null)
			return;

		// Elements are copied into the adapter's own lists and every flag resets to false;
		// notifyDataSetChanged is not called here.
		points.clear();
		checked.clear();

		int count = pointItems.size();
		for (int i = 0; i < count; i++) {
			this.points.add(pointItems.get(i));
			this.checked.add(false);
		}
	}

	public void setChecked(int index, boolean isChecked) {
		this.checked.set(index, isChecked);
	}

	@Override
	public int getCount() {
		return (points == null ? 0 : points.size());
	}

	@Override
	public Object getItem(int pos) {
		return points.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Every row reports id 0, so row identity comes from the position stored in the row tag.
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// A new row is inflated only when no recycled view is given, and its holder is stored as
		// the view's tag for reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.recentdest_list_base_item, null, false);

			holder.rowLayout = (TWRelativeLayout) convertView.findViewById(R.id.rlRecentDestRow);
			holder.checkImage = (ImageView) convertView.findViewById(R.id.ivCheckRecentDest);
			holder.nameText = (NaviTextView) holder.rowLayout.findViewById(R.id.tvRecentDestName);
			holder.addressText = (NaviTextView) holder.rowLayout.findViewById(R.id.tvRecentDestAddress);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The height is reapplied on every bind, so recycled rows also get the double-row
		// dimension.
		ViewGroup.LayoutParams layoutParams = holder.rowLayout.getLayoutParams();
		layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.common_list_double_row_height);
		holder.rowLayout.setLayoutParams(layoutParams);

		holder.rowLayout.setOnClickListener(clickListener);		
		PointData pointItem = (PointData)getItem(pos);
		ViewUtils.setTextOrGone(holder.nameText, pointItem.getStrName());
		ViewUtils.setTextOrGone(holder.addressText, pointItem.getNewAddr());		
		holder.checkImage.setSelected(checked.get(pos));
		// The position is tagged on the row so the shared click listener can tell which row was
		// pressed.
		holder.rowLayout.setTag(pos);

		return convertView;
	}

	/**
	 * Inner class caching the four child views of one row to avoid repeated lookups.
	 */
	public class ViewHolder {
		public TWRelativeLayout rowLayout = null;
		public ImageView checkImage = null;
		public NaviTextView nameText = null;
		public NaviTextView addressText = null;
	}

	@Override
	public boolean isEmpty() {
		// Always false, unlike BaseAdapter's default of getCount() == 0, so an empty list is never
		// reported as empty.
		return false;
	}
}
