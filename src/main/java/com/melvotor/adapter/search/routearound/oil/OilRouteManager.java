/*
 * Keeps route-side fuel and rest-area data for the route list and turns it into map pins, guide
 * points and fuel codes. Route requests go through the inherited requestRoute, and findOilObj,
 * markLowestPrices and toGuidePoints read the cached response per route id, with poiCache holding
 * the filtered lowest-price POIs. Rest-area oil data is fetched by name over RequestEngine and
 * kept in restCache under soft references, while requestingNames tracks names already in flight so
 * that overlapping calls do not ask for the same name twice. Map messages received through
 * handleMapMessage clear or trim these caches when the route state changes. The remaining methods
 * map brand codes, charger types and fuel preferences to labels, drawable ids and request codes.
 */
package com.melvotor.adapter.search.routearound.oil;

import android.os.BaseBundle;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melvotor.activities.setting.SettingConstants;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.oilguide.OilGuidePoint;
import com.melvotor.adapter.search.data.around.OilObjInRest;
import com.melvotor.adapter.search.data.rsearch.EvcSummaryObj;
import com.melvotor.adapter.search.data.rsearch.OilObj;
import com.melvotor.adapter.search.data.rsearch.POIMultiCateObj;
import com.melvotor.adapter.search.routearound.EvOilSearchResponse;
import com.melvotor.adapter.search.routearound.PoiSearchResponse;
import com.melvotor.adapter.search.routearound.RouteAroundCache;
import com.melvotor.adapter.search.routearound.RestAreaOilRequest;
import com.melvotor.adapter.search.routearound.RouteFringeSearchRequest;
import com.melvotor.databuilder.RouteAroundRequestBuilder;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.eventprovider.MessageListener;
import com.pritabex.melvotor.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.StringTokenizer;

public class OilRouteManager extends RouteAroundCache implements MessageListener
{
    /**
     * Single shared instance, created lazily by getInstance; volatile so that the double-checked
     * read there sees a fully built object.
     */
    public static volatile OilRouteManager instance = null;
    /**
     * Monitor guarding requestingNames only; restCache and poiCache are read and written without
     * it.
     */
    public Object lock = new Object();
    public static final String BRAND_SK = "SK";
    public static final String BRAND_S_OIL = "S-Oil";
    public static final String BRAND_OIL_BANK = "Oil Bank";
    public static final String BRAND_GS = "GS";
    public static final String BRAND_E1 = "E1";
    public static final String BRAND_NONGHYUP = "농협";
    public static final String BRAND_ALTTEUL = "알뜰";
    public static final String BRAND_SELF = "셀프";
    public static final String CHARGER_DC_CHADEMO = "DC차데모";
    public static final String CHARGER_AC_THREE_PHASE = "AC3상";
    public static final String CHARGER_DC_COMBO = "DC콤보";
    public static final String CHARGER_AC_SLOW = "AC완속";
    public static final String MULTI_SEPARATOR = "+";

    /**
     * Lowest-price POIs per route id, rebuilt by markLowestPrices and read by toGuidePoints;
     * created on first addPoi.
     */
    public HashMap<String, ArrayList<POIMultiCateObj>> poiCache;
    /**
     * Rest-area names with a request in flight: added by filterUnrequested through markRequesting
     * and removed in every outcome of the network callbacks.
     */
    public HashSet<String> requestingNames;
    /**
     * Rest-area oil data keyed by rest-area name; values are soft references, so the garbage
     * collector may clear them under memory pressure and lookups must treat a cleared value as
     * absent.
     */
    public HashMap<String, SoftReference<OilObjInRest>> restCache;

    /**
     * Double-checked locking: the unsynchronized first test keeps later calls off the class
     * monitor, and the second test inside the block stops two threads that both saw null from each
     * building an instance.
     */
    public static OilRouteManager getInstance()
    {
        if (instance == null)
        {
            synchronized (OilRouteManager.class)
            {
                if (instance == null)
                {
                    instance = new OilRouteManager();
                }
            }
        }

        return instance;
    }


    public OilRouteManager()
    {
        this.registerListener();
    }

    /**
     * Hands this listener to DrivingRC.postEvent; the constructor calls it, and unregisterListener
     * passes the same object to removeEvent.
     */
    public void registerListener()
    {
        DrivingRC.getInstance().postEvent(this);
    }

    public void unregisterListener()
    {
        DrivingRC.getInstance().removeEvent(this);
    }

    @Override
    public boolean request(String rid, String name, RouteCallback listener)
    {
        // Single-name request. Unlike the list request below, it does not set the oil type.
        ArrayList<String> arrayList = new ArrayList<>(1);
        arrayList.add(name);

        // The trailing true is the same flag the list request passes to the builder.
        RouteFringeSearchRequest request = new RouteAroundRequestBuilder().createRequest(rid, arrayList, true);
        request.setDirection("1");

        return super.requestRoute(request, listener);
    }

