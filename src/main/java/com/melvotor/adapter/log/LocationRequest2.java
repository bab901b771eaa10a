/*
 * Holds the current, home and frequent-location coordinates as decimal strings, and fills any that
 * are still empty from the location services just before a request body is built.
 * makeParam(JSONObject) writes them into an org.json object, while subclasses serialize the same
 * @Expose fields through Gson. Both paths call readHomeFavorite first, so values set through the
 * setters are kept and only the gaps are looked up.
 */
package com.melvotor.adapter.log;

import android.graphics.Point;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.adapter.userpoints.UserPointManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationRequest2 extends ApiRequest {
	
	@Expose private String	cur_x;
	@Expose private String	cur_y;
	@Expose	private String	home_x;
	@Expose	private String	home_y;
	@Expose	private String	fav_x;
	@Expose	private String	fav_y;
	
	public LocationRequest2(String pro, String url, String path, int port, String method) {
		super(pro, url, path, port, method);
	}
	@Override
	public void clear() {
		super.clear();
	}
	public String getCur_x() {
		return cur_x;
	}
	
	public String getCur_y() {
		return cur_y;
	}
	
	public String getFav_x() {
		return fav_x;
	}
	
	public String getFav_y() {
		return fav_y;
	}
	public String getHome_x() {
		return home_x;
	}
	public String getHome_y() {
		return home_y;
	}
	@Override
	public boolean makeParam(JSONObject json) {

		if ( json == null ) {
			return false;
		}

		readHomeFavorite();
		
		try {
			json.put("cur_x", cur_x);
			json.put("cur_y", cur_y);
			json.put("home_x", home_x);
			json.put("home_y", home_y);
			json.put("fav_x", fav_x);
			json.put("fav_y", fav_y);
			
			return true;
		} catch (JSONException e) {
		}
		return false;
	}
	
	public void readHomeFavorite() {
		// Each pair is refilled as a unit: if either half is empty, both are overwritten. For
		// example, cur_x "100" with cur_y null gets both replaced by the current location.
		if ( TextUtils.isEmpty(cur_x) || TextUtils.isEmpty(cur_y) ) {
			LocationInfo loc = LocationManager2.getInstance().getCurrentLocation( 0 );
			
			cur_x	= String.format("%d", loc.x );
			cur_y	= String.format("%d", loc.y );
		}
		
		if ( TextUtils.isEmpty(home_x) || TextUtils.isEmpty(home_y) ) {
			
			Point pt	= UserPointManager.getInstance().getHomeLocation();
			
			// When no home point is stored, both home fields stay as they were, so the next call
			// looks them up again.
			if ( pt != null ) {
				home_x	= String.format("%d", pt.x );
				home_y	= String.format("%d", pt.y );
			}
		}
		
		if ( TextUtils.isEmpty(fav_x) || TextUtils.isEmpty(fav_y) ) {
			
			Point pt	= UserPointManager.getInstance().getOftenLocation();
			
			if ( pt != null ) {
				fav_x	= String.format("%d", pt.x );
				fav_y	= String.format("%d", pt.y );
			}
		}
	}
	public void setCur_x(String cur_x) {
		this.cur_x = cur_x;
	}
	
	public void setCur_y(String cur_y) {
		this.cur_y = cur_y;
	}
	
	public void setFav_x(String fav_x) {
		this.fav_x = fav_x;
	}
	
	public void setFav_y(String fav_y) {
		this.fav_y = fav_y;
	}
	public void setHome_x(String home_x) {
		this.home_x = home_x;
	}
	public void setHome_y(String home_y) {
		this.home_y = home_y;
	}
}
