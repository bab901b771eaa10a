/*
 * Adds the fields that search requests share, such as paging, coordinate type and the current,
 * home and favourite positions, and writes them into a JSON body. Any position not set explicitly
 * is filled in at build time from the current location or the user's registered points. The body
 * therefore reflects the state when makeParam runs, not when the request was created. clear resets
 * every field to its default along with the headers.
 */
package com.melvotor.adapter.search.rsearch;

import android.graphics.Point;
import android.text.TextUtils;

import com.melvotor.adapter.location.CurLocPoint;
import com.melvotor.adapter.location.CurLocationAdapter;
import com.melvotor.adapter.userpoints.UserPointAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqSearchBase extends ReqBase {
	private String m_strCutFlag = null;
	private String m_strCoordType = null;
	private String m_strStartPos = null;
	private String m_strReqCount = null;
	/**
	 * Defaults to "N"; clear restores it, as it restores "NAV" for m_strAccSrc.
	 */
	private String m_simpleRes = "N";
	private String m_strCurX = null;
	private String m_strCurY = null;
	private String m_strHomeX = null;
	private String m_strHomeY = null;
	private String m_strFavX = null;
	private String m_strFavY = null;
	private String m_strAccSrc = "NAV";
	
	public ReqSearchBase(String protocol, String server, String file, int port, String methodType) {
		super(protocol, server, file, port, methodType);
	}
	
	/**
	 * 기본 검색 파라미터를 json에 채운다.
	 * 좌표가 지정되지 않았으면 현재 위치, 등록된 집/즐겨찾기 위치를 사용한다.
	 */
	@Override
	public boolean makeParam(JSONObject json) {
		// A null target fails at once, before any field is written.
		if (json == null)
			return false;
		
		try {
            // org.json removes a key when its value is null, so fields that were never set are
            // left out of the body rather than sent as null.
            json.put("cutflag", getCutFlag());
            json.put("coordtype", getCoordType());
            json.put("startposition", getStartPos());
            json.put("reqcount", getReqCount());
            json.put("simpleRes", getSimpleRes());

			String curX = m_strCurX;
			String curY = m_strCurY;
			// Both coordinates must be set to be used. If either is empty, both are replaced, so
			// setCurrentPos("100", null) sends the current location for x and y. The point's
			// integers are written as decimal strings.
			if (TextUtils.isEmpty(m_strCurX) || TextUtils.isEmpty(m_strCurY)) {
				CurLocPoint point = CurLocationAdapter.getInstance().getCurPosition(0);
				curX = String.format("%d", point.x);
				curY = String.format("%d", point.y);
			}

			json.put("cur_x", curX);
			json.put("cur_y", curY);

			// An incomplete home pair falls back to the registered home point, and when no home
			// point is registered the keys are left out.
			if (TextUtils.isEmpty(m_strHomeX) || TextUtils.isEmpty(m_strHomeY)) {
				Point point = UserPointAdapter.getInstance().getHomeRegPos();
				if (point != null) {
					String homeX = String.format("%d", point.x);
					String homeY = String.format("%d", point.y);

					json.put("home_x", homeX);
					json.put("home_y", homeY);
				}
			} else {
				json.put("home_x", m_strHomeX);
				json.put("home_y", m_strHomeY);
			}

			// The favourite pair follows the same fallback rule as home.
			if (TextUtils.isEmpty(m_strFavX) || TextUtils.isEmpty(m_strFavY)) {
				Point point = UserPointAdapter.getInstance()
						.getFavoriteRegPos();

				if (point != null) {
					String favX = String.format("%d", point.x);
					String favY = String.format("%d", point.y);

					json.put("fav_x", favX);
					json.put("fav_y", favY);
				}
			} else {
				json.put("fav_x", m_strFavX);
				json.put("fav_y", m_strFavY);
			}

			json.put("accsrc", m_strAccSrc);

		} catch (JSONException e) {
			return false;
		}
		
		return true;
	}

	public void setCutFlag(String cutFlag) {
        m_strCutFlag = cutFlag;
    }
    
    public void setCoordType(String coordType) {
        m_strCoordType = coordType;
    }
    
    public void setStartPos(String startPos) {
        m_strStartPos = startPos;
    }
    
    public void setReqCount(String reqCount) {
        m_strReqCount = reqCount;
    }

	public void setCurrentPos(String x, String y) {
		m_strCurX = x;
		m_strCurY = y;
	}

	public void setHomePos(String x, String y) {
		m_strHomeX = x;
		m_strHomeY = y;
	}

	public void setFavPos(String x, String y) {
		m_strFavX = x;
		m_strFavY = y;
	}

    public void setAccessType(String type) {
        m_strAccSrc = type;
    }
    
    public String getCutFlag() {
        return m_strCutFlag;
    }
    
    public String getCoordType() {
        return m_strCoordType;
    }
    
    public String getStartPos() {
        return m_strStartPos;
    }
    
    public String getReqCount() {
        return m_strReqCount;
    }
    
	@Override
	public void clear() {
		super.clear();
		
		m_strCutFlag = null;
		m_strCoordType = null;
		m_strStartPos = null;
		m_strReqCount = null;
		m_simpleRes = "N";
		m_strCurX = null;
		m_strCurY = null;
		m_strHomeX = null;
		m_strHomeY = null;
		m_strFavX = null;
		m_strFavY = null;
        m_strAccSrc = "NAV";
	}

	public String getSimpleRes() {
		return m_simpleRes;
	}

	public void setSimpleRes(String simpleRes) {
		this.m_simpleRes = simpleRes;
	}

	
}
