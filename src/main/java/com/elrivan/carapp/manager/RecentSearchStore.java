/*
 * Contract for a store that holds one readable and writable search query plus a list of recent
 * searches.
 */
package com.elrivan.carapp.manager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface RecentSearchStore {

    @NotNull
    String getSearchQuery();

    void setSearchQuery(@NotNull String query);

    @NotNull
    List<String> getRecentSearches();
}
