/*
 * Builds the JSON body of a route plan request on top of OilRouteRequest, adding search options,
 * school zone avoidance, search text, input method, sub options and current position type. The
 * constructor makes sure the inherited start, end and via list exist, and makeParam serializes the
 * @Expose fields.
 */
package com.melvotor.adapter.route;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.log.RouteCodes;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;
import java.util.HashMap;

public class RoutePlanRequest extends OilRouteRequest implements IParamHttp, Marker {

	@Expose
	String searchOption2 = "";
	@Expose
	String[] searchOptions = null;
	@Expose
	String avoidSchoolZone2 = "";
	@Expose
	String searchString = "";

	@Expose
	Integer inMethod = RouteCodes.SearchSource.UNDEF.getNum();

	@Expose
	String routeOpt_sub = "";
	@Expose
	String routeOpt_sub_name = "";

	@Expose
	String curPosType = "";

	/**
	 * Uses the normal route plan URL from ApiUrl.
	 */
	public RoutePlanRequest()
	{
		this(ApiUrl.APP_NORMAL_ROUTEPLAN);

	}

	public RoutePlanRequest(String url)
	{
		super(url);
		// These inherited fields are created only when the superclass left them null, so callers
		// can fill start, end and via values at once.
		if (startloc == null) startloc = new RouteLocationParam();
		if (endloc == null) endloc = new RouteLocationParam();
		if (vialocList == null) vialocList = new ArrayList<>();
	}

	public void setSearchOption2(String ec)
	{
		searchOption2 = ec;
	}

	public String getSearchOption2()
	{
		return searchOption2;
	}

	public void setSearchOptions(String[] allSearchOptions)
	{
		// Null and empty input both give null, which Gson by default leaves out of the JSON.
		// Otherwise the array is copied, so later edits to the caller's array do not change the
		// request.
		if (allSearchOptions == null)
		{
			searchOptions = null;
			return;
		}
		if (allSearchOptions.length <= 0)
		{
			searchOptions = null;
			return;
		}
		searchOptions = new String[allSearchOptions.length];
		System.arraycopy(allSearchOptions, 0, searchOptions, 0, allSearchOptions.length);
	}

	public String[] getSearchOptions()
	{
		return searchOptions;
	}

	public void setAvoidSchoolZone2(String ec)
	{
		avoidSchoolZone2 = ec;
	}

	public String getAvoidSchoolZone2()
	{
		return avoidSchoolZone2;
	}

	public void setSearchString(String ec)
	{
		searchString = ec;
	}
	public String getSearchString()
	{
		return searchString;
	}


	// -1 은 무시
	public void setInMethod(int ec)
	{
		if (ec != -1)
			inMethod = ec ;
	}

	public int getInMethod()
	{
		return inMethod;
	}
	public void setRouteOpt_sub(String ec)
	{
		routeOpt_sub  = ec;
	}
	public String getRouteOpt_sub()
	{
		return routeOpt_sub;
	}

	public void setRouteOpt_sub_name(String ec)
	{
		routeOpt_sub_name  = ec;
	}
	public String getRouteOpt_sub_name()
	{
		return routeOpt_sub_name;
	}

	public void setCurPosType(String curpos)
	{
		curPosType = curpos;
	}

	public String getCurPosType()
	{
		return curPosType;
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		return super.getHeaders();
	}

	@Override
	public String makeParam() {
		// A new Gson is built on each call; only @Expose fields, including inherited ones, are
		// written, and null fields are omitted by Gson's default.
		return new GsonBuilder()
				.excludeFieldsWithoutExposeAnnotation()
				.create()
				.toJson(this);
	}
}
