package com.melvotor.activities.search.view.autocomplteview;

import android.text.TextUtils;
import android.widget.Filter;

import com.melvotor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Substring filter: keeps items whose text contains the typed text, ignoring case. Matches are
 * highlighted only when highlightColor is not 0.
 */
public abstract class CharacterFilter<T extends TextFilterable> extends Filter {
	private List<T> items;
	private int highlightColor = 0;
	
	public CharacterFilter(List<T> items, int highlightColor) {
		// Copied, so later changes to the caller's list do not change what is filtered.
		this.items = new ArrayList<T>(items);
		this.highlightColor = highlightColor;
	}
	
	/**
	 * Replaces all items; a null list leaves the filter empty.
	 */
	public void setFilteringData(List<T> filteringData){
		if(items==null){
			items = new ArrayList<T>();
		}else{
			items.clear();
		}
		
		if(filteringData==null){
			return;
		}
		
		items.addAll(filteringData);
	}
	public void clearFilterData(){
		if(items==null){
			return;
		}
		
		items.clear();
	}
	
	
	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		String key;
		List<T> newValues = new ArrayList<T>();
		final FilterResults results = new FilterResults();
		
		// If constraint is blank add all items to the new values
		if(TextUtils.isEmpty(constraint)) {
			newValues.addAll(items);
			// We dont match any characters, so clear spannable string
			int size = newValues.size();
			for(int i=0;i<size;i++) {
				newValues.get(i).clearSpannableString();
			}
			results.values = newValues;
			results.count = newValues.size();
			return results;
		}
			
		String constraintStr = constraint.toString();
		// Lowercased once here; each key is lowercased per item before the contains test.
		String refinedConstraint = constraintStr.toLowerCase();
		
		/*
		 *  Find a case-insensitive match of the characters in the target string, and then highlight.
		 */
		for (T obj : items) {
			
			key = obj.getWordForFiltering().toString();
			if (key.toLowerCase().indexOf(refinedConstraint) >= 0) {
				if(highlightColor!=0) {
					obj.setSpannableString(StringUtils.makeSpannableString(constraintStr, key, highlightColor));
				}else{
					/*
					 *  If we don't make a highlight(coloring) for the matching words,
					 *  clear previous highlight(coloring)
					 */
					obj.clearSpannableString();
				}
				newValues.add(obj);
			}
		}
							
		results.values = newValues;
		results.count = newValues.size();
		return results;
	}
}
