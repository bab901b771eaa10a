/*
 * Runs the car app's search requests. Each public suspend method builds a request object, sends it
 * with a blocking RequestEngine call on the IO dispatcher, parses the JSON reply with one shared
 * Gson instance and maps the server result code to an AutoError-wrapped result. Private builders
 * fill the request fields from the PointProvider's current point, from LocationManager2, from the
 * driving route id and from the saved integer under "keySetMyOil". requestSearch falls back to
 * requestRefSearch for type 1 replies, and requestW3wWordSearch may call requestW3wAutoSuggest and
 * then itself once more. requestPoiDetail returns nothing and instead stores route points in
 * SearchPointCache.
 */
package com.elrivan.carapp.manager

import android.graphics.Point
import com.google.gson.Gson
import com.melvotor.activities.search.view.ViewDataRef
import com.melvotor.activities.search.w3w.ReqW3wAutoSuggest
import com.melvotor.activities.search.w3w.ReqW3wWordSearch
import com.melvotor.activities.search.w3w.ResW3wAutoSuggest
import com.melvotor.activities.search.w3w.ResW3wWordSearch
import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.adapter.search.SearchPointCache
import com.melvotor.adapter.search.data.rsearch.POIBObj
import com.melvotor.adapter.search.routearound.PoiSearchResponse
import com.melvotor.adapter.search.routearound.RouteFringeSearchRequest
import com.melvotor.adapter.search.rsearch.AutoCompleteRequest
import com.melvotor.adapter.search.rsearch.CategorySearchRequest
import com.melvotor.adapter.search.rsearch.PoiSearchResponse as CategorySearchResponse
import com.melvotor.adapter.search.rsearch.PidSearchRequest
import com.melvotor.adapter.search.rsearch.PoiDetailResponse
import com.melvotor.adapter.search.rsearch.PoiResult
import com.melvotor.adapter.search.rsearch.RecommWordResponse
import com.melvotor.adapter.search.rsearch.ReqOptimalPosition
import com.melvotor.adapter.search.rsearch.ResOptimalPosition
import com.melvotor.adapter.search.rsearch.SqeSearchRequest
import com.melvotor.adapter.search.rsearch.SubPoiSearchRequest
import com.melvotor.adapter.search.rsearch.UnifiedSearchResult
import com.melvotor.databuilder.RouteAroundRequestBuilder
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.RequestEngine
import com.melvotor.utils.PreferenceManager2
import com.elrivan.carapp.model.AutoError
import com.elrivan.carapp.navi.PointProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Implements SearchService, and locImpl supplies the current point used by the category, unified
 * search and W3W auto-suggest builders. locImpl is read again on every request, so each call uses
 * the position at that moment.
 */
