/*
 * Gives row data defaults: the right image is never selected, and there is no second right image.
 */
package com.melvotor.common.component.singlerow;

public abstract class AbsSingleLine implements SingleLineViewData  {

	@Override
	public boolean isSelectedRightImage() {
		return false;
	}
	@Override
	public int getRightImage2() {
		return 0;
	}

}
