/*
 * Serves recent-destination entries: filters are all off, search calls do nothing, and a click on
 * an item places one selected map icon. For a ViewDataRecentDest item, invokePoiDetail resolves it
 * either by a coordinate lookup or by a server query on its POI id. Both paths wrap the entry's
 * stored PointData in a ViewDataPOIDetailRecentDest together with the address words found. Sub-POI
 * requests report an empty result, and only the request type is added to the superclass state in a
 * Parcel.
 */
package com.melvotor.activities.search.engine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melvotor.adapter.coordsearch.CoordAddressSearcher;
import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.activities.search.view.SearchResultItem;
import androidx.annotation.NonNull;
import com.melvotor.adapter.search.rsearch.PoiDetailResponse;
import com.melvotor.utils.TextHelper;
import com.melvotor.adapter.search.rsearch.PidSearchRequest;
import com.melvotor.activities.map.adapter.ViewDataRecentDest;
import com.melvotor.activities.search.view.ViewDataPOIDetailRecentDest;
import com.melvotor.adapter.coordsearch.ResSearchCoordAddr;
import com.melvotor.adapter.recentpositions.data.PointData;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.pritabex.melvotor.map.mapoverlay.MapIcon;

import java.util.ArrayList;

public class SearchEngineRecentDest extends AbsSearchCommand implements Parcelable {
    /**
     * Taken from the "request_type" extra, -1 when absent, and handed to each detail view data
     * built here.
     */
    private int m_nReqType;

    public SearchEngineRecentDest(Bundle bundle) {
        super();
        m_nReqType = bundle.getInt("request_type", -1);
    }

    @Override
    public boolean existFilter() {
        return false;
    }

    @Override
    public boolean isVisibleFilter(int i) {
        return false;
    }

    @Override
    public boolean isEnableFilter(int i) {
        return false;
    }

    @Override
    public int getFilterCount() {
        return 0;
    }

    @Override
    public int getFilterSelIdx(int i) {
        return 0;
    }

    @Override
    public boolean onSelectedFilter(int i, int i1) {
        return false;
    }

    @Override
    public void initResource(@NonNull InitCallback InitCallback) {
        // nothing there
        InitCallback.success();
    }

    /**
     * The callback is never invoked, so a caller waiting for sections receives nothing from this
     * engine.
     */
    @Override
    public void invokeSearch(String s, int i, @NonNull SectionCallback SectionCallback) {
        // nothing there
    }

    @Override
    public void invokeSearchMore(int i, int i1, @NonNull SectionCallback SectionCallback) {
        // nothing there
    }

    private void innerInvokeSearch(String keyword, int searchType, int startIndex, SectionCallback listener) {
        listener.onSectionsLoaded(null);
    }

    @Override
    public int getMarkerType() {
        return 2;
    }

    @Override
    public void onItemClick(int position, @NonNull PoiSearchItem poi, SearchResultItem item) {
        initOverlay(m_mapView);

        // Only x is scaled: a DPX of "1000" gives 1200.0 while y stays as parsed; a non-integer
        // string throws NumberFormatException.
        double dbX = Integer.parseInt(poi.getDPX()) * 1.2f;
        double dbY = (double) Integer.parseInt(poi.getDPY());

        if (m_arrMapIcons != null) {
            m_arrMapIcons.clear();
        }

        // A null icon from putMapIcon skips the selection step.
        MapIcon mapIcon = putMapIcon(dbX, dbY, true);
        if (mapIcon != null) {
            m_moItems.setSelect(mapIcon, true, true, false);
        }
    }

    @Override
    public void onItemAdd(int position, ArrayList<? extends PoiSearchItem> items) { }

