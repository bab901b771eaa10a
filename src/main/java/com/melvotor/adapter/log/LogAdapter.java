/*
 * Sends app usage logs to the server, with one method per event kind. Most methods wrap their data
 * in a fresh EventLogRequest, set it through the matching setter, and hand it to a new
 * RequestEngine for an asynchronous string request with no listener, so the reply and any failure
 * are dropped. ACL data goes through AclLogRequest and airlab logs go to LogUploader. The
 * one-second GPS log goes as a multipart upload whose reply is checked for an expired token, and
 * app entry is sent synchronously.
 */
package com.melvotor.adapter.log;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.adapter.log.data.AirbotLog;
import com.melvotor.adapter.log.data.LogAutoObj;
import com.melvotor.adapter.log.data.LogFivefinObj;
import com.melvotor.adapter.log.data.LogMapThemeObj;
import com.melvotor.adapter.log.data.OptionLog;
import com.melvotor.adapter.log.data.RouteBaseLog;
import com.melvotor.adapter.log.data.RouteDetailLog;
import com.melvotor.adapter.log.data.RoutePointLog;
import com.melvotor.adapter.log.data.RouteSearchLog;
import com.melvotor.adapter.log.data.ShopLog;
import com.melvotor.adapter.search.rsearch.SearchResponse;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.UIActivity;

import java.util.List;

public class LogAdapter {

    public final String		tag		= "LogAdapter";
	/**
	 * Created on the first getInstance call and reused after that. The constructor is public too,
	 * so other instances can also exist.
	 */
	public static LogAdapter	instance = null;
	public boolean		enabled			= false;

    public static LogAdapter getInstance() {
    	if ( instance == null ) {
    		instance	= new LogAdapter();
    	}
    	return instance;
    }
    
    public LogAdapter() {
    	
    }
    
    public final boolean isEnabled() {
    	return enabled;
    }
    public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

    public void sendAclData( String acl ) {
    	
    	AclLogRequest req	= new AclLogRequest();
    	req.setAclData(acl);

		RequestEngine<String> re = new RequestEngine<>();
    	re.requestForString(req, null);
    }
	/**
	 * Each sender builds a new request with empty coordinate fields, so the current, home and
	 * frequent locations are looked up afresh for every log.
	 */
	public void sendAirbotLog(AirbotLog data) {
        
        EventLogRequest req	= new EventLogRequest();
        req.setAirbotObj(data);

		RequestEngine<String> re = new RequestEngine<>();
        re.requestForString(req, null);
	}
    
    /**
     * Skips the request classes entirely and passes the list straight to LogUploader's companion.
     */
    public void sendAirlabLog( List<ReqAirlaboratoryLogInfo> list ) {
		LogUploader.Companion.uploadLogs(list);
    }
    /**
     * Blocks in requestForStringSync, then posts a message with what 0 to the handler, so the
     * caller hears back only after the request has returned. The handler must not be null.
     */
    public void sendAppEntry( String position, Handler handler ) {
    	
    	OptionLog obj	= new OptionLog();
        obj.setOpt(position);
        
        EventLogRequest req	= new EventLogRequest();
        req.setAppEntryObj(obj);

        RequestEngine<String> re = new RequestEngine<>();
        re.requestForStringSync(req, null);
        
        handler.sendEmptyMessage(0);
    }
    public void sendArriveNearby( RouteBaseLog route ) {
    	
    	EventLogRequest req	= new EventLogRequest();
    	req.setArriveNearbyObj(route);

		RequestEngine<String> re = new RequestEngine<>();
		re.requestForString(req, null);
    }
    
	public void sendAutoLog(LogAutoObj autoObj) {
		EventLogRequest request	= new EventLogRequest();
		request.setAutoObj(autoObj);
		
		new RequestEngine<String> ().requestForString(request, null);
	}
	
