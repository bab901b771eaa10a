package com.elrivan.carapp.manager

import com.melvotor.adapter.search.data.rsearch.POIBObj
import com.melvotor.adapter.search.rsearch.UnifiedSearchResult

/**
 * Search requests of the car app. Each call suspends until the server answers.
 */
interface SearchService {

    suspend fun requestW3wAutoSuggest(keyword: String): List<String>

    suspend fun requsetRouteCategory(): AutoCategoryResult

    suspend fun requestRefSearch(result: UnifiedSearchResult): List<POIBObj>

    suspend fun requestProposers(keyword: String): List<String>

    suspend fun requestW3wOptimalPosition(x: String, y: String): AutoW3wOptimalPositionResult

    /**
     * Completes with Unit, so only completion or an exception reports the outcome.
     */
    suspend fun requestPoiDetail(poiId: Int)

    suspend fun requestCategory(category: String, sortOpt: Int): AutoCategoryResult

    suspend fun requestSearch(category: String, subString: String, sortOpt: Int): AutoSearchResult

    suspend fun requestW3wWordSearch(category: String, subString: String, sortOpt: Int): AutoW3wSearchResult
}
