/*
 * Holds one single-line row whose title may carry a highlighted keyword slice and an optional log
 * index. The highlighted title is built on the first call to getSpannedTitle and reused after
 * that. Every image and text getter except the right image returns 0 or null.
 */
package com.melvotor.activities.search.view;

import android.text.SpannableString;
import android.text.SpannedString;

import com.melvotor.common.component.singlerow.AbsSingleLine;
import com.melvotor.utils.StringUtils;

public class ViewDataLogDrive extends AbsSingleLine{
	
	private int logIndex;
	private String title;
	private String keyword;
	private SpannedString spannedTitle;
	public ViewDataLogDrive(String title, int index){
		this.title = title;
		this.keyword= "";
		this.logIndex = index;
	}
	
	/**
	 * logIndex keeps its default of 0 here.
	 */
	public ViewDataLogDrive(String title){
		this.title = title;
		this.keyword= "";
	}
	public ViewDataLogDrive(String title, int start, int end){
		this(title);
		// An in-range slice becomes the keyword, e.g. title "Seoul" with 1 and 3 gives "eo". A
		// negative start or an end past the title length makes the whole title the keyword.
		if(start>=0 && end<=title.length()){
			this.keyword = title.substring(start, end);
		}else{
			this.keyword =  title;
		}
	}

	public int getLogIndex(){
		return logIndex;
	}
	
	@Override
	public String getTitle() {
		return title;
	}
	
	public CharSequence getSpannedTitle() {
		if(spannedTitle==null){
			// When the helper returns null, the plain title is wrapped instead, so this never
			// returns null.
			SpannableString s = StringUtils.makeSpannableString(keyword,title, AbsRsearchMainView.SPAN_TEXT_COLOR);
			if(s==null){
				spannedTitle = new SpannedString(title);
			}else{
				spannedTitle = new SpannedString(s);
			}

		}

		return spannedTitle;
	}

	@Override
	public int getLeftImage() {
		return 0;
	}

	@Override
	public String getRightText() {
		return null;
	}

	@Override
	public int getRightImage() {
		return 2131232134;
	}

	@Override
	public int getRightImage2() {
		return 0;
	}

}
