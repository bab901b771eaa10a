package com.melvotor.activities.search.view.autocomplteview;

/**
 * CharSequence 객체에 입력된 문자열 span 객체 적용하여 저장
 * Interface: SpannableTarget
 */
public interface SpannableTarget {
	/**
	 * Filters call this with the highlighted form of an item's text.
	 */
	void setSpannableString(CharSequence spannableString);
	/**
	 * Filters call this so the item shows its text without highlighting.
	 */
	void clearSpannableString();
}