    public OilObj getOilObj(String name)
    {
        return findOilObj(DrivingRC.getInstance().getRouteId(),name);
    }
    /**
     * Scans the cached response for rid and returns the oil data of the first POI whose name1 to
     * name4 equals name ignoring case; the result is null for an empty name, no cached response,
     * no POIs or no match, and can also be null when the matching POI carries no oil data.
     */
    public OilObj findOilObj(String rid, String name){
        if (TextUtils.isEmpty(name))
        {
            return null;
        }
        PoiSearchResponse result = get(rid);
        if (result == null)
        {
            return null;
        }

        ArrayList<POIMultiCateObj> pois = result.getPois();
        if (pois == null || pois.size() == 0)
        {
            return null;
        }

        int size = pois.size();
        for (int i = 0; i < size; i++)
        {
            POIMultiCateObj poi = pois.get(i);
            if (poi == null)
            {
                continue;
            }

            if (name.equalsIgnoreCase(poi.getName1()) || name.equalsIgnoreCase(poi.getName2()) || name.equalsIgnoreCase(poi.getName3()) || name.equalsIgnoreCase(poi.getName4()))
            {
                return poi.getOildata();
            }
        }
        return null;
    }



    @Override
    public boolean request(String rid, ArrayList<String> vias, RouteCallback listener)
    {
        RouteAroundRequestBuilder builder = new RouteAroundRequestBuilder();
        // The builder may return null for these inputs, which is reported to the listener as an
        // error without starting a request.
        RouteFringeSearchRequest request = builder.createRequest(rid, vias, true);
        
        if (request == null)
        {
            if (listener != null)
            {
                listener.onError();
            }

            return false;
        }
        request.setDirection("1");
        
        // The stored fuel setting is zero-based while the request field is one higher, so a stored
        // 0 is sent as "1" and a stored 3 as "4".
        request.setOil(String.format("%d", PreferenceManager2.getInstance().getInt("keySetMyOil", 0) + 1));
        
        return super.requestRoute(request, listener);
    }

    /**
     * Appends obj to the list for rid, creating the map and the list on first use; nothing stops
     * the same POI from being added twice, so markLowestPrices removes the old list before it adds
     * anything.
     */
    public void addPoi(String rid, POIMultiCateObj obj, int type)
    {
        if (poiCache == null)
        {
            poiCache = new HashMap<>();
        }

        ArrayList<POIMultiCateObj> list = poiCache.get(rid);
        if (list == null)
        {
            list = new ArrayList<>();
            list.add(obj);
            poiCache.put(rid, list);
        } else
        {
            list.add(obj);
        }
    }

    /**
     * Returns the live cached value for name, or null; when the soft reference has been cleared
     * the entry is removed so the map does not keep dead references.
     */
    public OilObjInRest getCachedRest(String name)
    {
        if (restCache == null)
        {
            return null;
        }

        SoftReference<OilObjInRest> ref = restCache.get(name);
        if (ref == null)
        {
            return null;
        } else if (ref.get() == null)
        {
            restCache.remove(name);

            return null;
        }

        // The second get() may still return null if the collector clears the reference between the
        // two calls.
        return ref.get();
    }

    /**
     * Rebuilds the poiCache list for rid from the cached route response, keeping each POI whose
     * oil data flags it as lowest for the chosen fuel: 0 gasoline, 1 high gasoline, 2 diesel, 3
     * LPG; any other type keeps none.
     */
    public void markLowestPrices(String rid, int type)
    {
        PoiSearchResponse result = get(rid);
        if (result == null)
        {
            // With no cached response the old poiCache list for rid is left as it was.
            return;
        }

        if (poiCache != null)
        {
            // Dropping the old list first keeps repeated calls from piling up copies of the same
            // POIs.
            poiCache.remove(rid);
        }

        ArrayList<POIMultiCateObj> pois = result.getPois();
        if (pois == null || pois.size() == 0)
        {
            return;
        }

        for (int i = 0; i < pois.size(); i++)
        {
            POIMultiCateObj poi = pois.get(i);
            if (poi == null)
            {
                continue;
            }

            OilObj obj = poi.getOildata();
            if (obj == null)
            {
                continue;
            }

            boolean check = false;
            if (type == 0)
            {
                check = obj.isGasolineLowest();
            } else if (type == 1)
            {
                check = obj.isHighGasolineLowest();
            } else if (type == 2)
            {
                check = obj.isDieselLowest();
            } else if (type == 3)
            {
                check = obj.isLPGLowest();
            }

            if (check)
            {
                addPoi(rid, poi, type);
            }
        }
    }

    /**
     * Maps a brand code to one of the BRAND_ constants, grouping codes exactly as getOilPinIcon
     * does; an empty code or a code outside these groups gives null.
     */
    public String getBrandName(String brandCode)
    {
        String brandName = null;

        if (!TextUtils.isEmpty(brandCode))
        {
            if ("151101".equalsIgnoreCase(brandCode) || "151111".equalsIgnoreCase(brandCode) || "151201".equalsIgnoreCase(brandCode))
            {
                brandName = BRAND_SK;
            } else if ("151102".equalsIgnoreCase(brandCode) || "151112".equalsIgnoreCase(brandCode) || "151202".equalsIgnoreCase(brandCode))
            {
                brandName = BRAND_S_OIL;
            } else if ("151103".equalsIgnoreCase(brandCode) || "151113".equalsIgnoreCase(brandCode) || "151203".equalsIgnoreCase(brandCode))
            {
                brandName = BRAND_OIL_BANK;
            } else if ("151104".equalsIgnoreCase(brandCode) || "151114".equalsIgnoreCase(brandCode) || "151205".equalsIgnoreCase(brandCode))
            {
                brandName = BRAND_GS;
            } else if ("151107".equalsIgnoreCase(brandCode) || "151117".equalsIgnoreCase(brandCode))
            {
                brandName = BRAND_NONGHYUP;
            } else if ("151108".equalsIgnoreCase(brandCode) || "151118".equalsIgnoreCase(brandCode))
            {
                brandName = BRAND_ALTTEUL;
            } else if ("151110".equalsIgnoreCase(brandCode))
            {
                brandName = BRAND_SELF;
            } else if ("151204".equalsIgnoreCase(brandCode))
            {
                brandName = BRAND_E1;
            }

            return brandName;
        } else
        {
            return null;
        }
    }

