/*
 * A plain heading row with only a title. Every image getter returns 0 and the right text is null.
 */
package com.melvotor.activities.search.view;

import com.melvotor.common.component.singlerow.AbstractSingleRowItem;

public class TitleRow extends AbstractSingleRowItem {
	public String title;
	
	public TitleRow(String title) {
		this.title = title;
	}

	@Override
	public int getRightImage2Res() {
		return 0;
	}
	
	@Override
	public int getRightImageRes() {
		return 0;
	}
	
	@Override
	public int getLeftImageRes() {
		return 0;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getRightText() {
		return null;
	}
}
