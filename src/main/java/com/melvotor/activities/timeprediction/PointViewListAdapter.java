/*
 * Lists route point rows in two modes: MODE_SHOW, with a right-hand button, and edit mode, with a
 * check box on each row. setData wraps each item in an ItemWrapImpl that carries the check state,
 * and getView binds each row through one shared PointViewBinder, hiding via rows that have no
 * name. Clicks are routed by position tags set in getView. In edit mode a row click flips its
 * check, while in show mode row and button clicks go to the ILayoutUpdate host as popups or route
 * intents, depending on the point type. setData and setUpdateInterface must run before the list is
 * used or clicked.
 */
package com.melvotor.activities.timeprediction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvotor.utils.ViewUtils;

import java.util.ArrayList;

import air.component.NaviTextView;
import air.component.PointInfoLayout;

import unnamed.PointRightButtonListener;
import unnamed.PointRowClickListener;
import unnamed.PointRowHolder;

public class PointViewListAdapter extends BaseAdapter
{
	public static final int MODE_SHOW = 0;
	public static final int MODE_EDIT = 1;

	/**
	 * Both listeners are built around this adapter; one is shared by all right buttons and the
	 * other by all rows.
	 */
	View.OnClickListener onRightButtonClickListener = new PointRightButtonListener(this);
	View.OnClickListener onRowClickListener = new PointRowClickListener(this);

	private ArrayList<ItemWrapImpl> items;
	private Context context;
	private ILayoutUpdate updateInterface;
	private int selectedIdx = -1;

	private PointViewBinder binder;
	private int editMode;
	/**
	 * Types 9 and 10 are the ones the click handlers and the binder act on; any other type gets no
	 * right icon and no click action.
	 */
	private int pointType;

	public PointViewListAdapter(Context context, int editMode, int pointType)
	{
		this.context = context;
		binder = new PointViewBinder();
		this.editMode = editMode;
		this.pointType = pointType;
	}

	/**
	 * Needs setData first, since items is null until then; the list is redrawn once, after every
	 * flag is set.
	 */
	public void allSelect(boolean isChecked)
	{
		int size = items.size();
		for (int i = 0; i < size; i++)
		{
			items.get(i).setSeleceted(isChecked);
		}
		notifyDataSetChanged();
	}

	public void setData(ArrayList<IPointListItem> data)
	{
		// A null list still leaves an empty, non-null items list, so later calls that walk items
		// do not fail.
		if (data == null)
		{
			if (items == null)
			{
				items = new ArrayList<>();
			}
			items.clear();
			notifyDataSetChanged();
			return;
		}

		if (items == null)
		{
			items = new ArrayList<>();
		}

		items.clear();

		int size = data.size();
		for (int i = 0; i < size; i++)
		{
			items.add(new ItemWrapImpl(data.get(i)));
		}


		notifyDataSetChanged();
	}

	public void setUpdateInterface(ILayoutUpdate updateInterface)
	{
		this.updateInterface = updateInterface;
	}

	@Override
	public int getCount()
	{
		// Zero before the first setData.
		return items != null ? items.size() : 0;

	}

	@Override
	public ItemWrapImpl getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		PointRowHolder h = null;
		// The holder is built only when a view is inflated and is stored as the plain tag; a
		// recycled view brings its holder back.
		if (convertView == null)
		{
			h = new PointRowHolder();


			convertView = LayoutInflater.from(context).inflate(2131558454, parent, false);


			h.checkBox = (ImageView) convertView.findViewById(2131362302);
			
			h.btnLayout = (RelativeLayout) convertView.findViewById(2131362671);
			h.btn = (ImageView) convertView.findViewById(2131362262);
			
			h.topLeftText = (NaviTextView) convertView.findViewById(2131362947);
			h.topRightText = (NaviTextView) convertView.findViewById(2131362991);
			h.topDivider = (ImageView) convertView.findViewById(2131363223);
			h.topRightSecondText = (NaviTextView) convertView.findViewById(2131362992);

			h.departure = (PointInfoLayout) convertView.findViewById(2131362812);
			h.departureLine = convertView.findViewById(2131363211);

			h.via1 = (PointInfoLayout) convertView.findViewById(2131363243);
			h.via1Line = convertView.findViewById(2131363212);

			h.via2 = (PointInfoLayout) convertView.findViewById(2131363244);
			h.via2Line = convertView.findViewById(2131363213);

			h.arrive = (PointInfoLayout) convertView.findViewById(2131362195);


			convertView.setTag(h);
		}

		h = (PointRowHolder) convertView.getTag();

		IPointListItem item = items.get(position);
		binder.setItem(item);

		// Row Top
		h.topLeftText.setText(binder.getTopLeftStr());
		h.topRightText.setText(binder.getTopRight1Str());
		h.topRightSecondText.setText(binder.getTopRight2Str());

		// 출발지
		CharSequence startPointNm = binder.getStartNm();
		// getStartNm gives null for a missing start, so the placeholder is applied here.
		h.departure.setInfoText(TextUtils.isEmpty(startPointNm) ? "없음" : startPointNm).setRightMargin(8);
		h.departure.setAvailableClick(false);