    /**
     * Wraps a single entry in a one-element list so it goes through the same skip-if-cached rules
     * as cacheRests.
     */
    public final boolean addRest(OilObjInRest obj)
    {
        if (obj == null)
        {
            return false;
        }

        ArrayList<OilObjInRest> objs = new ArrayList<>(1);
        objs.add(obj);

        return cacheRests(objs);
    }

    /**
     * Caches each non-null entry under its saname unless a live value for that name is already
     * there, so an existing entry is never replaced while it is still reachable; an entry whose
     * soft reference was cleared is overwritten.
     */
    public final boolean cacheRests(ArrayList<OilObjInRest> objs)
    {
        if (objs == null)
        {
            return false;
        }

        if (objs.size() == 0)
        {
            return false;
        }

        int size = objs.size();
        for (int i = 0; i < size; i++)
        {
            OilObjInRest obj = objs.get(i);
            if (obj == null)
            {
                continue;
            }

            String key = obj.getSaname();
            if (isRestCached(key))
            {
                continue;
            }

            if (restCache == null)
            {
                restCache = new HashMap<>();
            }

            SoftReference<OilObjInRest> sr = new SoftReference<>(obj);
            restCache.put(key, sr);
        }

        // True for any non-empty list, even when every entry was null or already cached.
        return true;
    }

    public final void removeRequesting(String name)
    {
        synchronized (lock)
        {
            if (requestingNames != null)
            {
                requestingNames.remove(name);
            }
        }
    }

    /**
     * Returns true only when name was not already in the set, because HashSet.add reports whether
     * the set changed.
     */
    public final boolean markRequesting(String name)
    {
        boolean result = false;

        synchronized (lock)
        {
            if (requestingNames == null)
            {
                requestingNames = new HashSet<>();
            }

            result = requestingNames.add(name);
        }

        return result;
    }

    /**
     * Keeps the names that are neither cached nor in flight and marks each kept name as
     * requesting, so the caller owns clearing them again; a repeated name is dropped on its second
     * appearance because the first one has just been marked. For example ["A","B","A"] with B
     * cached returns ["A"] and leaves A marked.
     */
    public final ArrayList<String> filterUnrequested(ArrayList<String> names)
    {
        ArrayList<String> list = new ArrayList<>(names.size());
        int size = names.size();

        for (int i = 0; i < size; i++)
        {
            String name = names.get(i);
            if (isRestCached(name))
            {
                continue;
            }

            if (isRequesting(name))
            {
                continue;
            }

            markRequesting(name);
            list.add(name);
        }

        return list;
    }

    /**
     * Rewrites types in place to the fixed order DC combo, DC CHAdeMO, AC three-phase, AC slow;
     * types outside these four are dropped and each kept type appears at most once. For example
     * [AC slow, DC combo, other, DC combo] becomes [DC combo, AC slow].
     */
    public final void sortChargerTypes(ArrayList<String> types)
    {
        if (types == null)
        {
            return;
        }

        String[] temp = new String[] { CHARGER_DC_COMBO, CHARGER_DC_CHADEMO, CHARGER_AC_THREE_PHASE, CHARGER_AC_SLOW };

        ArrayList<String> list = new ArrayList<>();
        int length = temp.length;

        for (int i = 0; i < length; i++)
        {
            String key = temp[i];

            for (String content : types)
            {
                if (TextUtils.equals(key, content))
                {
                    list.add(content);

                    break;
                }
            }
        }

        // The ordered copy is built first and then swapped in, because removing from types while
        // iterating it would throw a ConcurrentModificationException.
        types.clear();
        types.addAll(list);
    }

    /**
     * A live cache hit reports success at once without a network call; otherwise the single name
     * goes through the same filtering and request path as a batch.
     */
    public void requestRest(String name, RouteCallback listener)
    {
        if (TextUtils.isEmpty(name))
        {
            if (listener != null)
            {
                listener.onError();
            }

            return;
        }

        OilObjInRest obj = getCachedRest(name);
        if (obj != null)
        {
            if (listener != null)
            {
                listener.onSuccess();
            }

            return;
        }

        ArrayList<String> objs = new ArrayList<>(1);
        objs.add(name);
        requestRestsWithCallback(objs, listener);
    }

