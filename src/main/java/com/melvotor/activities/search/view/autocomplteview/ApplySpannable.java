/*
 * Lets an item take a styled copy of its text and revert it later.
 */
package com.melvotor.activities.search.view.autocomplteview;

public interface ApplySpannable {
	
	public abstract void setSpannableString(CharSequence spannableString);
	public abstract void clearSpannableString();
}
