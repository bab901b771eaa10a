/*
 * Keeps a process-wide, in-memory cache of address lists and sends the address search requests
 * that fill it. Each request method builds a request object, sends it through RequestEngine and
 * parses the reply with JsonHelper. A reply whose result code is not accepted, or a transport
 * failure, goes to the callback's fail method. Accepted list replies are stored in one of two maps
 * keyed by the adm code passed in, then handed to onAddressListLoaded. Detail replies go straight
 * to onDetailLoaded without caching. Callers reach the shared maps through getInstance, and
 * clearCache empties them.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.activities.ai.JsonHelper;
import com.melvotor.adapter.search.data.address.ViewAddress;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Callers use this through getInstance, so both maps are shared by all screens in the process.
 */
public class AddressSearchCache {
    /**
     * Lists from requestSubAddressListByAdm and requestAdmPoiList, keyed by adm code. Null until
     * the first store and again after clearCache.
     */
    public HashMap<String, ArrayList<ViewAddress>> lotCache = null;
    /**
     * Lists from requestSubRoadAddressList, keyed by adm code. Null until the first road store and
     * again after clearCache.
     */
    public HashMap<String, ArrayList<ViewAddress>> roadCache = null;
    public static AddressSearchCache instance;

    /**
     * Creates the instance on first use. The second null check inside the lock stops two threads
     * that both passed the first check from building two instances.
     */
    public static AddressSearchCache getInstance() {
        if (instance == null) {
            synchronized (AddressSearchCache.class) {
                if (instance == null)
                    instance = new AddressSearchCache();
            }
        }
        return instance;
    }

    /**
     * Drops both maps rather than only emptying them, so storeCache builds a new map on the next
     * store. Lists already handed to callers stay with those callers.
     */
    public void clearCache() {
        if (lotCache != null) {
            lotCache.clear();
            lotCache = null;
        }
        if (roadCache != null) {
            roadCache.clear();
            roadCache = null;
        }
    }

    public interface AddressListCallback {
        void onAddressListLoaded(ArrayList<ViewAddress> addressList);

        void fail(int resultCode, String resultMessage);
    }

    public interface AddressDetailCallback {
        void onDetailLoaded(SearchResponse res);

        void fail(int resultCode, String resultMessage);
    }

    /**
     * Returns the stored list object itself, so a caller that changes it changes the cached entry.
     * Returns null when the map has not been created yet or the key was never stored.
     */
    public ArrayList<ViewAddress> getCached(String address, boolean isRoad) {
        HashMap<String, ArrayList<ViewAddress>> cache = (isRoad) ? roadCache : lotCache;
        if (cache == null) return null;

        return cache.get(address);
    }

    /**
     * An empty list counts as cached. For example, after a 903 reply for code "X", hasCached("X",
     * false) is true while getCached returns an empty list.
     */
    public boolean hasCached(String address, boolean isRoad) {
        HashMap<String, ArrayList<ViewAddress>> cache = (isRoad) ? roadCache : lotCache;
        if (cache == null) return false;

        return (cache.get(address) != null);
    }

    /**
     * The map for the chosen kind is created lazily here, so getCached and hasCached must handle a
     * null map.
     */
    public final void storeCache(String address, ArrayList<ViewAddress> items, boolean isRoad) {
        HashMap<String, ArrayList<ViewAddress>> cache = null;
        if (isRoad) {
            if (roadCache == null) {
                roadCache = new HashMap<>();
            }
            cache = roadCache;
        } else {
            if (lotCache == null) {
                lotCache = new HashMap<>();
            }
            cache = lotCache;
        }

        // The first list stored for a key wins. Later stores for the same key are ignored until
        // clearCache runs.
        if (cache.get(address) == null) {
            cache.put(address, items);
        }
    }

    /**
     * Passes an empty adm code, so the result is cached in the lot map under the key "".
     */
    public void requestSubAddressList(int posX, int posY, final AddressListCallback callback) {
        requestSubAddressListByAdm("", posX, posY, callback);
    }

