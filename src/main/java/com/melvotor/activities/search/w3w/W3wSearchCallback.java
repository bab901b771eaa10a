/*
 * Receives word-search results and, separately, a selected item given as a code and text.
 */
package com.melvotor.activities.search.w3w;

import org.jetbrains.annotations.NotNull;

public interface W3wSearchCallback {
   void onSearchResults(@NotNull ResW3wWordSearch results);

   void onItemSelected(int code, @NotNull String text);
}
