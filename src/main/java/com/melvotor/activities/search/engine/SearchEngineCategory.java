/*
 * Runs nearby and along-route POI searches for the search screen and shows their results both as
 * list sections and as numbered map pins. A search starts at invokeSearch or invokeSearchMore and
 * goes through innerInvokeSearch to one of three request builders. Each builder sends an HTTP
 * request with RequestEngine, parses the JSON reply with Gson and hands SectionData lists back
 * through a SectionCallback. Filter choices made through the FilterProvider methods are stored in
 * fields and read when the next request is built. Every row shown is also copied into
 * m_arrAddedData, which the map code uses to redraw pins, so initMapView must run before onItemAdd
 * or onItemClick touch m_mapView.
 */
package com.melvotor.activities.search.engine;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.melvotor.adapter.search.rsearch.CategorySearchRequest;
import com.melvotor.adapter.search.rsearch.PoiSearchResponse;
import com.melvotor.adapter.coordsearch.CoordAddressSearcher;
import com.melvotor.utils.GeoCoordinateConverter;
import com.melvotor.utils.AppPrefs;
import com.melvotor.cache.BitmapCache;
import com.melvotor.adapter.map.AnchorPoints;
import com.melvotor.adapter.search.rsearch.PoiDetailResponse;
import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.activities.search.view.listivew.OnDetailInfoClickListener;
import com.melvotor.activities.search.view.listivew.OnRightButtonClickListener;
import com.melvotor.adapter.search.rsearch.PidSearchRequest;
import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.activities.search.def.PoiCategoryManager;
import com.melvotor.activities.setting.SettingConstants;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.databuilder.MultiCateParamBuilder;
import com.melvotor.adapter.search.routearound.ReqSearchMultiCategory;
import com.melvotor.FBLog.AnalyticsLogger;
import com.melvotor.adapter.search.rsearch.UnifiedSearchResult;
import com.melvotor.adapter.search.rsearch.SqeSearchRequest;
import com.melvotor.adapter.search.rsearch.SubPoiSearchRequest;
import com.melvotor.adapter.search.rsearch.PoiResult;
import com.melvotor.utils.StringUtils;
import com.melvotor.utils.timer.TimerManager;
import com.melvotor.utils.timer.TimerId;
import com.melvotor.activities.search.component.DropdownItem;
import com.melvotor.activities.search.view.AbsRsearchMainView;
import com.melvotor.activities.search.view.ViewDataAddress;
import com.melvotor.activities.search.view.ViewDataCategory;
import com.melvotor.activities.search.view.ViewDataEmpty;
import com.melvotor.activities.search.view.ViewDataPOI;
import com.melvotor.activities.search.view.ViewDataPOIDetailCategory;
import com.melvotor.activities.search.view.ViewDataPOIDetailInfo;
import com.melvotor.activities.search.view.ViewDataPOISub;
import com.melvotor.activities.search.view.ViewDataPOITel;
import com.melvotor.activities.search.view.ViewDataRef;
import com.melvotor.adapter.coordsearch.ResSearchCoordAddr;
import com.melvotor.adapter.search.data.rsearch.AdmObj;
import com.melvotor.adapter.search.data.rsearch.POIAObj;
import com.melvotor.adapter.search.data.rsearch.POIBObj;
import com.melvotor.adapter.search.data.rsearch.POIBaseObj;
import com.melvotor.adapter.search.data.rsearch.POIDetailObj;
import com.melvotor.adapter.search.data.rsearch.POIMultiCateObj;
import com.melvotor.adapter.search.data.rsearch.QueryParseObj;
import com.melvotor.adapter.search.data.rsearch.ReferenceObj;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.utils.PrefManager;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.map.MapController;
import com.pritabex.melvotor.map.MapView;
import com.pritabex.melvotor.map.datatype.PointD;
import com.pritabex.melvotor.map.mapoverlay.MapIcon;
import com.pritabex.melvotor.map.mapoverlay.MapOverlay;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * One instance serves as search command, filter source, marker source and click listener at once,
 * so the filter selections, the pin index and the collected rows are shared fields that these
 * roles read and write in turn.
 */
