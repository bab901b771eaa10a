package com.melvotor.activities.search.view.autocomplteview;

import android.text.TextUtils;
import android.widget.Filter;

import com.melvotor.utils.HangulUtils;
import com.melvotor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Position-by-position filter for Korean input. A typed compatibility choseong must equal the
 * item's split first word at the same position. Other characters must equal the item's word,
 * ignoring case. The last position compares the whole last typed word as a prefix.
 */
public abstract class ChosungFilter<T extends TextFilterable> extends Filter {
	private int highlightColor = 0;
	private List<T> items;
	
	public ChosungFilter(List<T> items, int highlightColor) {
		this.items = new ArrayList<T>(items);
		this.highlightColor = highlightColor;		
	}
	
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

		int constraintLength;		
		boolean isMatch = false;

		Word searchWord;
		Word origWord;	
		List<T> newValues = new ArrayList<T>();
		final FilterResults results = new FilterResults();
		
		
		// Empty input returns every item with highlights removed.
		if(TextUtils.isEmpty(constraint)){
			newValues.addAll(items);
			int size = newValues.size();
			for(int i=0;i<size;i++) {
				newValues.get(i).clearSpannableString();
			}
			results.values = newValues;
			results.count = newValues.size();
			return results;
		}
		
		String constraintStr = constraint.toString();
		searchWord = new Word(constraintStr);
		constraintLength = searchWord.getWord().length();
		
		/*
		 * 검색입력단어의 가장 마지막자리에 나오는 단어.
		 * 마지막 단어의 길이만큼만 뒤에단어(일반검색)로 처리하고,
		 * 나머지 글자는 한 글자씩 비교하기 위함.
		 */
		String endUnSplitWord = 
			searchWord.getSplitWord()[searchWord.getSplitWord().length-1];
		
		int endUnSplitWordLength = endUnSplitWord.length();

		for (T resultObj : items) {
			
			// Reset per item so a previous item's match cannot carry over.
			isMatch = false;
			origWord = new Word(resultObj.getWordForFiltering());
			
			// Breaking this label ends the comparison for the current item at the first mismatch,
			// leaving isMatch false.
			searchWordFirstBlk:
			if(constraintLength <= origWord.getWord().length()){
			for (int i = 0; i < constraintLength; i++) {
				boolean isNormalChar;
				
				// 양쪽 문자가 모두 초성(호환 자모)인 경우
				if(HangulUtils.isCompatConsonant(searchWord.getWord().charAt(i)) && 
						HangulUtils.isCompatConsonant(origWord.getSplitFirstWord().charAt(i))){
					// Both sides are choseong, so only the same choseong at position i matches.
					if(searchWord.getWord().substring(i, i + 1)
							.equalsIgnoreCase(origWord.getSplitFirstWord().substring(i, i + 1))){
						isMatch = true;
						isNormalChar = false;
					}else{
						isMatch = false;
						break searchWordFirstBlk;
					}
				}else{
					/* 
					 * 초성끼리의 비교가 아닌 일반인경우. 
					 * 나머지 글자+숫자+alphabet 등의 범주들을 포함.
					 * 같은 문자인지를 비교하면 된다.
					 */
					isNormalChar = true;
				}
				
				// current char not processed in above block as 초성검색
				if(isNormalChar){
								
					/*
					 * 일반검색(한글,영문,숫자, 특수문자)
					 */ 
					
					// not the last char of the search word
					if( i != constraintLength-1 ){
						// 검색단어와 일치하는 단어의 현재 문자가 일치한지 비교(대체로 한글 or 일반문자)
						if(searchWord.getWord().substring(i, i + 1)
								.equalsIgnoreCase(origWord.getWord().toString().substring(i, i + 1))){
							isMatch = true;
						}else{
							isMatch = false;
							break searchWordFirstBlk;
						}
					}
					
					// last char processing block as 일반검색
					else{
						// The item's split word at i must be at least as long as the last typed
						// word. Otherwise substring would run past its end.
						if(endUnSplitWordLength > origWord.getSplitWord()[i].length()){
							isMatch = false;
							break searchWordFirstBlk;
						}
						
						/*
						 * 검색단어와 일치하는 단어의 현재 단어가 일치하는지 비교(대체로 현재 단어가 일반문자)
						 */
						if(endUnSplitWord.equalsIgnoreCase(origWord.getSplitWord()[i].substring(0, endUnSplitWordLength))){
							isMatch = true;
						}else{
							isMatch = false;
							break searchWordFirstBlk;
						}
					}
				}
			}	
			}
			
			// Still true only if every compared position matched.
			if (isMatch) {
				if(highlightColor!=0) {
					// The full typed text is highlighted inside the item's plain word.
					resultObj.setSpannableString(StringUtils.makeSpannableString(constraintStr.toString(), origWord.getWord().toString(), highlightColor));
				}else{
					/*
					 *  If we don't make a highlight(coloring) for the matching words,
					 *  clear previous highlight(coloring)
					 */
					resultObj.clearSpannableString();
				}
				newValues.add(resultObj);
			}
		}
		results.values = newValues;
		results.count = newValues.size();
		return results;
	}
}