    /**
     * Fire-and-forget batch fetch: names already cached or in flight are left out, and every name
     * that was sent is cleared from requestingNames whatever the outcome, so a later call can
     * retry it.
     */
    public synchronized void requestRests(ArrayList<String> names)
    {
        if (names == null)
        {
            return;
        }

        if (names.size() == 0)
        {
            return;
        }

        final ArrayList<String> filtered = filterUnrequested(names);
        if (filtered.size() == 0)
        {
            return;
        }

        RestAreaOilRequest request = new RestAreaOilRequest();
        // The request carries its own count of names, so it must be set from the filtered list,
        // not from the caller's list.
        request.setRequestCount(String.format("%d", filtered.size()));
        request.setRestAreaNames(filtered);

        RequestEngine<String> re = new RequestEngine<>();

        re.requestForString(request, new RequestProcessListener<String>()
        {
            @Override
            public void successCommand(String response)
            {
                // An empty body caches nothing, and only the in-flight marks are cleared so the
                // names can be requested again.
                if (TextUtils.isEmpty(response))
                {
                    for (int i = 0; i < filtered.size(); i++)
                    {
                        removeRequestingFrom(OilRouteManager.this, filtered.get(i));
                    }
                    return;
                }

                Gson gson = new Gson();
                EvOilSearchResponse result = null;

                try
                {
                    // A parse failure is handled like an empty body: the marks are cleared and
                    // nothing is cached.
                    result = gson.fromJson(response, EvOilSearchResponse.class);
                } catch (Exception e)
                {
                    for (int i = 0; i < filtered.size(); i++)
                    {
                        removeRequestingFrom(OilRouteManager.this, filtered.get(i));
                    }
                    return;
                }

                int code = result.getResultCode();

                // 903: cache empty entries for the requested names
                if (code == 903)
                {
                    // Placeholder entries hold only the name, so isRestCached turns true for them
                    // and filterUnrequested stops sending them again while they stay reachable.
                    int size = filtered.size();
                    ArrayList<OilObjInRest> objs = new ArrayList<>(size);

                    for (int i = 0; i < size; i++)
                    {
                        OilObjInRest obj = new OilObjInRest();
                        obj.setSaname(filtered.get(i));
                        objs.add(obj);
                    }

                    addRestsFrom(OilRouteManager.this, objs);
                } else
                {
                    addRestsFrom(OilRouteManager.this, result.getOilObjs());
                }

                // Marks are cleared only after the results are cached, so a concurrent
                // filterUnrequested sees each name as either in flight or cached and never sends
                // it twice.
                int size = filtered.size();
                for (int i = 0; i < size; i++)
                {
                    removeRequestingFrom(OilRouteManager.this, filtered.get(i));
                }
            }

            @Override
            public void failedCommand(int arg0, String arg1)
            {
                int size = filtered.size();
                for (int i = 0; i < size; i++)
                {
                    removeRequestingFrom(OilRouteManager.this, filtered.get(i));
                }
            }
        });
    }

    /**
     * Same flow as requestRests, with the listener told the outcome: onError for an empty input,
     * an empty or unparsable body, or a failed request, and onSuccess once results are cached.
     */
    public synchronized void requestRestsWithCallback(ArrayList<String> names, RouteCallback listener)
    {
        if (names == null || names.size() == 0)
        {
            if (listener != null)
            {
                listener.onError();
            }

            return;
        }

        final ArrayList<String> filtered = filterUnrequested(names);
        // When every name is cached or already in flight, success is reported at once, even though
        // an earlier request for some of these names may still be running.
        if (filtered.size() == 0)
        {
            if (listener != null)
            {
                listener.onSuccess();
            }

            return;
        }

        // Captured as a final local so the anonymous network listener can use it.
        final RouteCallback callback = listener;
        RestAreaOilRequest request = new RestAreaOilRequest();
        request.setRequestCount(String.format("%d", filtered.size()));
        request.setRestAreaNames(filtered);

        RequestEngine<String> re = new RequestEngine<>();

        re.requestForString(request, new RequestProcessListener<String>()
        {
            @Override
            public void successCommand(String response)
            {
                if (TextUtils.isEmpty(response))
                {
                    for (int i = 0; i < filtered.size(); i++)
                    {
                        removeRequestingFrom(OilRouteManager.this, filtered.get(i));
                    }
                    if (callback != null)
                    {
                        callback.onError();
                    }

                    return;
                }

                Gson gson = new Gson();
                EvOilSearchResponse result = null;

                try
                {
                    result = gson.fromJson(response, EvOilSearchResponse.class);
                } catch (Exception e)
                {
                    for (int i = 0; i < filtered.size(); i++)
                    {
                        removeRequestingFrom(OilRouteManager.this, filtered.get(i));
                    }
                    if (callback != null)
                    {
                        callback.onError();
                    }

                    return;
                }

                int code = result.getResultCode();

                // 903: cache empty entries for the requested names
                if (code == 903)
                {
                    int size = filtered.size();
                    // Placeholders hold only the name, which makes the requested names count as
                    // cached from now on.
                    ArrayList<OilObjInRest> objs = new ArrayList<>(size);

                    for (int i = 0; i < size; i++)
                    {
                        OilObjInRest obj = new OilObjInRest();
                        obj.setSaname(filtered.get(i));
                        objs.add(obj);
                    }

                    addRestsFrom(OilRouteManager.this, objs);
                } else
                {
                    addRestsFrom(OilRouteManager.this, result.getOilObjs());
                }

                // As in requestRests, the in-flight marks are cleared after caching so no name is
                // ever neither cached nor marked.
                int size = filtered.size();
                for (int i = 0; i < size; i++)
                {
                    removeRequestingFrom(OilRouteManager.this, filtered.get(i));
                }

                // Success is reported only after the cache is filled, so the listener can read the
                // new entries through getCachedRest.
                if (callback != null)
                {
                    callback.onSuccess();
                }
            }

            @Override
            public void failedCommand(int arg0, String arg1)
            {
                int size = filtered.size();
                for (int i = 0; i < size; i++)
                {
                    removeRequestingFrom(OilRouteManager.this, filtered.get(i));
                }

                if (callback != null)
                {
                    callback.onError();
                }
            }
        });
    }

