/*
 * Adds the text a filter matches against to the spannable contract.
 */
package com.melvotor.activities.search.view.autocomplteview;

public interface TextFilterable extends ApplySpannable{
	public abstract CharSequence getWordForFiltering();
}
