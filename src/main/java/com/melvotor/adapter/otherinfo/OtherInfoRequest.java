/*
 * Builds the body of the other-info API call: the constructor binds the endpoint, callers fill
 * position, route id, oil value, categories and per-layer on/off flags through setters, and
 * makeParam turns the annotated fields into JSON. Headers come unchanged from ApiRequest.
 */
package com.melvotor.adapter.otherinfo;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.route.CategoryItem;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.module.IParamHttp;

import java.util.ArrayList;
import java.util.HashMap;

public class OtherInfoRequest extends ApiRequest implements IParamHttp {

	/**
	 * The values follow a bit pattern: GUIDE_EVENT 3 equals GUIDE 1 | EVENT 2, and ALL 7 sets the
	 * three low bits.
	 */
	public static final int REQ_OPT_TYPE_GUIDE = 1;
	public static final int REQ_OPT_TYPE_EVENT = 2;
	public static final int REQ_OPT_TYPE_GUIDE_EVENT = 3;
	public static final int REQ_OPT_TYPE_GUIDE_CCTV = 5;
	public static final int REQ_OPT_TYPE_EVNET_CCTV = 6;
	public static final int REQ_OPT_ALL = 7;
	
	public OtherInfoRequest() {
		super(ApiUrl.APP_AIR_ROUTE_OTHER_INFO);
	}
	
	//input
	@Expose
	String rid;
	@Expose
	String oil;
	/**
	 * Coordinates are kept as strings, so they are written as JSON strings rather than numbers.
	 */
	@Expose
	String xpos, ypos;
	/**
	 * Serialized as a JSON array of CategoryItem objects; if left null, Gson's default omits the
	 * key.
	 */
	@Expose
	ArrayList<CategoryItem> category;

	/**
	 * Each flag defaults to false, and Gson writes every boolean, so flags never set go out as
	 * false.
	 */
	@Expose
	boolean oilOn;
	@Expose
	boolean evcOn;
	@Expose
	boolean cctvOn;
	@Expose
	boolean disasterOn;
	@Expose
	boolean disasterCarOn;
	@Expose
	boolean eventOn;
	@Expose
	boolean vvmsOn;

	public ArrayList<CategoryItem> getCategory() {
		return category;
	}

	public String getOil() {
		return oil;
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		return super.getHeaders();
	}
	
	public String getRid() {
		return rid;
	}

	public String getXpos() {
		return xpos;
	}

	public String getYpos() {
		return ypos;
	}

	public boolean isCctvOn() {
		return cctvOn;
	}

	public boolean isDisasterCarOn() {
		return disasterCarOn;
	}

	public boolean isDisasterOn() {
		return disasterOn;
	}

	public boolean isEvcOn() {
		return evcOn;
	}

	public boolean isEventOn() {
		return eventOn;
	}

	public boolean isOilOn() {
		return oilOn;
	}

	public boolean isVvmsOn() {
		return vvmsOn;
	}

	@Override
	public String makeParam() {
		return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
	}

	public void setCategory(ArrayList<CategoryItem> category) {
		this.category = category;
	}

	public void setCctvOn(boolean cctvOn) {
		this.cctvOn = cctvOn;
	}

	public void setDisasterCarOn(boolean disasterCarOn) {
		this.disasterCarOn = disasterCarOn;
	}

	public void setDisasterOn(boolean disasterOn) {
		this.disasterOn = disasterOn;
	}

	public void setEvcOn(boolean evcOn) {
		this.evcOn = evcOn;
	}

	public void setEventOn(boolean eventOn) {
		this.eventOn = eventOn;
	}

	public void setOil(String oil) {
		this.oil = oil;
	}

	public void setOilOn(boolean oilOn) {
		this.oilOn = oilOn;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public void setVvmsOn(boolean vvmsOn) {
		this.vvmsOn = vvmsOn;
	}

	public void setXpos(String xpos) {
		this.xpos = xpos;
	}

	public void setYpos(String ypos) {
		this.ypos = ypos;
	}
}