    public boolean isRequesting(String name)
    {
        synchronized (lock)
        {
            if (requestingNames != null)
            {
                return requestingNames.contains(name);
            }

            return false;
        }
    }

    /**
     * A name counts as cached only while its soft reference still holds a value; unlike
     * getCachedRest, a cleared entry is left in the map.
     */
    public final boolean isRestCached(String name)
    {
        if (restCache == null)
        {
            return false;
        }

        SoftReference<OilObjInRest> ref = restCache.get(name);
        if (ref == null)
        {
            return false;
        }

        return ref.get() != null;
    }

    /**
     * Empties poiCache before the inherited clear; restCache and requestingNames are not touched.
     */
    @Override
    public void clear()
    {
        if (poiCache != null)
        {
            poiCache.clear();
        }

        super.clear();
    }

    /**
     * Converts the lowest-price POIs for rid into guide points, or returns null when nothing is
     * cached for it; a POI whose numeric fields fail to parse is skipped, so the list can come
     * back empty.
     */
    public ArrayList<OilGuidePoint> toGuidePoints(String rid)
    {
        if (poiCache == null)
        {
            return null;
        }

        ArrayList<POIMultiCateObj> pois = poiCache.get(rid);

        if (pois == null || pois.size() == 0)
        {
            return null;
        }

        ArrayList<OilGuidePoint> result = new ArrayList<>();

        for (int i = 0; i < pois.size(); i++)
        {
            POIMultiCateObj poi = pois.get(i);
            if (poi == null)
            {
                continue;
            }

            try
            {
                // The parsed dpx is scaled by 1.2 and truncated toward zero, so "100" becomes 120
                // and "7" becomes 8.
                int x = (int) (Integer.parseInt(poi.getDpx()) * 1.2);
                int y = Integer.parseInt(poi.getDpy());

                int roadtype = poi.getRoadtype();
                // Short.parseShort also throws NumberFormatException for values outside -32768 to
                // 32767, so such POIs are skipped as well.
                short mapid = Short.parseShort(poi.getMapid());
                short linkid = Short.parseShort(poi.getLinkid());
                OilGuidePoint point = new OilGuidePoint(x, y, roadtype, mapid, linkid);
                result.add(point);
            } catch (NumberFormatException e)
            {
                continue;
            }
        }

        return result;
    }
    