	public void sendCancelRoute(RouteSearchLog route) {
		EventLogRequest request	= new EventLogRequest();
		request.setCancelRouteObj(route);
		
		new RequestEngine<String> ().requestForString(request, null);
	}
	
	public void sendFivefin(LogFivefinObj log) {
		EventLogRequest request	= new EventLogRequest();
		request.setFivefinObj(log);
		
		new RequestEngine<String> ().requestForString(request, null);
	}
	
	public void sendGoalNotify(RoutePointLog log) {
		EventLogRequest request	= new EventLogRequest();
		request.setGoalNotifyObj(log);
		
		new RequestEngine<String> ().requestForString(request, null);
	}
	public void sendMapTheme(int theme) {
    	LogMapThemeObj obj = new LogMapThemeObj();
    	obj.setMapTheme(theme);
    	EventLogRequest req = new EventLogRequest();
    	req.setMapThemeObj(obj);

    	RequestEngine<String> re = new RequestEngine<String>();

    	re.requestForString(req ,null);
	}
    /**
     * Packs the raw log bytes and counts into a OneSecondLogRequest, which turns them into a
     * multipart body; only the first nLen bytes of buf are sent. Unlike the other senders, it
     * registers a listener to inspect the reply.
     */
    public void uploadOneSecondLog( byte[] buf, int nLen, String strTimeStamp, boolean bExistRoute, float nDisplacement, int nGpsCount, String smrVersion ) {
    	
    	OneSecondLogRequest req	= new OneSecondLogRequest();
    	req.setData(buf);
    	req.setDataLenth(nLen);
    	req.setTimeStamp( strTimeStamp );
    	req.setExistRoute( bExistRoute );
    	req.setDisplacement(nDisplacement);
    	req.setGpsCount(nGpsCount);
		req.setSmrVersion(smrVersion);

		new RequestEngine<String>().requestForString(req, new RequestProcessListener<String>() {

			@Override
			public void successCommand(String result) {

				// The reply is parsed as a SearchResponse only to check its token flag. When the
				// token has expired, the server's result message goes to the UI listeners as a
				// main message with the expire-agent-auth-token code.
				Gson gson = new Gson();
				try {
					SearchResponse response = gson.fromJson(result, SearchResponse.class);
					if (response != null && response.isTokenExpired()) {
						final String msg = response.getResultMessage();
						MainMessage mainMessage = new MainMessage();
						mainMessage.msgType = MainMessage.MSG_MAIN;
						mainMessage.code = MainMessageType.MAIN_MSG_EXPIRE_AGENT_AUTH_TOKEN;
						mainMessage.str1 = msg;
						UIActivity.notifyListeners(mainMessage);
					}
				}
				catch (JsonSyntaxException e) {
					e.printStackTrace();
				}

			}

			// Upload failures are ignored, with no retry and no notice.
			@Override
			public void failedCommand(int errorCode, String errorMessage) {

			}
		});
    }
    
    public void sendOptBlackbox( String position ) {
    	
    	OptionLog obj	= new OptionLog();
    	obj.setOpt(position);

		RequestEngine<String> re = new RequestEngine<String>();
    	EventLogRequest req	= new EventLogRequest();
    	req.setOptBlackboxObj(obj);
    	re.requestForString(req, null);
    }


	/**
	 * Builds the share log from name, pid and shopt and sends it under the poi_share_u key.
	 */
	public void sharePoi(String name, String pid, String shopt) {
    	
    	ShopLog data	= new ShopLog();
    	
    	data.setName(name);
    	data.setPid(pid);
    	data.setShopt(shopt);
    	
    	EventLogRequest req = new EventLogRequest();
    	req.setPoiShareObj(data);
    	
		new RequestEngine<String>().requestForString(req, null);
		
	}

	public void sendStartRoute(RouteDetailLog log) {
		EventLogRequest request	= new EventLogRequest();
		request.setStartRouteObj(log);
		
		new RequestEngine<String> ().requestForString(request, null);
	}
}
