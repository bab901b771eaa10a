/*
 * Builds a map download info request from the local map version and the map version in the full
 * download XML, then sends it as a string request whose reply goes to a
 * MapDownInfoResponseListener with the given Handler.
 */
package com.melvotor.download;

import android.os.Handler;

import com.melvotor.download.data.ReqMapDownInfo;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.utils.DeviceUtil;

import unnamed.MapDownInfoResponseListener;

public class MapDownInfoAdapter {
	public void request(Handler mHandler){
		String smrVer = DeviceUtil.getLocalMapVer(true);
		String mapDeltaData = DeviceUtil.getFullDownlXmlToMapVer();
		ReqMapDownInfo reqInfo = new ReqMapDownInfo();

		reqInfo.setSmr_ver(smrVer);
		reqInfo.setSmdc_ver(mapDeltaData);

		RequestEngine<String> engine = new RequestEngine<String>();
		engine.requestForString(reqInfo, new MapDownInfoResponseListener( this,mHandler));
	}
}
