/*
 * Shows user point group items as rows, each with a name, an address, a home or often marker, a
 * checkbox and an edit button. setData fills the displayed list and a backup list with clones of
 * the given items. It can also reset two per-row flag lists, enabled and checked, that getView
 * reads by position, so those lists must stay at least as long as the item list. The home and
 * favourite layout flags cannot both be on. Clicks on rows and edit buttons all go to one shared
 * listener, which tells rows apart by the position stored in each view's tag.
 */
package com.melvotor.activities.userpoints.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melvotor.activities.userpoints.data.UserPointGroupItem;
import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.utils.ViewUtils;

import java.util.ArrayList;

import air.component.NaviTextView;

import unnamed.UserPointListViewHolder;

public class UserPointListAdapter extends BaseAdapter {

	private Activity activity = null;
	private View.OnClickListener clickListener = null;
	private ArrayList<UserPointGroupItem> items = new ArrayList<UserPointGroupItem>();
	/**
	 * Per-row flags that run parallel to items by index: checkedStates drives the checkbox
	 * selection, and enabledStates drives row enabling and whether the checkbox and edit button
	 * are visible.
	 */
	ArrayList<Boolean> checkedStates = new ArrayList<Boolean>();
	ArrayList<Boolean> enabledStates = new ArrayList<Boolean>();

	private LayoutInflater inflater = null;
	private UserPointListViewHolder viewHolder = null;

	/** 항목 백업 */
	ArrayList<UserPointGroupItem> backupItems = new ArrayList<UserPointGroupItem>();



	/**
	 * 적용된 레이아웃이 자택레이아웃 / 자주가는 곳 레이아웃 상태인지 체크를 위한 변수
	 * 둘다 false 일땐 일반 즐겨찾기 리스트
	 */
	boolean homeLayout = false;
	boolean favoriteLayout = false;
	/** 일반, 사용자즐겨찾기 - 유형 1개라도 있으면 true */
	boolean hasNormalUserPoint = false;

