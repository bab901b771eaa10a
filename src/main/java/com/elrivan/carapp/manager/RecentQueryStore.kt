/*
 * Stores the last search query and a most-recent-first list of up to six queries in
 * PreferenceManager2. setSearchQuery writes the single query, then recordQuery rebuilds the list
 * from getRecentSearches, moves the query to the front and saves it.
 */
package com.elrivan.carapp.manager

import com.melvotor.utils.PreferenceManager2

object RecentQueryStore : RecentSearchStore {

    private fun getPreferences() = preferencesLazy
    /**
     * Resolved once on first use, whereas getDefaultStore calls getInstance on every call.
     */
    private val preferencesLazy: PreferenceManager2 by lazy {
        getDefaultStoreValue()
    }
    @JvmStatic
    fun getDefaultStore() = PreferenceManager2.getInstance()
    private fun getDefaultStoreValue() = PreferenceManager2.getInstance()

    private const val KEY_LAST_QUERY = "KeyCarAppLastQuery"
    private const val KEY_LAST_QUERIES = "KeyCarAppLastQueries"
    private const val MAX_QUERIES = 6

    override fun getSearchQuery(): String {
        return getPreferences().getString(KEY_LAST_QUERY, "")
    }

    override fun setSearchQuery(searchText: String) {
        getPreferences().putString(KEY_LAST_QUERY, searchText)

        recordQuery(searchText)
    }

    override fun getRecentSearches(): List<String> {
        return (getPreferences().getStringList(KEY_LAST_QUERIES)?.toList() ?: listOf()).let {
            // Truncating on read keeps callers at MAX_QUERIES entries even if a longer list is
            // stored.
            return if( it.size > MAX_QUERIES ) {
                val subList = it.subList(0, MAX_QUERIES)
                subList
            } else {
                it
            }
        }
    }

    private fun recordQuery(query: String) {
        val queries = getRecentSearches().toMutableList()

        // Removing before inserting drops the earlier copy, so [b, a, c] plus a becomes [a, b, c].
        queries.remove(query)
        queries.add(0, query)

        val newQueries = if (queries.size > MAX_QUERIES) {
            queries.subList(0, MAX_QUERIES)
        } else {
            queries
        }
        saveQueries(newQueries)
    }

    private fun saveQueries(queries: List<String>) {
        getPreferences().putStringList(KEY_LAST_QUERIES, ArrayList(queries))
    }
}
