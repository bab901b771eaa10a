/*
 * A label row whose right image is a checkbox selector, drawn as selected while the checked flag
 * is set, with the second right image turned off.
 */
package com.melvotor.activities.userpoints.view;

import com.pritabex.melvotor.R;
import com.tw.cynebex.NUserLabel;

public class CheckableLabelItem extends LabelListItem {

	/**
	 * isRightImageSelected reads this flag, so the checkbox drawable's selected state follows it.
	 */
	public boolean checked = false;
	
	public CheckableLabelItem(NUserLabel label, int type) {
		super(label, type);
	}
	
	@Override
	public int getRightImage2Res() {
		// Returning 0 means no edit image, whatever the row type.
		return 0;
	}
	
	@Override
	public boolean isRightImageSelected() {
		return checked;
	}
	
	@Override
	public int getRightImageRes() {
		return R.drawable.selector_inv_list_bt_checkbox;
	}
	
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked){
		this.checked = checked;
	}
}
