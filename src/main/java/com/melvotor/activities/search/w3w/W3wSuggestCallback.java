/*
 * Receives loaded auto-suggest results and, separately, a selected item given as a code and text.
 */
package com.melvotor.activities.search.w3w;

import org.jetbrains.annotations.NotNull;

public interface W3wSuggestCallback {
   void onSuggestionsLoaded(@NotNull ResW3wAutoSuggest suggestions);

   void onItemSelected(int code, @NotNull String text);
}
