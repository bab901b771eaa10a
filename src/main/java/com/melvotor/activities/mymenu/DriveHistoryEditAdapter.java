/*
 * Feeds a ListView for editing drive history, where each row is either a summary row
 * (DriveHistoryListObj) or a detail row (any other DriveHistoryObj, read as
 * DriveHistoryDetailObj). items and checkedStates are parallel lists rebuilt together in setData,
 * and a position indexes both. setChecked, isChecked and getSelectedCount read or change only the
 * check states. getView reuses a cached holder, resets both row sections and then fills the one
 * matching the item's type.
 */
package com.melvotor.activities.mymenu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import androidx.core.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvotor.activities.mymenu.data.DriveHistoryDetailObj;
import com.melvotor.activities.mymenu.data.DriveHistoryListObj;
import com.melvotor.activities.mymenu.data.DriveHistoryObj;
import com.melvotor.kt.userpoint.HTextUtils;
import com.melvotor.utils.ConvertUtil;
import com.melvotor.utils.ViewUtils;

import java.util.ArrayList;

import air.component.NaviTextView;

import unnamed.DriveHistoryEditViewHolder;

public class DriveHistoryEditAdapter extends BaseAdapter {
	private Context context;

	/**
	 * checkedStates.get(i) is the check state of items.get(i). Both lists change together only in
	 * setData, while setChecked touches the states alone.
	 */
	private ArrayList<DriveHistoryObj> items;
	private ArrayList<Boolean> checkedStates;

	/********************
	 * CONSTRUCTOR
	 ********************/
	public DriveHistoryEditAdapter(Context context) {
		this.context = context;
		items = new ArrayList<>();
		checkedStates = new ArrayList<>();
	}

	/********************
	 * METHOD
	 ********************/
	public void setData(ArrayList<? extends DriveHistoryObj> data) {
		// Null input leaves the current rows unchanged, while an empty list clears both lists.
		if (data == null) {
			return;
		}
		items.clear();
		checkedStates.clear();

		// Null entries are skipped, so positions close up: input [a, null, b] gives items [a, b]
		// and two false states.
		for (DriveHistoryObj item : data) {
			if (item != null) {
				items.add(item);
				checkedStates.add(false);
			}
		}
	}

	public void setChecked(int position, boolean isChecked) {
		// There is no bounds check, so a position outside 0 to getDataSize()-1 makes ArrayList
		// throw IndexOutOfBoundsException.
		checkedStates.set(position, isChecked);
	}

	public boolean isChecked(int position) {
		return checkedStates.get(position);
	}

	/**
	 * This is the number of tracked rows, not the number of checked ones; see getSelectedCount.
	 */
	public int getDataSize() {
		return checkedStates.size();
	}

	public int getSelectedCount() {
		int size = getDataSize(), count = 0;

		for (int i = 0; i < size; i++) {
			// Each state unboxes from Boolean; states come only from setData (false) or setChecked
			// (a primitive), so none is null.
			if (checkedStates.get(i) == true) {
				count++;
			}
		}

		return count;
	}

	/********************
	 * IMPLEMENTS - BASE ADAPTER
	 ********************/
	@Override
	public int getCount() {
		if (items != null) {
			return items.size();
		}
		return 0;
	}

