/*
 * Holds one node of a point-of-interest category tree: a display name, a category code, a drawable
 * resource id and an optional list of child categories, which may be null. As a
 * FilterTableLayout.CellItem it gives its name as the cell text, its code and its drawable, and it
 * always allows selection.
 */
package com.melvotor.activities.search.def;

import com.melvotor.activities.search.view.FilterTableLayout;

import java.util.ArrayList;

public class PoiCategory implements FilterTableLayout.CellItem {

	public String name;
	public String code;
	public int resId;
	public ArrayList<PoiCategory> children;

	public PoiCategory(String name, String code) {
		this.setName(name);
		this.setCode(code);
		this.setChildren(null);
		this.setResId(0);
	}

	/**
	 * children may be null or empty, and PoiCategoryManager checks for null before walking it.
	 */
	public PoiCategory(String name, String code, ArrayList<PoiCategory> children, int resId) {
		this.setName(name);
		this.setCode(code);
		this.setChildren(children);
		this.setResId(resId);
	}

	public ArrayList<PoiCategory> getChildren() {
		return children;
	}

	public String getName() {
		return name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setResId(int resId) {

		this.resId = resId;
	}

	public void setChildren(ArrayList<PoiCategory> children) {
		this.children = children;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean allowSelection() {
		return true;
	}

	@Override
	public String getCode() {
		return code;
	}

	/**
	 * Returns the same resId as getResId.
	 */
	public int getIconResource() {
		return resId;
	}

	@Override
	public int getResId() {
		return resId;
	}

	@Override
	public CharSequence getText() {
		return name;
	}
}
