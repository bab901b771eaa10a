/*
 * Turns the RoutePointItem given to setItem into row text: point names, header strings, the count
 * of valid vias, and icon and visibility choices by type. Each point is copied into a fresh
 * RPointInfo and checked with IsValid before its name is used.
 */
package com.melvotor.activities.timeprediction;

import android.text.TextUtils;

import com.melvotor.adapter.routepoint.RPointInfo;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

public class RoutePointTextHelper {

	public RoutePointItem item;

	public RoutePointTextHelper() {
	}
	public CharSequence getGoalName() {
		RPointInfo goal = new RPointInfo();
		goal.SetRPointInfo(this.item.getGoal());

		// Gives the none text for an invalid or unnamed goal, whereas getStartName returns null in
		// the same cases.
		if (!goal.IsValid())
			return "없음";
		CharSequence goalName = goal.getName();

		if (TextUtils.isEmpty(goalName))
			return "없음";

		return goalName;
	}

	public int getRowIcon(int type){
		if(type == 9){
			return R.drawable.iv_list_more_btn_selector;
		}else if(type == 10){
			return R.drawable.iv_title_setting_selector;
		}else{
			return 0;
		}
	}

	public CharSequence getStartName() {

		RPointInfo start = new RPointInfo();
		start.SetRPointInfo(this.item.getStart());
		CharSequence startName = start.getName();
		if (!start.IsValid() )
			return null;

		if (TextUtils.isEmpty(startName))
			return null;

		return startName;
	}

	/**
	 * Null or empty header strings become empty strings, so the bound text views always receive
	 * text.
	 */
	public CharSequence getLeftTopText() {
		CharSequence leftTopStr = this.item.getLeftTopStr();
		if (TextUtils.isEmpty(leftTopStr)) {
			leftTopStr = "";
		}

		return leftTopStr;
	}

	public CharSequence getRightTopText1() {

		CharSequence rightTopStr1 = this.item.getRightTopStr1();
		if (TextUtils.isEmpty(rightTopStr1)) {
			rightTopStr1 = "";
		}

		return rightTopStr1;
	}

	public CharSequence getRightTopText2() {
		CharSequence rightTopStr2 = this.item.getRightTopStr2();
		if (TextUtils.isEmpty(rightTopStr2)) {
			rightTopStr2 = "";
		}

		return rightTopStr2;
	}

	/**
	 * Counts only vias that pass IsValid: vias [valid, invalid, valid] give 2.
	 */
	public int getViaCount() {

		int count = 0;

		ArrayList<RPointInfo> vias = this.item.getVias();
		if (vias == null) {
			return count;
		}

		int size = vias.size();
		if (size < 1) {
			return count;
		}

		for (int i = 0; i < size; i++) {
			RPointInfo item = new RPointInfo();
			item.SetRPointInfo(vias.get(i));
			if (item.IsValid() == false) {
				continue;
			}
			count++;
		}
		return count;
	}

	public CharSequence getViaName(int index) {

		// index counts only valid vias, as getViaCount does. A negative index gives null.
		ArrayList<RPointInfo> vias = this.item.getVias();
		if (vias == null || index < 0)
			return null;
		for (int i = 0; i < vias.size(); i++) {
			RPointInfo valid = new RPointInfo();
			valid.SetRPointInfo(vias.get(i));
			// An invalid via short-circuits before index is decremented, so it is not counted.
			// Example with [invalid, A, B] and index 1: A drops index to 0 and continues, and B's
			// name is returned.
			if (valid.IsValid() == false || index-- > 0)
				continue;

			// The name is read from the list entry itself, not from the validated copy.
			CharSequence name = vias.get(i).getName();
			if (TextUtils.isEmpty(name))
				return null;

			return name;
		}

		return null;
	}


	/**
	 * Must be called before any getter, since every getter dereferences item.
	 */
	public void setItem(RoutePointItem item) {
		if (this.item != null) {
			this.item = null;
		}
		this.item = item;

	}

	public boolean isDividerVisible(int type){

		if(type == 10){
			return false;
		}else {
			return !TextUtils.isEmpty(getRightTopText1()) && !TextUtils.isEmpty(getRightTopText2());
		}
	}

	/**
	 * Uses the same rule as isDividerVisible: hidden for type 10, otherwise shown only when both
	 * header strings are non-empty.
	 */
	public boolean isRightTextVisible(int mode, int type){
		if(type == 10){
			return false;
		}else {
			return !TextUtils.isEmpty(getRightTopText1()) && !TextUtils.isEmpty(getRightTopText2());
		}
	}

	public RoutePointTextHelper(int ignored) {
	}
}
