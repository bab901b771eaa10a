/*
 * Fills in missing coordinates, map links and names on route points, and fetches a route summary
 * distance from a server. Each RPointInfo is changed in place. Negative lat/lon are computed from
 * the region coordinates through NaviGeo.reg2LonLat, with X first multiplied by 1.2. Negative map
 * or link ids are filled by map matching within radius 3000. requestSummarySync assembles a
 * ReqRouteSummary from start, optional via and goal points and waits for the string reply.
 * SetRpViaPoint prepares every valid point in a list and then fills its name through getFullAddr.
 */
package com.melvotor.databuilder;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.adapter.coordsearch.SearchCoordAddrAdapter;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.guide.data.MapMatchInfo;
import com.melvotor.adapter.mmc.MMCAdapter;
import com.melvotor.adapter.route.ReqRouteSummary;
import com.melvotor.adapter.route.ResSummaryItem;
import com.melvotor.adapter.routepoint.RPointInfo;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.utils.DeviceUtil;
import com.melvotor.utils.NaviGeo;
import com.melvotor.utils.PrefManager;
import com.melvotor.utils.StringUtils;

import java.util.ArrayList;

public class RouteRequestManager {

 public final static int REQ_TYPE_RP_CARPARK = 1;
	public final static int REQ_TYPE_RP_CAROIL = 2;
	public final static int REQ_TYPE_RP_AI = 3;
	/**
	 * Static, so one adapter is shared by every instance, and calling setMMCAdapter replaces it
	 * for all of them.
	 */
	public static MMCAdapter mMMCAdapter;
	public final static int ROUTE_REQ_TYPE_NOMAL = 101;
	public final static int ROUTE_REQ_TYPE_POINT_CHANGE = 102;
	public final static int ROUTE_REQ_TYPE_FREE = 103;
	public final static int ROUTE_REQ_TYPE_OPTION = 104;
	public final static int ROUTE_REQ_TYPE_COAST = 105;
	public final static int ROUTE_REQ_TYPE_TIME_PREDICTION = 105;

	public static void setMMCAdapter(MMCAdapter mmcAdapter) {
		mMMCAdapter = mmcAdapter;
	}
	public RouteRequestManager() {	}
	
	/**
	 * Returns false at once, with no map matching, when the purpose is 301, 305, 306 or 308, when
	 * the category lies in [161600, 161700), or when the name contains any of the listed
	 * substrings; for example catecode 161650 returns false. Otherwise it converts the region
	 * point and returns true only when findLinkAndNode within 3000 reports return code 2.
	 */
	public boolean isGoalOnHighway(int purpose, int catecode, String poiName, int rpregx, int rpregy) {
		// 목적/카테고리/이름으로 고속도로 시설로 판단되면 false
		if (purpose == 301 || purpose == 305 || purpose == 306 || purpose == 308
				|| (catecode >= 161600 && catecode < 161700)
				|| (!TextUtils.isEmpty(poiName)
						&& (poiName.contains("IC") || poiName.contains("JC") || poiName.contains("\ubd84\uae30\uc810")
								|| poiName.contains("TG") || poiName.contains("\ud1a8\uac8c\uc774\ud2b8")
								|| poiName.contains("\ud734\uac8c\uc18c")))) {
			return false;
		}
		// One-element arrays serve as out-parameters that reg2LonLat writes into.
		int[] lonphys = new int[1];
		int[] latphys = new int[1];
		// The scaled X is truncated to int before the call, so 1001 becomes 1201.2 and then 1201;
		// the other callers pass the float unchanged.
		NaviGeo.reg2LonLat((int) (rpregx * 1.2F), rpregy, lonphys, latphys);
		return Guidance.findLinkAndNode(MapMatchInfo.defaultRoadKind,
				lonphys[0], latphys[0], 3000).getRetCode() == 2;
	}
	
	public void requestDirectReroute(int mode) {
		
	}
	
	public void requestMulti(int type, Handler handler) {
		
	}
	
	public void requestSingle(int type, String key, int mode, Handler handler) {
		
	}