    @Override
    public void handleMapMessage(Message msg)
    {
        // Only messages with what 0 are acted on; every other what value is ignored.
        int what = msg.what;
        int arg1 = msg.arg1;
        BaseBundle data = msg.getData();

        // 101 and 103 drop cached results, 100 loads the selected route
        if (what == 0)
        {
            // An arg1 of 102, or any value other than 100, 101 and 103, leaves the caches
            // unchanged.
            if (arg1 != 102)
            {
                if (arg1 == 101)
                {
                    clear();
                } else if (arg1 == 103)
                {
                    clear();
                } else if (arg1 == 100)
                {
                    if (data == null)
                    {
                        return;
                    }
                    // The route id is read from the "SELECT_RID" bundle key and passed to the
                    // inherited retainOnly.
                    String rid = data.getString("SELECT_RID");
                    retainOnly(rid);
                }
            }
        }
    }
    /**
     * Builds the charger label from the charger names and the stored type preference, a
     * "|"-separated list in which "전체" matches any type; the sorted names are walked in order, the
     * first match is appended, and a second match appends MULTI_SEPARATOR and returns at once. The
     * result is one type name, a type name ending in "+", or an empty string when nothing matches.
     * For example, chargers [AC slow, DC CHAdeMO] with the preference "전체" sort to [DC CHAdeMO, AC
     * slow] and give "DC차데모+".
     */
    public String buildEvcTypeLabel(ArrayList<EvcSummaryObj.EvcSimpleObj> chargers)
    {
        if (chargers == null)
        {
            return null;
        }
        // The default "전체" makes every charger type match when no preference has been stored.
        String prefCurType = PreferenceManager2.getInstance().getString("keyMySetEvcType", "전체");
        if (TextUtils.isEmpty(prefCurType))
        {
            return null;
        }
        ArrayList<String> prefCurTypes = new ArrayList<>();
        StringTokenizer st = new StringTokenizer(prefCurType, "|");
        while (st.hasMoreTokens())
        {
            String t = st.nextToken();
            prefCurTypes.add(t);
        }
        ArrayList<String> sources = new ArrayList<>();
        for (EvcSummaryObj.EvcSimpleObj charger : chargers)
        {
            String name = charger.getName();
            if (TextUtils.isEmpty(name))
            {
                continue;
            }
            sources.add(name);
        }
        // Sorting first makes the leading type in the label follow the fixed priority in
        // sortChargerTypes, not the order in which the server listed the chargers.
        sortChargerTypes(sources);

        boolean separated = false;
        StringBuilder builder = new StringBuilder();
        for (String type : sources)
        {
            for (String prefType : prefCurTypes)
            {
                if (TextUtils.equals(prefType, "전체") || TextUtils.equals(type, prefType))
                {
                    if (!separated)
                    {
                        builder.append(type);
                        separated = true;
                    } else
                    {
                        builder.append(MULTI_SEPARATOR);
                        return builder.toString();
                    }
                }
            }
        }

        return builder.toString();
    }
    /**
     * Picks the gas-station pin drawable from the brand code and three display flags. For every
     * brand, focused and on-route gives the "rt" variant, exactly one of the two gives the "_s"
     * variant, and neither gives the plain icon, while favorite picks the "g" rather than the "o"
     * set; the first four brands test focused first and the rest test favorite first, but both
     * lead to the same choices. A null or unrecognised code falls through to the "00" icons, the
     * same set the "농협" codes use.
     */
    public int getOilPinIcon(String brandCode, boolean focused, boolean favorite, boolean route)
    {
        int iconSource = 0;

        if ("151101".equalsIgnoreCase(brandCode) || "151111".equalsIgnoreCase(brandCode) || "151201".equalsIgnoreCase(brandCode))
        {
            //SK

            if (focused)
            {
                if (route)
                {
                    iconSource = (favorite) ? R.drawable.inv_map_gas_pin_rt_g_02_s : R.drawable.inv_map_gas_pin_rt_o_02_s;
                } else
                {
                    iconSource = (favorite) ? R.drawable.inv_map_gas_pin_g_02_s : R.drawable.inv_map_gas_pin_o_02_s;
                }
            } else
            {
                if (route)
                {
                    iconSource = (favorite) ? R.drawable.inv_map_gas_pin_g_02_s : R.drawable.inv_map_gas_pin_o_02_s;
                } else
                {
                    iconSource = (favorite) ? R.drawable.inv_map_gas_pin_g_02 : R.drawable.inv_map_gas_pin_o_02;
                }
            }
        } else if ("151102".equalsIgnoreCase(brandCode) || "151112".equalsIgnoreCase(brandCode) || "151202".equalsIgnoreCase(brandCode))
        {
            //S-OIL

            if (focused)
            {
                if (route)
                {
                    iconSource = (favorite) ? R.drawable.inv_map_gas_pin_rt_g_03_s : R.drawable.inv_map_gas_pin_rt_o_03_s;
                } else
                {
                    iconSource = (favorite) ? R.drawable.inv_map_gas_pin_g_03_s : R.drawable.inv_map_gas_pin_o_03_s;
                }
            } else
            {
                if (route)
                {
                    iconSource = (favorite) ? R.drawable.inv_map_gas_pin_g_03_s : R.drawable.inv_map_gas_pin_o_03_s;
                } else
                {
                    iconSource = (favorite) ? R.drawable.inv_map_gas_pin_g_03 : R.drawable.inv_map_gas_pin_o_03;
                }
            }
        } else if ("151103".equalsIgnoreCase(brandCode) || "151113".equalsIgnoreCase(brandCode) || "151203".equalsIgnoreCase(brandCode))
        {
            //Oil Bank

            if (focused)
            {
                if (route)
                {
                    iconSource = (favorite) ? R.drawable.inv_map_gas_pin_rt_g_04_s : R.drawable.inv_map_gas_pin_rt_o_04_s;
                } else
                {
                    iconSource = (favorite) ? R.drawable.inv_map_gas_pin_g_04_s : R.drawable.inv_map_gas_pin_o_04_s;
                }
            } else
            {
                if (route)
                {
                    iconSource = (favorite) ? R.drawable.inv_map_gas_pin_g_04_s : R.drawable.inv_map_gas_pin_o_04_s;
                } else
                {
                    iconSource = (favorite) ? R.drawable.inv_map_gas_pin_g_04 : R.drawable.inv_map_gas_pin_o_04;
                }
            }
        } else if ("151104".equalsIgnoreCase(brandCode) || "151114".equalsIgnoreCase(brandCode) || "151205".equalsIgnoreCase(brandCode))
        {
            //GS

            if (focused)
            {
                if (route)
                {
                    iconSource = (favorite) ? R.drawable.inv_map_gas_pin_rt_g_05_s : R.drawable.inv_map_gas_pin_rt_o_05_s;
                } else
                {
                    iconSource = (favorite) ? R.drawable.inv_map_gas_pin_g_05_s : R.drawable.inv_map_gas_pin_o_05_s;
                }
            } else
            {
                if (route)
                {
                    iconSource = (favorite) ? R.drawable.inv_map_gas_pin_g_05_s : R.drawable.inv_map_gas_pin_o_05_s;
                } else
                {
                    iconSource = (favorite) ? R.drawable.inv_map_gas_pin_g_05 : R.drawable.inv_map_gas_pin_o_05;
                }
            }
        } else if ("151107".equalsIgnoreCase(brandCode) || "151117".equalsIgnoreCase(brandCode))
        {
            //농협

            if (favorite)
            {
                if (route)
                {
                    iconSource = (focused) ? R.drawable.inv_map_gas_pin_rt_g_00_s : R.drawable.inv_map_gas_pin_g_00_s;
                } else
                {
                    iconSource = (focused) ? R.drawable.inv_map_gas_pin_g_00_s : R.drawable.inv_map_gas_pin_g_00;
                }
            } else
            {
                if (route)
                {
                    iconSource = (focused) ? R.drawable.inv_map_gas_pin_rt_o_00_s : R.drawable.inv_map_gas_pin_o_00_s;
                } else
                {
                    iconSource = (focused) ? R.drawable.inv_map_gas_pin_o_00_s : R.drawable.inv_map_gas_pin_o_00;
                }
            }
        } else if ("151108".equalsIgnoreCase(brandCode) || "151118".equalsIgnoreCase(brandCode))
        {
            //알뜰주유소

            if (favorite)
            {
                if (route)
                {
                    iconSource = (focused) ? R.drawable.inv_map_gas_pin_rt_g_07_s : R.drawable.inv_map_gas_pin_g_07_s;
                } else
                {
                    iconSource = (focused) ? R.drawable.inv_map_gas_pin_g_07_s : R.drawable.inv_map_gas_pin_g_07;
                }
            } else
            {
                if (route)
                {
                    iconSource = (focused) ? R.drawable.inv_map_gas_pin_rt_o_07_s : R.drawable.inv_map_gas_pin_o_07_s;
                } else
                {
                    iconSource = (focused) ? R.drawable.inv_map_gas_pin_o_07_s : R.drawable.inv_map_gas_pin_o_07;
                }
            }
        } else if ("151204".equalsIgnoreCase(brandCode))
        {
            // E1

            if (favorite)
            {
                if (route)
                {
                    iconSource = (focused) ? R.drawable.inv_map_gas_pin_rt_g_06_s : R.drawable.inv_map_gas_pin_g_06_s;
                } else
                {
                    iconSource = (focused) ? R.drawable.inv_map_gas_pin_g_06_s : R.drawable.inv_map_gas_pin_g_06;
                }
            } else
            {
                if (route)
                {
                    iconSource = (focused) ? R.drawable.inv_map_gas_pin_rt_o_06_s : R.drawable.inv_map_gas_pin_o_06_s;
                } else
                {
                    iconSource = (focused) ? R.drawable.inv_map_gas_pin_o_06_s : R.drawable.inv_map_gas_pin_o_06;
                }
            }
        } else
        {
            if (favorite)
            {
                if (route)
                {
                    iconSource = (focused) ? R.drawable.inv_map_gas_pin_rt_g_00_s : R.drawable.inv_map_gas_pin_g_00_s;
                } else
                {
                   iconSource = (focused) ? R.drawable.inv_map_gas_pin_g_00_s : R.drawable.inv_map_gas_pin_g_00;
                }
            } else
            {
                if (route)
                {
                    iconSource = (focused) ? R.drawable.inv_map_gas_pin_rt_o_00_s : R.drawable.inv_map_gas_pin_o_00_s;
                } else
                {
                    iconSource = (focused) ? R.drawable.inv_map_gas_pin_o_00_s : R.drawable.inv_map_gas_pin_o_00;
                }
            }
        }

        return iconSource;
    }

