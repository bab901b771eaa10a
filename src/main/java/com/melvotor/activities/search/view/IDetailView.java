/*
 * Describes an indexed set of info rows and buttons, covering count, text, icons, clickability,
 * visibility and enabled state per index.
 */
package com.melvotor.activities.search.view;

public interface IDetailView {
	
	public int getInfoCount();
	public CharSequence getInfos(int index,boolean isFull);
	public boolean isClickableInfos(int index);
	public boolean isVisibleButton(int index);
	public boolean isVisibleButtonBar();
	public boolean isEnableButton(int index);
	public int getButtonIcon(int index);
	public int getInfoIcon(int index);	
	public CharSequence getButtonText(int index);
}
