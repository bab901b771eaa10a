/*
 * Sends category searches for a route id and keeps responses in a map keyed by that id. Each
 * request overload checks its input and, on a bad value, calls onError on the listener and returns
 * false; valid input is turned into a request object and handed to RequestEngine with a callback
 * that gets this adapter, the listener and the id. True means only that the request was handed
 * off, not that it succeeded.
 */
package com.melvotor.adapter.search.routearound;

import android.text.TextUtils;

import com.melvotor.databuilder.MultiCateParamBuilder;
import com.melvotor.network.module.RequestEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.RouteAroundResponseCallback;

/**
 * Map from route id to its response; writes lock on the map itself.
 */
public class RouteAroundAdapter {
	HashMap<String,PoiSearchResponse> resultMap = null;
	
	protected RouteAroundAdapter() {
		resultMap = new HashMap<String,PoiSearchResponse>();
	}
		
	/**
	 * True only when the id maps to a non-null value, so a key stored with null reads as absent.
	 */
	public boolean isExist(String rId) {
		if(resultMap == null) {
			return false;
		}
		PoiSearchResponse resultData = resultMap.get(rId);
		if(resultData == null) {
			return false;
		}
		return true;
	}

	public PoiSearchResponse getResData(String rId) {
		return resultMap.get(rId);
	}

	public void addResData(String rId, PoiSearchResponse resultData) {
		synchronized (resultMap) {
			resultMap.put(rId, resultData);
		}
	}

	public boolean remove(String rId) {
		boolean bSuccess = false;
		synchronized (resultMap) {
			if (resultMap.remove(rId) != null) {
				bSuccess = true;
			} else {
				bSuccess = false;
			}
		}
		return bSuccess;
	}
	
	/**
	 * 지정한 rid의 정보만 유지하고, 나머지 정보를 삭제.
	 * @param outMapRid 유지할 rid
	 */
	public void removeExcludeOne(String outMapRid){
		synchronized (resultMap) {
			final Iterator<String> it = resultMap.keySet().iterator();
			while(it.hasNext()){
				if (!it.next().equalsIgnoreCase(outMapRid)) {
					it.remove();
				}
			}
		}
	}	
	
	/**
	 * Unlike the writes above, this runs without locking the map.
	 */
	public void clear() {
		resultMap.clear();
	}
	
	/**
	 * Wraps the single category in a one-item list and uses the list overload.
	 */
	public boolean request(String rId, String category, onResultListener listener) {		
		ArrayList<String> categoryList = new ArrayList<String>(1);
		categoryList.add(category);
		return request(rId, categoryList, listener);
	}
	
	public boolean request(String rId, ArrayList<String> categoryList, onResultListener listener) {
		if (TextUtils.isEmpty(rId)) {
			if (listener != null) {
				listener.onError();
			}
			return false;
		}
		
		if (categoryList == null || categoryList.size() == 0) {
			if (listener != null) {
				listener.onError();
			}
			return false;
		}
		
		MultiCateParamBuilder paramBuilder = new MultiCateParamBuilder();
		// A null result from the builder is reported as an error.
		ReqSearchMultiCategory param = paramBuilder.getParam(rId, categoryList, true);
		
		if (param == null) {
			if (listener != null) {
				listener.onError();
			}
			return false;
		}
		
		return request(param, listener);
	}
	
	public boolean request(ReqSearchMultiCategory param, onResultListener listener) {
		if (param == null || TextUtils.isEmpty(param.getRId())) {
			if (listener != null) {
				listener.onError();
			}
			return false;
		}
		
		String rId = param.getRId();
		
		RequestEngine<String> _engine = new RequestEngine<String>();
		// Hands off the request; the result reaches the listener through the callback.
		_engine.requestForString(param, new RouteAroundResponseCallback(this, listener, rId));
		
		return true;
	}

	public interface onResultListener
	{
		public void onResult();
		public void onError();
	}
	
}