    /**
     * Picks the charger pin from the label built by buildEvcTypeLabel: a label ending in "+" gets
     * a multi icon, a single known type gets its own icon, and when focused a multi label gets the
     * wider multi_s icon only if it starts with DC CHAdeMO.
     */
    public int getEvcPinIcon(ArrayList<EvcSummaryObj.EvcSimpleObj> chargers, boolean focused)
    {
        int iconSource = 0;

        String type = buildEvcTypeLabel(chargers);
        if (TextUtils.isEmpty(type))
        {
            // An empty label, from no matching chargers or no stored preference, is drawn as a
            // single DC CHAdeMO pin.
            type = CHARGER_DC_CHADEMO;
        }
        boolean dcChademo = false;
        if (type.startsWith(CHARGER_DC_CHADEMO))
        {
            dcChademo = true;
        }

        if (type.endsWith("+"))
        {
            if (focused)
            {
                if (dcChademo)
                {
                    iconSource = R.drawable.inv_map_evc_pin_multi_s;
                } else
                {
                    iconSource = R.drawable.inv_map_evc_pin_multi_short_s;
                }
            } else
            {
                iconSource = R.drawable.inv_map_evc_pin_multi_n;
            }
        } else
        {
            // The switch compares against the constant strings, so a label must equal one of the
            // four types exactly to get a single-type icon; anything else is drawn like a multi
            // label.
            switch (type)
            {
                case CHARGER_AC_THREE_PHASE:
                    if (focused)
                    {
                        iconSource = R.drawable.inv_map_evc_pin_ac_three_phase_short_s;
                    } else
                    {
                        iconSource = R.drawable.inv_map_evc_pin_ac_three_phase_n;
                    }
                    break;
                case CHARGER_AC_SLOW:
                    if (focused)
                    {
                        iconSource = R.drawable.inv_map_evc_pin_ac_slow_short_s;
                    } else
                    {
                        iconSource = R.drawable.inv_map_evc_pin_ac_slow_n;
                    }
                    break;
                case CHARGER_DC_CHADEMO:
                    if (focused)
                    {
                        iconSource = R.drawable.inv_map_evc_pin_dc_chademo_s;
                    } else
                    {
                        iconSource = R.drawable.inv_map_evc_pin_dc_chademo_n;
                    }
                    break;
                case CHARGER_DC_COMBO:
                    if (focused)
                    {
                        iconSource = R.drawable.inv_map_evc_pin_dc_combo_short_s;
                    } else
                    {
                        iconSource = R.drawable.inv_map_evc_pin_dc_combo_n;
                    }
                    break;
                default:
                    if (focused)
                    {
                        if (dcChademo)
                        {
                            iconSource = R.drawable.inv_map_evc_pin_multi_s;
                        } else
                        {
                            iconSource = R.drawable.inv_map_evc_pin_multi_short_s;
                        }
                    } else
                    {
                        iconSource = R.drawable.inv_map_evc_pin_multi_n;
                    }
                    break;
            }
        }

        return iconSource;
    }

