/*
 * Request body for the congestion endpoint: makeParam writes only the Expose-marked link list and
 * local map version to JSON, and the headers come from ReqBase.
 */
package com.melvotor.adapter.congestion;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.module.IParamHttp;
import com.melvotor.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ReqCongestionLink extends ReqBase implements IParamHttp {

	
	@Expose
	public ArrayList<ReqMrLinkInfo> mrlinks = new ArrayList<ReqMrLinkInfo>(); 
	
	/**
	 * Read once, when the request is constructed.
	 */
	@Expose
	public String mrVer = DeviceUtil.getLocalMapVer(true);
	
	public ReqCongestionLink() {
		super(ApiUrl.CONFUSIONLANE);
	}
	
	public void AddMrLinkInfo(int linkid, ReqMrLinkInfo mrlink){
		
		// Inserts and shifts later entries, so linkid must lie between 0 and the list size or an
		// IndexOutOfBoundsException is thrown.
		mrlinks.add(linkid, mrlink);
		
	}
	
	public ArrayList<ReqMrLinkInfo> GetMrLinkInfo(){
		return mrlinks;
	}
	
	@Override
	public String makeParam() {
		return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

	@Override
	public HashMap<String, String> getRequestHeader() {
		return super.getHeaders();
	}
}
