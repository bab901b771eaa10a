/*
 * Matches suggestions against the query position by position from the start of their text. At each
 * index it compares against the item's jamoText when both characters count as mapped compatibility
 * jamo. Otherwise it compares against the original text, except that a non-jamo last query
 * character must match the start of the item's initials entry at that index. Matching items get
 * highlighted or cleared text and are returned in their original order; subclasses supply
 * publishResults.
 */
package com.melvotor.activities.search.view.autocomplteview;

import android.text.TextUtils;
import android.widget.Filter;

import com.melvotor.utils.HangulUtils;
import com.melvotor.utils.TextHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class WordPrefixFilter<T extends FilterableSuggestion> extends Filter {
	public int highlightMode = 0;
	public List<T> items = null;
	
	/**
	 * @param items 필터링 대상 객체
	 * @param highlightMode 필터링시 적용되는 하이라이팅 모드:
	 * 			0 이면 하이라이팅 미적용
	 */
	public WordPrefixFilter(List<T> items, int highlightMode) {
		// Copies the list, so later changes to the caller's list don't change what this filter
		// searches.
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
			this.items.clear();
		}
		
		if (items == null) return;
		
		this.items.addAll(items);
	}


	
	@Override
	public FilterResults performFiltering(CharSequence constraint) {
		List<T> filteredItems = new ArrayList<T>();
		int resultsCount;
		
		// A null or empty query passes every item and clears their spans, so no stale highlight
		// stays visible.
		if (TextUtils.isEmpty(constraint) == true) {
			filteredItems.addAll(items);
			
			resultsCount = filteredItems.size();
			for (int i = 0; i < resultsCount; i++) {
				filteredItems.get(i).clearSpannableString();
			}
		} else {
			String normalizedConstraint = constraint.toString();

			KoreanSearchText searchText = new KoreanSearchText(normalizedConstraint);
			int searchTextLength = searchText.sourceText.length();
			// This is the query's initials entry at its last position; its length decides how much
			// of the item's initials at that position must match.
			String lastInitials = searchText.initials[searchText.initials.length - 1];
			int konstraintLength = lastInitials.length();
			
			
			for (T item : items) {
				KoreanSearchText itemName = new KoreanSearchText(item.getWordForFiltering());
				
				boolean isMatch = false;
				
				// If the query is longer than the item's text, isMatch stays false and the item is
				// skipped.
				if (searchTextLength <= itemName.sourceText.length()) {
					// 한글 자모는 자모 문자열과 비교하고, 그 외 문자는 원문과 비교하되
					// 마지막 글자는 해당 위치 초성 문자열의 앞부분과 비교
					for (int i = 0; i < searchTextLength; i++) {
						boolean isHangul;
						
						boolean isSearchHangul = HangulUtils.isMappedCompatJamo(searchText.sourceText.charAt(i));
						
						if (isSearchHangul && HangulUtils.isMappedCompatJamo(itemName.jamoText.charAt(i))) {
							isHangul = true;
							// A jamo mismatch at any position rejects the item at once.
							if (!searchText.sourceText.substring(i, i + 1).equalsIgnoreCase(itemName.jamoText.substring(i, i + 1))) {
								isMatch = false;
								break;
							}
							isMatch = true;
						} else {
							isHangul = false;
						}
						
						// For non-jamo positions, earlier characters must equal the item's
						// character at the same index, ignoring case. The last character passes
						// only when the query's initials are no longer than the item's and match
						// their start.
						if (isHangul == false) {
							if (i != searchTextLength - 1) {
								if (!searchText.sourceText.substring(i, i + 1).equalsIgnoreCase
										(itemName.sourceText.toString().substring(i, i + 1))) {
									isMatch = false;
									break;
								}
							} else if (konstraintLength > itemName.initials[i].length()
									|| !lastInitials.equalsIgnoreCase(itemName.initials[i].substring(0, konstraintLength))) {
								isMatch = false;
								break;
							}
							isMatch = true;
						}
					}
					
				}
				
				
				// Each loop pass either breaks with false or sets true, so true here means every
				// position was checked and passed.
				if (!isMatch) {
					continue;
				}
				else{
					if (highlightMode != 0) {
						// toString drops spans left from an earlier pass before the new highlight
						// is built.
						item.setSpannableString(TextHelper.highlightKeywords
								(normalizedConstraint.toString(), itemName.sourceText.toString(), highlightMode));
					} else {
						item.clearSpannableString();
					}
					filteredItems.add(item);
				}
			}
		}
		
		FilterResults results = new FilterResults();
		// Each call returns a new list, so the adapter never shares a list that is still being
		// filled.
		results.values = filteredItems;
		results.count = filteredItems.size();
		
		return results;
	}
}