    /**
     * Turns a fuel label into a request code in one of two code families: stored fuel settings 0,
     * 1 and 2 use the C01 family with labels 1 to 4, and any other setting uses the C02 family,
     * which also accepts label 5. Returns null for a label that is not in the active family.
     */
    public final String toOilCode(int currentMyOil, String label)
    {
        if (currentMyOil == 0 || currentMyOil == 2 || currentMyOil == 1)
        {
            if (SettingConstants.FAVOR_OIL_LABELS[1].equalsIgnoreCase(label))
            {
                return "C0101";
            } else if (SettingConstants.FAVOR_OIL_LABELS[2].equalsIgnoreCase(label))
            {
                return "C0102";
            } else if (SettingConstants.FAVOR_OIL_LABELS[3].equalsIgnoreCase(label))
            {
                return "C0104";
            } else if (SettingConstants.FAVOR_OIL_LABELS[4].equalsIgnoreCase(label))
            {
                return "C0103";
            }
        } else
        {
            if (SettingConstants.FAVOR_OIL_LABELS[1].equalsIgnoreCase(label))
            {
                return "C0201";
            } else if (SettingConstants.FAVOR_OIL_LABELS[2].equalsIgnoreCase(label))
            {
                return "C0202";
            } else if (SettingConstants.FAVOR_OIL_LABELS[3].equalsIgnoreCase(label))
            {
                return "C0204";
            } else if (SettingConstants.FAVOR_OIL_LABELS[4].equalsIgnoreCase(label))
            {
                return "C0203";
            } else if (SettingConstants.FAVOR_OIL_LABELS[5].equalsIgnoreCase(label))
            {
                return "C0205";
            }
        }

        return null;
    }

    /**
     * Builds the fuel-code list for a request from the stored fuel setting and the stored
     * "|"-separated favourite labels. Setting 4 always yields only "C0250"; the default "전체"
     * yields the family-wide code C0100 or C0200; otherwise each label is mapped through toOilCode
     * and labels with no code are skipped.
     */
    public ArrayList<String> getFavorOilCodes()
    {
        ArrayList<String> selectedOilCodes = new ArrayList<>();
        int currentMyOil = PreferenceManager2.getInstance().getInt("keySetMyOil", 0);
        //조건없음의 경우
        String myFavorOil = PreferenceManager2.getInstance().getString("keyMySetFavorOil", "전체");

        if (currentMyOil == 4)
        {
            selectedOilCodes.add("C0250");

            return selectedOilCodes;
        }

        if (!"전체".equalsIgnoreCase(myFavorOil))
        {
            StringTokenizer st = new StringTokenizer(myFavorOil, "|");
            while (st.hasMoreTokens())
            {
                String label = st.nextToken();

                //명시적인 조건없음 이면
                if ("전체".equalsIgnoreCase(label))
                {
                    // An explicit "전체" token appends the family-wide code and stops reading
                    // tokens, but codes already added stay in the list: with setting 0 and the
                    // stored value FAVOR_OIL_LABELS[1] + "|전체" the result is ["C0101", "C0100"].
                    if (currentMyOil == 0 || currentMyOil == 1 || currentMyOil == 2)
                    {
                        selectedOilCodes.add("C0100");
                    } else
                    {
                        selectedOilCodes.add("C0200");
                    }

                    break;
                } else
                {
                    String oilCode = toOilCode(currentMyOil, label);
                    if (!TextUtils.isEmpty(oilCode))
                    {
                        selectedOilCodes.add(oilCode);
                    }
                }
            }
        } else
        {
            if (currentMyOil == 0 || currentMyOil == 1 || currentMyOil == 2)
            {
                selectedOilCodes.add("C0100");
            } else
            {
                selectedOilCodes.add("C0200");
            }
        }

        return selectedOilCodes;
    }

    /**
     * Static bridge used by the anonymous network listeners to cache results on a given manager.
     */
    public static boolean addRestsFrom(OilRouteManager plc, ArrayList<OilObjInRest> objs)
    {
        return plc.cacheRests(objs);
    }

    /**
     * Static bridge used by the anonymous network listeners to clear one in-flight name on a given
     * manager.
     */
    public static void removeRequestingFrom(OilRouteManager plc, String name)
    {
        plc.removeRequesting(name);
    }

}
