package com.melvotor.activities.search.w3w;

import org.jetbrains.annotations.l;

/**
 * Receives suggest results, and the code and text of a selection.
 */
public interface W3wSuggestCallback {
   void onSuggestionsLoaded(@l ResW3wAutoSuggest suggestions);

   void onItemSelected(int code, @l String text);
}
