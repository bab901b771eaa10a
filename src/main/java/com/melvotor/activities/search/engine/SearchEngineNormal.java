/*
 * Runs a unified keyword search for the search screen and turns each JSON reply into section
 * lists, POI details or sub-POI rows for the views. The constructor copies the search condition
 * out of a Bundle. initResource then builds the region and sort filters and replays the saved
 * selections, so the condition holds an admin code and sort code before any search is sent.
 * invokeSearch resets paging and hands off to innerInvokeSearch, which sends one request.
 * Depending on the result type it builds POI and address sections, or a reference section whose
 * rows are replaced by sub-POIs fetched through invokeSubPois. The condition, both filter indexes
 * and the request type survive a Parcel round trip.
 */
package com.melvotor.activities.search.engine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melvotor.adapter.search.rsearch.SqeSearchRequest;
import com.google.gson.Gson;
import com.melvotor.adapter.coordsearch.CoordAddressSearcher;
import com.melvotor.adapter.search.rsearch.SubPoiSearchRequest;
import com.melvotor.adapter.search.rsearch.AddressSearchCache;
import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.adapter.search.rsearch.UnifiedSearchResult;
import com.melvotor.adapter.userpoints.UserPointAdapter;
import androidx.annotation.NonNull;
import com.melvotor.adapter.search.rsearch.PoiDetailResponse;
import com.melvotor.FBLog.AnalyticsLogger;
import com.melvotor.adapter.search.rsearch.UnifiedSearchResponse;
import com.melvotor.adapter.search.rsearch.PoiResult;
import com.melvotor.adapter.search.rsearch.PidSearchRequest;
import com.melvotor.activities.search.component.DropdownItem;
import com.melvotor.activities.search.view.AbsRsearchMainView;
import com.melvotor.activities.search.view.ViewDataAddress;
import com.melvotor.activities.search.view.ViewDataEmpty;
import com.melvotor.activities.search.view.ViewDataICODE;
import com.melvotor.activities.search.view.ViewDataICODEAddr;
import com.melvotor.activities.search.view.ViewDataPOI;
import com.melvotor.activities.search.view.ViewDataPOIDetail;
import com.melvotor.activities.search.view.ViewDataPOIDetailInfo;
import com.melvotor.activities.search.view.ViewDataPOISub;
import com.melvotor.activities.search.view.ViewDataRef;
import com.melvotor.activities.userpoints.data.UserPointGroupItem;
import com.melvotor.activities.userpoints.view.ViewDataUserPoint;
import com.melvotor.adapter.coordsearch.ResSearchCoordAddr;
import com.melvotor.adapter.search.data.address.ViewAddress;
import com.melvotor.adapter.search.data.rsearch.AddrObj;
import com.melvotor.adapter.search.data.rsearch.AdmObj;
import com.melvotor.adapter.search.data.rsearch.POIAObj;
import com.melvotor.adapter.search.data.rsearch.POIBObj;
import com.melvotor.adapter.search.data.rsearch.POIDetailObj;
import com.melvotor.adapter.search.data.rsearch.QueryParseObj;
import com.melvotor.adapter.search.data.rsearch.ReferenceObj;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.NetworkOperator;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.pritabex.melvotor.map.MapController;
import com.pritabex.melvotor.map.MapView;
import com.pritabex.melvotor.map.mapoverlay.MapIcon;
import com.tw.cynebex.NUserPoint;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * The search engine used for normal keyword search; it keeps one SearchCondition that every
 * request reads and that result handling and filter selection rewrite.
 */
public class SearchEngineNormal extends AbsSearchCommand implements Parcelable {
    /**
     * Shared by every request built here. innerInvokeSearch and invokeSubPois read it, while
     * result handling and selectedFilter write its search type, admin code and sort code.
     */
    private SearchCondition m_searchOpt = null;
    /**
     * Type given to the latest invokeSearch. It is read only when result code 903 or 934 comes
     * back with a recommended query, where a value of 2 turns the fail callback into an empty
     * result.
     */
    private int m_nSearchType;
    /**
     * Index into filter 0. Index 0 is the first item setAddrList always adds, whose ID is "0".
     */
    private int m_nFstFilterSelIdx = 0;
    /**
     * Index into filter 1. It is forced to 1 whenever a search returns a non-zero result type.
     */
    private int m_nSecFilterSelIdx = 0;
    /**
     * Read from the Bundle key "request_type" (default -1) and passed unchanged into every
     * view-data object built here.
     */
    private int m_nReqType = -1;

