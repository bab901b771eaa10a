/*
 * A list row that pairs a title with a keyword taken from it. getHighlightedTitle builds the title
 * with that keyword highlighted through TextHelper, keeps it, and falls back to the plain title
 * when no span is returned. Only the right image is set; the other image getters return 0.
 */
package com.melvotor.activities.search.view;

import android.text.SpannableString;
import android.text.SpannedString;

import com.melvotor.common.component.singlerow.AbstractSingleRowItem;
import com.melvotor.utils.TextHelper;
import com.pritabex.melvotor.R;

public class KeywordSearchRow extends AbstractSingleRowItem {
	public String title;
	public SpannedString highlightedTitle;
	public String keyword;
	public int value;
	
	public KeywordSearchRow(String title) {
		this.title = title;
		this.keyword = "";
	}
	
	public KeywordSearchRow(String title, int value) {
		this.title = title;
		this.keyword = "";
		this.value = value;
	}
	
	/**
	 * The keyword is the part of the title from start to end, so "Seoul Station" with 0 and 5
	 * gives "Seoul". If start is negative or end is past the title's length, the whole title is
	 * used.
	 */
	public KeywordSearchRow(String title, int start, int end) {
		this(title);
		if (start >= 0 && end <= title.length()) {
			this.keyword = title.substring(start, end);
		} else {
			this.keyword = title;
		}
	}

	@Override
	public int getRightImage2Res() {
		return 0;
	}
	
	@Override
	public int getRightImageRes() {
		return R.drawable.selector_tkl_list_ic_go;
	}
	
	@Override
	public int getLeftImageRes() {
		return 0;
	}

	@Override
	public String getTitle() {
		return title;
	}
	
	public int getValue() {
		return value;
	}
	
	public CharSequence getHighlightedTitle() {
		// Built once and reused, so later changes to title or keyword show only if
		// highlightedTitle is reset to null.
		if (highlightedTitle == null) {
			SpannableString spanable = TextHelper.highlightKeywords(keyword, title, AbsRsearchMainView.SPAN_TEXT_COLOR);
			
			if (spanable == null) {
				highlightedTitle = new SpannedString(title);
			} else {
				highlightedTitle = new SpannedString(spanable);
			}
		}
		
		return highlightedTitle;
	}

	@Override
	public String getRightText() {
		return null;
	}
}
