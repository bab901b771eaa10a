/*
 * A row that has a caller-supplied title and the add icon but no label, so it shows no count and
 * no right images.
 */
package com.melvotor.activities.userpoints.view;

import com.pritabex.melvotor.R;

public class AddLabelItem extends LabelListItem {

	public String title = null;
	
	public AddLabelItem(String title){
		super(null, TYPE_ARROW);
		this.title = title;
	}
	
	@Override
	public String getTitle() {
		return title;
	}
	
	@Override
	public int getLeftImageRes() {
		
		return R.drawable.selector_tkl_list_bt_add;
	}
}
