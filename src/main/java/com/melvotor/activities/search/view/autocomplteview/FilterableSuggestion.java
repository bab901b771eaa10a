package com.melvotor.activities.search.view.autocomplteview;

/**
 * A suggestion that can be filtered and highlighted when showing suggestions.
 */
public interface FilterableSuggestion extends ApplySpannable {
    /**
     * The text matched by the filter, which may differ from the label.
     */
    CharSequence getWordForFiltering();
}
