/*
 * Feeds a list view from a filtered subset of filterable items and lets a filter object refresh
 * that subset. The filter is built from originData and highlightColor. setOriginTargetData
 * rebuilds it whenever the source list changes. Results come back through the static
 * setFilteredData, which swaps the whole visible list under the lock. getCount and getItem read
 * that list under the same lock. The adapter is also a TextWatcher: every edit goes through
 * afterTextChanged into the filter, and the two earlier callbacks do nothing.
 */
package com.melvotor.activities.search.view.autocomplteview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChosungWordFilter;

public abstract class ChosungFilterAdapter<T extends TextFilterable> extends BaseAdapter
		implements TextWatcher, Filterable {
	
	private List<T> originData;
	private List<T> filteredData;
	private Filter filter;
	private int highlightColor = 0;
	private final Object lock = new Object();
	
	public ChosungFilterAdapter(ArrayList<T> originData, int highlightColor) {
		// The caller's list is kept by reference, not copied, so clear() empties the caller's list
		// too.
		this.originData = originData;
		// The visible list starts as a separate copy, so changes to it leave originData untouched.
		this.filteredData = new ArrayList<T>(originData);
		this.highlightColor = highlightColor;
		createFilter(this.originData, this.highlightColor);
	}
	
	private void createFilter(List<T> originData, int highlightColor) {
		filter = new ChosungWordFilter(this, originData, highlightColor);
	}
	
	public void setOriginTargetData(List<T> targetData){
		
		this.originData = targetData;
		// The visible list stays empty until the new filter publishes results, so getCount returns
		// 0 in the meantime.
		if(this.filteredData!=null){
			this.filteredData.clear();
		}
		
		createFilter(this.originData, this.highlightColor);
	}
	
	/**
	 * Static so that the filter can hand over results. The list is replaced, not copied, under the
	 * same lock the readers use.
	 */
	public static <T extends TextFilterable> void setFilteredData(ChosungFilterAdapter<T> adapter, List<T> filteredData) {
		synchronized (adapter.lock) {
			adapter.filteredData = filteredData;
		}
	}

	public void clear(){
		originData.clear();
		if(filteredData!=null){
			filteredData.clear();
		}
	}
	public Object getItem(int position) {
		synchronized (lock) {
			if (filteredData == null) {
				return null;
			}
			// A position past the end throws, as List.get does.
			return filteredData.get(position);
		}
	}

	public long getItemId(int position) {
		return position;
	}

	public int getCount() {
		synchronized (lock) {
			if (filteredData == null) {
				return 0;
			}
			return filteredData.size();
		}
	}
	
	@Override
	public Filter getFilter() {
		return filter;
	}
	
	/**
	 * A filter set here is replaced when setOriginTargetData next runs.
	 */
	public void setFilter(Filter filter) {
		this.filter = filter;
	}

	public void doFilter(CharSequence constraint) {
		filter.filter(constraint);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		filter.filter(s);
	}
}