class SearchManagerImpl(
    private val locImpl: PointProvider
) : SearchService {

    /**
     * One Gson instance is reused by every method, including calls running at the same time on IO
     * threads. Gson instances are thread-safe, so sharing it is fine.
     */
    private val gson = Gson()

    /**
     * Returns the suggested words from the W3W auto-suggest reply, in server order. A null
     * response, an unparsable-to-null body or a missing list all give an empty list rather than an
     * error.
     */
    override suspend fun requestW3wAutoSuggest(keyword: String): List<String> {
        // requestForStringSync blocks, so every network call in this class is moved onto
        // Dispatchers.IO to keep it off the caller's thread.
        return withContext(Dispatchers.IO) {
            // The cast to String? lets a null reply flow into the empty-list fallback below.
            val resp = RequestEngine<String>().requestForStringSync(buildW3wAutoSuggestRequest(keyword), null) as String?
            yield()

            resp?.let {
                val w3wResp: ResW3wAutoSuggest? = gson.fromJson(it, ResW3wAutoSuggest::class.java)
                w3wResp?.autoSuggestList?.map { item -> item.words } ?: emptyList()
            } ?: emptyList()
        }
    }

    /**
     * Searches along the current route for the category chosen by the saved preference (see
     * buildRouteAroundRequest) and returns the POIs in routeData, with data left null.
     */
    override suspend fun requsetRouteCategory(): AutoCategoryResult {
        return withContext(Dispatchers.IO) {
            val resp = RequestEngine<String>().requestForStringSync(buildRouteAroundRequest(), null) as String?
            val poiSearchResp: PoiSearchResponse? = gson.fromJson(resp, PoiSearchResponse::class.java)

            poiSearchResp?.let {
                // yield() throws if the calling coroutine was cancelled while the blocking call
                // ran, so a cancelled search never builds a result.
                yield()
                var resultCode = it.resultCode
                // A non-positive count turns into EMPTY_RESULT no matter what code the server
                // sent. For example, an error code with count 0 is reported as NoResult, not
                // GenericError.
                if (it.count <= 0) {
                    resultCode = RouteErrorCode.EMPTY_RESULT.data
                }

                when (resultCode) {
                    RouteErrorCode.SUCCESS.data -> {
                        AutoCategoryResult(
                            ret = AutoError.JobSuccess("검색"),
                            data = null,
                            routeData = it.pois
                        )
                    }

                    RouteErrorCode.EMPTY_RESULT.data -> {
                        AutoCategoryResult(
                            ret = AutoError.NoResult(resultCode, "검색")
                        )
                    }

                    else -> {
                        AutoCategoryResult(
                            ret = AutoError.GenericError()
                        )
                    }
                }
            } ?: AutoCategoryResult(ret = AutoError.GenericError())
        }
    }

    /**
     * Sends the reference sub-POI search built from a unified search result and returns its pois
     * list. A null reply or null list gives an empty list. requestSearch uses the empty case to
     * report NoResult.
     */
    override suspend fun requestRefSearch(result: UnifiedSearchResult): List<POIBObj> = withContext(Dispatchers.IO) {
        val resp = RequestEngine<String>().requestForStringSync(buildRefSearchRequest(result), null) as String?
        yield()
        resp?.let {
            val poiResult: PoiResult? = gson.fromJson(it, PoiResult::class.java)
            poiResult?.pois ?: emptyList()
        } ?: emptyList()
    }

    /**
     * Fetches autocomplete proposals for the keyword. At most six words are returned, in server
     * order.
     */
    override suspend fun requestProposers(keyword: String): List<String> {
        return withContext(Dispatchers.IO) {
            val autoCompleteRequest = AutoCompleteRequest().apply {
                setQuery(keyword)
            }

            val resp = RequestEngine<String>().requestForStringSync(autoCompleteRequest, null) as String?
            yield()

            resp?.let {
                val recommWordResp: RecommWordResponse? = gson.fromJson(it, RecommWordResponse::class.java)
                // take(6) caps the list, so a reply with 10 words yields the first 6 and one with
                // 3 yields all 3.
                recommWordResp?.recommandWords?.take(6)?.map { recommWord ->
                    recommWord.word
                } ?: emptyList()
            } ?: emptyList()
        }
    }

    /**
     * Asks for the optimal position near x and y, both passed through as strings.
     */
    override suspend fun requestW3wOptimalPosition(x: String, y: String): AutoW3wOptimalPositionResult {
        return withContext(Dispatchers.IO) {
            val request = ReqOptimalPosition(x, y, 1, 1)

            val resp = RequestEngine<String>().requestForStringSync(request, null) as String?
            val cachedResp = gson.fromJson(resp, ResOptimalPosition::class.java)


            cachedResp?.let {
                yield()

                val entryPoints = it.entrypoints
                // Result code 0 counts as success, even with no entry points. In that case the
                // second argument is null, because getOrNull(0) handles both a null list and an
                // empty list.
                if (it.resultCode == 0) {
                    AutoW3wOptimalPositionResult(ret = AutoError.JobSuccess("검색"), entryPoints?.getOrNull(0))
                } else {
                    // A nonzero code is kept inside GenericError so the caller can see it.
                    AutoW3wOptimalPositionResult(ret = AutoError.GenericError(it.resultCode))
                }

            } ?: AutoW3wOptimalPositionResult(ret = AutoError.GenericError())
        }
    }

    /**
     * Has no return value. Its only effect is to cache the route points of the POI whose poiid
     * matches the requested id, so callers must read SearchPointCache after this returns.
     */
    override suspend fun requestPoiDetail(poiId: Int) {
        withContext(Dispatchers.IO) {
            val resp = RequestEngine<String>().requestForStringSync(buildPoiDetailRequest(poiId), null) as String?
            yield()
            val poiDetailResp: PoiDetailResponse? = gson.fromJson(resp, PoiDetailResponse::class.java)

            if (poiDetailResp != null) {
                // Entries in the reply whose poiid differs are ignored. With resultCode nonzero or
                // a null reply, nothing is cached.
                if (poiDetailResp.resultCode == 0) {
                    poiDetailResp.poiinfo?.forEach { poiInfo ->
                        if (poiInfo.poiid == poiId) {
                            // The points are copied into a new ArrayList before caching.
                            val pointList = ArrayList(poiInfo.routepoints)
                            SearchPointCache.getInstance().cachePoints(poiId, pointList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Category search around the current point. The POIs go in the second positional argument of
     * AutoCategoryResult, with null in the third, which is the reverse of the layout
     * requsetRouteCategory uses.
     */
    override suspend fun requestCategory(category: String, sortOpt: Int): AutoCategoryResult {
        return withContext(Dispatchers.IO) {
            val request = buildCategoryRequest(category, sortOpt)
            val resp = RequestEngine<String>().requestForStringSync(request, null) as String?
            val cachedResp = gson.fromJson(resp, CategorySearchResponse::class.java)

            cachedResp?.let {
                yield()

                var resultCode: Int = it.resultCode
                // As in requsetRouteCategory, a count of zero or less overrides the server code
                // with EMPTY_RESULT.
                if (it.count <= 0) {
                    resultCode = RouteErrorCode.EMPTY_RESULT.data
                }
                when (resultCode) {
                    RouteErrorCode.SUCCESS.data -> {
                        AutoCategoryResult(
                            ret = AutoError.JobSuccess("검색"),
                            it.pois,
                            null
                        )
                    }

                    RouteErrorCode.EMPTY_RESULT.data -> {
                        AutoCategoryResult(
                            ret = AutoError.NoResult(resultCode, "검색")
                        )
                    }

                    else -> {
                        AutoCategoryResult(
                            ret = AutoError.GenericError()
                        )
                    }
                }
            } ?: AutoCategoryResult(ret = AutoError.GenericError())
        }
    }

    /**
     * Unified search for a query plus optional sub-string, centred on the provider's current
     * point. Replies whose type is not 1 return the parsed UnifiedSearchResult as data. Type 1
     * replies trigger a second request through requestRefSearch and return its POIs in ref.
     */
    override suspend fun requestSearch(category: String, subString: String, sortOpt: Int): AutoSearchResult {
        return withContext(Dispatchers.IO) {
            val request = buildSqeSearchRequest(category, subString, sortOpt, locImpl.getPoint())
            val resp = RequestEngine<String>().requestForStringSync(request, null) as String?
            val cachedResp = gson.fromJson(resp, UnifiedSearchResult::class.java)

            cachedResp?.let {
                yield()
                if (it.type != 1) {
                    var resultCode: Int = it.resultCode
                    // Empty only when both counts are non-positive. For example, poicount 0 with
                    // admcount 2 keeps the server code and can still succeed.
                    if (it.poicount <= 0 && it.admcount <= 0) {
                        resultCode = RouteErrorCode.EMPTY_RESULT.data
                    }

                    when (resultCode) {
                        RouteErrorCode.SUCCESS.data -> {
                            AutoSearchResult(
                                ret = AutoError.JobSuccess("검색"),
                                data = it
                            )
                        }

                        RouteErrorCode.EMPTY_RESULT.data -> {
                            AutoSearchResult(
                                ret = AutoError.NoResult(resultCode, "검색")
                            )
                        }

                        else -> {
                            AutoSearchResult(
                                ret = AutoError.GenericError()
                            )
                        }
                    }
                } else {
                    // Type 1 results are resolved through the reference search
                    var resultCode = RouteErrorCode.EMPTY_RESULT.data
                    // This nested call switches to Dispatchers.IO again and blocks on the second
                    // request before this branch picks a result.
                    val pois = requestRefSearch(it)
                    // Only a non-empty reference list counts as success. An empty list, including
                    // one caused by a failed request, becomes NoResult.
                    if (pois.isNotEmpty()) {
                        resultCode = RouteErrorCode.SUCCESS.data
                    }

                    when (resultCode) {
                        RouteErrorCode.SUCCESS.data -> {
                            AutoSearchResult(
                                ret = AutoError.JobSuccess("검색"),
                                data = null,
                                ref = pois
                            )
                        }

                        RouteErrorCode.EMPTY_RESULT.data -> {
                            AutoSearchResult(
                                ret = AutoError.NoResult(resultCode, "검색")
                            )
                        }

                        else -> {
                            AutoSearchResult(
                                ret = AutoError.GenericError()
                            )
                        }
                    }
                }

            } ?: AutoSearchResult(ret = AutoError.GenericError())
        }
    }

    /**
     * The public entry always allows one auto-suggest retry.
     */
    override suspend fun requestW3wWordSearch(category: String, subString: String, sortOpt: Int): AutoW3wSearchResult =
        requestW3wWordSearch(category, subString, sortOpt, true)

    /**
     * Looks up a W3W word. On a nonzero result code with retry true, it fetches suggestions for
     * the same word and searches again with the first one, passing retry false so there is at most
     * one extra round trip. For example, if "a.b.c" fails and the suggestions are ["a.b.d", ...],
     * the result is the search for "a.b.d", and newQuery reports "a.b.d".
     */
    private suspend fun requestW3wWordSearch(category: String, subString: String, sortOpt: Int, retry: Boolean): AutoW3wSearchResult {
        return withContext(Dispatchers.IO) {
            // Only category goes into the request. subString and sortOpt play no part in what is
            // sent.
            val resp = RequestEngine<String>().requestForStringSync(buildW3wWordSearchRequest(category), null) as String?
            val cachedResp = gson.fromJson(resp, ResW3wWordSearch::class.java)

            cachedResp?.let {
                yield()
                if (cachedResp.resultCode == 0) {
                    // A successful reply for an empty word is reported as NoResult carrying the
                    // server code.
                    if (category.isNotEmpty()) {
                        AutoW3wSearchResult(
                            ret = AutoError.JobSuccess("검색"),
                            data = it,
                            newQuery = category
                        )
                    } else {
                        AutoW3wSearchResult(
                            ret = AutoError.NoResult(cachedResp.resultCode, "검색")
                        )
                    }

                } else {
                    // Retry with the first auto-suggested word
                    val list = if (retry) requestW3wAutoSuggest(category) else emptyList()

                    if (list.isNotEmpty()) {
                        requestW3wWordSearch(list[0], "", sortOpt, false)
                    } else {
                        AutoW3wSearchResult(
                            ret = AutoError.NoResult(cachedResp.resultCode, "검색")
                        )
                    }
                }

            } ?: AutoW3wSearchResult(ret = AutoError.GenericError())
        }
    }

    /**
     * Builds the category request from fixed paging values (start 0, 20 results) and the current
     * point as X1/Y1, with X2/Y2 empty. The radius stays null unless the category is "C0100".
     */
    private fun buildCategoryRequest(category: String, sortOpt: Int): CategorySearchRequest {
        // Defaults to 0 when the preference was never saved, which falls into the else branch
        // below.
        val selectApp = PreferenceManager2.getInstance().getInt("keySetMyOil", 0)
        return CategorySearchRequest(ApiUrl.APP_SIRE_CATEGORY_SEARCH).apply {
            setCutFlag("1")
            setAutoFlag("M")
            setCoordType("0")
            setStartPos("0")
            setReqCount("20")
            setDepth("1")
            // This may be overwritten below when the category is "C0100".
            setCateCode(category)
            setSpopt("3")
            setX1(locImpl.getPoint().x.toString())
            setY1(locImpl.getPoint().y.toString())
            setX2("")
            setY2("")
            setRadius(null)

            setSortOpt(sortOpt.toString())

            // Only this category code is remapped. Values 3 and 4 of the preference swap in a
            // different code and spopt, and 4 also adds the EVC fields. Any other value keeps
            // "C0100" and changes only spopt to "4".
            if (category == "C0100") {
                // The saved fuel preference selects the station category
                when (selectApp) {
                    3 -> {
                        setCateCode("C0200")
                        setSpopt("4")
                    }

                    4 -> {
                        setCateCode("C0250")
                        setSpopt("2")
                        setEvcStatus("0")
                        setSortEvcPrice("0")
                        setEvcType(arrayListOf("0"))
                    }

                    else -> {
                        setCateCode("C0100")
                        setSpopt("4")
                    }
                }
                // Set after the when block, so all three branches get the same radius.
                setRadius("10000")
            }
        }
    }

    /**
     * Looks up a single POI id with simple results turned on. The reply is read by
     * requestPoiDetail.
     */
    private fun buildPoiDetailRequest(poiId: Int): PidSearchRequest {
        val request = PidSearchRequest().apply {
            setCutFlag("1")
            setCoordType("0")
            setStartPos("0")
            setReqCount("20")
            addPoiId(poiId.toString())
            setSimpleRes("Y")
        }
        return request
    }

    /**
     * Builds the sub-POI reference request. The inline apply lets each return this leave the whole
     * function with the base fields already set. So a result with no queryParse, no ref list or an
     * empty ref list still sends a request, just without a reference parameter.
     */
    private fun buildRefSearchRequest(searchResult: UnifiedSearchResult): SubPoiSearchRequest {
        val subPoiSearchRequest = SubPoiSearchRequest().apply {
            setCutFlag("1")
            setCoordType("0")
            setStartPos("0")
            setReqCount("10")
            setType("1")
            setRequestURL(ApiUrl.APP_SIRE_SUB_POI_REF_SEARCH)

            //레퍼런스 파라미터 셋팅
            val queryParse = searchResult.queryParse ?: return this
            val referenceObjList = queryParse.ref ?: return this
            val refObj = referenceObjList.getOrNull(0) ?: return this

            // Only the first reference object is used, and 0 is passed as the third argument.
            val viewDataRef = ViewDataRef(refObj, searchResult.queryParse.srch, 0)
            // When the reference has no sub-POI data, the parameter block is left unset, just as
            // in the early returns above.
            if (viewDataRef.hasSubPoiData()) {
                // The current location comes from LocationManager2 here, not from locImpl as in
                // the other builders.
                val curPosition = LocationManager2.getInstance().getCurrentLocation(0)
                val paramObj = createRefParam().apply {
                    setDepth("1")
                    setType(viewDataRef.refType.toString())
                    setId(viewDataRef.poiid.toString())
                    setPosX(viewDataRef.dpx)
                    setPosY(viewDataRef.dpy)
                    setAdmCode(viewDataRef.adminCode)
                    setKeyword(viewDataRef.refKeyword)
                    setCateCode(viewDataRef.cateCode)
                    // Formats the integer radius as plain decimal text.
                    setRadius(String.format("%d", viewDataRef.refRadius))
                    setCurX(curPosition.x.toString())
                    setCurY(curPosition.y.toString())
                    setSortOpt("4")
                }
                setParam(paramObj)
            }
        }
        return subPoiSearchRequest
    }

    /**
     * The same curPoint fills both the current position and X1/Y1. requestSearch passes locImpl's
     * point here.
     */
    private fun buildSqeSearchRequest(category: String, txt: String, sortOpt: Int, curPoint: Point): SqeSearchRequest {
        val request = SqeSearchRequest(ApiUrl.APP_SIRE_SQE_SEARCH).apply {
            setSearchType("UNITED")
            setCutFlag("1")
            setCoordType("0")
            setStartPos("0")
            setReqCount("20")
            setDepth("2")
            setMode("3")
            // The main query text goes in the category argument, and txt only fills the
            // sub-string.
            setQuery(category)
            setSimpleRes("N")

            setCurrentPos(curPoint.x.toString(), curPoint.y.toString())

            setX1(curPoint.x.toString())
            setY1(curPoint.y.toString())
            setAutoSearchFlag("N")

            // An empty txt leaves the sub-string field unset rather than sending an empty value.
            if (txt.isNotEmpty()) {
                setSubString(txt)
            }

            setSpopt("0")
            setAdmCode("")
            setSortOpt(sortOpt.toString())
            setNeighborOpt("1")
            setSFlag("T")
        }
        return request
    }

    /**
     * Builds the along-route search with one category code chosen by the same preference mapping
     * as buildCategoryRequest.
     */
    private fun buildRouteAroundRequest(): RouteFringeSearchRequest {
        // Despite its name, this value is the route id from DrivingRC. It is passed as the first
        // argument of createRequest.
        val curPosition = DrivingRC.getInstance().getRouteId()
        val selectApp = PreferenceManager2.getInstance().getInt("keySetMyOil", 0)
        val categoryList = arrayListOf(
            when (selectApp) {
                3 -> "C0200"
                4 -> "C0250"
                else -> "C0100"
            }
        )
        val request = RouteAroundRequestBuilder().createRequest(curPosition, categoryList, false)
        request.setAutoFlag("M")
        request.setSort("0")
        request.setReqCount("20")
        request.setDirection("1")

        // The EVC filter fields are added only for preference value 4, matching the "C0250"
        // category chosen above.
        if (selectApp == 4) {
            request.setEvcStatus("0")
            request.setSortEvcPrice("0")
            request.setEvcType(arrayListOf("0"))
        }
        return request
    }

    /**
     * Sends the keyword with the provider's current x and y as strings. locImpl is read twice, so
     * the two coordinates come from separate reads.
     */
    private fun buildW3wAutoSuggestRequest(keyword: String) : ReqW3wAutoSuggest {
        val posX: String = locImpl.getPoint().x.toString()
        val posY: String = locImpl.getPoint().y.toString()

        return ReqW3wAutoSuggest(keyword, posX, posY)
    }

    /**
     * The word search takes only the keyword, and no position is sent.
     */
    private fun buildW3wWordSearchRequest(keyword: String) : ReqW3wWordSearch {
        return ReqW3wWordSearch(keyword)
    }
}
