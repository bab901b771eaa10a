/*
 * Serves address search results: the constructor turns Bundle extras into a SearchCondition
 * holding the search type, keyword, pivot point and fixed address and sort codes, and the later
 * calls read that condition. Search calls only publish the keyword and report no sections. A click
 * on an item drops earlier icons and places one selected map icon. Detail requests either resolve
 * the item's coordinates through an asynchronous lookup or query the server by POI id, and sub-POI
 * requests choose their endpoint and parameters from the stored search type. Request type and
 * search condition are carried through a Parcel in a fixed order.
 */
package com.melvotor.activities.search.engine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.melvotor.adapter.coordsearch.CoordAddressSearcher;
import com.melvotor.adapter.search.rsearch.SubPoiSearchRequest;
import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.activities.search.view.SearchResultItem;
import androidx.annotation.NonNull;
import com.melvotor.adapter.search.rsearch.PoiDetailResponse;
import com.melvotor.adapter.search.rsearch.PoiResult;
import com.melvotor.adapter.search.rsearch.PidSearchRequest;
import com.melvotor.activities.search.view.AbsRsearchMainView;
import com.melvotor.activities.search.view.ViewDataPOIDetail;
import com.melvotor.activities.search.view.ViewDataPOIDetailInfo;
import com.melvotor.activities.search.view.ViewDataPOISub;
import com.melvotor.adapter.coordsearch.ResSearchCoordAddr;
import com.melvotor.adapter.search.data.rsearch.POIBObj;
import com.melvotor.adapter.search.data.rsearch.POIDetailObj;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.pritabex.melvotor.map.mapoverlay.MapIcon;

import java.util.ArrayList;

public class SearchEngineAddress extends AbsSearchCommand implements Parcelable {
    /**
     * Built once in the Bundle constructor or read back from a Parcel; isEnableFilter,
     * invokeSearchMore, invokePoiDetail and invokeSubPois all read its type, keyword or pivot.
     */
    private SearchCondition m_searchOpt = null;
    /**
     * Read from the "request_type" extra, -1 when the key is absent, and handed unchanged to every
     * detail and sub-POI view data built here.
     */
    private int m_nReqType;

    public SearchEngineAddress(Bundle bundle) {
        super();
        m_searchOpt = new SearchCondition();
        m_searchOpt.setSearchType(bundle.getInt("searchType", -1));
        m_searchOpt.setKeyword(bundle.getString("searchWord"));
        // Pivot coordinates arrive as doubles and the cast truncates toward zero, so 1234.9
        // becomes 1234; a missing key yields -1.
        m_searchOpt.setPivotX((int) bundle.getDouble("pivotX", -1));
        m_searchOpt.setPivotY((int) bundle.getDouble("pivotY", -1));
        m_searchOpt.setAddrCode("0");
        m_searchOpt.setSortCode(4);
        m_nReqType = bundle.getInt("request_type", -1);
    }

    @Override
    public boolean existFilter() {
        return false;
    }

    @Override
    public boolean isVisibleFilter(int pos) {
        return false;
    }

    @Override
    public boolean isEnableFilter(int pos) {
        // Position 0 is always enabled, and position 1 only while the search type is 0; for
        // example, pos 1 with search type 1 returns false.
        if (pos == 0 || (pos == 1 && m_searchOpt.getSearchType() == 0)) {
            return true;
        }
        return false;
    }

    @Override
    public int getFilterCount() { return 0; }

    @Override
    public int getFilterSelIdx(int pos) {
        return 0;
    }

    @Override
    public boolean onSelectedFilter(int groupIdx, int itemIdx) { return false; }

    @Override
    public void initResource(@NonNull InitCallback listener) {
        listener.success();
    }

    @Override
    public void invokeSearch(String keyword, int searchType, @NonNull SectionCallback listener) {
        // Paging state is reset so a new search starts from the first record.
        m_nNextDataStartIndex = 0;
        m_bExistMoreData = false;

        if (searchType == 2) {
            m_searchOpt.setKeyword(keyword);
        } else {
            m_searchOpt.setKeyword(keyword);
        }

        // A fresh search always starts at index 0; only invokeSearchMore passes a later start
        // index.
        innerInvokeSearch(keyword, searchType, 0, listener);
    }

    @Override
    public void invokeSearchMore(int searchType, int startIndex, @NonNull SectionCallback listener) {
        // Reuses the keyword stored by the last invokeSearch, so this is meaningful only after
        // invokeSearch has run once.
        innerInvokeSearch(m_searchOpt.getKeyword(), searchType, startIndex, listener);
    }

