/*
 * Turns an NUserLabel into a single-row list item. The title comes from the label name, and the
 * right text is the point count that UserPointManager holds for the label id. The left icon is
 * picked by the label's color id. The right images depend on the row type: arrow rows show a
 * navigation arrow, and other rows show an edit image, plus a delete image unless they are plain.
 * A null label or a label id of 0 gets no right images at all.
 */
package com.melvotor.activities.userpoints.view;

import com.melvotor.adapter.userpoints.UserPointManager;
import com.melvotor.common.component.singlerow.AbstractSingleRowItem;
import com.pritabex.melvotor.R;
import com.tw.cynebex.NUserLabel;

public class LabelListItem extends AbstractSingleRowItem {

	/**
	 * These are special color ids outside the 0–12 palette. They select menu icons instead of a
	 * color swatch.
	 */
	public final static int ICON_LABEL_MENU = 998;
	public final static int ICON_LIST_MENU = 999;
	
	public final static int TYPE_ARROW = 1;
	public final static int TYPE_PLAIN = 2;
	
	public NUserLabel label = null;
	public int type = 0;
	
	public LabelListItem(NUserLabel label, int type){
		super();
		this.label = label;
		this.type = type;
	}
	
	@Override
	public String getTitle() {
		return label != null ? label.getLabelName() : null ;
	}

	@Override
	public String getRightText() {
		String count = null;
		
		// The count is shown only for positive label ids. A null label or an id of 0 or below
		// gives null right text.
		if (label != null && label.getLabelId() > 0){
			final UserPointManager inst = UserPointManager.getInstance();
			count = String.valueOf(inst.getLabelPointCount(label.getLabelId()));
		}
		
		return count;
	}

	@Override
	public int getLeftImageRes() {
		
		int res = 0;
		final int colorId = label.getColorId();
		// Color id 0 gives the plain label icon, 1–12 give colored swatches, and 998 and 999 give
		// the menu icons. Any other id leaves res at 0, meaning no image. For example, colorId 7
		// gives selector_tkl_label_color_07.
		switch (colorId) {
			case ICON_LABEL_MENU: res = R.drawable.selector_tkl_label_menu; break;
			case ICON_LIST_MENU: res = R.drawable.selector_tkl_list_menu; break;
			case 0: res = R.drawable.selector_tkl_list_ic_label; break;
			case 1: res = R.drawable.selector_tkl_label_color_01; break;
			case 2: res = R.drawable.selector_tkl_label_color_02; break;
			case 3: res = R.drawable.selector_tkl_label_color_03; break;
			case 4: res = R.drawable.selector_tkl_label_color_04; break;
			case 5: res = R.drawable.selector_tkl_label_color_05; break;
			case 6: res = R.drawable.selector_tkl_label_color_06; break;
			case 7: res = R.drawable.selector_tkl_label_color_07; break;
			case 8: res = R.drawable.selector_tkl_label_color_08; break;
			case 9: res = R.drawable.selector_tkl_label_color_09; break;
			case 10: res = R.drawable.selector_tkl_label_color_10; break;
			case 11: res = R.drawable.selector_tkl_label_color_11; break;
			case 12: res = R.drawable.selector_tkl_label_color_12; break;
		}
		return res;
	}

	@Override
	public int getRightImageRes() {
		// Plain rows never get a first right image. This is checked before the label, so it holds
		// even when there is no label.
		if (type == TYPE_PLAIN){
			return 0;
		}
		if (label == null || label.getLabelId() == 0){
			return 0;
		}
		// With label id 5, type 1 gives the arrow, while type 0 (the field's default) gives the
		// delete button.
		return type == TYPE_ARROW ? R.drawable.selector_tkl_list_ic_arrow : R.drawable.common_btn_del_selector;
	}
	
	@Override
	public int getRightImage2Res() {
		if (label == null || label.getLabelId() == 0){
			return 0;
		}
		// Only arrow rows drop the edit image, so plain rows with a real label still show it.
		return type == TYPE_ARROW ? 0 : R.drawable.selector_tkl_bt_edit;
	}

	public NUserLabel getLabel(){
		return label;
	}
}
