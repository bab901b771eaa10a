/*
 * Caches POI search responses by route ID and fetches them from the server. request checks the
 * route ID and category list, has RouteAroundRequestBuilder build a RouteFringeSearchRequest, and
 * hands it to requestRoute, which sends it through RequestEngine. The listener parses the reply
 * with Gson and stores it under the request's route ID before calling onSuccess. Each failure path
 * shown ends in onError when a callback is given: rejected input, a null request, an empty reply,
 * a parse error or a network error. Writes lock on the map, while get and contains read it without
 * locking.
 */
package com.melvotor.adapter.search.routearound;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.melvotor.databuilder.RouteAroundRequestBuilder;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class RouteAroundCache
{
    // Route별 검색 응답 저장소
    public HashMap<String, PoiSearchResponse> routes;
 
    public RouteAroundCache()
    {
        routes = new HashMap<String, PoiSearchResponse>();
    }

    // Search Response Item add
    public void put(String acMapID, PoiSearchResponse resp)
    {
        synchronized (routes)
        {
        	routes.put(acMapID, resp);
        }
    }
 
    // Search Reponse Item clear
    public void clear()
    {
        synchronized (routes)
        {
        	routes.clear();
        }
    }
    
    // Search Response Item get
    public PoiSearchResponse get(String acMapID)
    {
        return routes.get(acMapID);
    }

    public boolean contains(String acMapID)
    {
        if (routes == null)
            return false;
        return (routes.get(acMapID) != null);
    }

    public boolean remove(String acMapID)
    {
        synchronized (routes)
        {
            return routes.remove(acMapID) != null;
        }
    }
    
    // 지정한 키 이외의 항목은 모두 삭제
    public void retainOnly(String acMapID)
    {
        synchronized (routes)
        {
            // Keeps every key that matches acMapID ignoring case and removes the rest through the
            // iterator, which avoids a ConcurrentModificationException. put and get compare keys
            // exactly, so a key that differs only in case survives here but is not returned by get
            // with acMapID.
            Iterator<String> itor = routes.keySet().iterator();
            while (itor.hasNext())
            {
                if (itor.next().equalsIgnoreCase(acMapID))
                	;
                else
                    itor.remove();
            }
        }
    }
 
    public interface RouteCallback
    {
        void onSuccess();
        void onError();
    }
 
    /**
     * Returns false and calls onError at once when the request or its route ID is empty. Otherwise
     * it returns true as soon as the call is started, and the outcome arrives later through the
     * callback.
     */
    public boolean requestRoute(RouteFringeSearchRequest req, final RouteCallback callback)
    {
        if (req == null || TextUtils.isEmpty(req.getRId())) {
            if (callback != null)
                callback.onError();
            return false;
        }

        // The route ID is captured before sending, so the listener stores the result under the key
        // the request was made for.
        final String acMapID = req.getRId();

        RequestEngine<String> engine = new RequestEngine<String>();
        engine.requestForString(req, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String response)
            {
                if (TextUtils.isEmpty(response))
                {
                	if (callback != null)
                           callback.onError();
                        return;
                }
                
				Gson reader = new Gson();
				PoiSearchResponse route = null;
				try
				{
				   	// Any parse exception is turned into onError, and nothing is cached.
				   	route = reader.fromJson(response, PoiSearchResponse.class);
				}
				catch (Exception e)
				{
                    if (callback != null)
                        callback.onError();
                    return;
				}

                // 결과 Cache 추가
                put(acMapID, route);
 
                // onSuccess fires only after the response is in the cache, so the callback can
                // read it back with get.
                if (callback != null)
                    callback.onSuccess();
            }
 
            @Override
            public void failedCommand(int errCode, String errMsg)
            {
            	if (callback != null) 
            		callback.onError();
            }
        });
        return true;
    }   
    
    /* === Public Methods === */
    public boolean request(String acMapID, String category, final RouteCallback callback)
    {
    	// Wraps the single category in a one-element list and delegates to the list form.
    	ArrayList<String>	arrCate = new ArrayList<String>(1);
    	arrCate.add(category);
    	
    	return request(acMapID, arrCate, callback);
    }

    public boolean request(String acMapID, ArrayList<String> category,
            final RouteCallback callback)
        {
            // An empty route ID, or a null or empty category list, is rejected before any request
            // is built, with onError and a false return.
            if (TextUtils.isEmpty(acMapID))
            {
                if (callback != null)
                    callback.onError();
                return false;
            }

            if (category == null || category.size() == 0)
            {
                if(callback != null)
                    callback.onError();
                return false;
            }

            // Make the search request for the route
            RouteFringeSearchRequest req = new RouteAroundRequestBuilder()
                    .createRequest(acMapID, category, true);
            // A null result from the builder is treated as a failure, the same way as the checks
            // above.
            if (req == null) {
                if (callback != null)
                    callback.onError();
                return false;
            }

            return requestRoute(req, callback);
        }
}
