/*
 * Abstract list adapter that shows a filtered subset of suggestion items. Text reaches the current
 * Filter through afterTextChanged, or through filterItems when no text view feeds it. The
 * WordPrefixFilter built in createFilter computes the matches, and its publishResults swaps in the
 * new filteredItems and calls notifyDataSetChanged. getCount and getItem read filteredItems under
 * lock and treat null as an empty list. Subclasses still supply getView.
 */
package com.melvotor.activities.search.view.autocomplteview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

/**
 * AutoCompleteTextView 입력 내용과 대응하여 필터링된 데이터셋 제공하는 Adapter 객체
 * @Interface TextWatcher
 */

public abstract class AutoCompleteAdapter<T extends FilterableSuggestion>
		extends BaseAdapter implements Filterable, TextWatcher {
	/**
	 * Source list for new filters; each filter works on its own copy, made when createFilter runs.
	 */
	public List<T> items = null;
	/**
	 * What the adapter shows: a copy of items at first, then whatever list the filter last
	 * published.
	 */
	public List<T> filteredItems = null;
	public Filter filter = null;
	public final Object lock = new Object();
	public int highlightMode = 0;


	/**
	 * @param items 필터링 대상 객체
	 * @param highlightMode 필터링시 적용되는 하이라이팅 모드:
	 *                    0 이면 하이라이팅 미적용
	 */
	public AutoCompleteAdapter(ArrayList<T> items, int highlightMode) {
		this.items = items;
		this.filteredItems = new ArrayList<T>(items);

		this.highlightMode = highlightMode;

		// Until the filter publishes results, every item in the source list is shown.
		createFilter(this.items, this.highlightMode);
	}


	@Override
	public int getCount() {
		synchronized (lock)
		{
			if (filteredItems == null)
			{
				return 0;
			}
			return filteredItems.size();
		}
	}

	@Override
	public Object getItem(int position) {
		synchronized (lock)
		{
			if (filteredItems == null)
			{
				return null;
			}
			return filteredItems.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions in the filtered list, so the same item can get another id after
		// filtering.
		return position;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Nothing to do
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Nothing to do
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Filter.filter runs asynchronously, so results arrive later through publishResults, not
		// on return.
		filter.filter(s);

	}

	@Override
	public Filter getFilter() {
		return filter;
	}
	//TextView를 쓰고 있지 않으면 반드시 filtering을 해줘야 한다.
	public void filterItems(CharSequence filterTxt)
	{
		filter.filter(filterTxt);
	}

	public void clearItems() {
		items.clear();
		if (filteredItems != null) filteredItems.clear();
	}

	public void setItems(List<T> items) {
		this.items = items;
		if (filteredItems != null) filteredItems.clear();

		createFilter(this.items, this.highlightMode);
	}

	public final void createFilter(List<T> items, int highlightMode)
	{
		filter = new WordPrefixFilter<T>(items, highlightMode) {
			@Override
			public void publishResults(CharSequence contraints, FilterResults results) {
				// results.values is the list built in performFiltering, so the cast matches its
				// element type.
				filteredItems = (List<T>) results.values;

				notifyDataSetChanged();
			}
		};
	}

	public void setFilter(Filter filter)
	{
		this.filter = filter;
	}
}
