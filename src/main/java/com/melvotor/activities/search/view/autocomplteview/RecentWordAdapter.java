/*
 * Backs a recent-search list with three lists. originList holds the words as loaded, filteredList
 * holds the words shown, and checkedItems holds one check flag per loaded word in load order. The
 * constructor and setData fill all three in step. add, addAll, remove and removeAll change only
 * the shown list, under the lock. getView draws each row by its word's type. Header rows are short
 * and carry an optional action label. Edit rows are clickable, and their icon shows the check
 * flag. Normal rows are plain. refreshRecentWord passes a constraint to the filter, which was
 * built over the shown list.
 */
package com.melvotor.activities.search.view.autocomplteview;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvotor.utils.ConvertUtil;
import com.melvotor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import air.component.NaviTextView;

import unnamed.RecentWordFilter;
import unnamed.RecentWordViewHolder;

public class RecentWordAdapter extends BaseAdapter{
	/**
	 * Guards filteredList in the count, item and mutation methods. setData, clear and getView
	 * touch it without taking the lock.
	 */
	private final Object lock = new Object();
	private Context context;
	private ArrayList<RecentWord> originList;
	private ArrayList<RecentWord> filteredList;
	/**
	 * Indexed like originList, not like filteredList, so a shown position can differ from its flag
	 * index.
	 */
	private ArrayList<Boolean> checkedItems;
	private LayoutInflater inflater;
	private RecentWordFilter filter;
	private View.OnClickListener clickListener = null;

	public RecentWordAdapter(Context context, ArrayList<RecentWord> originList) {
		this.context = context;
		// Words are copied one by one into new lists, so later changes to the caller's list do not
		// reach the adapter. Every loaded word starts unchecked.
		this.originList = new ArrayList<RecentWord>();
		this.filteredList = new ArrayList<RecentWord>();
		this.checkedItems = new ArrayList<Boolean>();
		for(int i=0,size=originList.size();i<size;i++){
			RecentWord item = originList.get(i);
			this.originList.add(item);
			this.filteredList.add(item);
			this.checkedItems.add(false);
		}		
		this.inflater = LayoutInflater.from(context);
		// The filter receives the same filteredList instance the adapter shows, not a copy.
		filter = new RecentWordFilter(this, this.filteredList);		
                    
	}
	
	/**
	 * Returns the live list, so changes the caller makes show up in the adapter.
	 */
	public static ArrayList<RecentWord> getOriginList(RecentWordAdapter adapter) {
		return adapter.originList;
	}

	/**
	 * A null argument leaves all three lists as they were. Otherwise every list is rebuilt and
	 * every check flag resets to false, while the filter object stays the same.
	 */
	public void setData(ArrayList<RecentWord> originList){		
		if (originList == null) {
			return;
		}
		this.originList.clear();
		filteredList.clear();
		checkedItems.clear();
		int size = originList.size();
		for (int i = 0; i < size; i++) {
			RecentWord item = originList.get(i);
			this.originList.add(item);
			this.filteredList.add(item);
			this.checkedItems.add(false);
		}

	}
	
	/**
	 * position indexes checkedItems in load order. A value outside the loaded range throws
	 * IndexOutOfBoundsException.
	 */
	public void setItemChecked(int position, boolean checked){
		this.checkedItems.set(position, Boolean.valueOf(checked));
	}
	
	public boolean isItemChecked(int position){
		if(checkedItems.get(position).booleanValue()){
			return true;
		}else{
			return false;
		}		
	}
	
	/**
	 * Returns the number of flags, which equals the number of loaded words, checked or not.
	 */
	public int getCheckedItemSize(){
		return checkedItems.size();		
	}
	
	/**
	 * Counts only true flags, e.g. flags true, false, true give 2.
	 */
	public int getCheckedItemCount(){
		int count = 0;
		
		int size = checkedItems.size();
		for(int i=0;i<size;i++){
			if(checkedItems.get(i).booleanValue()){
				count++;
			}
		}
		
		return count;
	}
	
	public void setClickListener(View.OnClickListener l){
		clickListener = l;
	
	}
	
	/**
	 * The word joins the shown list only. It gets no entry in originList and no check flag.
	 */
	public void add(RecentWord remoteSearchWord){
		synchronized (lock) {
			if (this.filteredList == null) {
				return;
			}
            this.filteredList.add(remoteSearchWord);
		}
	}
	