	/**
	 * Returns the summary's distance, or 600000 when the reply is empty or cannot be parsed, so a
	 * caller cannot tell the fallback from a real distance of 600000. startpoint and goalpoint
	 * must be non-null and viapoint may be null. Via and goal points are changed in place, and
	 * startpoint is sent exactly as given.
	 */
	public int requestSummarySync(RPointInfo startpoint, RPointInfo goalpoint, RPointInfo viapoint) {
		String versMap = DeviceUtil.getLocalMapVer(false);
		ReqRouteSummary req = new ReqRouteSummary();
		req.setSearchOption("real_traffic");
		req.setMrVersion(versMap);
		req.setSearchType("0");
		boolean isTurnoverOn = false;
		// Directivity comes from the boolean preference "keyMySetAcrossDest", which is false when
		// unset.
		isTurnoverOn = PrefManager.getInstance().getBoolean("keyMySetAcrossDest", false);
		req.setDirectivity(isTurnoverOn);


		// The via point only gets its lon/lat filled here. It is not map matched, unlike the goal
		// below.
		if(viapoint!=null && (viapoint.GetRpLat() < 0 || viapoint.GetRpLon() < 0)) {
			int[] lonphys = new int[1];
			int[] latphys = new int[1];
			NaviGeo.reg2LonLat(viapoint.GetRpRegX() * 1.2F,
					(float) viapoint.GetRpRegY(), lonphys, latphys);
			viapoint.SetRpLon(lonphys[0]);
			viapoint.SetRpLat(latphys[0]);
		}
		if (goalpoint.GetRpLat() < 0 || goalpoint.GetRpLon() < 0) {
			int[] lonphys = new int[1];
			int[] latphys = new int[1];
			NaviGeo.reg2LonLat(goalpoint.GetRpRegX() * 1.2F,
					(float) goalpoint.GetRpRegY(), lonphys, latphys);
			goalpoint.SetRpLon(lonphys[0]);
			goalpoint.SetRpLat(latphys[0]);
		}
		// This must run after the coordinate fill above, because matching uses the goal's lon/lat
		// and a negative value would be searched as it stands.
		if ((goalpoint.GetRpMapID() < 0) || (goalpoint.GetRpLinkID() < 0)) {
			MapMatchInfo res = Guidance.findLinkAndNode(
					MapMatchInfo.defaultRoadKind,
					goalpoint.GetRpLon(), goalpoint.GetRpLat(), 3000);
			goalpoint.SetRpMapID(res.getMapId());
			goalpoint.SetRpLinkID(res.getLinkId());
			goalpoint.SetRpNodeID(res.getNodeId());
			goalpoint.SetRpDirection(res.getDirection());
		}

		// POI ids are passed as decimal strings built with String.format("%d").
		req.setStartInfo(startpoint.GetRpLon(), startpoint.GetRpLat(),
				startpoint.GetRpName(), startpoint.GetRpMapID(),
				startpoint.GetRpLinkID(), startpoint.GetRpNodeID(),
				startpoint.GetRpDirection(), true, false, false, String.format("%d", startpoint.getPOIID()));
		// The via point is added at index 0 only when it passes IsValid. Its start and end flags
		// are true only when GetViaLocStart or GetViaLocEnd equals exactly 1.
		if(viapoint!=null && viapoint.IsValid()) {
			req.setVialoc(0, viapoint.GetRpLon(), viapoint.GetRpLat(),
					viapoint.GetRpName(), viapoint.GetRpMapID(),
					viapoint.GetRpLinkID(), viapoint.GetRpNodeID(),
					viapoint.GetRpDirection(), true, false,
					viapoint.GetViaLocStart() == 1, viapoint.GetViaLocEnd() == 1,
					String.format("%d", viapoint.getPOIID()),
					viapoint.GetCtrIdx1(), viapoint.GetCtrIdx2_1(), viapoint.GetCtrIdx2_2(), viapoint.GetCtrSortFlag());
		}
		// The goal's POI id is sent twice, once as a number and once as a string.
		req.setEndInfo(goalpoint.GetRpLon(), goalpoint.GetRpLat(),
				goalpoint.GetRpName(), goalpoint.GetRpMapID(),
				goalpoint.GetRpLinkID(), goalpoint.GetRpNodeID(),
				goalpoint.GetRpDirection(), goalpoint.getPOIID(),
				true, false, false, String.format("%d", goalpoint.getPOIID()),
				goalpoint.GetCtrIdx1(), goalpoint.GetCtrIdx2_1(), goalpoint.GetCtrIdx2_2(), goalpoint.GetCtrSortFlag());

		RequestEngine<String> requestItem = null;
		requestItem = new RequestEngine<String>();
		ResSummaryItem resValue = null;

		String result = requestItem.requestForStringSync(req, null);
		if (TextUtils.isEmpty(result)) {
			return 600000;
		}

		Gson gson = new Gson();
		try {
			// A JsonSyntaxException is logged and leaves resValue null, so the check below returns
			// the 600000 fallback.
			resValue = gson.fromJson(result, ResSummaryItem.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		if(resValue == null) {
			return 600000;
		} else {
			return resValue.distance;
		}
	}

	/**
	 * Does nothing when the point already has a name. Otherwise it reverse-looks-up the region
	 * coordinates and continues only when the request returns 0. Preference "keyMySetAddr" equal
	 * to 0 selects the true flag for both address calls, and any other value selects false. The
	 * trimmed full address becomes the admin name and the compact one becomes the name. Each field
	 * is written only when its trimmed value is non-empty, so it otherwise keeps its old value.
	 */
	public void getFullAddr(RPointInfo info) {
    	SearchCoordAddrAdapter searchCoordAddr = new SearchCoordAddrAdapter();
		if (TextUtils.isEmpty(info.GetRpName())) {
			 int res = searchCoordAddr.request(info.GetRpRegX(), info.GetRpRegY());
			 
			if(res == 0) {
				boolean bDetailMode = true;
				String detailAddr = null;
				String addr = null;
				bDetailMode = PrefManager.getInstance().getInteger("keyMySetAddr", 0) == 0;
				if(bDetailMode) {
					detailAddr = searchCoordAddr.getAddress(true, 0);
					addr = searchCoordAddr.getCompactAddress(true);
				} else {
					detailAddr = searchCoordAddr.getAddress(false, 0);
					addr = searchCoordAddr.getCompactAddress(false);
				}
				detailAddr = StringUtils.trimString(detailAddr);
				if(!TextUtils.isEmpty(detailAddr)) {
					info.SetRpAdminName(detailAddr);
				}
				addr = StringUtils.trimString(addr);
				if(!TextUtils.isEmpty(addr)) {
				 info.SetRpName(addr);
				}
			}
		}
	}

	/**
	 * Changes each non-null, valid element in place and returns the same list instance; null or
	 * invalid elements are left untouched. Map matching here uses findLinkAndNodeCopy, while
	 * requestSummarySync uses findLinkAndNode.
	 */
	public ArrayList<RPointInfo> SetRpViaPoint(ArrayList<RPointInfo> list) {

		int size = list.size();
		for (int i = 0; i < size; i++) {
			RPointInfo each = list.get(i);
			if (each != null && each.IsValid()) {
				if (each.GetRpLat() < 0 || each.GetRpLon() < 0) {
					int[] lonphys = new int[1];
					int[] latphys = new int[1];
					NaviGeo.reg2LonLat(
							each.GetRpRegX() * 1.2F,
							(float) each.GetRpRegY(), lonphys, latphys);

					each.SetRpLon(lonphys[0]);
					each.SetRpLat(latphys[0]);
				}
				if ((each.GetRpMapID() < 0) || (each.GetRpLinkID() < 0)) {
					MapMatchInfo res = Guidance
							.findLinkAndNodeCopy(
									MapMatchInfo.defaultRoadKind,
									each.GetRpLon(), each.GetRpLat(), 3000);
					// A map id of 0 counts as a failed match, but a link id of 0 is accepted. A
					// null or rejected result resets all four link fields to -1.
					if (res != null && (res.getMapId() <= 0 || res.getLinkId() < 0)) {
							res = null;
					}
					
					// 경유지 MapID, LinkID 설정 (실패 시 -1)
					if (res != null) {
						each.SetRpMapID(res.getMapId());
						each.SetRpLinkID(res.getLinkId());
						each.SetRpNodeID(res.getNodeId());
						each.SetRpDirection(res.getDirection());
					} else {
						each.SetRpMapID(-1);
						each.SetRpLinkID(-1);
						each.SetRpNodeID(-1);
						each.SetRpDirection(-1);
					}
				}
				// This runs for every valid point, whether or not it needed converting;
				// getFullAddr returns early when a name is already set.
				getFullAddr(each);
			}
		}
    	
    	return list;
	}
}