		// 목적지
		CharSequence goalPointNm = binder.getGoalNm();
		h.arrive.setInfoText(TextUtils.isEmpty(goalPointNm) ? "없음" : goalPointNm).setRightMargin(8);
		h.arrive.setAvailableClick(false);

		// 경유지
		CharSequence firstViaPointNm = binder.getViaNm(0);
		// A null name is passed when there is no such via, and the row is then hidden.
		h.via1.setInfoText(firstViaPointNm).setRightMargin(8);
		h.via1.setAvailableClick(false);
		
		ViewUtils.visibleGoneView(h.via1, !TextUtils.isEmpty(firstViaPointNm)); 

		CharSequence secondViaPointNm = binder.getViaNm(1);
		h.via2.setInfoText(secondViaPointNm).setRightMargin(8);
		h.via2.setAvailableClick(false);
		
		ViewUtils.visibleGoneView(h.via2, !TextUtils.isEmpty(secondViaPointNm));

		// Connector lines follow the valid via count, not the names: with one valid via, via1Line
		// shows and via2Line stays hidden, even if that via has no name and its row is hidden.
		int viaCnt = binder.getValidViaCnt();
		
		// 첫번째 경유지
		ViewUtils.visibleGoneView(h.departureLine, true);
		ViewUtils.visibleGoneView(h.via1Line, viaCnt > 0);
		// 두번째 경유지
		ViewUtils.visibleGoneView(h.via2Line, viaCnt >= 2);

		// 버튼
		h.btnLayout.setTag(position);
		h.btnLayout.setOnClickListener(onRightButtonClickListener);
		h.btn.setImageResource(binder.getRightImgBtnRes(pointType));


		convertView.setBackgroundResource(2131232001);

		// Hide Control Based on mode
		ViewUtils.visibleGoneView(h.topRightText, binder.showTopRight(editMode, pointType));
		ViewUtils.visibleGoneView(h.topDivider, binder.showTopDivider(pointType));
		ViewUtils.visibleGoneView(h.topRightSecondText, binder.showTopRight(editMode, pointType));

		// Any mode other than MODE_SHOW counts as edit: the check box appears and the right button
		// is hidden.
		ViewUtils.visibleGoneView(h.checkBox, editMode != MODE_SHOW);
		ViewUtils.visibleGoneView(h.btn, editMode == MODE_SHOW);

		// Set from the wrapper's flag on every bind, so a recycled view never keeps another row's
		// check.
		h.checkBox.setSelected(items.get(position).isSeleceted());

		convertView.setOnClickListener(onRowClickListener);
		convertView.setTag(2131558454, position);

		return convertView;
	}

	/**
	 * Row click. In edit mode it flips the row's check and reports the new state through
	 * updateCnt; in show mode an alarm (type 9) or a previous route (type 10) hands its points to
	 * routeSetting.
	 */
	public void onRowClick(View v)
	{
		// Reads the keyed tag that getView sets. The plain tag holds the view holder.
		int position = (Integer) v.getTag(2131558454);

		// The check flips before updateCnt is told the new state, and the redraw makes the check
		// box show it.
		if (editMode != MODE_SHOW)
		{
			boolean isChecked = !items.get(position).isSeleceted();
			items.get(position).setSeleceted(isChecked);
			updateInterface.updateCnt(isChecked);
			notifyDataSetChanged();
		}
		else if (pointType == 9 || pointType == 10)
		{
			updateInterface.routeSetting(makeRouteIntent(position));
		}
	}

	/**
	 * Right button click. An alarm (type 9) opens its popup; a previous route (type 10) hands its
	 * points to routeSetting.
	 */
	public void onRightButtonClick(View v)
	{
		// Plain tag holding the row position, set in getView on btnLayout.
		int position = (Integer) v.getTag();

		if (pointType == 9)
		{
			updateInterface.showPopUP(position);
		}
		else if (pointType == 10)
		{
			updateInterface.routeSetting(makeRouteIntent(position));
		}
	}

	/**
	 * The row's start, goal and two vias under the rp_* extras the route screen reads. A via that
	 * getVias() does not hold is put as null.
	 */
	private Intent makeRouteIntent(int position)
	{
		ItemWrapImpl item = items.get(position);
		Intent intent = new Intent();
		intent.putExtra("rp_start", item.getStart());
		intent.putExtra("rp_goal", item.getGoal());
		// With a single via, rp_via0 gets it and rp_via1 is null; the size checks keep get from
		// running past the end.
		intent.putExtra("rp_via0", item.getVias() != null && item.getVias().size() > 0 ? item.getVias().get(0) : null);
		intent.putExtra("rp_via1", item.getVias() != null && item.getVias().size() > 1 ? item.getVias().get(1) : null);
		return intent;
	}

	/**
	 * Positions come back in ascending order; needs setData first.
	 */
	public ArrayList<Integer> getSelectIdxes()
	{
		ArrayList<Integer> ret = new ArrayList<Integer>();

		int size = items.size();
		for (int i = 0; i < size; i++)
		{
			ItemWrapImpl item = items.get(i);
			if (item.isSeleceted())
			{
				ret.add(i);
			}
		}

		return ret;
	}
}