    // construct
    public SearchEngineNormal(Bundle bundel) {
        // Missing Bundle keys fall back to -1 for the type and pivots, depth 2, admin code "0" and
        // voice flag "T". The sort code always starts at 4, whatever the Bundle holds.
        m_searchOpt = new SearchCondition();
        m_searchOpt.setSearchType(bundel.getInt("searchType", -1));
        m_searchOpt.setKeyword(bundel.getString("searchWord"));
        String subString = bundel.getString("subString");
        // The auto-complete flag is read only together with a non-empty sub string; otherwise both
        // are left unset here.
        if (!TextUtils.isEmpty(subString)) {
            m_searchOpt.setSubString(subString);
            m_searchOpt.setAutoComplete(bundel.getBoolean("autoSearchFlag", false));
        }
        // Depth is kept as a string, so a missing key gives "2".
        m_searchOpt.setDepth(Integer.toString(bundel.getInt("searchDepth", 2)));
        // Pivots arrive as doubles and are truncated toward zero by the cast, e.g. 127.9 becomes
        // 127 and -0.5 becomes 0.
        m_searchOpt.setPivotX((int) bundel.getDouble("pivotX", -1));
        m_searchOpt.setPivotY((int) bundel.getDouble("pivotY", -1));
        m_searchOpt.setAddrCode(bundel.getString("admcode", "0"));
        m_searchOpt.setSortCode(4);
        m_searchOpt.setSearchVoiceFlag(bundel.getString("SFLAG", "T"));
        m_searchOpt.setRadius(bundel.getString("radius", null));

        m_nReqType = bundel.getInt("request_type", -1);
    }

