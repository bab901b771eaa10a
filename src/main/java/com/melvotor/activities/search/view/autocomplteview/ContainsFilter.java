package com.melvotor.activities.search.view.autocomplteview;

import android.text.TextUtils;
import android.widget.Filter;

import com.melvotor.utils.TextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom Filter: FilterableSuggestion 을 구현한 객체대응하여 지정된 필터링 모드에
 * 따라 필터링 기능을 구현
 */
public abstract class ContainsFilter<T extends FilterableSuggestion> extends Filter {
	public int highlightMode = 0;
	public List<T> items = null;
	
	/**
	 * @param items 필터링 대상 객체
	 * @param highlightMode 필터링시 적용되는 하이라이팅 모드: 
	 * 			0 이면 하이라이팅 미적용
	 */
	public ContainsFilter(List<T> items, int highlightMode) {
		// Copies the list, so later edits to the caller's list do not change what is filtered; a
		// null list throws here.
		this.items = new ArrayList<T>(items);
		this.highlightMode = highlightMode;
	}
	
	/**
	 * 필터링 대상 객체 삭제
	 */
	public void clearItems() {
		if (items == null) return;
		items.clear();
	}
	
	/**
	 * 필터링 대상 객체 설정
	 * @param items 필터링 대상 객체
	 */
	public void setItems(List<T> items) {
		if (this.items == null) {
			this.items = new ArrayList<T>();
		} else {
			// Clearing first makes this a replace rather than an append; a null argument leaves
			// the list empty.
			this.items.clear();
		}
		
		if (items == null) return;
		
		this.items.addAll(items);
	}
	
	@Override
	public Filter.FilterResults performFiltering(CharSequence constraint) {
		List<T> filteredItems = new ArrayList<T>();
		
		// Empty input returns every item, with any highlighting from an earlier query removed.
		if (TextUtils.isEmpty(constraint) == true) {
			filteredItems.addAll(items);
			
			int resultsCount = filteredItems.size();
			for (int i = 0; i < resultsCount; i++) {
				filteredItems.get(i).clearSpannableString();
			}
		} else {
			String normalizedConstraint = constraint.toString();
			// Only the matching copy is lowercased; normalizedConstraint keeps the typed case for
			// highlighting.
			constraint = normalizedConstraint.toLowerCase();
			
			int indexOfVal;
			String originString;
			for (T item : items) {
				originString = item.getWordForFiltering().toString();
				indexOfVal = originString.toLowerCase().indexOf(constraint.toString());
				
				// Matches anywhere in the text, not only at the start, so "bc" matches "abcd".
				if (indexOfVal < 0) continue;
				
				if (highlightMode != 0) {
					item.setSpannableString(TextHelper.highlightKeywords
							(normalizedConstraint, originString, highlightMode));
				} else {
					item.clearSpannableString();
				}
				
				filteredItems.add(item);
			}
		}
		
		Filter.FilterResults results = new Filter.FilterResults();
		results.values = filteredItems;
		results.count = filteredItems.size();
		
		return results;
	}
}