    /**
     * The base request fields are set explicitly here, with the current position taken from posX
     * and posY rather than from the device location.
     */
    public void requestSubAddressListByAdm(final String admCode, int posX, int posY, final AddressListCallback callback) {
        SubAddressListRequest req = new SubAddressListRequest(ApiUrl.APP_SIRE_SUB_ADDRESS_LIST_SEARCH);
        req.setCutFlag("1");
        req.setCoordType("0");
        req.setCurrentPos(Integer.toString(posX),Integer.toString(posY));
        req.setStartPos("0");
        req.setReqCount("0");

        req.setAdmCode(admCode);
        req.setOption("1");

        RequestEngine<String> engine = new RequestEngine<>();
        engine.requestForString(req, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String strNetworkRes) {
                // Any result code other than 0 or 903 is reported as a failure with the server's
                // own code and message.
                AddrAdmResult res = JsonHelper.fromJson2(strNetworkRes, AddrAdmResult.class);
                // 0 and 903 are accepted; 903 yields an empty list
                if (res.getResultCode() != 0
                        && res.getResultCode() != 903) {
                    callback.fail(res.getResultCode(), res.getResultMessage());
                    return;
                }
                ArrayList<ViewAddress> viewItems;
                if (res.getResultCode() == 903) {
                    viewItems = new ArrayList<>();
                } else {
                    // Copies the parsed list into a new ArrayList, and that copy is what gets
                    // cached and passed on.
                    viewItems = new ArrayList<>(res.getAdm());
                }
                // The list is stored before the callback runs, so a hasCached check inside
                // onAddressListLoaded already sees it.
                storeCache(admCode, viewItems, false);
                callback.onAddressListLoaded(viewItems);
            }

            @Override
            public void failedCommand(int resultStatusCode, String responseBody) {
                // On a transport failure, the HTTP status and the raw response body take the place
                // of the result code and message.
                callback.fail(resultStatusCode, responseBody);
            }
        });
    }

    /**
     * Jibun lookup on the old address service. The reply is not cached, and a 903 reply still
     * reaches onDetailLoaded with the parsed response.
     */
    public void requestOldAddress(String admCode, String jibun, int posX, int posY, final AddressDetailCallback callback) {
        OldAddressSearchRequest req = new OldAddressSearchRequest();
        req.setCutFlag("1");
        req.setCoordType("0");
        req.setCurrentPos(Integer.toString(posX),Integer.toString(posY));
        req.setStartPos("0");
        req.setReqCount("0");

        req.setOption("0");
        req.setAdmCode(admCode);
        req.setJibun(jibun);
        req.setMode("1");

        RequestEngine<String> engine = new RequestEngine<>();
        engine.requestForString(req, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String strNetworkRes) {
                AdmOldSearchResponse res = JsonHelper.fromJson2(strNetworkRes, AdmOldSearchResponse.class);
                if (res.getResultCode() != 0
                        && res.getResultCode() != 903) {
                    callback.fail(res.getResultCode(), res.getResultMessage());
                    return;
                }
                callback.onDetailLoaded(res);
            }

            @Override
            public void failedCommand(int resultStatusCode, String responseBody) {
                callback.fail(resultStatusCode, responseBody);
            }
        });
    }

    /**
     * Requests POIs of one fixed category under an adm code. Results go into the same lot map and
     * key space as requestSubAddressListByAdm, so for a given code whichever of the two stores
     * first is what getCached returns.
     */
    public void requestAdmPoiList(final String admCode, int posX, int posY, final AddressListCallback callback) {
        PoiNumberRequest req = new PoiNumberRequest();
        req.setCutFlag("1");
        req.setCoordType("0");
        req.setCurrentPos(Integer.toString(posX),Integer.toString(posY));
        req.setStartPos("0");
        req.setReqCount("0");

        req.setDepth("1");
        req.setOption("5");
        req.setAdmOpt("1");
        req.setAdm(admCode);
        req.setCateCode("900228");
        req.setSortOpt("1");

        RequestEngine<String> engine = new RequestEngine<>();
        engine.requestForString(req, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String strNetworkRes) {
                PoiListResponse res = JsonHelper.fromJson2(strNetworkRes, PoiListResponse.class);
                if (res.getResultCode() != 0
                        && res.getResultCode() != 903) {
                    callback.fail(res.getResultCode(), res.getResultMessage());
                    return;
                }
                ArrayList<ViewAddress> viewItems;
                if (res.getResultCode() == 903) {
                    viewItems = new ArrayList<>();
                } else {
                    viewItems = new ArrayList<>(res.getPoi());
                }
                storeCache(admCode, viewItems, false);
                callback.onAddressListLoaded(viewItems);
            }

            @Override
            public void failedCommand(int resultStatusCode, String responseBody) {
                callback.fail(resultStatusCode, responseBody);
            }
        });
    }

    /**
     * Same flow as the lot lists, but the parsed road list is stored in the road map, keyed by the
     * given adm code.
     */
    public void requestSubRoadAddressList(final String admCode, int posX, int posY, final AddressListCallback callback) {
        SubRoadAddressSearchRequest req = new SubRoadAddressSearchRequest(ApiUrl.APP_SIRE_SUB_ROAD_ADDRESS_SEARCH);
        req.setCutFlag("1");
        req.setCoordType("0");
        req.setCurrentPos(Integer.toString(posX),Integer.toString(posY));

        req.setAdmCode(admCode);
        req.setStartPos("0");
        req.setReqCount("0");

        RequestEngine<String> engine = new RequestEngine<>();
        engine.requestForString(req, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String strNetworkRes) {
                AddrRoadAdmResult res = JsonHelper.fromJson2(strNetworkRes, AddrRoadAdmResult.class);
                if (res.getResultCode() != 0
                        && res.getResultCode() != 903) {
                    callback.fail(res.getResultCode(), res.getResultMessage());
                    return;
                }
                ArrayList<ViewAddress> viewItems;
                if (res.getResultCode() == 903) {
                    viewItems = new ArrayList<>();
                } else {
                    viewItems = new ArrayList<>(res.getRoadAdm());
                }
                // The true flag selects roadCache, so hasCached and getCached must be called with
                // isRoad true to find this entry.
                storeCache(admCode, viewItems, true);
                callback.onAddressListLoaded(viewItems);
            }

            @Override
            public void failedCommand(int resultStatusCode, String responseBody) {
                callback.fail(resultStatusCode, responseBody);
            }
        });
    }

    /**
     * Looks up a jibun within a given cid and adm code. The RoadSearchResponse is returned
     * directly and is not cached.
     */
    public void requestCidJibunDetail(String admCode, String cid, String jibun, int posX, int posY, final AddressDetailCallback callback) {
        RoadAddressJibunRequest req = new RoadAddressJibunRequest();
        req.setCutFlag("1");
        req.setCoordType("0");
        req.setCurrentPos(Integer.toString(posX),Integer.toString(posY));
        req.setStartPos("0");
        req.setReqCount("0");

        req.setAdmCode(admCode);
        req.setCid(cid);
        req.setJibun(jibun);

        RequestEngine<String> engine = new RequestEngine<>();
        engine.requestForString(req, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String strNetworkRes) {
                RoadSearchResponse res = JsonHelper.fromJson2(strNetworkRes, RoadSearchResponse.class);
                if (res.getResultCode() != 0
                        && res.getResultCode() != 903) {
                    callback.fail(res.getResultCode(), res.getResultMessage());
                    return;
                }
                callback.onDetailLoaded(res);
            }

            @Override
            public void failedCommand(int resultStatusCode, String responseBody) {
                callback.fail(resultStatusCode, responseBody);
            }
        });
    }

}
