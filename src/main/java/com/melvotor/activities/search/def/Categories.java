/*
 * Keeps one lazily created registry of the twelve top-level place categories in a fixed order,
 * each with a title, code, icon and sub-category list. Lookups by title or code search either the
 * top level only or also one level of sub-categories, and they return the parent category. Lookups
 * return null when nothing matches, and a null search key throws because equals is called on it.
 * get() creates the instance on first call without locking.
 */
package com.melvotor.activities.search.def;

import com.melvotor.R;
import com.melvotor.activities.search.utils.MangoFilter;

import java.util.ArrayList;

public class Categories {
	private static Categories instance;

	private ArrayList<Category> categories = null;
	private Categories() {
		categories = new ArrayList<Category>();
		// Gas, LPG and parking get empty sub-category lists, while the other nine get null.
		// Sub-category lookups therefore return an empty list for the first group and null for the
		// rest.
		categories.add(new Category("주유소", CategoryCode.GAS_STATION, new ArrayList<Category>(), R.drawable.ic_my_place_1101));
		categories.add(new Category("LPG", CategoryCode.LPG_STATION, new ArrayList<Category>(), R.drawable.ic_my_place_1102));

		categories.add(new Category("전기차 충전소", CategoryCode.EVC_STATION, null, R.drawable.ic_my_place_1111));
		categories.add(new Category("주차장", CategoryCode.PARKING_LOT, new ArrayList<Category>(), R.drawable.ic_my_place_1103));
		categories.add(new Category("음식점", CategoryCode.EATERY, null, R.drawable.ic_my_place_1105));
		categories.add(new Category("숙박", CategoryCode.ACCOMMODATION, null, R.drawable.ic_my_place_1106));
		categories.add(new Category("은행/ATM", CategoryCode.BANK_ATM, null, R.drawable.ic_my_place_1107));
		categories.add(new Category("세차장", CategoryCode.CAR_WASH, null, R.drawable.ic_my_place_1104));
		categories.add(new Category("대형마트", CategoryCode.DISCOUNT_MART, null, R.drawable.ic_my_place_1108));
		categories.add(new Category("편의점", CategoryCode.CONVENIENCE_STORE, null, R.drawable.ic_my_place_1109));
		categories.add(new Category("병원/약국", CategoryCode.HOSPITAL_AND_PHARMACY, null, R.drawable.ic_my_place_1110));
		categories.add(new Category("화장실", CategoryCode.RESTROOM, null, R.drawable.ic_my_place_1112));
	}

	public static Categories get() {
		if (null == instance) {
			instance = new Categories();
		}
		return instance;
	}
	
	public int getMainCateCount() {
		if(categories==null) { return 0;}
		return categories.size();
	}
	
	/**
	 * Returns a new list with the categories from the offset to the end. A negative offset is
	 * treated as 0, and an offset of 12 or more returns null. Example: offset 10 gives the
	 * hospital/pharmacy and restroom entries.
	 */
	public ArrayList<Category> getCategorys(int iOffSet) {
		if(iOffSet < 0)	iOffSet = 0;
		
		if(iOffSet >= categories.size()) {
			return null;
		}
		
		ArrayList<Category> subItems = new ArrayList<Category>();
		for(int i = iOffSet; i< categories.size(); i++) {
			subItems.add(categories.get(i));
		}
		
		
		return subItems;
	}
	
	/**
	 * Checks each top-level title first, then that category's direct sub-titles. On a sub-title
	 * match it returns the parent, and the flag stops the outer loop. No match returns null.
	 */
	public Category getMainCategoryWithTile(String dataTile) {
		Category data = null;
		
		boolean isSubCategorized = false;
		for(int i=0; i<categories.size(); i++) {
			if (dataTile.equals(categories.get(i).getTitle())) {
				data = categories.get(i);
				break;
			}
			
			if(isSubCategorized == false) {
				if(categories.get(i).getSubCategories() != null) {
					for(int j=0; j<categories.get(i).getSubCategories().size(); j++) {
						if (dataTile.equals(categories.get(i).getSubCategories().get(j).getTitle())) {
							data = categories.get(i);
							isSubCategorized = true;
							break;
						}
					}
				}
			}
			
			if(isSubCategorized == true)
				break;
		}
		
		return data;
	}

