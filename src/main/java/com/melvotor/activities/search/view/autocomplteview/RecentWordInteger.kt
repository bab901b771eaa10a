/*
 * Bundles an integer key with a search word and its suggestion source.
 */
package com.melvotor.activities.search.view.autocomplteview

data class RecentWordInteger(
    @JvmField val key: Int,
    @JvmField val recentWord: SearchWord,
    @JvmField val wordType: SuggestionSource
)
