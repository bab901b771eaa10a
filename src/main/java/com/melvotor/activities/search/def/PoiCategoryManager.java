/*
 * Keeps a fixed, in-memory list of twelve top-level POI categories and answers lookups against it
 * by code or by display name. The single instance is created on the first getInstance call, and
 * its constructor builds the list once through createCategories. All lookups are linear scans in
 * list order, so the first match wins. Code lookups use equals. Name lookups use equalsIgnoreCase
 * in getCodeByName and findByName but plain equals in the parent and children lookups, so case
 * matters there. Every method that takes a code or name calls equals on it, so null input throws
 * NullPointerException.
 */
package com.melvotor.activities.search.def;

import com.melvotor.activities.search.utils.SpecialPlateChecker;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

public class PoiCategoryManager {

	/**
	 * Created lazily by getInstance and shared by all callers afterwards.
	 */
	public static PoiCategoryManager instance;

	public ArrayList<PoiCategory> categories = null;

	public static PoiCategoryManager getInstance() {
		if (instance == null) {
			instance = new PoiCategoryManager();
		}

		return instance;
	}

	public PoiCategoryManager() {
		this.categories = this.createCategories();
	}

	/**
	 * The list order is also the display order returned by getCategoriesFrom. Gas station, LPG and
	 * parking get empty child lists; every other entry gets null children.
	 */
	public final ArrayList<PoiCategory> createCategories() {
		ArrayList<PoiCategory> poiCategories = new ArrayList<>();
		poiCategories
				.add(new PoiCategory(PoiLabels.LABEL_GAS_STATION, PoiCodes.CODE_C0100, new ArrayList<PoiCategory>(), R.drawable.inv_iv_poi_ic_01_selector));
		poiCategories
				.add(new PoiCategory(PoiLabels.LABEL_LPG, PoiCodes.CODE_C0200, new ArrayList<PoiCategory>(), R.drawable.inv_iv_poi_ic_02_selector));
		poiCategories
				.add(new PoiCategory(PoiLabels.LABEL_EV_CHARGING_STATION, PoiCodes.CODE_EV_CHARGER, null, R.drawable.inv_iv_poi_ic_11_selector));

		poiCategories.add((new PoiCategory(PoiLabels.LABEL_PARKING, PoiCodes.CODE_C0300, new ArrayList<PoiCategory>(), R.drawable.inv_iv_poi_ic_03_selector)));
		poiCategories.add((new PoiCategory(PoiLabels.LABEL_RESTAURANT, PoiCodes.CODE_C1100, null, R.drawable.inv_iv_poi_ic_05_selector)));
		poiCategories.add((new PoiCategory(PoiLabels.LABEL_LODGING, PoiCodes.CODE_C1200, null, R.drawable.inv_iv_poi_ic_06_selector)));
		poiCategories.add((new PoiCategory(PoiLabels.LABEL_BANK_ATM, PoiCodes.CODE_C0899, null, R.drawable.inv_iv_poi_ic_07_selector)));
		poiCategories.add((new PoiCategory(PoiLabels.LABEL_CAR_WASH, PoiCodes.CODE_C0500, null, R.drawable.inv_iv_poi_ic_04_selector)));
		poiCategories.add((new PoiCategory(PoiLabels.LABEL_SUPERMARKET, PoiCodes.CODE_C1700, null, R.drawable.inv_iv_poi_ic_08_selector)));
		poiCategories.add((new PoiCategory(PoiLabels.LABEL_CONVENIENCE_STORE, PoiCodes.CODE_C1800, null, R.drawable.inv_iv_poi_ic_09_selector)));
		poiCategories.add((new PoiCategory(PoiLabels.LABEL_HOSPITAL_PHARMACY, PoiCodes.CODE_C2800, null, R.drawable.inv_iv_poi_ic_10_selector)));
		poiCategories.add((new PoiCategory(PoiLabels.LABEL_RESTROOM, PoiCodes.CODE_C1500, null, R.drawable.inv_iv_poi_ic_12_selector)));

		return poiCategories;
	}

	public String getCodeByName(String name) {

		// A name flagged by SpecialPlateChecker is replaced by LABEL_MANGO_PLATE before the
		// case-insensitive comparison.
		if(SpecialPlateChecker.isSpecialPlate(name)) {
			name = PoiLabels.LABEL_MANGO_PLATE;
		}
		for (int i = 0; i < this.categories.size(); i++) {
			if (name.equalsIgnoreCase(this.categories.get(i).getName())) {
				return this.categories.get(i).getCode();
			}
		}

		return null;
	}

	public String getNameByCode(String code) {
		for (int i = 0; i < this.categories.size(); i++) {
			if (code.equals(this.categories.get(i).getCode())) {
				return this.categories.get(i).getName();
			}
		}

		return null;
	}

