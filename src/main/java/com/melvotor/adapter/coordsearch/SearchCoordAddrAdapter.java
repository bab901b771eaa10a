/*
 * Looks up the address for a position and turns the stored result into full or shortened address
 * text. request blocks on the network, keeps the parsed response in result and returns its result
 * code. requestAsync passes the response to CoordAddrCallback with the given handler and message
 * id. The address getters read only result, so they reflect whichever lookup last filled it.
 */
package com.melvotor.adapter.coordsearch;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melvotor.network.module.RequestEngine;

import unnamed.CoordAddrCallback;

public class SearchCoordAddrAdapter {
	
	public ResSearchCoordAddr result = null;
	
	int lastResultCode = 0;
	int retryCount = 0;
	
	public SearchCoordAddrAdapter(){
		
	}
	
	public int request(int posx, int posy){
		
		// Cleared first so a failed lookup leaves no earlier address for the getters.
		result = null;

		ReqSearchCoordAddr req = new ReqSearchCoordAddr(0, posx, posy);
		
		final String responseStr = new RequestEngine<String>().requestForStringSync(req, null);
		
		if(TextUtils.isEmpty(responseStr)){
			// -1 marks an empty or missing response and is kept apart from server result codes.
			return -1;
		}
		
		Gson gson = new Gson();
		result = gson.fromJson(responseStr, ResSearchCoordAddr.class);
		
		return result.getResultCode();
		
	}
	
	
	public void requestAsync(int posx, int posy, final Handler handler, final int msgid){
		
		ReqSearchCoordAddr req = new ReqSearchCoordAddr(0, posx, posy);
		
		RequestEngine<String> engine = new RequestEngine<String>();
		engine.requestForString(req,  new CoordAddrCallback(this, msgid, handler));
		
		
	}
	
	// 상세 주소
	public String getAddress(boolean road, int mode){
		
		if(road){
			if(result != null){
				String cut_addr = result.getCut_road_address();
				if(TextUtils.isEmpty(cut_addr)){
					// No road address, so the lot-number form is built instead.
					cut_addr = buildAddress(mode);
				} else {
					// mode 0 appends the building number, 1 returns the shortened form, 2 keeps
					// the text as it is, and any other mode gives null.
					if(mode == 0){
						cut_addr = String.format("%s %s", cut_addr, result.getBldnum());
					} else if(mode == 1) {
						cut_addr = buildCompactRoadAddress();
					} else if(mode == 2) {
						
					} else {
						cut_addr = null;
					}
				}
				
				if(cut_addr != null) cut_addr = cut_addr.trim();
				return cut_addr;
			}
			return null;
		} else {
			return buildAddress(mode);
		}
		
	}

	private String buildAddress(int mode){

		if(result == null) return null;
		
		String cut_addr = result.getCut_address();
		if(TextUtils.isEmpty(cut_addr)){
			return null;
		}

		if(mode == 0){
			cut_addr = String.format("%s %s", cut_addr, result.getJibun());
		} else if(mode == 1) {
			cut_addr = buildCompactJibunAddress();
		} else if(mode == 2) {
		} else {
			cut_addr = null;
		}

		return cut_addr;
		
	}
	
	// 축약 주소
	public String getCompactAddress(boolean road){
		
		if(road){
			return buildCompactRoadAddress();
		} else {
			return buildCompactJibunAddress();
		}
		
	}
	
	private String buildCompactJibunAddress(){
		if(result == null) return null;
		
		String cut_addr = result.getCut_address();
		if(cut_addr == null) return null;
		
		
		// Keeps only the last space-separated word: "A B C" gives index 4 and "C", and the lot
		// number is appended; with no space the index is 0 and null is returned.
		int startIndex = cut_addr.lastIndexOf(" ")+1;
		if(startIndex <= 0)
			return null;
		
		int endIndex = cut_addr.length();
		String commpactAddr = !TextUtils.isEmpty(cut_addr) ? cut_addr.substring(startIndex, endIndex) : cut_addr;
		commpactAddr = String.format("%s %s", commpactAddr,  result.getJibun());
		
		return commpactAddr;
	}
	private String buildCompactRoadAddress(){
		if(result == null) return null;
		
		String cut_road_addr = result.getCut_road_address();
		// Without a road address, falls back to the shortened lot-number form.
		if(cut_road_addr == null || cut_road_addr.length()==0) return buildCompactJibunAddress();
		
		
		int startIndex = cut_road_addr.lastIndexOf(" ")+1;
		if(startIndex <= 0)
			return null;
		
		int endIndex = cut_road_addr.length();
		String commpactAddr = !TextUtils.isEmpty(cut_road_addr) ? cut_road_addr.substring(startIndex, endIndex) : cut_road_addr;
		commpactAddr = String.format("%s %s", commpactAddr,  result.getBldnum());
		
		return commpactAddr;
	}
		
}
