/*
 * Wraps a plain title as a single-line row with no images and no right-side text.
 */
package com.melvotor.activities.search.view;

import com.melvotor.common.component.singlerow.AbsSingleLine;

public class ViewDataSingleLine extends AbsSingleLine {

	private String title;

	
	public ViewDataSingleLine(String title){
		this.title = title;
	}
	
	
	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public int getLeftImage() {
		return 0;
	}

	@Override
	public int getRightImage() {
		return 0;
	}

	@Override
	public int getRightImage2() {
		return 0;
	}

	
	@Override
	public String getRightText() {
		return null;
	}

}
