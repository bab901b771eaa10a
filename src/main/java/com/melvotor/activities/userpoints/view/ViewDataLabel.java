/*
 * Adapts an NUserLabel to a single-line row. The left icon comes from the label's color id, and
 * the two right images depend on whether the row is shown in a list or on the edit screen and on
 * whether the label id is nonzero. The right text is the number of user points in the label, which
 * UserPointAdapter supplies.
 */
package com.melvotor.activities.userpoints.view;

import com.melvotor.adapter.userpoints.UserPointAdapter;
import com.melvotor.common.component.singlerow.AbsSingleLine;
import com.tw.cynebex.NUserLabel;

public class ViewDataLabel extends AbsSingleLine {

	NUserLabel label;
	/** 리스트에서 호출함 */
	public static final int TYPE_LIST = 1;
	/** 수정 화면에서 호출함 */
	public static final int TYPE_EDIT = 2;
	int type = TYPE_LIST;

	/**
	 * 리얼 라벨과 mock 라벨 구분자
	 */
	public static final int LEFT_IMAGE_LABEL_ALL = 998; //MENU HOME SEARCH
	public static final int LEFT_IMAGE_LIST_ALL = 999;//MENU LIST

	public ViewDataLabel(NUserLabel label, int type){
		this.label = label;
		this.type = type;
	}

	public NUserLabel getData(){
		return label;
	}

	@Override
	public int getLeftImage() {
		// Color ids 0 to 12 map to their own icons, and the markers 998 and 999 map to the two
		// 'all' icons. Any other id gives 0, meaning no image.
		switch (label.getColorId()) {
		case 0: return R.drawable.ic_userpoint_label_menu_drb_01;
		case 1: return R.drawable.ic_userpoint_label_menu_01;
		case 2: return R.drawable.ic_userpoint_label_menu_02;
		case 3:  return R.drawable.ic_userpoint_label_menu_03;
		case 4: return R.drawable.ic_userpoint_label_menu_04;
		case 5: return R.drawable.ic_userpoint_label_menu_05;
		case 6: return R.drawable.ic_userpoint_label_menu_06;
		case 7: return R.drawable.ic_userpoint_label_menu_07;
		case 8: return R.drawable.ic_userpoint_label_menu_08;
		case 9: return R.drawable.ic_userpoint_label_menu_09;
		case 10: return R.drawable.ic_userpoint_label_menu_10;
		case 11: return R.drawable.ic_userpoint_label_menu_11;
		case 12: return R.drawable.ic_userpoint_label_menu_12;
		case LEFT_IMAGE_LABEL_ALL: return R.drawable.ic_userpoint_label_menu_multi_01;
		case LEFT_IMAGE_LIST_ALL: return R.drawable.user_marker_all_01_01;

		}

		return 0;
	}

	@Override
	public String getTitle() {
		if(label != null)
			return label.getLabelName();

		return null;
	}

	@Override
	public int getRightImage() {
		// The checks run in this order. Edit type gives no image. A null label or id 0 gives none.
		// List type gives an arrow. Any other type gives the mark button. Example: type 2 with
		// label id 5 returns 0.
		if(type == TYPE_EDIT)
			return 0;
		if(label == null || label.getLabelId() == 0)
			return 0;
		if(type == TYPE_LIST)
			return R.drawable.icon_right_arrow_grey;

		return R.drawable.btn_cselmark_Markpoint;
	}

	@Override
	public int getRightImage2() {
		// Returns the detail button only for a real label whose type is not list.
		if(label == null || label.getLabelId() == 0)
			return 0;
		if(type == TYPE_LIST)
			return 0;
		return R.drawable.button_detail_view9;
	}

	@Override
	public String getRightText() {
		// Labels with an id of 0 or below show no count.
		if(label == null || label.getLabelId() <= 0)
			return null;
		return String.valueOf( UserPointAdapter.getInstance().getUserPointCountFromLabel( label.getLabelId() ) );
	}
}
