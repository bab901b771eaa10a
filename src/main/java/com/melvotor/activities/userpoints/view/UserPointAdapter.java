/*
 * Backs a list of user point rows with three lists kept in step by position: the displayed items,
 * their checked flags and their enabled flags. setItems clones the caller's items into both items
 * and originalItems. Only when it is given a new list does it reset every flag to enabled and
 * unchecked. getView binds each row from these lists and tags the row and its edit image with the
 * position, so one shared click listener can find the item. Edit mode and delete mode exclude each
 * other: turning one on turns the other off before the list refreshes.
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
import com.pritabex.melvotor.R;

import java.util.ArrayList;

import air.component.NaviTextView;

public class UserPointAdapter extends BaseAdapter {
	
	public Activity activity = null;
	public View.OnClickListener clickListener = null;
	public LayoutInflater inflater = null;
	/**
	 * This is the holder of the row bound last. getView overwrites it on every call, so it only
	 * has meaning during binding.
	 */
	public ViewHolder holder = null;
	
	public boolean deleteMode = false; //삭제 모드 여부
	public boolean sortEnabled = false; 
	
	public boolean editMode = false;

	/**
	 * 현재 화면에 표시되어 있는 아이템들
	 */
	public ArrayList<UserPointGroupItem> items = new ArrayList<UserPointGroupItem>();

	/**
	 * 표시될 아이템들의 선택(체크) 상태
	 */
	public ArrayList<Boolean> checkedStates = new ArrayList<Boolean>();

	/**
	 * 각각의 아이템들이 선택 가능 상태인지 비활성화 상태인지 저장
	 */
	public ArrayList<Boolean> enabledStates = new ArrayList<Boolean>();
	
	/**
	 * Holds separate clone() results of the same source items as items, filled in the same pass.
	 */
	public ArrayList<UserPointGroupItem> originalItems = new ArrayList<UserPointGroupItem>();
	

	@Override
	public long getItemId(int position) {
		
		return 0;
	}
	
	/**
	 * For a null list the constructor returns before activity and inflater are set. getCount then
	 * gives 0, because items stays an empty list.
	 */
	public UserPointAdapter(Activity activity, ArrayList<UserPointGroupItem> items){
		if (items == null){
			return;
		}
		// setItems uses neither activity nor inflater, so it can run before they are assigned.
		setItems(items, true);	
		this.activity = activity;
		inflater = LayoutInflater.from(activity);		
	}
	public void setEditMode(boolean editMode){
		this.editMode = editMode;
		
		if (editMode){
			if (deleteMode){
				deleteMode = false;
			}
		}
		notifyDataSetChanged();
	}
	public void setDeleteMode(boolean deleteMode){
		this.deleteMode = deleteMode;

		if (deleteMode){
			if (editMode){
				editMode = false;
			}
		}
		notifyDataSetChanged();
	}
	
	public void setSortEnabled(boolean enabled){
		this.sortEnabled = enabled;
	}
	
	/**
	 * Counts the true flags across the whole checkedStates list, whose length is set only by
	 * setItems with newList true.
	 */
	public int getCheckedCount(){
		int count = 0;
		int size = checkedStates.size();
		for (int i = 0;i< size; i++){
			if (checkedStates.get(i)){
				count++;
			}
		}
		return count;
	}
	
	public int getCheckStateCount(){
		return checkedStates.size();
	}
	
	public ArrayList<UserPointGroupItem> getItems(){
		return items;
	}
	
	public int getEnabledStateCount(){
		return enabledStates.size();
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int id) {
		return items.get(id);
	}
	
	@Override
	public boolean isEmpty() {
		// Always false, so the list widget treats this adapter as non-empty even when it has no
		// rows.
		return false;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View rowView = convertView;
		
		// Inflates a new row only when no recycled view is passed in, and caches its child views
		// in a ViewHolder stored as the row's tag.
		if (rowView == null) {
			holder = new ViewHolder();
			rowView = inflater.inflate(R.layout.userpoint_list_base_item, null, false);
			
			holder.rowLayout = (TWRelativeLayout)rowView.findViewById(R.id.rlUserPointRow);
			holder.checkImage = (ImageView)rowView.findViewById(R.id.ivCheckUserPoint);
			holder.starImage = (ImageView)rowView.findViewById(R.id.ivHomeOften);
			holder.nameView = (NaviTextView)holder.rowLayout.findViewById(R.id.tvUserPointName);
			holder.addressView = (NaviTextView)holder.rowLayout.findViewById(R.id.tvUserPointAddress);
			holder.editImage = (ImageView)holder.rowLayout.findViewById(R.id.ivEdit);
			
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}
		
		
		ViewGroup.LayoutParams param = holder.rowLayout.getLayoutParams();
		// The height is reset on every bind, recycled rows included, to the double-row dimension.
		param.height = activity.getResources().getDimensionPixelSize(R.dimen.common_list_double_row_height);
		holder.rowLayout.setLayoutParams(param);
		
		// The row and the edit image share one listener. The listener reads the position from the
		// tags set below.
		holder.rowLayout.setOnClickListener(clickListener);
		holder.editImage.setOnClickListener(clickListener);
		
		final UserPointGroupItem item = (UserPointGroupItem) getItem(position);
		
		// The star is hidden first so a recycled row doesn't keep an old star. Home is checked
		// before often, so home wins when both hold.
		ViewUtils.setVisibleOrGone(holder.starImage, false);
		if (item.isHome()) {
			ViewUtils.setVisibleOrGone(holder.starImage, true);
			holder.starImage.setImageResource(2131231113);
		} else if (item.isOften()) {
			ViewUtils.setVisibleOrGone(holder.starImage, true);
			holder.starImage.setImageResource(2131231114);
		}
		
		holder.nameView.setText(item.getName());
		ViewUtils.setTextOrGone(holder.addressView, item.getNewAddr());
		
		// Disabled rows hide both the check image and the edit image. position must be within
		// enabledStates and checkedStates, or get throws.
		boolean enabled = enabledStates.get(position);
		holder.rowLayout.setEnabled(enabled);
		ViewUtils.setVisibleOrGone(holder.checkImage, enabled);
		ViewUtils.setVisibleOrGone(holder.editImage, enabled);
		
		holder.checkImage.setSelected(checkedStates.get(position));
		
		// The tags are rewritten on every bind because a recycled view still carries its old
		// position.
		holder.rowLayout.setTag(position);
		holder.editImage.setTag(position);
		
		return rowView;
	}
	
	public boolean isChecked(int position){
		return checkedStates.get(position);
	}
	
	public boolean isItemEnabled(int position){
		return enabledStates.get(position);
	}
	
	public void setClickListener(View.OnClickListener clickListener){
		this.clickListener = clickListener;
	}
	
	public void setItems(ArrayList<UserPointGroupItem> items, boolean newList){
		
		// A null list is ignored and leaves the current items and flags unchanged.
		if (items == null){
			return;
		}
		
		this.items.clear();
		originalItems.clear();
		// With newList false the flags keep their old length and values. They stay matched to rows
		// only if the new list has the same length and order.
		if (newList){
			enabledStates.clear();
			checkedStates.clear();
		}

		int size = items.size();
		for (int i = 0; i < size; i++){
			// Each source item is cloned twice, so items and originalItems never share an object
			// returned by clone.
			this.items.add(items.get(i).clone());
			if (newList){
				enabledStates.add(true);
				checkedStates.add(false);
			}
			originalItems.add(items.get(i).clone());
		}
	}

	public void setItemChecked(int position, boolean checked){
		checkedStates.set(position, checked);
	}
	
	public void setItemEnabled(int position, boolean enabled){
		enabledStates.set(position, enabled);
	}
	
	/**
	 * Caches one row's child views so a recycled row skips findViewById.
	 */
	public class ViewHolder
	{
		public TWRelativeLayout rowLayout;
		public ImageView starImage;
		public ImageView checkImage;
		public NaviTextView nameView;
		public NaviTextView addressView;
		public ImageView editImage;
	}

}