	/**
	 * setData runs before the activity and inflater are set. A null list returns early, leaving
	 * the adapter empty with neither of them assigned.
	 */
	public UserPointListAdapter(Activity activity, ArrayList<UserPointGroupItem> groupItems) {
		if (groupItems == null) {
			return;
		}
		setData(groupItems, true);
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * When isAllChanged is false, the existing flags are kept, so the new list has to keep its
	 * positions in step with them. Example: 3 items with isAllChanged true gives enabled [true,
	 * true, true] and checked [false, false, false].
	 */
	public void setData(ArrayList<UserPointGroupItem> groupItems, boolean isAllChanged) {
		if (groupItems == null) {
			return;
		}
		items.clear();
		backupItems.clear();

		if (isAllChanged) {
			enabledStates.clear();
			checkedStates.clear();
		}

		for (int i = 0, cnt = groupItems.size(); i < cnt; i++) {
			items.add(groupItems.get(i).clone());
			if (isAllChanged) {
				enabledStates.add(true);
				checkedStates.add(false);
			}
			backupItems.add(groupItems.get(i).clone());
		}
	}

	/**
	 * Returns the number of flags, not the number of enabled rows.
	 */
	public int getEnabledItemSize() {
		return enabledStates.size();
	}

	public void setItemEnabled(int index, boolean isChecked) {
		enabledStates.set(index, isChecked);
	}

	public boolean isItemEnabled(int index) {
		return enabledStates.get(index) ? true : false;
	}

	public void setItemChecked(int index, boolean checked) {
		checkedStates.set(index, checked);
	}

	public boolean isItemChecked(int index) {
		return checkedStates.get(index) ? true : false;
	}

	/**
	 * Returns the number of flags. getCheckedItemCount below counts the ones that are true.
	 */
	public int getCheckedItemSize() {
		return checkedStates.size();
	}

	public int getCheckedItemCount() {
		int checkedCount = 0;
		for (int i = 0, cnt = checkedStates.size(); i < cnt; i++) {
			if (checkedStates.get(i)) {
				checkedCount++;
			}
		}
		return checkedCount;
	}

	/**
	 * Returns the live list the adapter draws from, so changes made through it show up on the next
	 * redraw.
	 */
	public ArrayList<UserPointGroupItem> getData() {
		return items;
	}

	public void setClickListener(View.OnClickListener l) {
		clickListener = l;
	}

	/**
	 * 자택 레이아웃으로 변경 요청 되었을때... ( 또는 그 반대 )
	 * @param home
	 */
	public void HomeChangeLayout(boolean home) {
		// Example: if favouriteLayout is true, HomeChangeLayout(true) sets homeLayout to true and
		// favouriteLayout to false. Passing false clears only homeLayout.
		homeLayout = home;
		if (home && favoriteLayout) {
			// 자주가는 곳 레이아웃은 해제되어야 한다. , 자택과 자주가는곳 둘다 설정될 수 없다.
			favoriteLayout = false;
		}
		this.notifyDataSetChanged();
	}

	/**
	 * 자주 가는 곳 레이아웃으로 변경 요청 되었을때...( 또는 그 반대 )
	 * @param favorite
	 */
	public void FavoriteChangeLayout(boolean favorite) {
		favoriteLayout = favorite;
		if (favorite && homeLayout) {
			// 자택 레이아웃은 해제되어야 한다. , 자택과 자주가는곳 둘다 설정될 수 없다.
			homeLayout = false;
		}
		this.notifyDataSetChanged();
	}

	/**
	 * 일반 즐겨찾기 , 사용자 즐겨찾기 존재 여부
	 * @param value
	 */
	public void existNormalUserPoint(boolean value) {
		hasNormalUserPoint = value;
	}

	/**
	 * 항목 리스트 갯수와 관계없이 항상 false
	 * @see android.widget.Adapter#isEmpty()
	 */
	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every id is 0. Rows are identified by the position tag set in getView instead.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row is inflated and its child views looked up only for a new view. A recycled view
		// gets them back from the holder kept in its tag.
		if (convertView == null) {
			viewHolder = new UserPointListViewHolder(this);
			convertView = inflater.inflate(R.layout.user_page_list_item, null, false);
			viewHolder.itemLayout = (TWRelativeLayout) convertView.findViewById(R.id.item_layout);
			viewHolder.checkBox = (ImageView) convertView.findViewById(R.id.check_box);
			viewHolder.homeOftenImage = (ImageView) convertView.findViewById(R.id.img_home_often);
			viewHolder.nameText = (NaviTextView) viewHolder.itemLayout.findViewById(R.id.tw_text_view_txt);
			viewHolder.addressText = (NaviTextView) viewHolder.itemLayout.findViewById(R.id.tw_text_view_tts);
			viewHolder.editButton = (ImageView) viewHolder.itemLayout.findViewById(R.id.tw_img_edit);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (UserPointListViewHolder) convertView.getTag();
		}

		//행간을 위한 처리
		ViewGroup.LayoutParams lp = viewHolder.itemLayout.getLayoutParams();
		// The height is applied on every bind, so recycled rows also get the dimension.
		lp.height = activity.getResources().getDimensionPixelSize(R.dimen.user_page_item_height);
		viewHolder.itemLayout.setLayoutParams(lp);

		viewHolder.itemLayout.setOnClickListener(clickListener);
		viewHolder.editButton.setOnClickListener(clickListener);


		UserPointGroupItem item = (UserPointGroupItem) getItem(position);

		// The marker is hidden first so a recycled row does not keep the previous item's marker.
		// Home takes priority over often.
		ViewUtils.visibleGoneView(viewHolder.homeOftenImage, false);
		if (item.isHome()) {
			ViewUtils.visibleGoneView(viewHolder.homeOftenImage, true);
			viewHolder.homeOftenImage.setImageResource(R.drawable.dot_blue_bg09);
		}
		else if (item.isOften()) {
			ViewUtils.visibleGoneView(viewHolder.homeOftenImage, true);
			viewHolder.homeOftenImage.setImageResource(R.drawable.dot_orange);
		}

		viewHolder.nameText.setText(item.getName());
		ViewUtils.setTextVisibleGone(viewHolder.addressText, item.getNewAddr());

		// A disabled row stays visible but loses its checkbox and edit button.
		boolean isEnabled = enabledStates.get(position);

		viewHolder.itemLayout.setEnabled(isEnabled);
		ViewUtils.visibleGoneView(viewHolder.checkBox, isEnabled); //활성 항목에만 체크박스 보이기
		ViewUtils.visibleGoneView(viewHolder.editButton, isEnabled); //활성 항목에만 수정아이콘 보이기

		viewHolder.checkBox.setSelected(checkedStates.get(position));
		// The position is boxed as an Integer so the shared click listener can read back which row
		// was tapped.
		viewHolder.itemLayout.setTag( (Integer) position);
		viewHolder.editButton.setTag( (Integer) position);

		return convertView;
	}

}