    @Override
    public void initMapView(MapView mapView) {
        super.initMapView(mapView);
        // The base initialisation runs even for a null view; only the map-level step needs a view
        // and a controller.
        if (mapView == null) return;
        MapController controller = mapView.getMapController();
        if (controller == null) return;
        controller.setMapLevel(12, 800);
    }
    @Override
    public void initResource(InitCallback callback) {
        if (NetworkOperator.getInstance() == null) {
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
        // The sort filter gets two items with positions 0 and 1, which m_nSecFilterSelIdx indexes
        // directly. The second item carries 4 when the search type is 1 and 2 otherwise.
        addFilter(1, new DropdownItem("정확도순", 4, 0));
        addFilter(1, (m_searchOpt.getSearchType() == 1) ?
                new DropdownItem("거리순", 4, 1) : new DropdownItem("거리순", 2, 1));
        // Both branches fill the region filter through setAddrList before replaying the saved
        // selections. This order is required because selectedFilter looks items up by index in
        // filters that must already exist. The async branch reads the list back from the cache
        // instead of using arrList.
        if (AddressSearchCache.getInstance().hasCached("", false)) {
            setAddrList(AddressSearchCache.getInstance().getCached("", false));
            selectedFilter(0, m_nFstFilterSelIdx);
            selectedFilter(1, m_nSecFilterSelIdx);
            callback.success();
        } else {
            AddressSearchCache.getInstance().requestSubAddressList(m_searchOpt.getPivotX(), m_searchOpt.getPivotY(),
                    new AddressSearchCache.AddressListCallback() {
                        @Override
                        public void onAddressListLoaded(ArrayList<ViewAddress> arrList) {
                            setAddrList(AddressSearchCache.getInstance().getCached("", false));
                            selectedFilter(0, m_nFstFilterSelIdx);
                            selectedFilter(1, m_nSecFilterSelIdx);
                            callback.success();
                        }
                        @Override
                        public void fail(int code, String msg) {
                            callback.fail(code, msg);
                        }
                    });
        }
    }

    @Override
    public void invokeSearch(String keyword, int searchType, SectionCallback callback) {
        // A new keyword restarts paging at offset 0; invokeSearchMore leaves these values alone,
        // so it continues from the last page.
        m_nNextDataStartIndex = 0;
        m_bExistMoreData = false;
        m_nSearchType = searchType;
        if (searchType == 2) {
            m_searchOpt.setKeyword(keyword);
        } else {
            m_searchOpt.setKeyword(keyword);
        }
        AnalyticsLogger.getInstance().logEvent("search_keyword " + keyword);
        innerInvokeSearch(keyword, 0, 0, callback);
    }

    @Override
    public void invokeSearchMore(int reqCount, int startNum, SectionCallback callback) {
        innerInvokeSearch(m_searchOpt.getKeyword(), reqCount, startNum, callback);
    }

    /**
     * Builds one request from m_searchOpt and parses the reply inside the request engine's
     * callback. Here keyword is used only for the view keyword and the home check, and startNum
     * sets the page offset. The page size is always 20.
     */
    private void innerInvokeSearch(String keyword, int reqCount, int startNum, SectionCallback callback) {
        // Static setter, so the keyword applies to every view, not only those this search creates.
        AbsRsearchMainView.setKeyword(keyword);
        SqeSearchRequest reqCommand = new SqeSearchRequest(ApiUrl.APP_SIRE_SQE_SEARCH);
        reqCommand.setSearchType("UNITED");
        reqCommand.setCutFlag("1");
        reqCommand.setCoordType("0");
        reqCommand.setStartPos(Integer.toString(startNum));
        reqCommand.setReqCount(Integer.toString(20));
        reqCommand.setDepth(m_searchOpt.getDepth());
        reqCommand.setMode("3");
        // The query comes from the condition, not from the keyword argument; invokeSearch and
        // invokeSearchMore both keep the two equal.
        reqCommand.setQuery(m_searchOpt.getKeyword());

        // This block always replaces the type set at the top. Voice flag "A" always gives
        // "UNITED". With sub string "gang", keyword "gangnam" and auto-complete off, the type is
        // "SGST"; with keyword "gang" it is "UNITED". With no sub string and flag "T", the type is
        // "RECENT".
        String strSubString = m_searchOpt.getSubString();
        boolean isVoiceSearch = TextUtils.equals(m_searchOpt.getSearchVoiceFlag(), "A");
        if (!TextUtils.isEmpty(strSubString)) {
            reqCommand.setSubString(strSubString);
            String strAutoSearchFlag = m_searchOpt.isAutoComplete() ? "Y" : "N";
            reqCommand.setAutoSearchFlag(strAutoSearchFlag);
            boolean mode = isVoiceSearch || (m_searchOpt.isAutoComplete() || TextUtils.equals(m_searchOpt.getKeyword(), strSubString));
            reqCommand.setSearchType(mode ? "UNITED" : "SGST");
        } else {
            reqCommand.setSearchType(isVoiceSearch ? "UNITED" : "RECENT");
        }
        reqCommand.setSpopt("0");
        reqCommand.setRadius(m_searchOpt.getRadius());
        // Admin code "0", which is the first region item, is sent as an empty string.
        String addrCode = "0".equalsIgnoreCase(m_searchOpt.getAddrCode()) ? "" : m_searchOpt.getAddrCode();
        reqCommand.setAdmCode(addrCode);
        reqCommand.setX1(Integer.toString(m_searchOpt.getPivotX()));
        reqCommand.setY1(Integer.toString(m_searchOpt.getPivotY()));
        reqCommand.setX2("");
        reqCommand.setY2("");
        reqCommand.setSortOpt(m_searchOpt.getSortCode());
        reqCommand.setSFlag(m_searchOpt.getSearchVoiceFlag());
        String neighborFlag = "1";
        reqCommand.setNeighborOpt(neighborFlag);
        RequestEngine<String> requestEngine = new RequestEngine<String>();
        requestEngine.requestForString(reqCommand, new RequestProcessListener<String>() {
            @Override
            public void successCommand(final String strResponse) {
                // A null body, or one that Gson maps to null (such as an empty string), is
                // reported as fail(-1, "").
                if (strResponse == null) {
                    callback.fail(-1, "");
                    return;
                }

                UnifiedSearchResult mObj = new Gson().fromJson(strResponse, UnifiedSearchResult.class);
                if (mObj == null) {
                    callback.fail(-1, "");
                    return;
                }

                ArrayList<SectionData> arrData = new ArrayList<SectionData>();
                // For these two codes, a missing recommended query or search type 2 delivers null
                // sections. Otherwise fail carries the code, with the recommended query in place
                // of a message.
                if (mObj.getResultCode() == 903 ||
                        mObj.getResultCode() == 934) {
                    if (TextUtils.isEmpty(mObj.getRecommandQuery())) {
                        callback.onSectionsLoaded(null);
                    } else if (m_nSearchType == 2) {
                        callback.onSectionsLoaded(null);
                    } else {
                        callback.fail(mObj.getResultCode(), mObj.getRecommandQuery());
                    }
                    return;
                } else if (mObj.getResultCode() != 0) {
                    callback.fail(mObj.getResultCode(), mObj.getResultMessage());
                    return;
                }

                // Result type 0 yields up to two sections, types 1 and 2. Any other type goes down
                // the reference path below.
                if (mObj.getType() == 0) {
                    m_searchOpt.setSearchType(0);
                    SectionData data = null;
                    // Paging follows only the POI section. With pages of 20, 20 and 17 out of a
                    // total of 57, the next index goes 20, 40, 57, and more data ends once 57 > 57
                    // is false.
                    if (0 < mObj.getPoicount()) {
                        data = makeSectionData(1, mObj);
                        // The home user point is inserted at position 0 before addSQEData appends
                        // the POI rows, so it is listed first.
                        if (isHomeKeyword(keyword)) {
                            NUserPoint userPoint = UserPointAdapter.getInstance().getHome();
                            if (userPoint != null) {
                                data.getViewData().add(0, new ViewDataUserPoint(new UserPointGroupItem(userPoint), m_nReqType));
                            }
                        }
                        addSQEData(data, mObj);
                        arrData.add(data);
                        m_nNextDataStartIndex = m_nNextDataStartIndex + mObj.getPoicount();
                        m_bExistMoreData = data.getTotalCount() > m_nNextDataStartIndex;
                    }
                    // The address section is added without changing the paging state.
                    if (0 < mObj.getAdmcount()) {
                        data = makeSectionData(2, mObj);
                        addSQEData(data, mObj);
                        arrData.add(data);
                    }
                    callback.onSectionsLoaded(arrData);
                } else {
                    // Switching the condition to type 1 makes invokeSubPois use the reference
                    // endpoint. It also makes isEnableFilter disable the sort filter.
                    m_searchOpt.setSearchType(1);
                    m_nSecFilterSelIdx = 1;
                    SectionData data = makeSectionData(3, mObj);
                    addSQEData(data, mObj);
                    ArrayList<AbsRsearchMainView> arrDataViewList = data.getViewData();
                    ArrayList<ArrayList<AbsRsearchMainView>> derivedList = new ArrayList<>();
                    // Each row counts the latch down exactly once: at once when it has no sub
                    // data, or in the success or fail callback otherwise. await therefore returns
                    // only after every sub request has finished.
                    CountDownLatch countDownLatch = new CountDownLatch(arrDataViewList.size());
                    for (int idx = 0; idx < arrDataViewList.size(); idx++) {
                        AbsRsearchMainView msCur = arrDataViewList.get(idx);
                        // Each slot is pre-filled with null at its row index, so results land by
                        // index and keep row order whatever order the callbacks finish in. Access
                        // is synchronized because the pre-fill and the callback writes touch the
                        // same list.
                        synchronized (derivedList) {
                            derivedList.add(idx, null);
                        }
                        if (msCur.hasSubPoiData()) { // subPois
                            final int index = idx;
                            invokeSubPois(msCur, msCur, new MainViewCallback() {
                                @Override
                                public void onMainViewsLoaded(int resCode, ArrayList<AbsRsearchMainView> arrSubPoiData) {
                                    synchronized (derivedList) {
                                        derivedList.set(index, arrSubPoiData);
                                    }
                                    countDownLatch.countDown();
                                }
                                @Override
                                public void fail(int code, String msg) {
                                    countDownLatch.countDown();
                                }
                            });
                        } else {
                            countDownLatch.countDown();
                        }
                    }
                    try {
                        countDownLatch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The reference rows are replaced by the gathered sub-POIs. Rows whose sub
                    // list is null or empty, including failed requests, are dropped. For example,
                    // three rows giving 4, 0 and 6 sub entries leave 10 rows and a total count of
                    // 10.
                    data.clearViewData();
                    int count = 0;
                    for (int i = 0; i < derivedList.size(); i++) {
                        ArrayList<AbsRsearchMainView> arrSubData = derivedList.get(i);
                        if (arrSubData == null || arrSubData.size() == 0) continue;

                        data.addViewDataAll(arrSubData);
                        count += arrSubData.size();
                    }
                    data.setTotalCount(count);
                    arrData.add(data);
                    callback.onSectionsLoaded(arrData);
                }
            }

            @Override
            public void failedCommand(final int errorCode, final String errorMsg) {
                callback.fail(errorCode, errorMsg);
            }
        });
    }

    /**
     * Each section type takes its header and its total count from a different field of the result.
     * Any type other than 1 to 4 returns null, which addSQEData ignores.
     */
    private SectionData makeSectionData(int sectionType, UnifiedSearchResult mObj) {
        SectionData sData = null;
        switch (sectionType) {
            case 1: {
                sData = new SectionData(1);
                sData.setHeaderRow("명칭검색 결과");
                sData.setTotalCount(mObj.getPoitotalcount());
            }
            break;
            case 2: {
                sData = new SectionData(2);
                sData.setHeaderRow("주소검색 결과");
                sData.setTotalCount(mObj.getAdmtotalcount());
            }
            break;
            case 4: {
                sData = new SectionData(4);
                sData.setHeaderRow("전화번호 검색 결과");
                sData.setTotalCount(mObj.getTotalcount());
            }
            break;
            case 3: {
                sData = new SectionData(3);
                // The keyword is shown in quotes within the header.
                sData.setHeaderRow(String.format("\"%s\" 검색 결과", m_searchOpt.getKeyword()));
                sData.setTotalCount(mObj.getReftotalcount());
            }
            break;
        }
        return sData;
    }

    /**
     * The response's search type string picks the row kind. An empty or null list, or an unknown
     * type, adds a single ViewDataEmpty row instead.
     */
    private void addICODEData(SectionData sData, UnifiedSearchResponse icodeUnit) {
        if (sData == null || icodeUnit == null) return;
        ArrayList<AbsRsearchMainView> arrDataViewList = sData.getViewData();
        // poi
        if ("poi".equalsIgnoreCase(icodeUnit.getSearchtype())) {
            ArrayList<POIAObj> arrPoiObj = icodeUnit.getPoi();
            if (arrPoiObj == null || (arrPoiObj.size() == 0)) {
                arrDataViewList.add(new ViewDataEmpty());
                return;
            }
            for (POIAObj poiObj : arrPoiObj) {
                arrDataViewList.add(new ViewDataICODE(poiObj, m_nReqType));
            }
        }
        // addr
        else if ("addr".equalsIgnoreCase(icodeUnit.getSearchtype())) {
            ArrayList<AddrObj> arrPoiObj = icodeUnit.getAddr();
            if (arrPoiObj == null || (arrPoiObj.size() == 0)) {
                arrDataViewList.add(new ViewDataEmpty());
                return;
            }
            for (AddrObj addrObj : arrPoiObj) {
                arrDataViewList.add(new ViewDataICODEAddr(addrObj, m_nReqType));
            }
        } else {
            arrDataViewList.add(new ViewDataEmpty());
        }

    }

    /**
     * Appends rows for the section's type; a null section or result adds nothing.
     */
    private void addSQEData(SectionData sData, UnifiedSearchResult mObj) {
        if (sData == null || mObj == null) return;
        ArrayList<AbsRsearchMainView> arrDataViewList = sData.getViewData();
        switch (sData.getSectionType()) {
            case 1:
            case 4: {
                ArrayList<POIAObj> arrPoiObj = mObj.getPoi();
                // Each POI row is followed by at most 20 of its sub-POIs, each labelled with the
                // parent's name. With 35 sub entries, only the first 20 are added, and null
                // entries are skipped inside that window.
                for (POIAObj poiObj : arrPoiObj) {
                    arrDataViewList.add(new ViewDataPOI(poiObj, m_nReqType));
                    ArrayList<POIBObj> arrSubPoiObj = poiObj.getSubPoiObj();
                    if (arrSubPoiObj == null) continue;
                    int nMaxSubPoiCount = arrSubPoiObj.size();
                    nMaxSubPoiCount = nMaxSubPoiCount > 20 ?
                            20 : nMaxSubPoiCount;
                    for (int i = 0; i < nMaxSubPoiCount; i++) {
                        POIBObj subPoiObj = arrSubPoiObj.get(i);
                        if (subPoiObj == null) continue;
                        ViewDataPOISub vData = new ViewDataPOISub(arrSubPoiObj.get(i), m_nReqType);
                        vData.setM_pName(poiObj.getName1());
                        arrDataViewList.add(vData);
                    }
                }
            }
            break;
            case 2: {
                ArrayList<AdmObj> admItem = mObj.getAdm();
                if (admItem == null || admItem.size() == 0) return;
                // The section shows at most 20 addresses, and its total count is overwritten with
                // the number shown. For example, 45 addresses give 20 rows and a total of 20,
                // replacing the server total.
                int nMaxCount = admItem.size() <= 20 ?
                        admItem.size() : 20;
                for (int i = 0; i < nMaxCount; i++) {
                    AdmObj admObj = admItem.get(i);
                    arrDataViewList.add(new ViewDataAddress(admObj, m_nReqType));
                }
                sData.setTotalCount(nMaxCount);
            }
            break;
            case 3: {
                QueryParseObj queryPObj = mObj.getQueryParse();
                if (queryPObj == null) return;
                ArrayList<ReferenceObj> arrRefObj = queryPObj.getRef();
                // A missing reference list leaves one ViewDataEmpty row. If the whole query-parse
                // object is missing, no row is added at all.
                if (arrRefObj == null || arrRefObj.size() == 0) {
                    ViewDataEmpty emptyData = new ViewDataEmpty();
                    arrDataViewList.add(emptyData);
                    return;
                }
                for (ReferenceObj refObj : arrRefObj) {
                    // Every reference row shares the same srch value from the query-parse object.
                    arrDataViewList.add(new ViewDataRef(refObj, queryPObj.getSrch(), m_nReqType));
                }
            }
            break;
        }

    }

    /**
     * Returns 0 or 1 once a search has answered; before that, it returns the Bundle value (-1 if
     * absent).
     */
    public int getSearchResultType() {
        return m_searchOpt.getSearchType();
    }

    /**
     * Matches three fixed words exactly, ignoring case. Null or empty input gives false, and
     * surrounding spaces prevent a match because the input is not trimmed.
     */
    public boolean isHomeKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return false;
        }

        else if (keyword.equalsIgnoreCase("집") || keyword.equalsIgnoreCase("집으로")
                || keyword.equalsIgnoreCase("우리집")) {
            return true;
        }
        return false;
    }
    @Override
    public void invokePoiDetail(final PoiSearchItem poi,
                                final SearchResultItem curLocation, final DetailCallback callback) {
        // poi detail
        if (poi != null && poi.getPOIID() <= 0) {
            final POIDetailObj detailObj = new POIDetailObj();
            detailObj.setDpx(poi.getDPX());
            detailObj.setDpy(poi.getDPY());
            detailObj.setRpx(poi.getRPX());
            detailObj.setRpy(poi.getRPY());

            int dx = 0, dy = 0;
            // If either coordinate does not parse as an int, both stay 0 unless dx was already
            // parsed.
            try {
                dx = Integer.parseInt(poi.getDPX());
                dy = Integer.parseInt(poi.getDPY());
            } catch (NumberFormatException ignored) {
            }

            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    // A null reply still completes the detail, just with empty words.
                    ResSearchCoordAddr resW3w = (ResSearchCoordAddr) msg.obj;
                    String w3wWords = "";
                    if (resW3w != null) w3wWords = resW3w.getW3wWords();
                    callback.onDetailLoaded(0, new ViewDataPOIDetail(detailObj, m_nReqType, w3wWords));
                }
            };
            CoordAddressSearcher coordTranser = new CoordAddressSearcher();
            coordTranser.searchByCoordAsync(dx, dy, handler, 0);
            return;
        }

        // Asks the detail endpoint for exactly one POI ID.
        PidSearchRequest reqCommand = new PidSearchRequest(ApiUrl.APP_SIRE_PID_SEARCH);
        reqCommand.setCutFlag("1");
        reqCommand.setCoordType("0");
        reqCommand.setStartPos("0");
        reqCommand.setReqCount(Integer.toString(20));
        reqCommand.addPoiId(Integer.toString(poi.getPOIID()));
        RequestEngine<String> requestEngine = new RequestEngine<>();
        requestEngine.requestForString(reqCommand, new RequestProcessListener<String>() {
            @Override
            public void successCommand(final String strRes) {
                if (strRes == null) {
                    callback.fail(-1, "");
                    return;
                }

                PoiDetailResponse mObj = new Gson().fromJson(strRes, PoiDetailResponse.class);
                if (mObj == null) {
                    callback.fail(-1, "");
                    return;
                }
                ViewDataPOIDetail detailData = null;
                int errorCode = mObj.getResultCode();
                // Code 903 is turned into success: a coordinates-only detail with empty words and
                // availability false, reported as code 0.
                if (errorCode == 903) {
                    POIDetailObj detailObj = new POIDetailObj();
                    detailObj.setDpx(poi.getDPX());
                    detailObj.setDpy(poi.getDPY());
                    detailObj.setRpx(poi.getRPX());
                    detailObj.setRpy(poi.getRPY());
                    errorCode = 0;
                    detailData = new ViewDataPOIDetail(detailObj, curLocation.getDistance(),
                            poi.getExternalLink(), "", m_nReqType, false);
                } else {
                    // Every other code is passed through unchanged, together with the first POI
                    // info and availability as judged by ViewDataPOIDetailInfo.
                    POIDetailObj detailObj = mObj.getPoiInfo(0);
                    String w3wWords = mObj.getW3wWords();
                    boolean isAvailableData = ViewDataPOIDetailInfo.isAvailableData(detailObj);
                    detailData = new ViewDataPOIDetail(detailObj, curLocation.getDistance(),
                            poi.getExternalLink(), w3wWords, m_nReqType, isAvailableData);
                }
                callback.onDetailLoaded(errorCode, detailData);
            }

            @Override
            public void failedCommand(final int errorCode, final String errorMsg) {
                // A transport failure still goes through onDetailLoaded, with the engine's error
                // code and an empty detail object, never through fail.
                POIDetailObj detailObj = new POIDetailObj();
                callback.onDetailLoaded(errorCode, new ViewDataPOIDetail(detailObj, m_nReqType, ""));
            }

        });
    }

    // poi sub info, region sub item
    @Override
    public void invokeSubPois(final PoiSearchItem poi, final SearchResultItem sItem,
                              final MainViewCallback callback) {
        // Sends one sub-POI request of up to 10 rows. Search type 1 uses the reference endpoint
        // with parameters taken from the item; any other type uses the normal endpoint with the
        // POI ID and the pivot.
        SubPoiSearchRequest reqCommand = new SubPoiSearchRequest();
        reqCommand.setCutFlag("1");
        reqCommand.setCoordType("0");
        reqCommand.setStartPos("0");
        reqCommand.setReqCount(Integer.toString(10));
        reqCommand.setType(Integer.toString(m_searchOpt.getSearchType()));

        if (m_searchOpt.getSearchType() == 1) {
            reqCommand.setRequestURL(ApiUrl.APP_SIRE_SUB_POI_REF_SEARCH);
            SubPoiSearchRequest.RefSubPoiParam param = reqCommand.createRefParam();
            param.setDepth("1");
            param.setType(Integer.toString(poi.getRefType()));
            param.setId(Integer.toString(poi.getPOIID()));
            param.setPosX(poi.getDPX());
            param.setPosY(poi.getDPY());
            param.setAdmCode(poi.getAdminCode());
            param.setKeyword(poi.getRefKeyword());
            param.setCateCode(poi.getCateCode());
            // %d formats the reference radius as a plain decimal integer string.
            param.setRadius(String.format("%d", poi.getRefRadius()));
            param.setCurX(Integer.toString(m_searchOpt.getPivotX()));
            param.setCurY(Integer.toString(m_searchOpt.getPivotY()));
            param.setSortOpt(Integer.toString(4));
            reqCommand.setParam(param);
        } else {
            reqCommand.setRequestURL(ApiUrl.APP_SIRE_SUB_POI_SEARCH);
            SubPoiSearchRequest.NormalSubPoiParam param = reqCommand.createNormalParam();
            param.setPoiId(Integer.toString(poi.getPOIID()));
            param.setX1(Integer.toString(m_searchOpt.getPivotX()));
            param.setY1(Integer.toString(m_searchOpt.getPivotY()));
            reqCommand.setParam(param);
        }


        RequestEngine<String> requestEngine = new RequestEngine<>();
        requestEngine.requestForString(reqCommand, new RequestProcessListener<String>() {
            @Override
            public void successCommand(final String strRes) {
                if (strRes == null) {
                    callback.fail(-1, "");
                    return;
                }
                PoiResult mObj = new Gson().fromJson(strRes, PoiResult.class);
                if (mObj == null) {
                    callback.fail(-1, "");
                    return;
                }
                int errorCode = mObj.getResultCode();

                // get sub poi data
                ArrayList<POIBObj> arrPoiSub = mObj.getPois();
                // Missing pois are reported as success with null rows and the server code.
                // innerInvokeSearch then drops that row.
                if (arrPoiSub == null) {
                    callback.onMainViewsLoaded(errorCode, null);
                    return;
                }
                ArrayList<AbsRsearchMainView> arrSData = new ArrayList<>(arrPoiSub.size());
                ViewDataPOISub newRData = null;
                for (POIBObj poiSubS : arrPoiSub) {
                    // Every sub row gets ref type -1, whatever the search type or reference type.
                    if (m_searchOpt.getSearchType() == 1 && poi.getRefType() == 0) {
                        newRData = new ViewDataPOISub(poiSubS, m_nReqType);
                        newRData.setM_Reftype(-1);
                    } else {
                        newRData = new ViewDataPOISub(poiSubS, m_nReqType);
                        newRData.setM_Reftype(-1);
                    }
                    arrSData.add(newRData);
                }
                // The server result code is handed on even when it is non-zero.
                callback.onMainViewsLoaded(errorCode, arrSData);
            }

            @Override
            public void failedCommand(final int errorCode, final String errorMsg) {
                callback.fail(errorCode, errorMsg);
            }

        });
    }

    @Override
    public boolean existFilter() {
        return true;
    }
    @Override
    public boolean isEnableFilter(int filterType) {
        if (filterType == 0) {
            return true;
        } else if (filterType == 1) {
            return m_searchOpt.getSearchType() == 0;
        }
        return false;
    }
    @Override
    public boolean isVisibleFilter(int filterType) {
        return (filterType == 0 || filterType == 1);
    }
    @Override
    public int getFilterSelIdx(int filterType) {
        if (filterType == 0) {
            return m_nFstFilterSelIdx;
        } else if (filterType == 1) {
            return m_nSecFilterSelIdx;
        }
        return -1;
    }
    @Override
    public void onItemAdd(int filterType, ArrayList<? extends PoiSearchItem> arrIteminfo) {
    }
    @Override
    public void onItemClick(int filterType, PoiSearchItem poi, SearchResultItem item) {
        initOverlay(m_mapView);
        double dpx = Integer.parseInt(poi.getDPX()) * 1.2f;
        double dpy = Integer.parseInt(poi.getDPY());

        if (m_arrMapIcons != null) m_arrMapIcons.clear();
        MapIcon newIcon = putMapIcon(dpx, dpy, true);
        if (newIcon != null) {
            m_moItems.setSelect(newIcon, true, true, false);
        }
    }
    @Override
    public boolean onSelectedFilter(int filterIdx, int selIdx) {
        if (filterIdx == 0) {
            if (selIdx != 0 && selIdx == m_nFstFilterSelIdx) return false;
            selectedFilter(0, selIdx);
            return true;
        } else if (filterIdx == 1) {
            if (selIdx == m_nSecFilterSelIdx) return false;
            selectedFilter(1, selIdx);

        }
        return false;
    }


    /**
     * Filter 0 stores the region item's ID as the admin code. Filter 1 stores the sort item's ID
     * and also pushes it to the static view sort option, so that ID must parse as an int.
     */
    private void selectedFilter(int nFilterIdx, int selIdx) {
        // 지역
        if (nFilterIdx == 0) {
            m_nFstFilterSelIdx = selIdx;
            m_searchOpt.setAddrCode(getFilterItemID(nFilterIdx, selIdx));
        } else if (nFilterIdx == 1) {
            m_nSecFilterSelIdx = selIdx;
            m_searchOpt.setSortCode(getFilterItemID(nFilterIdx, selIdx));
            AbsRsearchMainView.setSortOption(Integer.parseInt(getFilterItemID(nFilterIdx, selIdx)));
        }
    }

    /**
     * The first item, with ID "0" and position 0, is always added first, even for a null list,
     * which returns false. Region i gets position i + 1, so a null entry leaves a gap: [A, null,
     * B] gives A at 1 and B at 3.
     */
    private boolean setAddrList(ArrayList<ViewAddress> arrAddr) {
        ViewAddress viewData = null;
        DropdownItem dropdownItem = new DropdownItem("전국", "0", 0);
        addFilter(0, dropdownItem);
        if (arrAddr == null) return false;
        int countAddrViewData = arrAddr.size();
        int idx = 0;
        for (idx = 0; idx < countAddrViewData; idx++) {
            viewData = arrAddr.get(idx);
            if (viewData == null) continue;
            dropdownItem = new DropdownItem(arrAddr.get(idx).getAdminAddress(), arrAddr.get(idx).getAdminCode(), idx + 1);
            addFilter(0, dropdownItem);
        }
        return true;
    }

    // parcelable
    public SearchEngineNormal(Parcel in) {
        super(in);
        m_searchOpt = in.readParcelable(SearchCondition.class.getClassLoader());
        m_nFstFilterSelIdx = in.readInt();
        m_nSecFilterSelIdx = in.readInt();
        m_nReqType = in.readInt();
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(m_searchOpt, 0);
        dest.writeInt(m_nFstFilterSelIdx);
        dest.writeInt(m_nSecFilterSelIdx);
        dest.writeInt(m_nReqType);
    }
    public static final Creator<SearchEngineNormal> CREATOR = new Creator<SearchEngineNormal>() {
        @Override
        public SearchEngineNormal createFromParcel(Parcel in) {
            return new SearchEngineNormal(in);
        }
        @Override
        public SearchEngineNormal[] newArray(int size) {
            return new SearchEngineNormal[size];
        }
    };
    @Override
    public int getMarkerType() {
        return 2;
    }
    @Override
    public int getFilterCount() {
        return 1;
    }

}