	public PoiCategory findByCode(String code) {
		for (int i = 0; i < this.categories.size(); i++) {
			if (code.equals(this.categories.get(i).getCode())) {
				return this.categories.get(i);
			}
		}

		return null;
	}

	public PoiCategory findByName(String name) {

		if(SpecialPlateChecker.isSpecialPlate(name)) {
			name = PoiLabels.LABEL_MANGO_PLATE;
		}
		for (int i = 0; i < this.categories.size(); i++) {
			if (name.equalsIgnoreCase(this.categories.get(i).getName())) {
				return this.categories.get(i);
			}
		}

		return null;
	}

	/**
	 * A negative start is clamped to 0, and a start at or past the end returns null. Otherwise a
	 * new list holds the same category objects from start onward: with twelve entries, start 10
	 * yields the last two and start -3 yields all twelve.
	 */
	public ArrayList<PoiCategory> getCategoriesFrom(int start) {
		if (start < 0) {
			start = 0;
		}

		if (start >= this.categories.size()) {
			return null;
		}

		ArrayList<PoiCategory> categories = new ArrayList<>();

		for (int i = start; i < this.categories.size(); i++) {
			categories.add(this.categories.get(i));
		}

		return categories;
	}

	public int getCategoryCount() {
		return categories == null ? 0 : categories.size();
	}

	/**
	 * Returns the top-level entry whose own code matches, or the top-level entry that owns a child
	 * with that code. For example, "C1500" returns the restroom entry itself. The isChild flag
	 * stops the outer loop as soon as a child match is found. Returns null when nothing matches.
	 */
	public PoiCategory findParentByCode(String code) {
		boolean isChild = false;
		PoiCategory parentPoi = null;

		for (int i = 0; i < this.categories.size(); i++) {
			if (code.equals(this.categories.get(i).getCode())) {
				parentPoi = this.categories.get(i);
				break;
			}

			if (!isChild && this.categories.get(i).getChildren() != null) {
				for (int j = 0; j < this.categories.get(i).getChildren().size(); j++) {
					if (code.equals(this.categories.get(i).getChildren().get(j).getCode())) {
						parentPoi = this.categories.get(i);
						isChild = true;
						break;
					}
				}
			}

			if (isChild) {
				break;
			}
		}

		return parentPoi;
	}

	public PoiCategory findParentByName(String name) {
		boolean isChild = false;
		PoiCategory parentPoi = null;

		for (int i = 0; i < this.categories.size(); i++) {
			if (name.equals(this.categories.get(i).getName())) {
				parentPoi = this.categories.get(i);
				break;
			}

			if (!isChild && this.categories.get(i).getChildren() != null) {
				for (int j = 0; j < this.categories.get(i).getChildren().size(); j++) {
					if (name.equals(this.categories.get(i).getChildren().get(j).getName())) {
						parentPoi = this.categories.get(i);
						isChild = true;
						break;
					}
				}
			}

			if (isChild) {
				break;
			}
		}

		return parentPoi;
	}

	/**
	 * Returns the matched entry's own child list, which may be empty or null, so callers cannot
	 * tell a null list apart from an unknown code.
	 */
	public ArrayList<PoiCategory> getChildrenByCode(String code) {
		for (int i = 0; i < this.categories.size(); i++) {
			if (code.equals(this.categories.get(i).getCode())) {
				return this.categories.get(i).getChildren();
			}
		}

		return null;
	}

	public ArrayList<PoiCategory> getChildrenByName(String name) {
		for (int i = 0; i < this.categories.size(); i++) {
			if (name.equals(this.categories.get(i).getName())) {
				return this.categories.get(i).getChildren();
			}
		}

		return null;
	}

	/**
	 * A null parent gives false. Otherwise the result is true when the code equals the parent's
	 * own code or any child's code.
	 */
	public boolean matchesCode(PoiCategory parent, String code) {
		boolean isMatch = false;

		if (parent != null) {
			if (code.equals(parent.getCode())) {
				isMatch = true;
			}

			if (!isMatch && parent.getChildren() != null) {
				for (int i = 0; i < parent.getChildren().size(); i++) {
					if (code.equals(parent.getChildren().get(i).getCode())) {
						isMatch = true;
						break;
					}
				}
			}
		}

		return isMatch;
	}

	/**
	 * Same as matchesCode, but compares display names with case-sensitive equals.
	 */
	public boolean matchesName(PoiCategory parent, String name) {
		boolean isMatch = false;

		if (parent != null) {
			if (name.equals(parent.getName())) {
				isMatch = true;
			}

			if (!isMatch && parent.getChildren() != null) {
				for (int i = 0; i < parent.getChildren().size(); i++) {
					if (name.equals(parent.getChildren().get(i).getName())) {
						isMatch = true;
						break;
					}
				}
			}
		}

		return isMatch;
	}
}