	/**
	 * Same search as the title version, but by code. Several constants in CategoryCode share
	 * "C0250", so any of them resolves to the EV charging entry.
	 */
	public Category getMainCategoryWithCode(String dataCode) {
		Category data = null;
		
		boolean isSubCategorized = false;
		for(int i=0; i<categories.size(); i++) {
			if (dataCode.equals(categories.get(i).getCode())) {
				data = categories.get(i);
				break;
			}
			
			if(isSubCategorized == false) {
				if(categories.get(i).getSubCategories() != null) {
					for(int j=0; j<categories.get(i).getSubCategories().size(); j++) {
						if (dataCode.equals(categories.get(i).getSubCategories().get(j).getCode())) {
							data = categories.get(i);
							isSubCategorized = true;
							break;
						}
					}
				}
			}
			
			if(isSubCategorized == true)
				break;
		}
		
		return data;
	}

	/**
	 * A title that MangoFilter recognizes is first replaced by a fixed name. The compare ignores
	 * case and searches the top level only.
	 */
	public Category getCategoryWithTitle(String title) {
		if (MangoFilter.isMangoName(title)) {
			title = "망고플레이트";
		}

		for (int i = 0; i < categories.size(); i++) {
			if (title.equalsIgnoreCase(categories.get(i).getTitle())) {
				return categories.get(i);
			}
		}

		return null;
	}
	
	/**
	 * The compare is exact and case-sensitive, and it searches the top level only.
	 */
	public Category getCategoryWithCode(String code) {
		
		for(int i=0; i<categories.size(); i++) {
			if (code.equals(categories.get(i).getCode())) {
				return categories.get(i);
			}
		}
		
		return null;
	}

	public String getCategoryTitle(String code) {
		for (int i = 0; i < categories.size(); i++) {
			if (code.equals(categories.get(i).getCode())) {
				return categories.get(i).getTitle();
			}
		}
		
		return null;
	}

	public String getCategoryCode(String title) {
		if (MangoFilter.isMangoName(title)) {
			title = "망고플레이트";
		}

		for (int i = 0; i < categories.size(); i++) {
			if (title.equalsIgnoreCase(categories.get(i).getTitle())) {
				return categories.get(i).getCode();
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the category's own list, not a copy, so changes made by the caller alter the shared
	 * registry.
	 */
	public ArrayList<Category> getSubCategoriesWithTitle(String title) {
		for(int i=0; i<categories.size(); i++) {
			if (title.equals(categories.get(i).getTitle())) {
				return categories.get(i).getSubCategories();
			}
		}
		
		return null;
	}
	
	public ArrayList<Category> getSubCategoriesWithCode(String code) {
		for(int i=0; i<categories.size(); i++) {
			if (code.equals(categories.get(i).getCode())) {
				return categories.get(i).getSubCategories();
			}
		}

		return null;
	}
	
	/**
	 * Returns true when the title equals the category's own title or any direct sub-category
	 * title, and false for a null category.
	 */
	public boolean isBelongToWithTitle(Category requestCategory, String title) {
		boolean isBelongTo = false;
		
		if(requestCategory != null) {
			isBelongTo = (title.equals(requestCategory.getTitle())) ? true: false;
			
			if(isBelongTo == false) {
				if(requestCategory.getSubCategories() != null) {
					for(int i=0; i<requestCategory.getSubCategories().size(); i++) {
						if(title.equals(requestCategory.getSubCategories().get(i).getTitle())) {
							isBelongTo = true;
							break;
						}
					}
				}
			}
		}
		
		return isBelongTo;
	}
	
	/**
	 * Same rule as isBelongToWithTitle, but it compares codes.
	 */
	public boolean isBelongToWithCode(Category requestCategory, String code) {

		boolean isBelongTo = false;
		
		if(requestCategory != null) {
			isBelongTo = (code.equals(requestCategory.getCode())) ? true: false;
			
			if(isBelongTo == false) {	
				if(requestCategory.getSubCategories() != null) {
					for(int i=0; i<requestCategory.getSubCategories().size(); i++) {
						if(code.equals(requestCategory.getSubCategories().get(i).getCode())) {
							isBelongTo = true;
							break;
						}
					}
				}
			}
		}
		
		return isBelongTo;
	}
}
