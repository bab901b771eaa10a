package com.melvotor.activities.search.view.autocomplteview;

/**
 * A LabeledValue that can be filtered when showing suggestions.
 */
public interface FilterableSuggestion extends LabeledValue {
    /**
     * The text matched by the filter, which may differ from the label.
     */
    CharSequence getWordForFiltering();
}
