/*
 * Data for one list row. Both adapters hide any image whose id is 0.
 */
package com.melvotor.common.component.singlerow;

public interface SingleLineViewData {
	public String getTitle();
	public int getLeftImage();
	public int getRightImage();
	public int getRightImage2();
	public String getRightText();
	public boolean isSelectedRightImage();
}