public class SearchEngineCategory extends AbsSearchCommand implements Parcelable, FilterProvider, MarkerProvider,
        OnDetailInfoClickListener, OnRightButtonClickListener {
    /**
     * Action types. The constructor and initFilterType pick between SEARCH_POI_AROUND and
     * SEARCH_ROUTE_AROUND_MULTI through m_nActionType; SEARCH_SQE is only passed to
     * selectSortOption by searchKeyword.
     */
    public static final int SEARCH_SQE = 0;
    public static final int SEARCH_POI_AROUND = 1;
    public static final int SEARCH_ROUTE_AROUND_MULTI = 2;

    /**
     * Filter types chosen by initFilterType; they decide which brand list initResource builds,
     * whether existFilter reports a filter, and whether EV charger parameters are added to
     * requests.
     */
    public static final int FILTER_TYPE_NORMAL = 0;
    public static final int FILTER_TYPE_OIL = 1;
    public static final int FILTER_TYPE_LPG = 2;
    public static final int FILTER_TYPE_EVC_STATION = 3;
    public static final int FILTER_TYPE_PARKING = 4;
    public static final int FILTER_TYPE_MANGOPLATE = 5;


    /**
     * Holds the request parameters read from the bundle; selectSortOption rewrites its sort code
     * before each request, and invokeSearch may replace its keyword with a category code that
     * later pages reuse.
     */
    private SearchCondition m_searchOpt = null;

    private int m_nFilterType = FILTER_TYPE_NORMAL;

    /**
     * Set from the bundle; when true, innerInvokeSearch sends the along-route multi-category
     * request and onItemAdd pins every page instead of only the first.
     */
    private boolean m_bExistRoute = false;

    private int m_nActionType = SEARCH_POI_AROUND;  //1:주변검색, 2:경로주변 검색

    /**
     * Created once in initMapView and reused on later calls: m_moStartDestAndCar carries the
     * destination and car or current-position icons, m_moDestAround carries the via-point pin.
     */
    private MapOverlay m_moStartDestAndCar;
    private MapOverlay m_moDestAround;

    /**
     * Without a route, onItemAdd only draws pins while this is true; the first onItemAdd call
     * clears it.
     */
    private boolean m_bIsFirstTime = true;  //맨처음 검색인지 여부
    /**
     * Every ViewDataCategory built since the last invokeSearch, in list order across pages;
     * onItemClick redraws pins from it and matches the clicked index against positions in this
     * list, and it is written to the parcel.
     */
    private ArrayList<ViewDataCategory> m_arrAddedData = new ArrayList<>();
    /**
     * Index of the item whose pin is being drawn; the marker resource getters read it to pick the
     * numbered pin, so it must be set before each putMapIcon call.
     */
    private int m_nCurAddItemIndex;

    /**
     * The spopt value searchCateCode sends; selectSortOption overwrites it in its
     * SEARCH_POI_AROUND branch before each category request.
     */
    private String mSpoptOption = SPOPT_KNN;  // 2:거리순, 3:정확도 우선 순, 4:가격우선 옵션
    public static final String SPOPT_RANGE = "2";// 2:거리순
    public static final String SPOPT_KNN = "3";// 3:정확도 우선 순
    public static final String SPOPT_GRADE = "4";// 4:가격우선 옵션
    /**
     * Sent as the search radius by searchCateCode only for codes starting with C01 or C020 and for
     * C0250 and C4000; other codes send no radius.
     */
    public static final String RANGE_RADIUS = "10000";
    public static final String GRADE_SPOPT_WINDOWSIZE = "20";

    private int m_nSelectedBrandIdx = 0; //종류 필터 선택된 아이템의 인덱스(0:전체, 1:첫번째, ...)
    private int m_nSelectedSortIdx = 0; //정렬 필터 선택된 아이템의 인덱스

    /**
     * Category code of the brand item chosen in filter group 0; once it is non-empty, a
     * route-multi invokeSearch sends it instead of resolving the keyword name.
     */
    private String m_strCateCode = "";
    private String m_strRouteId;
    /**
     * Sent as sortEvcPrice "1" or "0" with EV charger requests; selectedFilter sets it true when
     * sort item 0 is chosen under the EV filter.
     */
    private boolean m_bSortEvcPrice = false;

    /**
     * EV charger type codes sent with EV charger requests; it starts as a single "0" and
     * selectedFilter replaces it with one code per brand choice.
     */
    private ArrayList<String> m_arrEvcType;
    /**
     * Request type from the bundle, -1 when absent, passed into every view-data object this class
     * builds.
     */
    private int m_nReqType;

    /**
     * Builds the engine from the launching bundle. In route-multi mode the keyword is a category
     * name that PoiCategoryManager turns into a code, and the sort code starts at 1; every other
     * mode starts at 2. initFilterType runs last because it reads the keyword and action type set
     * above.
     */
    public SearchEngineCategory(Bundle bundle){
        m_nActionType = bundle.getInt("actionType", SEARCH_POI_AROUND);
        m_nReqType = bundle.getInt("request_type", -1);
        String strKeyword = bundle.getString("searchWord");

        m_searchOpt = new SearchCondition();

        if(m_nActionType == SEARCH_ROUTE_AROUND_MULTI) {
            strKeyword = PoiCategoryManager.getInstance().getCodeByName(strKeyword);
            m_searchOpt.setSortCode(1);
        } else {
            m_searchOpt.setSortCode(2);
        }
        m_searchOpt.setSearchType(bundle.getInt("searchType", -1));
        m_searchOpt.setKeyword(strKeyword);
        m_searchOpt.setSubString(bundle.getString("subString"));
        m_searchOpt.setReqCount(bundle.getString("reqCount", Integer.toString(20)));
        m_searchOpt.setAutoComplete(bundle.getBoolean("autoSearchFlag", false));
        // Pivot coordinates arrive as doubles and are cast to int, which drops the fraction, e.g.
        // 123.9 becomes 123; a missing value becomes -1.
        m_searchOpt.setPivotX((int) bundle.getDouble("pivotX", -1));
        m_searchOpt.setPivotY((int) bundle.getDouble("pivotY", -1));

        // searchKeyword turns the address code "0" into an empty admCode, so this default sends no
        // address restriction.
        m_searchOpt.setAddrCode("0");
        m_searchOpt.setAutoFlag(bundle.getString("AUTOFLAG", "M"));

        m_bExistRoute = bundle.getBoolean("existRoute", false);
        m_strRouteId = bundle.getString("routeID");
        m_nReqType = bundle.getInt("request_type", -1);

        // Until an EV brand item is chosen, EV requests send type list ["0"] and price sort "0".
        m_arrEvcType = new ArrayList<>();
        m_arrEvcType.add("0");
        m_bSortEvcPrice = false;

        initFilterType();
    }

    /**
     * Appends view rows to a section according to its type: 1 and 4 add one POI or phone row per
     * result followed by its sub-POI rows, 2 adds up to 20 address rows, and 3 adds reference rows
     * or a single empty placeholder. A null section or result, or any other type, adds nothing.
     */
    private void addSQEData(SectionData sectionData, UnifiedSearchResult searchResult) {
        if(sectionData == null || searchResult == null) return;
        ArrayList<AbsRsearchMainView> viewData = sectionData.getViewData();
        int nStringSectionType = sectionData.getSectionType();
        if(nStringSectionType == 1 || nStringSectionType == 4) {
            ArrayList<POIAObj> arrArrayList = searchResult.getPoi();
            for (POIAObj aObj : arrArrayList) {
                if (nStringSectionType == 1) {
                    viewData.add(new ViewDataPOI(aObj, m_nReqType));

                } else {
                    viewData.add(new ViewDataPOITel(aObj, m_nReqType));
                }

                ArrayList<POIBObj> bObjArrayList = aObj.getSubPoiObj();

                for(int nIdx = 0; bObjArrayList != null && nIdx < bObjArrayList.size(); nIdx++) {
                    POIBObj bObj = bObjArrayList.get(nIdx);
                    if(bObj != null) {
                        // The sub-POI name is rewritten on the shared object to carry the parent
                        // name first, e.g. parent "Station" and sub "Exit 2" become "Station Exit
                        // 2"; running this twice on the same objects would add the prefix again.
                        bObj.setName1(String.format("%s %s", aObj.getName1(), bObj.getName1()));
                        viewData.add(new ViewDataPOISub(bObjArrayList.get(nIdx), m_nReqType));
                    }
                }
            }
        } else if(nStringSectionType == 2) {
            ArrayList<AdmObj> arrayList = searchResult.getAdm();
            if(arrayList == null || arrayList.size() == 0) return;
            int nCount = 0;
            // Caps address rows at 20 and sets the total to the shown count, e.g. 35 addresses
            // give 20 rows and a total of 20, replacing the admtotalcount set by makeSectionData.
            if(arrayList.size() <= 20) {
                nCount = arrayList.size();
            } else {
                nCount = 20;
            }

            for(int nIdx = 0; nIdx < nCount; nIdx++) {
                AdmObj admObj = arrayList.get(nIdx);
                viewData.add(new ViewDataAddress(admObj, m_nReqType));
            }
            sectionData.setTotalCount(nCount);
        } else if(nStringSectionType == 3) {
            QueryParseObj queryParseObj = searchResult.getQueryParse();
            if(queryParseObj == null) return;
            ArrayList<ReferenceObj> referenceObjArrayList = queryParseObj.getRef();
            // A query parse with no references still yields one ViewDataEmpty row, so the section
            // is never empty in that case.
            if(referenceObjArrayList == null || referenceObjArrayList.size() == 0) {
                viewData.add(new ViewDataEmpty());
                return;
            }
            for(ReferenceObj referenceObj : referenceObjArrayList) {
                viewData.add(new ViewDataRef(referenceObj, queryParseObj.getSrch(), m_nReqType));
            }
        }
    }

    //퀵검색 필터 표시 여부 및 종류 설정
    private void initFilterType() {
        // An empty keyword returns before ViewDataCategory.setCateType is called, and any action
        // type other than the two handled below leaves m_nFilterType unchanged. In route-multi
        // mode the keyword is a category code matched by prefix, e.g. "C0101" gives OIL, "C0250"
        // gives EV charger and "C0200" gives LPG.
        String strPOICode = m_searchOpt.getKeyword();
        if(TextUtils.isEmpty(strPOICode)) return;

        if(m_nActionType == SEARCH_ROUTE_AROUND_MULTI) {
            if (strPOICode.startsWith("C01")) {
                m_nFilterType = FILTER_TYPE_OIL;
            } else if (strPOICode.startsWith("C025")) {
                m_nFilterType = FILTER_TYPE_EVC_STATION;
            } else if (strPOICode.startsWith("C020")) {
                m_nFilterType = FILTER_TYPE_LPG;
            } else if (strPOICode.equalsIgnoreCase("C0300")) {
                m_nFilterType = FILTER_TYPE_PARKING;
            } else if (strPOICode.equalsIgnoreCase("C4000")) {
                m_nFilterType = FILTER_TYPE_MANGOPLATE;
            }  else {
                m_nFilterType = FILTER_TYPE_NORMAL;
            }
        } else if(m_nActionType == SEARCH_POI_AROUND){
            m_nFilterType = FILTER_TYPE_NORMAL;

            // In nearby mode the keyword is free text, so it is matched by words: gas station
            // gives OIL, "LPG" in any case gives LPG, charging station gives EV charger when it
            // also holds the electric-car word or "EV" and LPG otherwise, electric car alone gives
            // EV charger, and parking lot gives PARKING. The order matters: "LPG 충전소" stops at the
            // LPG test.
            if(strPOICode.contains("주유소")) {
                m_nFilterType = FILTER_TYPE_OIL;
            } else if(StringUtils.containsIgnoreCase(strPOICode, "LPG")) {
                m_nFilterType = FILTER_TYPE_LPG;
            } else if(strPOICode.contains("충전소")) {
                if(strPOICode.contains("전기차") || StringUtils.containsIgnoreCase(strPOICode, "EV")) {
                    m_nFilterType = FILTER_TYPE_EVC_STATION;
                } else {
                    m_nFilterType = FILTER_TYPE_LPG;
                }
            } else if(strPOICode.contains("전기차")) {
                m_nFilterType = FILTER_TYPE_EVC_STATION;
            } else if(strPOICode.contains("주차장")) {
                m_nFilterType = FILTER_TYPE_PARKING;
            }
        }
        // Called through the class name, so the filter type is set once for all ViewDataCategory
        // rows rather than per row.
        ViewDataCategory.setCateType(m_nFilterType);
    }

    /**
     * Sends a request by mode. Without a route, route-multi mode sends a category search and every
     * other mode sends a keyword search; both use nStartPos for paging. With a route, it builds a
     * ReqSearchMultiCategory for the route id and a one-element code list.
     */
    private void innerInvokeSearch(String strPOICode, final int nScreenPivotX, int nStartPos, final SectionCallback callbackSearch){
        if (!m_bExistRoute) { //경로안내 없을때
            if(m_nActionType == SEARCH_ROUTE_AROUND_MULTI) {
                searchCateCode(strPOICode, nStartPos, callbackSearch);
            } else {
                searchKeyword(strPOICode, nStartPos, callbackSearch);
            }
        } else {
            ArrayList<String> arrKeywords = new ArrayList<>();
            arrKeywords.add(strPOICode);

            MultiCateParamBuilder routeSearchParams = new MultiCateParamBuilder();

            // EV charger searches along the route carry status "0", the price-sort flag and the
            // selected charger types, the same values searchCateCode sends.
            if (m_nFilterType == FILTER_TYPE_EVC_STATION) {
                routeSearchParams.setEvcStatus("0");
                if (m_bSortEvcPrice) {
                    routeSearchParams.setSortEvcPrice("1");
                } else {
                    routeSearchParams.setSortEvcPrice("0");
                }
                routeSearchParams.setEvcType(m_arrEvcType);
            }

            ReqSearchMultiCategory request = routeSearchParams.getParam(m_strRouteId, arrKeywords, false);
            // When the builder gives no request, the caller gets fail(1005, "Invalid Parameter")
            // and nothing is sent.
            if(request == null) {
                if(callbackSearch != null) callbackSearch.fail(1005,
                        "Invalid Parameter");
                return;
            }

            request.setAutoFlag(m_searchOpt.getAutoFlag());
            // selectSortOption must run before setSort reads the sort code; in route mode it
            // yields 0 unless a category default applies, e.g. LPG with sort item 0 gives 4.
            selectSortOption(SEARCH_ROUTE_AROUND_MULTI, strPOICode);
            request.setSort(m_searchOpt.getSortCode());

            boolean bIsDistSortOnPositionType = false;

            // Code C1100 overrides the sort to "6" and makes the success handler reorder the
            // returned list with sortDist before building rows.
            if("C1100".equalsIgnoreCase(strPOICode)) {
                bIsDistSortOnPositionType = true;
            }
            if(bIsDistSortOnPositionType) {
                request.setSort(String.format("%d", 6));
            }

            request.setReqCount(m_searchOpt.getReqCount());
            request.setDirection("1");

            RequestEngine<String> moduleRequestEngine = new RequestEngine<>();
            final boolean finalBIsDistSortOnPositionType = bIsDistSortOnPositionType;

            moduleRequestEngine.requestForString(request, new RequestProcessListener<String>() {
                @Override
                public void successCommand(String msg) {
                    // Parsed with the route-around PoiSearchResponse, named in full because the
                    // imported PoiSearchResponse belongs to the other search API.
                    com.melvotor.adapter.search.routearound.PoiSearchResponse searchResult = new Gson().fromJson(msg, com.melvotor.adapter.search.routearound.PoiSearchResponse.class);

                    int nErrCode = searchResult.getResultCode();

                    // Result code 903, or success with a zero count, is reported as
                    // onSectionsLoaded(null); any other nonzero code goes to fail with the server
                    // message.
                    if(nErrCode == 903 ||
                            (searchResult.getResultCode() == 0 && searchResult.getCount() == 0)) {
                        callbackSearch.onSectionsLoaded(null);
                        return;
                    }
                    if(searchResult.getResultCode() != 0) {
                        callbackSearch.fail(searchResult.getResultCode(), searchResult.getResultMessage());
                        return;
                    }

                    ArrayList<SectionData> arrayList = new ArrayList<>();
                    SectionData sectionCate2 = new SectionData(6);
                    ArrayList<POIMultiCateObj> resultArray = searchResult.getPois();
                    if(finalBIsDistSortOnPositionType) { //항목별 거리순인 경우 정렬 처리
                        resultArray = sortDist(resultArray);
                    }

                    for(POIMultiCateObj poiA : resultArray) {
                        // Coordinates that fail to parse stay -1, and any non-positive coordinate
                        // leaves the distance at 0 instead of measuring from the pivot.
                        int nDpX = -1;
                        int nDpY = -1;
                        try {
                            nDpX = Integer.parseInt(poiA.getDpx());
                            nDpY = Integer.parseInt(poiA.getDpy());
                        } catch(NumberFormatException numberFormatException) {
                        }

                        int nDistance = 0;
                        if(nDpX > 0 && nDpY > 0) {
                            nDistance = GeoCoordinateConverter.planarDistance(m_searchOpt.getPivotX(), m_searchOpt.getPivotY(), nDpX, nDpY);
                        }

                        ViewDataCategory viewData = new ViewDataCategory(poiA, nDistance);
                        sectionCate2.addViewData(viewData);
                        sectionCate2.setTotalCount(searchResult.getTotalcount());
                        m_arrAddedData.add(viewData);
                    }
                    arrayList.add(sectionCate2);
                    // Paging: the running row count stops further pages once it reaches 20 or the
                    // server total. E.g. a first page of 15 rows with total 42 leaves more (15 <
                    // 20, 42 > 15); a second page of 10 reaches 25 and stops; a single page of 12
                    // with total 12 stops at once.
                    m_nNextDataStartIndex += sectionCate2.getViewData().size();
                    if(m_nNextDataStartIndex >= 20) {
                        m_bExistMoreData = false;
                    } else {
                        int currentTotalCount = sectionCate2.getTotalCount();
                        if(currentTotalCount <= m_nNextDataStartIndex) {
                            m_bExistMoreData = false;
                        } else {
                            m_bExistMoreData = true;
                        }
                    }

                    callbackSearch.onSectionsLoaded(arrayList);
                }

                @Override
                public void failedCommand(int nErrCode, String msg) {
                    callbackSearch.fail(nErrCode, msg);
                }
            });
        }
    }

    /**
     * Returns a section with a header and the matching server total for types 1 (name results), 2
     * (address results), 4 (phone results) and 3 (results for the quoted keyword); any other type
     * returns null.
     */
    private SectionData makeSectionData(int nStringSectionType, UnifiedSearchResult searchResponse) {
        SectionData sectionData = null;
        if(nStringSectionType == 1) {
            sectionData = new SectionData(1);
            sectionData.setHeaderRow("명칭검색 결과");
            sectionData.setTotalCount(searchResponse.getPoitotalcount());
        } else if(nStringSectionType == 2) {
            sectionData = new SectionData(2);
            sectionData.setHeaderRow("주소검색 결과");
            sectionData.setTotalCount(searchResponse.getAdmtotalcount());
        } else if(nStringSectionType == 4) {
            sectionData = new SectionData(4);
            sectionData.setHeaderRow("전화번호 검색 결과");
            sectionData.setTotalCount(searchResponse.getTotalcount());
        } else if(nStringSectionType == 3) {
            sectionData = new SectionData(3);
            sectionData.setHeaderRow(String.format("\"%s\" 검색 결과", m_searchOpt.getKeyword()));
            sectionData.setTotalCount(searchResponse.getReftotalcount());
        }
        return sectionData;
    }

    /**
     * Sends a nearby keyword search of 20 rows from nStartPos around the pivot, with spopt KNN and
     * no radius. A reply of type 0 becomes one section of category rows. Any other type is treated
     * as a reference answer: each reference row's sub-POIs are fetched and replace the reference
     * rows.
     */
    private void searchKeyword(String strKeyword, int nStartPos, final SectionCallback callbackSearch) {
        SqeSearchRequest request = new SqeSearchRequest(ApiUrl.APP_SIRE_SQE_SEARCH);
        request.setCutFlag("1");
        request.setCoordType("0");
        request.setStartPos(Integer.toString(nStartPos));
        request.setReqCount(Integer.toString(20));
        request.setDepth("1");
        request.setMode("3");
        request.setAutoSearchFlag("N");
        request.setQuery(strKeyword);

        request.setSpopt(SPOPT_KNN);
        request.setRadius(null);
        request.setAdmCode("0".equalsIgnoreCase(m_searchOpt.getAddrCode()) ? "" : m_searchOpt.getAddrCode());
        request.setX1(Integer.toString(m_searchOpt.getPivotX()));
        request.setY1(Integer.toString(m_searchOpt.getPivotY()));
        request.setX2("");
        request.setY2("");

        // For SEARCH_SQE selectSortOption always sets sort code 2, so the sort filter selection
        // does not change keyword searches.
        selectSortOption(SEARCH_SQE, strKeyword);
        request.setSortOpt(m_searchOpt.getSortCode());
        request.setSFlag("T");
        request.setNeighborOpt("1");
        request.setSearchType("NEARBY");

        RequestEngine<String> moduleRequestEngine = new RequestEngine<>();
        moduleRequestEngine.requestForString(request, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String msg) {
                if(msg == null) {
                    callbackSearch.fail(-1, "");
                    return;
                }
                Gson gson = new Gson();
                UnifiedSearchResult responseSqeObj = gson.fromJson(msg, UnifiedSearchResult.class);

                if(responseSqeObj == null) {
                    callbackSearch.fail(-1, "");
                    return;
                }
                int nErrcode = responseSqeObj.getResultCode();
                // Result codes 903 and 935 both mean an empty list here and go to
                // onSectionsLoaded(null), not fail.
                if(nErrcode == 903 || nErrcode == 935) {
                    callbackSearch.onSectionsLoaded(null);
                    return;
                }
                if(responseSqeObj.getResultCode() != 0) {
                    callbackSearch.fail(responseSqeObj.getResultCode(), responseSqeObj.getResultMessage());
                    return;
                }

                int nType = responseSqeObj.getType();
                if(nType == 0) {
                    ArrayList<SectionData> arrayList = new ArrayList<>();
                    SectionData sectionCate2 = new SectionData(6);
                    ArrayList<POIAObj> arrayPoi = responseSqeObj.getPoi();
                    // A type-0 reply without a POI list is reported as no results rather than as a
                    // failure.
                    if(arrayPoi == null) {
                        callbackSearch.onSectionsLoaded(null);
                        return;
                    }
                    for (POIAObj poiA : arrayPoi) {
                        int nDpX = -1;
                        int nDpY = -1;
                        try {
                            nDpX = Integer.parseInt(poiA.getDpx());
                            nDpY = Integer.parseInt(poiA.getDpy());
                        } catch(NumberFormatException numberFormatException) {
                            numberFormatException.printStackTrace();
                        }

                        int nDistance = 0;
                        if(nDpX > 0 && nDpY > 0) {
                            nDistance = GeoCoordinateConverter.planarDistance(m_searchOpt.getPivotX(), m_searchOpt.getPivotY(), nDpX, nDpY);
                        }

                        ViewDataCategory viewData = new ViewDataCategory(poiA, nDistance);
                        sectionCate2.addViewData(viewData);
                        sectionCate2.setTotalCount(responseSqeObj.getTotalcount());
                        m_arrAddedData.add(viewData);
                    }
                    arrayList.add(sectionCate2);
                    m_nNextDataStartIndex += sectionCate2.getViewData().size();
                    if(m_nNextDataStartIndex >= 20) {
                        m_bExistMoreData = false;
                    } else {
                        int currentTotalCount = sectionCate2.getTotalCount();
                        if(currentTotalCount <= m_nNextDataStartIndex) {
                            m_bExistMoreData = false;
                        } else {
                            m_bExistMoreData = true;
                        }
                    }

                    callbackSearch.onSectionsLoaded(arrayList);
                } else {
                    ArrayList<SectionData> arrayList = new ArrayList<>();
                    // Must be set before invokeSubPois runs below, because invokeSubPois chooses
                    // the reference sub-POI URL and parameters only when the search type is 1.
                    m_searchOpt.setSearchType(1);
                    responseSqeObj = gson.fromJson(msg, UnifiedSearchResult.class);
                    SectionData sectionData = makeSectionData(3, responseSqeObj);
                    addSQEData(sectionData, responseSqeObj);

                    ArrayList<AbsRsearchMainView> viewData = sectionData.getViewData();
                    final ArrayList<ArrayList<AbsRsearchMainView>> subPoiDatas = new ArrayList<>();
                    // The latch starts at one count per reference row and each row counts down
                    // exactly once: at once when it has no sub data, or when its sub-POI request
                    // succeeds or fails. await blocks this callback's thread until all rows have
                    // answered.
                    final CountDownLatch countDownLatch = new CountDownLatch(viewData.size());
                    for(int nIdx = 0; nIdx < viewData.size(); nIdx++) {
                        AbsRsearchMainView absRsearchMainView = viewData.get(nIdx);
                        final int nFinalIdx = nIdx;
                        // A null slot is reserved for each row first so that each reply is stored
                        // at its own row's index whatever order the replies come in; the list is
                        // locked because the callbacks write into it.
                        synchronized (subPoiDatas) {
                            subPoiDatas.add(nIdx, null);
                        }
                        if(absRsearchMainView.hasSubPoiData()) {
                            // The row is passed as both item and distance info; invokeSubPois
                            // reads only the item.
                            invokeSubPois(absRsearchMainView, absRsearchMainView, new MainViewCallback() {
                                @Override
                                public void onMainViewsLoaded(int nErrCode, ArrayList<AbsRsearchMainView> arrayList) {
                                    synchronized (subPoiDatas) {
                                        subPoiDatas.set(nFinalIdx, arrayList);
                                    }
                                    countDownLatch.countDown();
                                }

                                @Override
                                public void fail(int nErrCode, String msg) {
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
                    // The reference rows are dropped and the fetched sub-POI rows take their place
                    // in the original row order; failed or empty fetches add nothing. E.g. three
                    // references with 4, 0 and 2 sub-POIs give 6 rows and a total of 6.
                    sectionData.clearViewData();
                    int nTotalCnt = 0;
                    for(int idx = 0; idx < subPoiDatas.size(); idx++){
                        ArrayList<AbsRsearchMainView> arrayList1 = subPoiDatas.get(idx);
                        if(arrayList1 == null || arrayList1.size() == 0) continue;
                        sectionData.addViewDataAll(arrayList1);
                        nTotalCnt += arrayList1.size();
                    }

                    // Each sub-POI row also gets a ViewDataCategory twin with its distance from
                    // the pivot in m_arrAddedData, so the map pins follow the same order as the
                    // list.
                    for(ArrayList<AbsRsearchMainView> dataList : subPoiDatas) {
                        if(dataList == null) continue;
                        for(AbsRsearchMainView absRsearchMainView: dataList) {
                            if(absRsearchMainView == null) continue;

                            POIBaseObj poiBaseObj = null;
                            if(absRsearchMainView instanceof ViewDataPOISub) {
                                poiBaseObj = ((ViewDataPOISub) absRsearchMainView).getData();
                            }
                            if(poiBaseObj == null) continue;
                            int nDpX = -1;
                            int nDpY = -1;
                            try {
                                nDpX = Integer.parseInt(poiBaseObj.getDpx());
                                nDpY = Integer.parseInt(poiBaseObj.getDpy());
                            } catch(NumberFormatException numberFormatException){}
                            int nDistance = 0;
                            if(nDpX > 0 && nDpY > 0) {
                                nDistance = GeoCoordinateConverter.planarDistance(m_searchOpt.getPivotX(), m_searchOpt.getPivotY(), nDpX, nDpY);
                            }

                            ViewDataCategory viewData1 = new ViewDataCategory(poiBaseObj, nDistance);
                            m_arrAddedData.add(viewData1);
                        }
                    }
                    // This branch leaves m_nNextDataStartIndex and m_bExistMoreData as they were,
                    // so after invokeSearch no further page is offered.
                    sectionData.setTotalCount(nTotalCnt);
                    arrayList.add(sectionData);
                    callbackSearch.onSectionsLoaded(arrayList);
                }
            }

            @Override
            public void failedCommand(int nErrCode, String msg) {
                callbackSearch.fail(nErrCode, msg);
            }
        });
    }

    /**
     * Writes the sort code into m_searchOpt and, in nearby mode, the spopt value. Sort item 0
     * picks the category default; any other item gives 1 in nearby mode and 0 in route mode. For
     * oil the default follows the saved "keySetMyOil" value: nearby 0 gives 3, 1 gives 4, 3 gives
     * 3; route 0 gives 1, 1 gives 2, 3 gives 1. An unknown nSearchType changes nothing.
     */
    private void selectSortOption(int nSearchType, String strPOICode) {
        if(nSearchType == SEARCH_SQE) { //sqe 일경우에는 정확도 높은 항목 사용
            m_searchOpt.setSortCode(2);
        } else if(nSearchType == SEARCH_POI_AROUND) {
            if(strPOICode.startsWith("C01")) {
                mSpoptOption = SPOPT_GRADE;
                int nSortIndex = 1;
                if(m_nSelectedSortIdx == 0) {
                    int nGasType = PrefManager.getInstance().getInt("keySetMyOil", 0);
                    if(nGasType != 3) {
                        nSortIndex = nGasType + 3;
                    } else {
                        nSortIndex = 3;
                    }
                }
                m_searchOpt.setSortCode(nSortIndex);
            } else if(strPOICode.startsWith("C020")) {
                mSpoptOption = SPOPT_GRADE;
                int nSortIndex = 1;
                if (m_nSelectedSortIdx == 0) {
                    nSortIndex = 6;
                }
                m_searchOpt.setSortCode(nSortIndex);
            } else if(strPOICode.equals("C0250")) {
                mSpoptOption = SPOPT_RANGE;
                m_searchOpt.setSortCode(1);
            } else if(strPOICode.equalsIgnoreCase("C4000")) {
                mSpoptOption = SPOPT_RANGE;
                int nSortIndex = 1;
                if (m_nSelectedSortIdx == 0) {
                    nSortIndex = 7;
                }
                m_searchOpt.setSortCode(nSortIndex);
            } else {
                mSpoptOption = SPOPT_KNN;
                m_searchOpt.setSortCode(1);
            }
        } else if(nSearchType == SEARCH_ROUTE_AROUND_MULTI) {
            int nSortCode = 0;
            if(strPOICode.startsWith("C01")) {
                if (m_nSelectedSortIdx == 0) {
                    int nGasType = PrefManager.getInstance().getInt("keySetMyOil", 0);
                    if(nGasType != 3) {
                        nSortCode = nGasType + 1;
                    } else {
                        nSortCode = 1;
                    }
                }
            } else if(strPOICode.startsWith("C020")) {
                if (m_nSelectedSortIdx == 0) {
                    nSortCode = 4;
                }
            } else if(strPOICode.equalsIgnoreCase("C4000")){
                if (m_nSelectedSortIdx == 0) {
                    nSortCode = 7;
                }
            }
            m_searchOpt.setSortCode(nSortCode);
        }
    }

    /**
     * Applies a choice in filter group 0 (brand) or 1 (sort); any other group is ignored. Under
     * the EV filter a brand choice becomes one charger type code (items 1, 2, 3, 4 give 1, 4, 3,
     * 2, and item 0 gives 0), and a sort choice turns price sorting on only for item 0.
     */
    private void selectedFilter(int nGroupIdx, int nItemIdx) {
        if(nGroupIdx == 0) { //종류필터
            m_nSelectedBrandIdx = nItemIdx;
            m_strCateCode = getFilterItemID(nGroupIdx, nItemIdx);
            if(m_nFilterType == FILTER_TYPE_EVC_STATION) {  //전기차성향일때 필터옵션값 미리 셋팅
                // The type list is reset on each brand choice, so it always holds exactly one code
                // after this block.
                if(m_arrEvcType == null) {
                    m_arrEvcType = new ArrayList<>();
                } else {
                    m_arrEvcType.clear();
                }
                int nEvcTypeStatus = 0;
                if (nItemIdx == 1) {
                    nEvcTypeStatus = 1;
                } else if (nItemIdx == 2) {
                    nEvcTypeStatus = 4;
                } else if (nItemIdx == 3) {
                    nEvcTypeStatus = 3;
                } else if (nItemIdx == 4) {
                    nEvcTypeStatus = 2;
                }
                m_arrEvcType.add(String.valueOf(nEvcTypeStatus));
            }

        } else if(nGroupIdx == 1) {  //정렬필터
            m_nSelectedSortIdx = nItemIdx;
            if(m_nFilterType == FILTER_TYPE_EVC_STATION) {  //전기차성향일때 필터옵션값 미리 셋팅
                m_bSortEvcPrice = nItemIdx == 0;
            }
        }
    }

    /**
     * Draws one pin per item and returns the top-left and bottom-right of their bounding box.
     * Screen X is DPX times 1.2 and Y is DPY, e.g. DPX 1000 and DPY 500 give (1200, 500).
     * Numbering continues from nLastIndex, so item 0 of a page after 10 rows gets the eleventh
     * pin. Coordinates that are not numbers throw NumberFormatException, and an empty list returns
     * a zero box.
     */
    public PointD[] addMapMarker(int nLastIndex, ArrayList<? extends PoiSearchItem> arrPoiInfos) {
        final float fScaleX = 1.2F;
        Rect rect = new Rect();
        for(int nIdx = 0; nIdx < arrPoiInfos.size(); nIdx++) {
            double screenX = Integer.parseInt(arrPoiInfos.get(nIdx).getDPX()) * fScaleX;
            double screenY = Integer.parseInt(arrPoiInfos.get(nIdx).getDPY());
            m_nCurAddItemIndex = nLastIndex + nIdx;
            putMapIcon(screenX, screenY, true);

            if(nIdx == 0) {
                rect.set((int) screenX, (int) screenY, (int) screenX, (int) screenY);
            } else {
                rect.union((int) screenX, (int) screenY);
            }
        }
        return new PointD[] { new PointD(rect.left, rect.top), new PointD(rect.right, rect.bottom) };
    }

    /**
     * Collects the points the route view should show: the pivot if both its coordinates are
     * positive, plus every positive route shape point converted with toRegionX and toRegionY.
     * Returns null when no point qualifies, which makes the initMapView timer skip its zoom.
     */
    public PointD[] getExtents(int nPivotX, int nPivotY) {
        Point ptPivot = new Point(nPivotX, nPivotY);
        Point[] destAndCar = DrivingRC.getInstance().getShapePoints();

        ArrayList<Point> arrPos = new ArrayList<>();
        if(ptPivot.x > 0 && ptPivot.y > 0) {
            arrPos.add(ptPivot);
        }

        PointD[] extents = null;
        if(destAndCar != null) {
            for (int idx = 0; idx < destAndCar.length; idx++) {
                Point point = destAndCar[idx];
                if (point != null && point.x > 0 && point.y > 0) {
                    Point screenPoint = new Point();
                    screenPoint.x = (int) GeoCoordinateConverter.toRegionX(point.x);
                    screenPoint.y = (int) GeoCoordinateConverter.toRegionY(point.y);
                    arrPos.add(screenPoint);
                }
            }
        }

        if (arrPos.size() > 0) {
            extents = new PointD[arrPos.size()];
            for (int nIdx = 0; nIdx < arrPos.size(); nIdx++) {
                extents[nIdx] = new PointD(arrPos.get(nIdx).x, arrPos.get(nIdx).y);
            }
        }
        return extents;
    }

    //---------------------------------------------------------------------------------------------------------------------------------------
    //FilterProvider Implements
    //---------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public int getFilterCount() {
        return 2; //종류, 정렬
    }

    @Override
    public boolean isVisibleFilter(int nFilteringType) {
        // Both groups are always reported visible, whatever the filter type; initResource adds
        // brand items only for oil, LPG and EV charger.
        return nFilteringType == 0 || nFilteringType == 1;
    }

    @Override
    public boolean isEnableFilter(int nFilteringType) {
        return true;
    }

    @Override
    public int getFilterSelIdx(int nGroupId) {
        // Any group other than brand or sort returns -1.
        if(nGroupId == 0) { //브랜드(종류)
            return m_nSelectedBrandIdx;
        } else if(nGroupId == 1) { //정렬
            return m_nSelectedSortIdx;
        }
        return -1;
    }

    @Override
    public void initResource(InitCallback callbackFilterInit) {
        // Only oil, LPG and EV charger get brand items in group 0; each list starts with an
        // all-brands item at index 0. Applying the stored indexes here fills m_strCateCode and the
        // EV type list before the first search, and the callback is told of success only after
        // both groups are applied.
        if(m_nFilterType == SearchEngineCategory.FILTER_TYPE_OIL ||
                m_nFilterType == SearchEngineCategory.FILTER_TYPE_LPG ||
                m_nFilterType == SearchEngineCategory.FILTER_TYPE_EVC_STATION) {
            //- 종류필터 그룹 정보 -----------------------------------------------------------------------
            if(m_nFilterType == SearchEngineCategory.FILTER_TYPE_OIL) {
                addFilter(0, new DropdownItem("전체 브랜드", "C0100", 0));
                addFilter(0, new DropdownItem("SK에너지", "C0101", 1));
                addFilter(0, new DropdownItem("S-OIL", "C0102", 2));
                addFilter(0, new DropdownItem("GS칼텍스", "C0104", 3));
                addFilter(0, new DropdownItem("현대오일뱅크", "C0103", 4));
            } else if(m_nFilterType == SearchEngineCategory.FILTER_TYPE_LPG) {
                addFilter(0, new DropdownItem("전체 브랜드", "C0200", 0));
                addFilter(0, new DropdownItem("SK에너지", "C0201", 1));
                addFilter(0, new DropdownItem("S-OIL", "C0202", 2));
                addFilter(0, new DropdownItem("GS칼텍스", "C0204", 3));
                addFilter(0, new DropdownItem("현대오일뱅크", "C0203", 4));
                addFilter(0, new DropdownItem("E1", "C0205", 5));
            } else if(m_nFilterType == SearchEngineCategory.FILTER_TYPE_EVC_STATION) {
                // All EV charger items share code C0250 and differ only by index, which
                // selectedFilter turns into the charger type code.
                addFilter(0, new DropdownItem("전체 충전기", "C0250", 0));
                addFilter(0, new DropdownItem("DC차데모", "C0250", 1));
                addFilter(0, new DropdownItem("AC3상", "C0250", 2));
                addFilter(0, new DropdownItem("DC콤보", "C0250", 3));
                addFilter(0, new DropdownItem("AC완속", "C0250", 4));
            }
            // Re-applies the stored brand index, 0 on a fresh instance, so the all-brands code is
            // selected by default.
            selectedFilter(0, m_nSelectedBrandIdx);
        }

        //- 정렬필터 그룹 정보 -----------------------------------------------------------------------
        selectedFilter(1, m_nSelectedSortIdx);
        if(callbackFilterInit != null) {
            callbackFilterInit.success();
        }
    }

    @Override
    public boolean onSelectedFilter(int filterType, int selectIdx) {
        // Returns false when the same index is chosen again or the group is unknown, so the caller
        // can skip a new search; a true result only stores the choice, the search itself is
        // started elsewhere.
        if(filterType == 0) {
            if(selectIdx == m_nSelectedBrandIdx) {
                return false;
            }

            //필터의 종류, 정렬 선택에 따라 필터 아이템 선택
            selectedFilter(0, selectIdx);
            return true;
        } else if(filterType == 1) {
            if(selectIdx == m_nSelectedSortIdx) {
                return false;
            }
            selectedFilter(1, selectIdx);
            return true;
        }
        return false;
    }

    @Override
    public boolean existFilter() {
        // Parking and normal categories report no filter; the C4000 type reports one even though
        // initResource adds no brand items for it.
        return m_nFilterType == FILTER_TYPE_OIL || m_nFilterType == FILTER_TYPE_LPG
                || m_nFilterType == FILTER_TYPE_EVC_STATION || m_nFilterType == FILTER_TYPE_MANGOPLATE;
    }

    //---------------------------------------------------------------------------------------------------------------------------------------
    //MarkerProvider Implements
    //---------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public int getMarkerType() {
        return 1;
    }

    @Override
    public int getMarkerNormalResource() {
        // The normal pin id is the first numbered pin id plus the index, which relies on the 20
        // numbered drawables having consecutive ids, as the registration loop in initMapView also
        // does; index 20 and up falls back to the superclass resource.
        if(m_nCurAddItemIndex < 20) {
            return R.drawable.inv_map_num_pin_n_01 + m_nCurAddItemIndex;
        }
        return super.getMarkerNormalResource();
    }

    @Override
    public int getMarkerSelectResource() {
        if(m_nCurAddItemIndex < 20) {
            // Maps indexes 0 to 19 one by one to selected pins 01 to 20, e.g. index 4 gives pin
            // 05; index 20 and up uses the superclass resource.
            int nSelectResId = R.drawable.inv_map_num_pin_s_01;
            switch (m_nCurAddItemIndex) {
                case 0:
                    nSelectResId = R.drawable.inv_map_num_pin_s_01;
                    break;
                case 1:
                    nSelectResId = R.drawable.inv_map_num_pin_s_02;
                    break;
                case 2:
                    nSelectResId = R.drawable.inv_map_num_pin_s_03;
                    break;
                case 3:
                    nSelectResId = R.drawable.inv_map_num_pin_s_04;
                    break;
                case 4:
                    nSelectResId = R.drawable.inv_map_num_pin_s_05;
                    break;
                case 5:
                    nSelectResId = R.drawable.inv_map_num_pin_s_06;
                    break;
                case 6:
                    nSelectResId = R.drawable.inv_map_num_pin_s_07;
                    break;
                case 7:
                    nSelectResId = R.drawable.inv_map_num_pin_s_08;
                    break;
                case 8:
                    nSelectResId = R.drawable.inv_map_num_pin_s_09;
                    break;
                case 9:
                    nSelectResId = R.drawable.inv_map_num_pin_s_10;
                    break;
                case 10:
                    nSelectResId = R.drawable.inv_map_num_pin_s_11;
                    break;
                case 11:
                    nSelectResId = R.drawable.inv_map_num_pin_s_12;
                    break;
                case 12:
                    nSelectResId = R.drawable.inv_map_num_pin_s_13;
                    break;
                case 13:
                    nSelectResId = R.drawable.inv_map_num_pin_s_14;
                    break;
                case 14:
                    nSelectResId = R.drawable.inv_map_num_pin_s_15;
                    break;
                case 15:
                    nSelectResId = R.drawable.inv_map_num_pin_s_16;
                    break;
                case 16:
                    nSelectResId = R.drawable.inv_map_num_pin_s_17;
                    break;
                case 17:
                    nSelectResId = R.drawable.inv_map_num_pin_s_18;
                    break;
                case 18:
                    nSelectResId = R.drawable.inv_map_num_pin_s_19;
                    break;
                case 19:
                    nSelectResId = R.drawable.inv_map_num_pin_s_20;
                    break;
            }
            return nSelectResId;
        }
        return super.getMarkerSelectResource();
    }

    @Override
    public int getMarkerPressResource() {
        return -1;
    }

    /**
     * Prepares the map before results arrive; a null view, or a view with no controller, stops
     * early. With a route core it draws the route line, destination, optional via pin and car
     * icon, sets padding, and schedules a zoom to the route extent after one second. Without one
     * it shows only the current-position icon. Both paths register the 20 normal and 20 selected
     * numbered pins that the result markers use.
     */
    @Override
    public void initMapView(MapView mapView) {
        if(mapView == null) return;
        super.initMapView(mapView);

        // onItemAdd, onItemClick and the delayed zoom handler all reach the map through this
        // field.
        m_mapView = mapView;
        MapController mapController = mapView.getMapController();
        if(mapController == null) return;

        mapController.setFPS(36);
        mapController.setMapLevel(12, 800);

        Resources resources = mapView.getResources();
        int nMaxImages = 20;
        Point ptOverlayAnchor = null;

        if(DrivingRC.getInstance().hasRouteCore()) {
            // Overlays are only created when missing, so calling initMapView again reuses them
            // instead of adding new overlays to the controller.
            if(m_moStartDestAndCar == null) {
                m_moStartDestAndCar = new MapOverlay();
                mapController.addMapOverlay(m_moStartDestAndCar);
            }
            if(m_moDestAround == null) {
                m_moDestAround = new MapOverlay();
                mapController.addMapOverlay(m_moDestAround);
            }

            mapController.addRouteLine(0, DrivingRC.getInstance().getRouteData());
            mapController.setRouteTrafficColor(0, DrivingRC.getInstance().getTrafficColors());
            Context context = m_mapView.getContext();
            if(context == null) return;

            int routeDimColor = ContextCompat.getColor(context, R.color.inv_color_route_dim);
            int routeColorIndex = AppPrefs.getRouteLineColor();
            // Stored route color index 0 selects color type 2; any other index looks up
            // ROUTE_LINE_COLORS with the dim color and selects type 0.
            if(routeColorIndex == 0) {
                mapController.setRouteColorType(0, 2);
            } else {
                mapController.setRouteColor(0, ContextCompat.getColor(context, SettingConstants.ROUTE_LINE_COLORS[routeColorIndex]), routeDimColor);
                mapController.setRouteColorType(0, 0);
            }

            PointD[] screenPoints = null;
            Point ptStart = DrivingRC.getInstance().getStartPosition();
            Point ptDest = DrivingRC.getInstance().getGoalPosition();
            // Start and goal are converted to region coordinates; only the goal is used below, to
            // center the map and place the destination icon.
            screenPoints = new PointD[] { new PointD(GeoCoordinateConverter.toRegionX(ptStart.x), GeoCoordinateConverter.toRegionY(ptStart.y)),
                    new PointD(GeoCoordinateConverter.toRegionX(ptDest.x), GeoCoordinateConverter.toRegionY(ptDest.y)) };
            mapController.setMapCenter(GeoCoordinateConverter.toRegionX(ptDest.x), GeoCoordinateConverter.toRegionY(ptDest.y), 0);

            mapController.selectRouteLine(0);

            int paddingHorz = 0;
            int paddingVert = 0;
            Point ptViapin = DrivingRC.getInstance().getViaPosition();

            // When a via point with positive coordinates exists, its pin goes into m_moDestAround
            // and padding takes that pin's size; otherwise padding takes the destination marker's
            // size.
            if(ptViapin != null && ptViapin.x > 0 && ptViapin.y > 0) {
                int nMarkerId = 2131231363; // 목적지 마커
                Bitmap bmDestMarker = BitmapCache.getInstance().getBitmap(resources, nMarkerId);
                Bitmap bmDestAroundSPin = BitmapCache.getInstance().getBitmap(resources, R.drawable.inv_map_point_a_pin_n);

                Point ptAnchor = AnchorPoints.anchorPoint(bmDestMarker, 2);
                Point ptAnchor2 = AnchorPoints.anchorPoint(bmDestAroundSPin, 2);
                mapController.addResource(nMarkerId, bmDestMarker, ptAnchor.x, ptAnchor.y);
                mapController.addResource(R.drawable.inv_map_point_a_pin_n, bmDestAroundSPin, ptAnchor2.x, ptAnchor2.y);

                double dDestX = GeoCoordinateConverter.toRegionX(ptViapin.x);
                double dDestY = GeoCoordinateConverter.toRegionY(ptViapin.y);
                MapIcon iconDest, iconDestAroundSPin;

                if (m_moDestAround != null) {
                    iconDestAroundSPin = new MapIcon(dDestX, dDestY, R.drawable.inv_map_point_a_pin_n, -1, -1, 1, 20, false,  0);
                    m_moDestAround.addMapIcon(iconDestAroundSPin);
                }

                if (m_moStartDestAndCar != null) {
                    iconDest = new MapIcon(screenPoints[1].x, screenPoints[1].y, nMarkerId, -1, -1, 1, 20, false, 0);
                    m_moStartDestAndCar.addMapIcon(iconDest);
                }
                paddingHorz = bmDestAroundSPin.getWidth();
                paddingVert = bmDestAroundSPin.getHeight();

            } else {
                int nMarkerId = 2131231363; // 목적지 마커
                Bitmap bmDestMarker = BitmapCache.getInstance().getBitmap(resources, nMarkerId);
                Point ptAnchor = AnchorPoints.anchorPoint(bmDestMarker, 2);
                mapController.addResource(nMarkerId, bmDestMarker, ptAnchor.x, ptAnchor.y);

                MapIcon iconDest;
                if (m_moStartDestAndCar != null) {
                    iconDest = new MapIcon(screenPoints[1].x, screenPoints[1].y, nMarkerId, -1, -1, 1, 20, false,0);
                    m_moStartDestAndCar.addMapIcon(iconDest);
                }
                paddingHorz = bmDestMarker.getWidth();
                paddingVert = bmDestMarker.getHeight();
            }

            int nPadding = 0;
            // Width pads left and right and height pads top and bottom, so the marker at the edge
            // is not cut off when the map fits the route.
            mapController.setPaddingLeft(paddingHorz, nPadding);
            mapController.setPaddingRight(paddingHorz, nPadding);
            mapController.setPaddingTop(paddingVert, nPadding);
            mapController.setPaddingBottom(paddingVert, nPadding);

            Bitmap carImg = BitmapCache.getInstance().getBitmap(resources, R.drawable.tkl_map_cartype_001);
            Point ptCarImgAnchor = AnchorPoints.anchorPoint(carImg, 1);
            mapController.addResource(R.drawable.tkl_map_cartype_001, carImg, ptCarImgAnchor.x, ptCarImgAnchor.y);

            MapIcon icon;
            if (m_moStartDestAndCar != null) {
                // The car icon uses pivot X times 1.2, the same scaling addMapMarker applies to
                // result pins.
                icon = new MapIcon(m_searchOpt.getPivotX() * 1.2, m_searchOpt.getPivotY(), R.drawable.tkl_map_cartype_001, R.drawable.tkl_map_cartype_001, R.drawable.tkl_map_cartype_001, 1, 20, false, 0);
                m_moStartDestAndCar.addMapIcon(icon);
            }

            TimerId routeLineType = TimerId.AUTO_VIEW_CHANGE_ROUTELINE;
            // A pending auto-view timer is cancelled first so only one delayed zoom is queued; the
            // extents are computed now and captured by the handler.
            if(TimerManager.getInstance().isScheduled(routeLineType)) {
                TimerManager.getInstance().cancelTimer(routeLineType);
            }

            final PointD[] extents = getExtents((int) (m_searchOpt.getPivotX() * 1.2F), m_searchOpt.getPivotY());
            TimerManager.getInstance().schedule(routeLineType, TimerId.PERIOD_1Sec, TimerId.PERIOD_None, new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if(extents != null) {
                        m_mapView.getMapController().zoomToFit(extents, 1500);
                    }
                }
            });

            super.initMapView(mapView);

            Point ptOverlayPressAnchor1 = null;
            // Anchors are measured once, on the first numbered bitmaps, and reused for all 20 of
            // each kind; ids come from the offset to the 01 id.
            for (int nIdx = 0; nIdx < nMaxImages; nIdx++) {
                Bitmap bitmap = BitmapCache.getInstance().getBitmap(resources, R.drawable.inv_map_num_pin_n_01 + nIdx);
                Bitmap bitmap1 = BitmapCache.getInstance().getBitmap(resources, R.drawable.inv_map_num_pin_s_01 + nIdx);

                if (ptOverlayPressAnchor1 == null) {
                    ptOverlayPressAnchor1 = AnchorPoints.anchorPoint(bitmap, 2);
                }
                if (ptOverlayAnchor == null) {
                    ptOverlayAnchor = AnchorPoints.anchorPoint(bitmap1, 2);
                }
                mapController.addResource(R.drawable.inv_map_num_pin_n_01 + nIdx, bitmap, ptOverlayPressAnchor1.x, ptOverlayPressAnchor1.y);
                mapController.addResource(R.drawable.inv_map_num_pin_s_01 + nIdx, bitmap1, ptOverlayAnchor.x, ptOverlayAnchor.y);
            }
        } else {
            if(m_moStartDestAndCar == null) {
                m_moStartDestAndCar = new MapOverlay();
                mapController.addMapOverlay(m_moStartDestAndCar);
            }

            Bitmap carImg = BitmapCache.getInstance().getBitmap(resources, R.drawable.inv_pin_me);
            Point ptCarImgAnchor = AnchorPoints.anchorPoint(carImg, 1);
            mapController.addResource(R.drawable.inv_pin_me, carImg, ptCarImgAnchor.x, ptCarImgAnchor.y);

            MapIcon icon;
            if (m_moStartDestAndCar != null) {
                icon = new MapIcon(m_searchOpt.getPivotX() * 1.2, m_searchOpt.getPivotY(), R.drawable.inv_pin_me, R.drawable.inv_pin_me, R.drawable.inv_pin_me, 1, 20, false, 0);
                m_moStartDestAndCar.addMapIcon(icon);
            }

            // The superclass overlay is set up before the numbered pin resources are added in this
            // branch.
            initOverlay(mapView);

            Point ptOverlayPressAnchor1 = null;
            for (int nIdx = 0; nIdx < nMaxImages; nIdx++) {
                Bitmap bitmap = BitmapCache.getInstance().getBitmap(resources, R.drawable.inv_map_num_pin_n_01 + nIdx);
                Bitmap bitmap1 = BitmapCache.getInstance().getBitmap(resources, R.drawable.inv_map_num_pin_s_01 + nIdx);

                if (ptOverlayAnchor == null) {
                    ptOverlayAnchor = AnchorPoints.anchorPoint(bitmap, 2);
                }
                if (ptOverlayPressAnchor1 == null) {
                    ptOverlayPressAnchor1 = AnchorPoints.anchorPoint(bitmap1, 2);
                }

                // Each bitmap is registered only when it and its anchor exist.
                if(ptOverlayAnchor != null) {
                    if(bitmap != null) mapController.addResource(R.drawable.inv_map_num_pin_n_01 + nIdx, bitmap, ptOverlayAnchor.x, ptOverlayAnchor.y);
                }
                if(ptOverlayPressAnchor1 != null) {
                    if(bitmap1 != null) mapController.addResource(R.drawable.inv_map_num_pin_s_01 + nIdx, bitmap1, ptOverlayPressAnchor1.x, ptOverlayPressAnchor1.y);
                }

            }
        }
    }

    /**
     * With a route every page's items are pinned; without one only the first page is, and later
     * pages add rows without pins. The map then fits the new pins with a zero duration.
     */
    @Override
    public void onItemAdd(int lastIdx, ArrayList<? extends PoiSearchItem> itemList) {
        if(!m_bExistRoute) {
            if(!m_bIsFirstTime) return;
        }
        m_bIsFirstTime = false;

        //내부적으로 마커를 추가
        PointD[] physicalExtentBox = addMapMarker(lastIdx, itemList);
        if(physicalExtentBox != null) {
            m_mapView.getMapController().zoomToFit(physicalExtentBox, 0);
        }
    }

    @Override
    public int getMoveDuration() {
        return 500;
    }

    /**
     * Clears the pins and redraws one for every row in m_arrAddedData, numbered by position, then
     * selects the pin whose position equals nIndex; an index outside the list draws all pins but
     * selects none. Rows without numeric coordinates throw while parsing.
     */
    @Override
    public void onItemClick(int nIndex, PoiSearchItem data, SearchResultItem distanceInfo) {
        MapIcon selectMarker = null;

        if(m_bExistRoute) {
            m_moItems.removeAll();
            if(m_arrMapIcons != null) {
                m_arrMapIcons.clear();
            }
            for(int nIdx = 0; nIdx < m_arrAddedData.size(); nIdx++) {
                ViewDataCategory poiData = m_arrAddedData.get(nIdx);
                if(poiData == null) continue;
                double dScreenX = Integer.parseInt(poiData.getDPX()) * 1.2F;
                double dScreenY = Integer.parseInt(poiData.getDPY());
                m_nCurAddItemIndex = nIdx;
                MapIcon mapIcon = putMapIcon(dScreenX, dScreenY, true);
                if(nIndex == nIdx) {
                    selectMarker = mapIcon;
                }
            }
        } else {
            m_moItems.removeAll();
            if(m_arrMapIcons != null) {
                m_arrMapIcons.clear();
            }
            for(int nIdx = 0; nIdx < m_arrAddedData.size(); nIdx++) {
                ViewDataCategory poiData = m_arrAddedData.get(nIdx);
                if(poiData == null) continue;
                double dScreenX = Integer.parseInt(poiData.getDPX()) * 1.2F;
                double dScreenY = Integer.parseInt(poiData.getDPY());
                m_nCurAddItemIndex = nIdx;
                MapIcon mapIcon = putMapIcon(dScreenX, dScreenY, true);
                if(nIndex == nIdx) {
                    selectMarker = mapIcon;
                }
            }
        }
        if(selectMarker != null) {
            m_moItems.setSelect(selectMarker, true, true, false);
        }
    }

    @Override
    public void onClickDetailInfo(View view, int nSectionType, int nDataIndex) {

    }

    @Override
    public boolean onClickRightButton(View view, int nSectionType) {
        return false;
    }

    /**
     * Starts a new search at position 0: paging state and collected rows are reset, old pins are
     * cleared and the search is logged. When screenPivotX equals SEARCH_ROUTE_AROUND_MULTI (2) the
     * selected brand code, or the code for the keyword name, is stored in m_searchOpt; otherwise
     * the stored keyword is sent and strKeyword is only used for row highlighting and logging.
     */
    @Override
    public void invokeSearch(final String strKeyword, final int screenPivotX, final SectionCallback callbackSearch) {
        m_nNextDataStartIndex = 0;
        m_bExistMoreData = false;
        if(m_arrAddedData != null) {
            m_arrAddedData.clear();
        }
        String strPOICode = strKeyword;
        if(screenPivotX == SEARCH_ROUTE_AROUND_MULTI) {
            if(TextUtils.isEmpty(m_strCateCode)) {
                strPOICode = PoiCategoryManager.getInstance().getCodeByName(strKeyword);
            } else {
                strPOICode = m_strCateCode;
            }
            m_searchOpt.setKeyword(strPOICode);
        } else {
            strPOICode = m_searchOpt.getKeyword();
        }

        AbsRsearchMainView.setKeyword(strKeyword);

        if(m_moItems != null) m_moItems.removeAll();

        if(m_bExistRoute) {
            AnalyticsLogger.getInstance().logRoute(DrivingRC.getInstance());
        } else {
            if(m_nActionType == SEARCH_ROUTE_AROUND_MULTI) {
                AnalyticsLogger.getInstance().logEvent("search_category " + strPOICode);
            } else {
                AnalyticsLogger.getInstance().logEvent("search_keyword " + strKeyword);
            }
        }

        innerInvokeSearch(strPOICode, screenPivotX, 0, callbackSearch);
    }

    @Override
    public void invokeSearchMore(final int nScreenPivotX, int nStartPos, final SectionCallback callbackSearch) {
        String strPOICode = m_searchOpt.getKeyword();
        innerInvokeSearch(strPOICode, nScreenPivotX, nStartPos, callbackSearch);
    }

    @Override
    public void invokePoiDetail(PoiSearchItem data, SearchResultItem distanceInfo, final DetailCallback callback) {
        if(data != null && data.getPOIID() <= 0) { //POI ID가 없으면 좌표로 주소(w3w) 조회
            final POIDetailObj detailObj = new POIDetailObj();
            detailObj.setDpx(data.getDPX());
            detailObj.setDpy(data.getDPY());
            detailObj.setRpx(data.getRPX());
            detailObj.setRpy(data.getRPY());

            String strDpx = data.getDPX();
            String strDpy = data.getDPY();
            int nDpX = 0;
            int nDpY = 0;
            try {
                nDpX = Integer.parseInt(strDpx);
                nDpY = Integer.parseInt(strDpy);
            } catch(NumberFormatException e) {}

            Handler handlerRequestCoordAddress = new Handler( Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    // A null reply object still yields a detail, with an empty words string.
                    ResSearchCoordAddr coordAddr = (ResSearchCoordAddr) msg.obj;
                    String strW3w = "";
                    if(coordAddr != null) {
                        strW3w = coordAddr.getW3wWords();
                    }
                    callback.onDetailLoaded(0, new ViewDataPOIDetailCategory(detailObj, m_nReqType, strW3w));
                }
            };
            CoordAddressSearcher coordAddressLoader = new CoordAddressSearcher();
            coordAddressLoader.searchByCoordAsync(nDpX, nDpY, handlerRequestCoordAddress, 0);
            return;
        }
        PidSearchRequest request = new PidSearchRequest(ApiUrl.APP_SIRE_PID_SEARCH);
        request.setCutFlag("1");
        request.setCoordType("0");
        request.setStartPos("0");
        request.setReqCount(Integer.toString(20));
        request.addPoiId(Integer.toString(data.getPOIID()));

        RequestEngine<String> moduleRequestEngine = new RequestEngine<>();
        moduleRequestEngine.requestForString(request, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String msg) {
                PoiDetailResponse posDetailObj = new Gson().fromJson(msg, PoiDetailResponse.class);
                int nErrcode = posDetailObj.getResultCode();
                POIDetailObj poiDetailObj;
                String strW3w = "";
                boolean bHasData = false;
                // Result 903 is turned into success code 0 with a detail holding only the item's
                // coordinates and no words, so the caller still shows coordinates.
                if(nErrcode == 903) {
                    poiDetailObj = new POIDetailObj();
                    poiDetailObj.setDpx(data.getDPX());
                    poiDetailObj.setDpy(data.getDPY());
                    poiDetailObj.setRpx(data.getRPX());
                    poiDetailObj.setRpy(data.getRPY());
                    nErrcode = 0;
                } else {
                    poiDetailObj = posDetailObj.getPoiInfo(0);
                    strW3w = posDetailObj.getW3wWords();
                    bHasData = ViewDataPOIDetailInfo.isAvailableData(poiDetailObj);
                }
                callback.onDetailLoaded(nErrcode, new ViewDataPOIDetailCategory(poiDetailObj, distanceInfo.getDistance(), data.getExternalLink(), strW3w, m_nReqType, bHasData));
            }

            @Override
            public void failedCommand(int nErrCode, String msg) {
                // On failure the caller still gets an empty detail object, with the error code
                // passed through.
                POIDetailObj poiDetailObj = new POIDetailObj();
                callback.onDetailLoaded(nErrCode, new ViewDataPOIDetailCategory(poiDetailObj, m_nReqType, ""));
            }
        });
    }

    @Override
    public void invokeSubPois(PoiSearchItem data, SearchResultItem distanceInfo, final MainViewCallback callback) {
        SubPoiSearchRequest request = new SubPoiSearchRequest();
        request.setCutFlag("1");
        request.setCoordType("0");
        request.setStartPos("0");
        request.setReqCount(Integer.toString(10));
        request.setType(Integer.toString(m_searchOpt.getSearchType()));

        if(m_searchOpt.getSearchType() == 1) {
            request.setRequestURL(ApiUrl.APP_SIRE_SUB_POI_REF_SEARCH);
            SubPoiSearchRequest.RefSubPoiParam param = request.createRefParam();
            param.setDepth("1");
            param.setType(Integer.toString(data.getRefType()));
            param.setId(Integer.toString(data.getPOIID()));
            param.setPosX(data.getDPX());
            param.setPosY(data.getDPY());
            param.setAdmCode(data.getAdminCode());
            param.setKeyword(data.getRefKeyword());
            param.setCateCode(data.getCateCode());
            param.setRadius(String.format("%d", data.getRefRadius()));
            param.setCurX(Integer.toString(m_searchOpt.getPivotX()));
            param.setCurY(Integer.toString(m_searchOpt.getPivotY()));
            param.setSortOpt(Integer.toString(4));

            request.setParam(param);
        } else {
            request.setRequestURL(ApiUrl.APP_SIRE_SUB_POI_SEARCH);
            SubPoiSearchRequest.NormalSubPoiParam param = request.createNormalParam();
            param.setPoiId(Integer.toString(data.getPOIID()));
            param.setX1(Integer.toString(m_searchOpt.getPivotX()));
            param.setY1(Integer.toString(m_searchOpt.getPivotY()));
            request.setParam(param);
        }

        RequestEngine<String> moduleRequestEngine = new RequestEngine<>();
        moduleRequestEngine.requestForString(request, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String msg) {
                PoiResult subPoiResponse = new Gson().fromJson(msg, PoiResult.class);
                int nErrCode = subPoiResponse.getResultCode();
                ArrayList<POIBObj> arrayList = subPoiResponse.getPois();
                // A reply without a list is passed on as a null list with the reply's code, which
                // searchKeyword treats as no rows for that reference.
                if(arrayList == null) {
                    callback.onMainViewsLoaded(nErrCode, null);
                    return;
                }
                ArrayList<AbsRsearchMainView> resultData = new ArrayList<>(arrayList.size());
                for(POIBObj poiBObj: arrayList) {
                    ViewDataPOISub sub = new ViewDataPOISub(poiBObj, m_nReqType);
                    // Each returned sub-POI row gets reference type -1.
                    sub.setM_Reftype(-1);
                    resultData.add(sub);
                }
                callback.onMainViewsLoaded(nErrCode, resultData);
            }

            @Override
            public void failedCommand(int nErrCode, String msg) {
                callback.fail(nErrCode, msg);
            }
        });
    }

    /**
     * Sends a nearby category search for one code from nStartPos. The EV charger fields, spopt and
     * sort code come from the current filter state, so selectSortOption must run before spopt and
     * sort are copied. Oil and LPG codes never offer a second page; other codes follow the 20-row
     * paging rule.
     */
    public void searchCateCode(String strPOICode, int nStartPos, final SectionCallback callbackSearch) {
        CategorySearchRequest request = new CategorySearchRequest(ApiUrl.APP_SIRE_CATEGORY_SEARCH);
        request.setCutFlag("1");
        request.setAutoFlag(m_searchOpt.getAutoFlag());
        request.setCoordType("0");
        request.setStartPos(Integer.toString(nStartPos));
        request.setReqCount(m_searchOpt.getReqCount());
        request.setDepth("1");
        request.setCateCode(strPOICode);

        if(m_nFilterType == FILTER_TYPE_EVC_STATION) {
            request.setEvcStatus("0");
            if(m_bSortEvcPrice) {
                request.setSortEvcPrice("1");
            } else {
                request.setSortEvcPrice("0");
            }
            request.setEvcType(m_arrEvcType);
        }

        selectSortOption(SEARCH_POI_AROUND, strPOICode);
        request.setSpopt(mSpoptOption);

        if(strPOICode.startsWith("C01") || strPOICode.startsWith("C020")
                || strPOICode.equalsIgnoreCase("C0250")
                || strPOICode.equalsIgnoreCase("C4000")){
            request.setRadius(RANGE_RADIUS);
        } else {
            request.setRadius(null);
        }
        request.setX1(Integer.toString(m_searchOpt.getPivotX()));
        request.setY1(Integer.toString(m_searchOpt.getPivotY()));
        request.setX2("");
        request.setY2("");
        request.setSortOpt(m_searchOpt.getSortCode());

        RequestEngine<String> moduleRequestEngine = new RequestEngine<>();
        moduleRequestEngine.requestForString(request, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String msg) {
                PoiSearchResponse searchRet = new Gson().fromJson(msg, PoiSearchResponse.class);

                // Result 903 means no results and goes to onSectionsLoaded(null); any other
                // nonzero code is a failure.
                if(searchRet.getResultCode() == 903) {
                    callbackSearch.onSectionsLoaded(null);
                    return;
                }
                if(searchRet.getResultCode() != 0) {
                    callbackSearch.fail(searchRet.getResultCode(), searchRet.getResultMessage());
                    return;
                }
                ArrayList<SectionData> arrayList = new ArrayList<>();
                SectionData sectionCate2 = new SectionData(6);
                for (POIAObj poiA : searchRet.getPois()) {
                    int nDpX = -1;
                    int nDpY = -1;
                    try {
                        nDpX = Integer.parseInt(poiA.getDpx());
                        nDpY = Integer.parseInt(poiA.getDpy());
                    } catch(NumberFormatException numberFormatException) {
                    }

                    int nDistance = 0;
                    if(nDpX > 0 && nDpY > 0) {
                        nDistance = GeoCoordinateConverter.planarDistance(m_searchOpt.getPivotX(), m_searchOpt.getPivotY(), nDpX, nDpY);
                    }

                    ViewDataCategory viewData = new ViewDataCategory(poiA, nDistance);
                    sectionCate2.addViewData(viewData);
                    sectionCate2.setTotalCount(searchRet.getTotalcount());
                    m_arrAddedData.add(viewData);
                }
                arrayList.add(sectionCate2);
                // Oil and LPG results turn paging off and do not advance m_nNextDataStartIndex.
                if(strPOICode.startsWith("C01") || strPOICode.startsWith("C020")) {
                    m_bExistMoreData = false;
                    callbackSearch.onSectionsLoaded(arrayList);
                } else {
                    m_nNextDataStartIndex += sectionCate2.getViewData().size();
                    if(m_nNextDataStartIndex >= 20) {
                        m_bExistMoreData = false;
                    } else {
                        int currentTotalCount = sectionCate2.getTotalCount();
                        if(currentTotalCount <= m_nNextDataStartIndex) {
                            m_bExistMoreData = false;
                        } else {
                            m_bExistMoreData = true;
                        }
                    }
                    callbackSearch.onSectionsLoaded(arrayList);
                }
            }

            @Override
            public void failedCommand(int nErrCode, String msg) {
                callbackSearch.fail(nErrCode, msg);
            }
        });
    }

    //---------------------------------------------------------------------------------------------------------------------------------------
    //Parcel Implements
    //---------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the read order in the parcel constructor. Filter selections,
        // the category code, EV settings, spopt and the first-time flag are not written, so a
        // restored instance starts them at their field defaults.
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(m_searchOpt, 0);
        parcel.writeInt(m_nFilterType);
        parcel.writeInt(m_bExistRoute? 1 : 0);
        parcel.writeString(m_strRouteId);
        parcel.writeInt(m_nActionType);
        parcel.writeInt(m_nReqType);
        parcel.writeTypedList(m_arrAddedData);
    }

    /**
     * Android rebuilds the engine through this creator, which calls the parcel constructor.
     */
    public static final Creator<SearchEngineCategory> CREATOR = new Creator<SearchEngineCategory>() {
        @Override
        public SearchEngineCategory createFromParcel(Parcel parcel) {
            return new SearchEngineCategory(parcel);
        }

        @Override
        public SearchEngineCategory[] newArray(int i) {
            return new SearchEngineCategory[i];
        }
    };

    /**
     * Reads the fields back in the order writeToParcel wrote them; initFilterType is not called
     * here, so the restored filter type is not pushed to ViewDataCategory again.
     */
    public SearchEngineCategory(Parcel parcel) {
        super(parcel);
        m_searchOpt = parcel.readParcelable(SearchCondition.class.getClassLoader());
        m_nFilterType = parcel.readInt();
        m_bExistRoute = parcel.readInt() == 1;
        m_strRouteId = parcel.readString();
        m_nActionType = parcel.readInt();
        m_nReqType = parcel.readInt();
        // readTypedList fills the list passed in, so a new empty list is created first.
        m_arrAddedData = new ArrayList<>();
        parcel.readTypedList(m_arrAddedData, ViewDataCategory.CREATOR);
    }

    public int getM_nFilterType() {
        return m_nFilterType;
    }
}
