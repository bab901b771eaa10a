/*
 * Label row used for picking labels. Its right image is always a green check, whose selected look
 * follows a flag set from outside, and it has no second right image.
 */
package com.melvotor.activities.userpoints.view;

import com.tw.cynebex.NUserLabel;

public class ViewDataLabelLinking extends ViewDataLabel {

	public ViewDataLabelLinking(NUserLabel label, int type) {
		super(label, type);
	}

	boolean selected = false;

	@Override
	public boolean isSelectedRightImage() {
		return selected;
	}

	public void setSelected(boolean set){
		selected = set;
	}
	@Override
	public int getRightImage() {
		return R.drawable.icon_dialog_check_green;
	}

	@Override
	public int getRightImage2() {
		return 0;
	}
}