    private void innerInvokeSearch(String keyword, int searchType, int startIndex, SectionCallback listener) {
        // The keyword goes into a static on AbsRsearchMainView, and the listener then receives
        // null sections synchronously; no results are fetched here.
        AbsRsearchMainView.setKeyword(keyword);

        listener.onSectionsLoaded(null);
    }

    @Override
    public int getMarkerType() {
        return 2;
    }

    @Override
    public void onItemClick(int position, @NonNull PoiSearchItem poi, SearchResultItem item) {
        // Only x is scaled: a DPX of "1000" gives 1200.0 while DPY "500" stays 500.0. A
        // non-integer coordinate string makes parseInt throw NumberFormatException out of this
        // method.
        initOverlay(m_mapView);

        double dbX = Integer.parseInt(poi.getDPX()) * 1.2f;
        double dbY = (double) Integer.parseInt(poi.getDPY());

        // Icons left from an earlier click are cleared so the list holds only the icon placed
        // below.
        if (m_arrMapIcons != null) {
            m_arrMapIcons.clear();
        }

        MapIcon mapIcon = putMapIcon(dbX, dbY, true);
        // putMapIcon can return null, in which case nothing is selected.
        if (mapIcon != null) {
            m_moItems.setSelect(mapIcon, true, true, false);
        }
    }

    @Override
    public void onItemAdd(int position, ArrayList<? extends PoiSearchItem> items) { }

    @Override
    public void invokePoiDetail(@NonNull final PoiSearchItem poi, final SearchResultItem item, @NonNull final DetailCallback listener) {
        // Search type 1, or a POI with no positive id, is resolved from its own coordinates by a
        // lookup; every other item is fetched from the server by POI id.
        if (m_searchOpt.getSearchType() == 1 || (poi != null && poi.getPOIID() <= 0)) {
            // With no server record, the detail object is filled only with the item's display and
            // route coordinates.
            final POIDetailObj obj = new POIDetailObj();
            obj.setDpx(poi.getDPX());
            obj.setDpy(poi.getDPY());
            obj.setRpx(poi.getRPX());
            obj.setRpy(poi.getRPY());

            // If DPX fails to parse, both values end as 0; if only DPY fails, px keeps its value,
            // so DPX "500" with DPY "x" gives (500, 0).
            int px = 0, py;
            try {
                px = Integer.parseInt(poi.getDPX());
                py = Integer.parseInt(poi.getDPY());
            } catch (NumberFormatException e) {
                py = 0;
            }
            // The handler runs on the main thread when the lookup answers; a null result object
            // leaves the words empty, and the detail is always reported with code 0.
            Handler msg = new Handler(Looper.getMainLooper()) {
                public void handleMessage(@NonNull Message m) {
                    super.handleMessage(m);
                    ResSearchCoordAddr data;
                    data = (ResSearchCoordAddr) m.obj;
                    String w3wAddr = "";

                    if (data != null) {
                        w3wAddr = data.getW3wWords();
                    }
                    ViewDataPOIDetail mainViewData = new ViewDataPOIDetail(obj, m_nReqType, w3wAddr);
                    listener.onDetailLoaded(0, mainViewData);
                }
            };

            // The call returns at once; the listener is reached only through the handler above.
            new CoordAddressSearcher().searchByCoordAsync(px, py, msg, 0);

        } else {
            // Asks for the detail of this single POI id, starting at position 0 with a count of
            // 20.
            PidSearchRequest reqPoiDetail = new PidSearchRequest(ApiUrl.APP_SIRE_PID_SEARCH);
            reqPoiDetail.setCutFlag("1");
            reqPoiDetail.setCoordType("0");
            reqPoiDetail.setStartPos("0");
            reqPoiDetail.setReqCount(Integer.toString(20));
            reqPoiDetail.addPoiId(Integer.toString(poi.getPOIID()));

            RequestEngine<String> engine = new RequestEngine<>();
            engine.requestForString(reqPoiDetail, new RequestProcessListener<String>() {
                @Override
                public void successCommand(String response) {
                    // Result code 903 is reported as 0 with a detail built from the item's own
                    // coordinates and no words; any other code takes the first POI record and its
                    // words, and isAvailableData decides the availability flag.
                    PoiDetailResponse r = new Gson().fromJson(response, PoiDetailResponse.class);
                    int errorCode = r.getResultCode();
                    POIDetailObj obj;
                    String w3wAddr = "";
                    boolean isAvailbale = false;
                    if (errorCode == 903) {
                        obj = new POIDetailObj();
                        obj.setDpx(poi.getDPX());
                        obj.setDpy(poi.getDPY());
                        obj.setRpx(poi.getRPX());
                        obj.setRpy(poi.getRPY());
                        errorCode = 0;
                    } else {
                        obj = r.getPoiInfo(0);
                        w3wAddr = r.getW3wWords();
                        isAvailbale = ViewDataPOIDetailInfo.isAvailableData(obj);
                    }

                    // The original error code, or 0 after the 903 case, is passed on together with
                    // the item's distance and the POI's external link.
                    listener.onDetailLoaded(errorCode, new ViewDataPOIDetail(obj, item.getDistance(), poi.getExternalLink(), w3wAddr, m_nReqType, isAvailbale));
                }

                @Override
                public void failedCommand(int errorCode, String msg) {
                    // Transport failures go to fail, not onDetailLoaded.
                    listener.fail(errorCode, msg);
                }
            });
        }
    }