	public void addAll(List<RecentWord> lstRemoteSearchWord){
		synchronized (lock) {
			if (this.filteredList == null) {
				return;
			}
            this.filteredList.addAll(lstRemoteSearchWord);
		}
	}
	public void removeAll(){
		synchronized (lock) {
			if (this.filteredList == null) {
				return;
			}
            this.filteredList.clear();
		}
	}
	
	public void remove(RecentWord remoteSearchWord){
		synchronized (lock) {
			if (this.filteredList == null) {
				return;
			}
            this.filteredList.remove(remoteSearchWord);
		}
	}
	
	/**
	 * Empties all three lists and the filter's own data. The filter object itself is kept.
	 */
	public void clear(){
		if(originList!=null){
			this.originList.clear();
		}
		
		if(filteredList!=null){
			this.filteredList.clear();
		}
		
		if(checkedItems!=null){
			this.checkedItems.clear();
		}
		
		if(filter!=null){
			filter.clearFilterData();
		}
	}

	@Override
	public int getCount() {
		 synchronized (lock) {
	            if (this.filteredList == null) {
	                return 0;
	            }
	            return this.filteredList.size();
	        }
	}

	@Override
	public Object getItem(int position) {
		  synchronized (lock) {
	            if (this.filteredList == null) {
	                return null;
	            }
	            // A position at or past the end returns null instead of throwing.
	            if(this.filteredList.size() <= position){
	            	return null;
	            }
	            return this.filteredList.get(position);
	        }
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view arrives. The holder caches the child
			// views in the tag so reused rows skip the lookups.
			convertView = inflater.inflate(2131558469, parent, false);
			RecentWordViewHolder holder = new RecentWordViewHolder(this);
			holder.container = (RelativeLayout) convertView.findViewById(2131362712);
			holder.content = (RelativeLayout) convertView.findViewById(2131362711);
			holder.title = (NaviTextView) convertView.findViewById(2131363014);
			holder.action = (NaviTextView) convertView.findViewById(2131362993);
			holder.icon = (ImageView) convertView.findViewById(2131362303);
			holder.arrow = (ImageView) convertView.findViewById(2131362318);
			holder.arrow.setVisibility(View.GONE);
			convertView.setTag(holder);
		}
		
		boolean withEdit = false;
	
		
		RecentWordViewHolder holder = (RecentWordViewHolder) convertView.getTag();
		// getView reads position through getItem, so it follows the shown list.
		RecentWord remote = (RecentWord) getItem(position);
		
		int type = remote.getType();
		int imgId = 0;
		// Both header types share one icon and edit rows use another. Normal rows leave imgId at
		// 0, which hides the icon below.
		switch(type){
		case RecentWord.TYPE_AREA_TOP_EDIT:
		case RecentWord.TYPE_AREA_TOP_EDIT_NO_EDIT:
			imgId = 2131231871;
		break;
		case RecentWord.TYPE_ITEM_FOR_EDIT:
			imgId = 2131232082;
		break;
		case RecentWord.TYPE_ITEM_NORMAL:
		break;
		}
		
		// A shown icon gets a 13dp right margin, and header rows replace it with 6dp further down.
		if(imgId>0){      
			ViewUtils.visibleGoneView(holder.icon, true);
			holder.icon.setImageResource(imgId);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holder.icon.getLayoutParams();
			lp.setMargins(0, 0, ConvertUtil.DIP2PX(13.0f,this.context.getResources()), 0);
			holder.icon.setLayoutParams(lp);
		}else {
			ViewUtils.visibleGoneView(holder.icon, false);
	
		}
		