    @Override
    public void invokePoiDetail(@NonNull PoiSearchItem poi, SearchResultItem item, @NonNull DetailCallback listener) {
        // Only ViewDataRecentDest items are handled; for any other item type the listener is never
        // called.
        if (poi instanceof ViewDataRecentDest) {
            // Captured as final so both asynchronous callbacks below can build the detail from it.
            final PointData pointData = ((ViewDataRecentDest)poi).getData();

            // Items without a positive POI id are resolved from their coordinates; others are
            // looked up on the server by id.
            if (poi == null || poi.getPOIID() <= 0) {

                // A parse failure on DPX leaves both values 0; a failure on DPY alone keeps the
                // parsed px, so DPX "500" with DPY "x" gives (500, 0).
                int px = 0, py;
                try {
                    px = Integer.parseInt(poi.getDPX());
                    py = Integer.parseInt(poi.getDPY());
                } catch (NumberFormatException e) {
                    py = 0;
                }

                // Runs on the main thread with the lookup result; a null result leaves the words
                // empty, and the detail is always reported with code 903.
                Handler msg = new Handler(Looper.getMainLooper()) {
                    public void handleMessage(@NonNull Message m) {
                        super.handleMessage(m);
                        ResSearchCoordAddr data;
                        data = (ResSearchCoordAddr) m.obj;
                        String w3wAddr = "";

                        if (data != null) {
                            w3wAddr = data.getW3wWords();
                        }
                        ViewDataPOIDetailRecentDest mainViewData = new ViewDataPOIDetailRecentDest(pointData, m_nReqType, w3wAddr);
                        listener.onDetailLoaded(903, mainViewData);
                    }
                };

                // The lookup runs only when item and its title are non-null, so otherwise the
                // listener is never called. A title starting with "///" triggers the lookup only
                // when TextHelper.matchesNameFormat returns false. Titles shorter than three characters go straight to
                // the lookup.
                if(item!=null &&  item.getMainTitle()!=null) {
                    String text = item.getMainTitle().toString();
                    if(text.length()>2) {
                        String prefix = text.substring(0, 3);
                        if( prefix.equals("///") ) {
                            if( TextHelper.matchesNameFormat(text) == false)
                                new CoordAddressSearcher().searchByCoordAsync(px, py, msg, 0);

                        } else {
                            new CoordAddressSearcher().searchByCoordAsync(px, py, msg, 0);
                        }
                    }else {
                        new CoordAddressSearcher().searchByCoordAsync(px, py, msg, 0);
                    }
                }

            } else {
                // Requests this single POI id from position 0 with a count of 20.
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
                        // A null body, a JsonParseException or a null parse result all end in
                        // fail(-1, "") so the listener is always answered.
                        if (response == null) {
                            listener.fail(-1, "");
                            return;
                        }
                        PoiDetailResponse r;
                        try {
                            r = new Gson().fromJson(response, PoiDetailResponse.class);
                        } catch (JsonParseException e) {
                            r = null;
                        }

                        if (r == null) {
                            listener.fail(-1, "");
                            return;
                        }

                        // The server's result code is passed on unchanged, and the detail is built
                        // from the locally stored PointData, not from the server's POI record.
                        String w3wAddr = r.getW3wWords();
                        int errorCode = r.getResultCode();
                        listener.onDetailLoaded(errorCode, new ViewDataPOIDetailRecentDest(pointData, m_nReqType, w3wAddr));
                    }

                    @Override
                    public void failedCommand(int errorCode, String msg) {
                        listener.fail(errorCode, msg);
                    }
                });
            }
        }
    }

    @Override
    public void invokeSubPois(@NonNull PoiSearchItem poi, SearchResultItem item, @NonNull MainViewCallback listener) {
        // Recent destinations have no sub-POIs: code 0 with a null list is reported at once.
        listener.onMainViewsLoaded(0, null);
    }

    // region Interface Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        // Superclass state is written, then the request type. The Parcel constructor reads the same.
        super.writeToParcel(out, flags);
        out.writeInt(m_nReqType);
    }

    /**
     * Rebuilds instances through the Parcel constructor, which reads the superclass state and then
     * the request type.
     */
    public static final Creator<SearchEngineRecentDest> CREATOR = new Creator<SearchEngineRecentDest>() {
        @Override
        public SearchEngineRecentDest createFromParcel(@NonNull Parcel in) {
            return new SearchEngineRecentDest(in);
        }

        @Override
        public SearchEngineRecentDest[] newArray(int size) {
            return new SearchEngineRecentDest[size];
        }
    };

    public SearchEngineRecentDest(Parcel in) {
        super(in);
        m_nReqType = in.readInt();
    }
    // endregion

}
