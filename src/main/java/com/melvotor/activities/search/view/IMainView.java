/*
 * Supplies what a main result row shows: a title, a subtitle in shortened or full form, a
 * distance, and a second subtitle with an image. It also gives indexed info rows, per-button
 * visibility, enablement, icons and text, one right-side button, and three row-state flags.
 */
package com.melvotor.activities.search.view;

public interface IMainView {
	public CharSequence getMainTitle();
	public CharSequence getSubTitle();
	public CharSequence getSubTitle(boolean isFull);
	public CharSequence getDistance();
	public int getSubOtherTitleImage();
	public CharSequence getSubOtherTitle(boolean isPhoneOnly);
	public int getInfoCount();
	public CharSequence getInfos(int position,boolean isSD);
	public boolean isClickableInfos(int index);
	public boolean isVisibleButton(int index);
	public boolean isVisibleButtonBar();
	public boolean isEnableButton(int index);
	public int getButtonIcon(int index);
	public int getRightButtonImage();
	public CharSequence getRightButtonText();
    public int getInfoIcon(int index);	
	public CharSequence getButtonText(int index);
	public boolean isPopularPOI();
	public boolean isProgressView();
	public boolean isEmptyItem();
	
}