	@Override
	public DriveHistoryObj getItem(int position) {
		if (items != null) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so it names a different row after setData reorders or
		// filters the data.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DriveHistoryEditViewHolder holder;
		// Rows are inflated only when no recycled view is offered, and the holder is kept in the
		// view's tag so a reused row skips the lookups.
		if (convertView == null) {
			RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(context).inflate(2131558466,
					parent, false);
			convertView = inflate;
			holder = new DriveHistoryEditViewHolder(this, (byte) 0);
			holder.rlTitle = (RelativeLayout) inflate.findViewById(2131362668);
			holder.ivCheckBox = (ImageView) inflate.findViewById(2131362303);
			holder.ivCheckBoxGray = (ImageView) inflate.findViewById(2131362304);
			holder.txtTitle = (NaviTextView) inflate.findViewById(2131363014);
			holder.txtDistance = (NaviTextView) inflate.findViewById(2131362993);
			holder.ivRightArrow = (ImageView) inflate.findViewById(2131362318);
			holder.llDetail = (LinearLayout) inflate.findViewById(2131362480);
			holder.txtDetailStartTime = (NaviTextView) inflate.findViewById(2131362925);
			holder.txtDetailDistance = (NaviTextView) inflate.findViewById(2131362921);
			holder.txtDetailStartPlace = (NaviTextView) inflate.findViewById(2131362924);
			holder.txtDetailEndTime = (NaviTextView) inflate.findViewById(2131362923);
			holder.txtDetailEndPlace = (NaviTextView) inflate.findViewById(2131362922);
			convertView.setTag(holder);
		} else {
			holder = (DriveHistoryEditViewHolder) convertView.getTag();
		}

		if (items == null) {
			return convertView;
		}
		DriveHistoryObj data = items.get(position);
		if(data == null) {
			return convertView;
		}

		// hide views first
		ViewUtils.visibleGoneView(holder.rlTitle, false);
		ViewUtils.visibleGoneView(holder.llDetail, false);

		holder.ivCheckBoxGray.setImageResource(2131232082);
		holder.ivCheckBox.setImageResource(2131232082);
		// hide right arrow
		ViewUtils.visibleGoneView(holder.ivRightArrow, false);

		// 과거 주행 이력 화면 > 상세/리스트형 주행이력 아이템
		if (data instanceof DriveHistoryListObj) {// divide listItem and
													// detailedItem
			ViewUtils.visibleGoneView(holder.rlTitle, true);

			DriveHistoryListObj listObj = (DriveHistoryListObj) data;//리스트 형태의

			if(listObj == null)
				return convertView;
			// set data
			boolean isHighlighted = listObj.getType() == 0;

			// A color state list is set first, and a type 0 row then overrides it with a plain
			// color.
			holder.txtTitle.setTextColor(ContextCompat.getColorStateList(context, 2131100022));

			// Types other than 0, 1 and 2 leave whatever background the recycled row already had.
			switch (listObj.getType()) {
				case 0:
					holder.rlTitle.setBackgroundResource(2131099777);
					holder.txtTitle.setTextColor(ContextCompat.getColor(context, 2131099784));
					break;
				case 1:
					holder.rlTitle.setBackgroundResource(2131232062);
					break;
				case 2:
					holder.rlTitle.setBackgroundResource(2131232064);
					break;
			}

			// set background layout
			Resources resource = context.getResources();

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rlTitle.getLayoutParams();
			float dpValue = isHighlighted ? 34 : 60;
			// The dp height is converted to pixels with the context's resources before it is
			// written back to the layout params.
			params.height = ConvertUtil.DIP2PX(dpValue, resource);
			holder.rlTitle.setLayoutParams(params);

			// set title text
			holder.txtTitle.setTypeface(holder.txtTitle.getTypeface(), isHighlighted ? Typeface.BOLD : Typeface.NORMAL);
			holder.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isHighlighted ? 14 : 17);

			holder.txtDistance.setTextColor(ContextCompat.getColor(context, isHighlighted ? 2131099784 : 2131099882));
			holder.txtDistance.setTextSize(TypedValue.COMPLEX_UNIT_DIP,  14);

			String title = listObj.getTitleText();
			// For type 1, "월" becomes "." and "일" is removed, so "3월15일" turns into "3.15". These
			// characters are literal in the regex.
			if(listObj.getType() == 1) {
				title = title.replaceAll("월", ".").replaceAll("일", "");
			}
			// set title text
			ViewUtils.setTextVisibleGone(holder.txtTitle, title);

			// set distance
			ViewUtils.setTextVisibleGone(holder.txtDistance, HTextUtils.distanceToStringKM(listObj.getDistance()));

			// set checked state
			holder.ivCheckBox.setSelected(checkedStates.get(position));

			// set visible/gone icon
			ViewUtils.visibleGoneView(holder.ivCheckBox, !isHighlighted);
		}
		else {// divide listItem and detailedItem
				// show detail layout
			ViewUtils.visibleGoneView(holder.llDetail, true);

			DriveHistoryDetailObj detailObj = (DriveHistoryDetailObj) data;

			if(detailObj == null)
				return convertView;

			// set data for summary html text view
			ViewUtils.setTextVisibleGone(holder.txtDetailStartTime, detailObj.getStartDriveTime());
			ViewUtils.setTextVisibleGone(holder.txtDetailEndTime, detailObj.getEndDriveTime());
			ViewUtils.setTextVisibleGone(holder.txtDetailDistance, detailObj.getDistance());
			ViewUtils.setTextVisibleGone(holder.txtDetailStartPlace, detailObj.getStartAddr());
			ViewUtils.setTextVisibleGone(holder.txtDetailEndPlace, detailObj.getEndAddr());

			// set checked state
			holder.ivCheckBoxGray.setSelected(checkedStates.get(position));

			// set visible/gone check icon
			ViewUtils.visibleGoneView(holder.ivCheckBoxGray, true);
		}

		return convertView;
	}
}
