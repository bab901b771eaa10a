/*
 * A place category with a title, a code, an optional list of child categories and an icon
 * resource. As a filter-table cell, it shows its title as the text and its icon, and it always
 * allows selection.
 */
package com.melvotor.activities.search.def;

import com.melvotor.activities.search.view.FilterTableLayout;

import java.util.ArrayList;

public class Category implements FilterTableLayout.CellItem {
	private String title;
	private String code;
	private ArrayList<Category> subCategories;
	private int imgResId;

	/**
	 * Builds a leaf category: sub-categories are null, and the icon id is 0.
	 */
	public Category(String title, String categoryCode) {
		setTitle(title);
		setCode(categoryCode);
		
		setSubCategories(null);
		setImgResId(0);
	}

	public Category(String title, String categoryCode, ArrayList<Category> subCategories, int imgResId) {
		setTitle(title);
		setCode(categoryCode);
		
		setSubCategories(subCategories);
		setImgResId(imgResId);
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public String getCode() {
		return code;
	}

	/**
	 * Returns the same field as getImgResId.
	 */
	@Override
	public int getResId() {
		return imgResId;
	}

	public void setSubCategories(ArrayList<Category> subCategories) {
		this.subCategories = subCategories;
	}
	
	public ArrayList<Category> getSubCategories() {
		return subCategories;
	}
	
	public void setImgResId(int imgResId) {
		this.imgResId = imgResId;
	}
	
	public int getImgResId() {
		return imgResId;
	}
	
	@Override
	public CharSequence getText() {
		return title;
	}
	
	@Override
	public boolean allowSelection() {
		return true;
	}

}
