package com.melvotor.activities.search.view.autocomplteview

/**
 * As a data class, equality and hashing use key, word and source together.
 */
data class RecentWordInteger(
    val key: Int,
    val recentWord: SearchWord,
    val wordType: SuggestionSource
)