    @Override
    public void invokeSubPois(@NonNull PoiSearchItem poi, SearchResultItem item, @NonNull MainViewCallback listener) {
        // Every sub-POI request starts at 0, asks for 10 records and sends the stored search type
        // as its type.
        SubPoiSearchRequest reqSubPOI = new SubPoiSearchRequest();
        reqSubPOI.setCutFlag("1");
        reqSubPOI.setCoordType("0");
        reqSubPOI.setStartPos("0");
        reqSubPOI.setReqCount(Integer.toString(10));
        reqSubPOI.setType(Integer.toString(m_searchOpt.getSearchType()));
        // Type 1 uses the reference endpoint: POI id, reference type, coordinates and category, a
        // 2000 radius around the pivot, and sort option 4; other types send only the POI id and
        // the pivot.
        if (m_searchOpt.getSearchType() == 1) {
            reqSubPOI.setRequestURL(ApiUrl.APP_SIRE_SUB_POI_REF_SEARCH);
            SubPoiSearchRequest.RefSubPoiParam refParam = reqSubPOI.createRefParam();
            refParam.setDepth("1");
            refParam.setType(Integer.toString(poi.getRefType()));
            refParam.setId(Integer.toString(poi.getPOIID()));
            refParam.setPosX(poi.getDPX());
            refParam.setPosY(poi.getDPY());
            refParam.setAdmCode("");
            refParam.setKeyword("");
            refParam.setCateCode(poi.getCateCode());
            refParam.setRadius("2000");
            refParam.setCurX(Integer.toString(m_searchOpt.getPivotX()));
            refParam.setCurY(Integer.toString(m_searchOpt.getPivotY()));
            refParam.setSortOpt(Integer.toString(4));
            reqSubPOI.setParam(refParam);
        } else {
            reqSubPOI.setRequestURL(ApiUrl.APP_SIRE_SUB_POI_SEARCH);
            SubPoiSearchRequest.NormalSubPoiParam param = reqSubPOI.createNormalParam();

            param.setPoiId(Integer.toString(poi.getPOIID()));
            param.setX1(Integer.toString(m_searchOpt.getPivotX()));
            param.setY1(Integer.toString(m_searchOpt.getPivotY()));

            reqSubPOI.setParam(param);
        }

        RequestEngine<String> engine = new RequestEngine<>();
        engine.requestForString(reqSubPOI, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String response) {
                PoiResult r = new Gson().fromJson(response, PoiResult.class);
                int errorCode = r.getResultCode();
                ArrayList<POIBObj> data = r.getPois();
                // A missing POI list reports the result code with null views; otherwise each POI
                // becomes one ViewDataPOISub, kept in server order.
                if (data == null) {
                    listener.onMainViewsLoaded(errorCode, null);
                    return;
                }
                ArrayList<AbsRsearchMainView> results = new ArrayList<>(data.size());

                for (POIBObj obj : data) {
                    ViewDataPOISub mainViewData = new ViewDataPOISub(obj, m_nReqType);
                    results.add(mainViewData);
                }
                listener.onMainViewsLoaded(errorCode, results);
            }

            @Override
            public void failedCommand(int errorCode, String msg) {
                listener.fail(errorCode, msg);
            }
        });
    }

    // region Interface Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is superclass state, then the search condition, then the request type; the
     * Parcel constructor reads in the same order, so a change to one must be mirrored in the
     * other.
     */
    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(m_searchOpt, 0);
        out.writeInt(m_nReqType);
    }

    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public static final Creator<SearchEngineAddress> CREATOR = new Creator<SearchEngineAddress>() {
        @Override
        public SearchEngineAddress createFromParcel(@NonNull Parcel in) {
            return new SearchEngineAddress(in);
        }

        @Override
        public SearchEngineAddress[] newArray(int size) {
            return new SearchEngineAddress[size];
        }
    };

    public SearchEngineAddress(Parcel in) {
        super(in);
        // SearchCondition's own class loader is used to recreate the stored condition.
        m_searchOpt = in.readParcelable(SearchCondition.class.getClassLoader());
        m_nReqType = in.readInt();
    }
    // endregion

}