		// Resets the arrow, click handling, tag and selection that a recycled row of another type
		// may have left. Only the edit branch sets them again.
		ViewUtils.visibleGoneView(holder.arrow, false);
		holder.content.setOnClickListener(null);
		holder.content.setClickable(false);
		holder.content.setTag(null);
		holder.icon.setSelected(false);
		
		
		// Header rows are 45dp tall with a tinted background and 16dp text. Their action label
		// stretches to full height, and its clicks go to clickListener.
		if(type==RecentWord.TYPE_AREA_TOP_EDIT || type==RecentWord.TYPE_AREA_TOP_EDIT_NO_EDIT){
			ViewGroup.LayoutParams lp = holder.container.getLayoutParams();
			lp.height = ConvertUtil.DIP2PX(45.0f, context.getResources());
			holder.container.setLayoutParams(lp);
			holder.content.setPadding(ConvertUtil.DIP2PX(22.0f,this.context.getResources()), 0, ConvertUtil.DIP2PX(12.0f, this.context.getResources()), 0);
			holder.content.setBackgroundColor(ContextCompat.getColor(context, 2131099910));
			holder.title.setTextColor(ContextCompat.getColorStateList(context, 2131099903));
			holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			RelativeLayout.LayoutParams iconLp = (RelativeLayout.LayoutParams)holder.icon.getLayoutParams();
			iconLp.setMargins(0, 0, ConvertUtil.DIP2PX(6.0f, context.getResources()), 0);
			holder.icon.setLayoutParams(iconLp);
			
			RelativeLayout.LayoutParams actionLp = (RelativeLayout.LayoutParams)holder.action.getLayoutParams();
			actionLp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			holder.action.setLayoutParams(actionLp);
			holder.action.setPadding(ConvertUtil.DIP2PX(10.0f, this.context.getResources()), 0, ConvertUtil.DIP2PX(10.0f, this.context.getResources()), 0);
            holder.action.setGravity(Gravity.CENTER_VERTICAL);
            if(type==RecentWord.TYPE_AREA_TOP_EDIT ){
                withEdit = true;                
            }
           
            // withEdit picks between the literal label and null. Only TYPE_AREA_TOP_EDIT sets
            // withEdit, so only that type gets the label.
            ViewUtils.setTextVisibleGone( holder.action, withEdit ?  "편집" : null);
			holder.action.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			holder.action.setTextColor(ContextCompat.getColorStateList(context, 2131099948));
			holder.action.setClickable(true);			
			holder.action.setOnClickListener(this.clickListener);
			
		}else if(type == RecentWord.TYPE_ITEM_FOR_EDIT){
			ViewGroup.LayoutParams lp = holder.container.getLayoutParams();
			lp.height = ConvertUtil.DIP2PX(55.0f,this.context.getResources());
			holder.container.setLayoutParams(lp);
			holder.content.setPadding(ConvertUtil.DIP2PX(22.0f,this.context.getResources()), 
					0, ConvertUtil.DIP2PX(22.0f, this.context.getResources()), 0);
			holder.content.setBackgroundResource(2131230855);
			// The click listener is shared by every edit row. The position stored as the tag lets
			// its handler tell which row was tapped.
			holder.content.setOnClickListener(this.clickListener);
			holder.content.setTag(position);
			
			// The icon's selected state mirrors the check flag of this row's word, kept by its
			// setData position; a word added later has none.
			int checkIndex = originList.indexOf(filteredList.get(position));
			holder.icon.setSelected(checkIndex >= 0 && checkedItems.get(checkIndex).booleanValue());
			
			holder.title.setTextColor(ContextCompat.getColorStateList(context, 2131099903));
			holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
			
			ViewUtils.setTextVisibleGone( holder.action,null);
		}else{
			ViewGroup.LayoutParams lp = holder.container.getLayoutParams();
			lp.height = ConvertUtil.DIP2PX(55.0f,this.context.getResources());
			holder.container.setLayoutParams(lp);
			holder.content.setPadding(ConvertUtil.DIP2PX(22.0f,this.context.getResources()), 
					0, ConvertUtil.DIP2PX(22.0f,this.context.getResources()), 0);
			holder.content.setBackgroundResource(2131230855);
			holder.title.setTextColor(ContextCompat.getColorStateList(context, 2131099898));
			holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
			ViewUtils.setTextVisibleGone( holder.action,null);
		}
        
		// The word may hold spans set through setSpannableString, so the title can appear
		// highlighted.
		holder.title.setText(remote.getWord());
		
		return convertView;
	}
	

	/**
	 * Does nothing when the filter is null, which only happens if clear runs first and the field
	 * is later reset.
	 */
	public void refreshRecentWord(CharSequence constraint){
		if(filter!=null){
			filter.filter(constraint);
		}
	}
	
	
}
