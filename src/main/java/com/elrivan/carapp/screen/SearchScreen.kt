/*
 * Drives a car search screen where typed text updates a suggestion list and a submitted or tapped
 * entry opens a SearchResultScreen. The SearchCallback stores each keystroke in query and asks
 * locationManager for proposals. Results arrive in a lifecycleScope coroutine, replace suggestions
 * and call invalidate, so buildTemplate rebuilds the rows from them. Empty text falls back to the
 * recent searches from RecentQueryStore. query and suggestions are mutable state shared by the
 * callback, the coroutines and the template build.
 */
package com.elrivan.carapp.screen

import androidx.car.app.CarContext
import androidx.car.app.model.Row
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.lifecycleScope
import com.melvotor.adapter.route.RouteCore
import com.elrivan.carapp.Logger
import com.elrivan.carapp.manager.RecentQueryStore
import com.elrivan.carapp.model.CarAppState
import com.elrivan.carapp.model.CarAppState.ScreenResultWrapper
import com.elrivan.carapp.model.CarIconData
import com.elrivan.carapp.model.RowData
import com.elrivan.carapp.templates.SearchState
import com.elrivan.carapp.templates.SearchTemplateFactory
import com.pritabex.melvotor.R
import kotlinx.coroutines.launch

class SearchScreen(appState: CarAppState) : BaseScreen(appState) {
    /**
     * This instance is registered with setResult in init, so it is the result this screen reports
     * when popped; its routeResult starts as null.
     */
    private val result = RESULT()
    /**
     * The screen starts in LastQueries mode, so before any typing the rows show recent searches.
     */
    private var suggestions = Data(SearchMode.LastQueries, RecentQueryStore.getRecentSearches())
    private var loading = false
    private var query: String = ""
    private val templateBuilder = SearchTemplateFactory()

    init {
        setResult(result)
    }

    /**
     * Builds one row per string in suggestions.list, each with the current mode's icon; tapping a
     * row runs onQueryChanged with that string.
     */
    private fun buildRows(context: CarContext): List<Row> {
        return suggestions.list.map { item ->
            RowData(item, icon = CarIconData(context, suggestions.type.iconRes)).toRow {
                onQueryChanged(item)
            }
        }
    }

    private val callback: SearchTemplate.SearchCallback = object : SearchTemplate.SearchCallback {
        override fun onSearchTextChanged(searchText: String) {
            this@SearchScreen.query = searchText
            this@SearchScreen.requestProposal(searchText)
        }

        override fun onSearchSubmitted(searchText: String) {
            this@SearchScreen.query = searchText
            this@SearchScreen.pushSearchResult(searchText)
        }
    }

    override fun buildTemplate(): Template {
        return templateBuilder.toTemplate(buildSearchTemplate())
    }

    private fun buildSearchTemplate(): SearchState {
        return SearchState(
            callback,
            loading,
            false,
            buildRows(appState.carContext),
            query,
            "장소 및 주소를 검색하세요"
        )
    }

    /**
     * Handles a tapped suggestion: the suggestion becomes the query, the list is refreshed in
     * Proposal or W3w mode, and the result screen is pushed. A tapped recent query leaves the list
     * as it is.
     */
    private fun onQueryChanged(query: String) {
        this@SearchScreen.query = query

        // Recent queries are kept as they are; suggestion lists are refreshed
        suggestions.type.let { type ->
            when (type) {
                SearchMode.LastQueries -> {}
                SearchMode.Proposal -> requestProposal(query)
                SearchMode.W3w -> requestW3wProposal(query)
            }
        }

        pushSearchResult(query)
    }

    /**
     * The push is skipped when screenManager is null or a SearchResultScreen is already on top, so
     * repeated submits or taps do not stack result screens.
     */
    private fun pushSearchResult(query: String) {
        val screen = SearchResultScreen(appState, query)
        appState.screenManager?.also { manager ->
            if (manager.getTop() !is SearchResultScreen) {
                Logger.logScreen("PUSH : ${screen.javaClass.simpleName}")
                manager.pushForResult(screen, ScreenResultWrapper(screen))
            }
        }
    }

    private fun requestProposal(query: String) {
        Logger.logVerbose(query)
        if (query.isNotEmpty()) {
            lifecycleScope.launch {
                val result = appState.locationManager.requestProposers(query)
                // Drops a stale response when the user kept typing while it loaded; for example, a
                // reply for "ab" that arrives after query became "abc" leaves suggestions
                // untouched.
                if (query != this@SearchScreen.query) return@launch
                suggestions = Data(SearchMode.Proposal, result)
                invalidate()
            }
        } else {
            // Empty text resets the list to recent searches at once, with no location request.
            suggestions = Data(SearchMode.LastQueries, RecentQueryStore.getRecentSearches())
            invalidate()
        }
    }

    /**
     * Follows the same flow as requestProposal, but fills the list from requestW3wAutoSuggest and
     * tags it W3w, which changes the row icon.
     */
    private fun requestW3wProposal(query: String) {
        if (query.isNotEmpty()) {
            lifecycleScope.launch {
                val result = appState.locationManager.requestW3wAutoSuggest(query)
                suggestions = Data(SearchMode.W3w, result)
                invalidate()
            }
        } else {
            suggestions = Data(SearchMode.LastQueries, RecentQueryStore.getRecentSearches())
            invalidate()
        }
    }

    enum class SearchMode {
        LastQueries, Proposal, W3w
        ;

        /**
         * LastQueries and Proposal share one drawable; only W3w rows get a distinct icon.
         */
        val iconRes: Int
            get() = when (this) {
                LastQueries -> R.drawable.car_icon_recentsearch
                Proposal -> R.drawable.car_icon_recentsearch
                W3w -> R.drawable.car_icon_w3w
            }
    }

    data class Data(
        val type: SearchMode,
        val list: List<String>
    )

    /**
     * routeResult is mutable and starts as null.
     */
    data class RESULT(
        var routeResult: RouteCore? = null
    )
}
