/*
 * Turns route endpoints and saved preferences into server requests for new routes, single and
 * multi-option routes, prediction, reroute, summary and along-route information. Each public Make
 * method creates a request and sets search options from its arguments and PrefManager. It then
 * fills start, via and end through one of two setRouteEndpoints overloads, for RPointInfo or
 * RPoint input, and appends typed extension blocks with header types 1 to 5. The RPointInfo
 * versions of the single, multi and prediction builders check endpoints first and record a failure
 * code in errorCode, which GetErrorCode exposes.
 */
package com.melvotor.databuilder;

import android.os.Bundle;

import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.otherinfo.ReqRouteOtherInfo;
import com.melvotor.adapter.route.ROtherInfoOption;
import com.melvotor.adapter.route.ControlIndex;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.ReqCate;
import com.melvotor.adapter.route.ReqExtendInfo;
import com.melvotor.adapter.route.ReqNormalRouteList;
import com.melvotor.adapter.route.ReqReRoute;
import com.melvotor.adapter.route.ReqRouteBase;
import com.melvotor.adapter.route.ReqRouteCommon;
import com.melvotor.adapter.route.ReqRouteSummary;
import com.melvotor.adapter.route.ReqStatRoute;
import com.melvotor.adapter.route.ReqTollInfo;
import com.melvotor.adapter.route.ReqUserInput;
import com.melvotor.adapter.route.ReqViaRoadLinkList;
import com.melvotor.adapter.route.RoadLink;
import com.melvotor.adapter.route.RouteCodeDef;
import com.melvotor.adapter.routepoint.RPointInfo;
import com.melvotor.adapter.search.SrchRPPointAdapter;
import com.melvotor.adapter.search.SrchRPPointInfo;
import com.melvotor.utils.DeviceUtil;
import com.melvotor.utils.PrefManager;
import com.pritabex.melvotor.AirMainDefine.AIRMAIN_CONFIG_KEY;
import com.pritabex.melvotor.M_NaviDataController;

import java.util.ArrayList;

public class RouteBuilder {

	/**
	 * Starts at 2000; validateEndpoints replaces it with 2001 for a bad start or 2003 for a bad
	 * destination, and nothing in this class sets it back, so a code from an earlier failure
	 * remains.
	 */
	private int errorCode = 2000;

	// Request code values; not referenced in this class.
	private final String group1One = "1";
	private final String group1Two = "2";
	private final String group1Three = "3";
	private final String group1Zero = "0";
	
	private final String group2One = "1";
	private final String group2Zero = "0";
	
	private final String group3One = "1";
	private final String group3Two = "2";
	private final String group3Three = "3";
	private final String group3Zero = "0";
	private final String group3Four = "4";
	private final String group3Five = "5";
	private final String group3Six = "6";
	private final String group3Seven = "7";
	
	private final String group4Zero = "0";
	private final String group4One = "1";
	private final String group4Two = "2";
	private final String group4Three = "3";
	
	private final String group5Zero = "0";
	private final String group5One = "1";
	private final String group5Two = "2";
	
	private final String group6Zero = "0";
	private final String group6One = "1";
	
	private final String group7One = "1";
	private final String group7Three = "3";
	
	private final String group8Zero = "0";
	
	private final String group9Zero = "0";

	private final String group10One = "1";
	
	private final String group11Zero = "0";

	private final String group12One = "1";

	public RouteBuilder() {

		errorCode = 2000;
	}

	/**
	 * Read after a Make method returns null to learn which endpoint failed; only the RPointInfo
	 * single, multi and prediction builders update it.
	 */
	public int GetErrorCode() {

		return errorCode;
	}

	/**
	 * Returns null when start, dest or any via point reports invalid, without touching errorCode;
	 * it sets no search options and adds only endpoints, the user-input block and any toll block.
	 */
	public ReqNormalRouteList MakeReqRouteList(String searchOpt, int searchType, RPointInfo start, ArrayList<RPointInfo> via, RPointInfo dest,
			String[] tollPay, String[] tollFwdGate, ArrayList<RPointInfo> searchPoint) {

		if (start.IsValid() == false || dest.IsValid() == false)
			return null;

		if (via != null) {

			int size = via.size();

			for (int i = 0; i < size; i++) {

				RPointInfo point = via.get(i);

				if (point.IsValid() == false)
					return null;
			}
		}

		ReqNormalRouteList req = new ReqNormalRouteList();

		setRouteEndpoints(req, start, via, dest);

		addUserInputExtension(req);
		addTollList(req, tollPay, tollFwdGate);

		return req;
	}

	/**
	 * Steps run in a fixed order: options, endpoints, user input (type 3), tolls (type 2, only
	 * when a valid pair exists), category and oil, via roads (type 5), then multi-search options,
	 * which read the start location already set on the request.
	 */
	public ReqNormalRouteList MakeReqRouteSingle(String rpopt, int type, RPointInfo start, ArrayList<RPointInfo> via, RPointInfo dest,
			ArrayList<RoadLink> roadList, String[] pay, String[] fwd) {
		if (!validateEndpoints(start, dest)) {
			return null;
		}

		ReqNormalRouteList req = new ReqNormalRouteList();

		applyBasicRouteOptions(req, rpopt);
		setRouteEndpoints(req, start, via, dest);
		addUserInputExtension(req);
		addTollList(req, pay, fwd);
		addDefaultCategoryAndOil(req);
		addViaRoadList(req, roadList);
		applyFindMultiOptions(req);

		return req;
	}

	/**
	 * Uses the fixed "real_traffic" option with an empty second option and search type "7", and
	 * adds only a type 4 block carrying srReq; no user-input, toll or category blocks are added.
	 */
	public ReqNormalRouteList MakeReqRoutePrediction(RPointInfo start, ArrayList<RPointInfo> via, RPointInfo dest,
			ReqStatRoute srReq) {
		if (!validateEndpoints(start, dest)) {
			return null;
		}

		ReqNormalRouteList req = new ReqNormalRouteList();

		String version = DeviceUtil.getLocalMapVer(false);
		boolean acrossDestCtrl = PrefManager.getInstance().getBoolean("keyMySetAcrossDest", false);

		req.setSearchOption("real_traffic");
		req.setSearchOption2("");

		req.setMrVersion(version);
		req.setSearchType("7");
		req.setDirectivity(acrossDestCtrl);
		req.setRotate(true);
		req.setDual(false);
		setRouteEndpoints(req, start, via, dest);

		int searchPoiID = dest.GetRpPOIID();

		ReqExtendInfo exInfo = new ReqExtendInfo();
		exInfo.setHeaderType("4");
		exInfo.setStatRoute(srReq);

		req.addExtensionList(exInfo);

		return req;
	}

	/**
	 * Unlike the single variant, both search options come from saved preferences, and a type 1
	 * block of extra destination points takes the place of toll data.
	 */
	public ReqNormalRouteList MakeReqRouteMulti(int type, RPointInfo start, ArrayList<RPointInfo> via, RPointInfo dest, ArrayList<RoadLink> roadList) {
		if (!validateEndpoints(start, dest)) {
			return null;
		}

		ReqNormalRouteList req = new ReqNormalRouteList();

		applyDefaultRouteOptions(req);
		setRouteEndpoints(req, start, via, dest);
		addSearchRoutePoints(req, dest.getPOIID());
		addUserInputExtension(req);
		addDefaultCategoryAndOil(req);
		addViaRoadList(req, roadList);
		applyFindMultiOptions(req);

		return req;
	}

	/**
	 * Start is checked before dest, so when both are bad the recorded code is 2001; a null point
	 * and an invalid one give the same code.
	 */
	private boolean validateEndpoints(RPointInfo start, RPointInfo dest) {
		if (start == null) {
			errorCode = 2001;
			return false;
		}

		if (dest == null) {
			errorCode = 2003;
			return false;
		}

		if (!start.IsValid()) {
			errorCode = 2001;
			return false;
		}

		if (!dest.IsValid()) {
			errorCode = 2003;
			return false;
		}

		return true;
	}

	/**
	 * Reads the search string from core configuration entry 246, with an empty default, and the
	 * other fields from RouteCodeDef; the current-position type is derived from the start location
	 * on the request, so setRouteEndpoints must run first.
	 */
	private static void applyFindMultiOptions(ReqNormalRouteList req) {
		String searchString = (String)CoreConfigAdapter.GetInstance().Get(246, "");
        int inMehtod = RouteCodeDef.getFindMultiInMehtod();
        String subOpt = RouteCodeDef.getFindMultiOptSub();
        String subOptName = RouteCodeDef.getFindMultiBrdgNm();
        String curPosType = RouteCodeDef.getFindMultiCurPosType(req.getStartloc());

        req.setSearchString(searchString);
        req.setInMethod(inMehtod);
        req.setRouteOpt_sub(subOpt);
        req.setRouteOpt_sub_name(subOptName);
        req.setCurPosType(curPosType);
	}

	/**
	 * Uses the caller's option with search type "0" and leaves the second option unset;
	 * directivity follows the across-destination preference, which defaults to false.
	 */
	private static void applyBasicRouteOptions(ReqNormalRouteList req, String rpopt) {
		String version = DeviceUtil.getLocalMapVer(false);
		boolean acrossDestCtrl = PrefManager.getInstance().getBoolean("keyMySetAcrossDest", false);

		req.setSearchOption(rpopt);
		req.setMrVersion(version);
		req.setSearchType("0");
		req.setDirectivity(acrossDestCtrl);
		req.setRotate(true);
		req.setDual(false);
	}

	/**
	 * When the preferences are unset, the options default to "time_priority" and "recommendation".
	 */
	private static void applyDefaultRouteOptions(ReqNormalRouteList req) {
		String version = DeviceUtil.getLocalMapVer(false);
		String option1 = PrefManager.getInstance().getString("keyRoutePlanOpt1", "time_priority");
		String option2 = PrefManager.getInstance().getString("keyRoutePlanOpt2", "recommendation");
		boolean acrossDestCtrl = PrefManager.getInstance().getBoolean("keyMySetAcrossDest", false);

		req.setSearchOption(option1);
		req.setSearchOption2(option2);
		req.setMrVersion(version);
		req.setSearchType("0");
		req.setDirectivity(acrossDestCtrl);
		req.setRotate(true);
		req.setDual(false);
	}

	/**
	 * Always adds category "C0100"; oil is the saved integer preference as text, "0" when unset.
	 */
	private static void addDefaultCategoryAndOil(ReqRouteCommon req) {
		req.addCategory(new ReqCate("C0100"));
		req.setOil(String.valueOf(PrefManager.getInstance().getInteger("keySetMyOil", 0)));
	}

	/**
	 * Pairs pay and gate entries by index and skips a pair where either side is null or empty; for
	 * example, pay {"A",""} with gate {"G1","G2"} yields one entry. The loop runs over tollPay's
	 * length, so tollFwdGate must be at least as long. No block is added when either array is null
	 * or no pair remains.
	 */
	private static void addTollList(ReqRouteBase req, String[] tollPay, String[] tollFwdGate) {
		if (tollPay == null || tollFwdGate == null) {
			return;
		}

		ArrayList<ReqTollInfo> tlist = new ArrayList<ReqTollInfo>(tollPay.length);
		ReqTollInfo tollInfo = null;
		for (int i = 0; i < tollPay.length; i++) {
			if (tollPay[i] != null && tollFwdGate[i] != null && tollPay[i].length() > 0 && tollFwdGate[i].length() > 0) {
				tollInfo = new ReqTollInfo(tollPay[i], tollFwdGate[i]);
				tlist.add(tollInfo);
				tollInfo = null;
			}
		}
		if (tlist.size() > 0) {
			ReqExtendInfo exInfo = new ReqExtendInfo();
			exInfo.setHeaderType("2");
			exInfo.setTollList(tlist);
			req.addExtensionList(exInfo);
		}
	}

	private static void addViaRoadList(ReqRouteBase req, ArrayList<RoadLink> roadList) {
		if (roadList == null || roadList.size() == 0) {
			return;
		}

		ReqExtendInfo exInfo = new ReqExtendInfo();
		exInfo.setHeaderType("5");

		ReqViaRoadLinkList rreq = new ReqViaRoadLinkList();

		// The list itself is copied, so later additions to or removals from the caller's list do
		// not change the request; the RoadLink elements are shared.
		ArrayList<RoadLink> viaList = new ArrayList<>();
		viaList.addAll(roadList);

		rreq.setViaRoadlinkList(viaList);

		// The copied links are carried as the single entry of the type 5 block.
		ArrayList<ReqViaRoadLinkList> viaRoadList = new ArrayList<ReqViaRoadLinkList>();
		viaRoadList.add(rreq);

		exInfo.setViaRoadList(viaRoadList);

		req.addExtensionList(exInfo);
	}

	/**
	 * Builds the type 3 block from preferences: hipass and the discount flag ("1" or "0"),
	 * zonelimit fixed false, disjam fixed "0", over3 from isMultiGetOn and the car type from
	 * getCarTypeCode.
	 */
	private void addUserInputExtension(ReqRouteBase req) {
		ReqExtendInfo exInfo = new ReqExtendInfo();
		exInfo.setHeaderType("3");

		ReqUserInput ui = new ReqUserInput();
		ui.hipass = PrefManager.getInstance().getBoolean("keyMySetCarHasHipass", false);
		boolean disHigh = PrefManager.getInstance().getBoolean("keyMySetCarTypeDiscount", false);

		ui.over3 = isMultiGetOn();
		ui.zonelimit = false;
		ui.cartype = getCarTypeCode();
		ui.dishigh = disHigh ? "1" : "0";
		ui.disjam = "0"; // always 0

		exInfo.setUserInput(ui);
		req.addExtensionList(exInfo);
	}

	/**
	 * Adds nothing unless dPoiId is positive and the lookup returns at least two points. Index 0
	 * is skipped and each later non-null point is added as lon/lat, so three points give entries 1
	 * and 2. The block is created before these checks but is attached only at the end.
	 */
	private static void addSearchRoutePoints(ReqRouteBase req, int dPoiId) {
		ReqExtendInfo exInfo = new ReqExtendInfo();
		exInfo.setHeaderType("1");

		if (dPoiId <= 0)
			return;

		ArrayList<SrchRPPointInfo> pList = SrchRPPointAdapter.GetInstance().GetSrchRPPoint(dPoiId);

		if (pList == null)
			return;

		int nCnt = pList.size();

		if (nCnt <= 1)
			return;

		SrchRPPointInfo info = null;

		for (int i = 1; i < nCnt; i++) {
			 info = pList.get(i);
			 if (info != null) {
				 exInfo.setRoutepoints(info.GetLon(), info.GetLat());
			 }
		}

		req.addExtensionList(exInfo);
	}

	/**
	 * True only when the configured number-of-get-on value is above 2: 3 gives true, 2 gives
	 * false.
	 */
	private static boolean isMultiGetOn() {
		if (M_NaviDataController.getConfig(AIRMAIN_CONFIG_KEY.NUMBER_OF_GET_ON.value()).value > 2) {
			return true;
		}
		return false;
	}

	/**
	 * A stored 6 is treated as 0. Values 0 to 3 give "0", 4 to 5 give "1", 7 gives "2", 8 gives
	 * "3", 9 gives "4" and 10 gives "5". Anything negative or above 10 stays "0"; for example, 6
	 * becomes 0 and gives "0".
	 */
	private static String getCarTypeCode() {
		PrefManager pref = PrefManager.getInstance();
		int vDdpc = pref.getInteger("keyMySetCarTypeNew", 0);

		if (vDdpc == 6)
			vDdpc = 0;

		String vDdpcS = "0";
		if (vDdpc > 3)
		{
			if (vDdpc <= 5)
				vDdpcS = "1";
			else if (vDdpc <= 7)
				vDdpcS = "2";
			else if (vDdpc == 8)
				vDdpcS = "3";
			else if (vDdpc == 9)
				vDdpcS = "4";
			else if (vDdpc == 10)
				vDdpcS = "5";
		}
		return vDdpcS;
	}

	/**
	 * Each via point is stored at its own list index, so an invalid point leaves its slot empty
	 * rather than shifting later points. Via start and end flags are true only when GetViaLocStart
	 * or GetViaLocEnd equals 1. The end point passes its POI id both as an int and as a decimal
	 * string.
	 */
	private static void setRouteEndpoints(ReqRouteBase req, RPointInfo startPt, ArrayList<RPointInfo> viaList, RPointInfo endPt) {
		req.setStartInfo(startPt.GetRpLon(), startPt.GetRpLat(), startPt.GetRpName(), startPt.GetRpMapID(), startPt.GetRpLinkID(), startPt.GetRpNodeID(),
				startPt.GetRpDirection(), true, false, false, String.format("%d", startPt.getPOIID()));

		// Via slots are cleared before they are filled.
		req.clearVialoc();
		if (viaList != null) {
			int size = viaList.size();

			for (int i = 0; i < size; i++) {
				RPointInfo via = viaList.get(i);
				if (via.IsValid()) {
					req.setVialoc(i, via.GetRpLon(), via.GetRpLat(), via.GetRpName(), via.GetRpMapID(), via.GetRpLinkID(), via.GetRpNodeID(), via.GetRpDirection(), true,
							false, (via.GetViaLocStart() == 1), (via.GetViaLocEnd() == 1), String.format("%d", via.getPOIID()), via.GetCtrIdx1(), via.GetCtrIdx2_1(),
							via.GetCtrIdx2_2(), via.GetCtrSortFlag());
				}
			}
		}
		req.setEndInfo(endPt.GetRpLon(), endPt.GetRpLat(), endPt.GetRpName(), endPt.GetRpMapID(), endPt.GetRpLinkID(), endPt.GetRpNodeID(), endPt.GetRpDirection(),
				endPt.getPOIID(), true, false, false, String.format("%d", endPt.getPOIID()), endPt.GetCtrIdx1(), endPt.GetCtrIdx2_1(), endPt.GetCtrIdx2_2(),
				endPt.GetCtrSortFlag());

		req.clearRoutepoints();
		int startPoiID = startPt.GetRpPOIID();
		int endPoiID = endPt.GetRpPOIID();

		if (startPoiID >= 0) {
			String.format("%d", startPoiID);
		}

		if (endPoiID >= 0) {
			String.format("%d", endPoiID);
		}
	}

	/**
	 * Unlike the RPointInfo overload, it does no endpoint check and never changes errorCode; the
	 * build steps are otherwise the same.
	 */
	public ReqNormalRouteList MakeReqRouteMulti(int type, RPoint start, RPoint dest, RPoint[] via, ArrayList<RoadLink> roadList) {
		ReqNormalRouteList req = new ReqNormalRouteList();

		applyDefaultRouteOptions(req);
		setRouteEndpoints(req, start, dest, via);
		addSearchRoutePoints(req, dest.getPoiid());
		addUserInputExtension(req);
		addDefaultCategoryAndOil(req);
		addViaRoadList(req, roadList);
		applyFindMultiOptions(req);

		return req;
	}

	/**
	 * Takes RPoint input without endpoint checks and follows the same steps as the RPointInfo
	 * single builder.
	 */
	public ReqNormalRouteList MakeReqRouteSingle(String rpopt, int type, RPoint start, RPoint dest, RPoint[] via,
			ArrayList<RoadLink> roadList, String[] pay, String[] fwd) {
		ReqNormalRouteList req = new ReqNormalRouteList();

		applyBasicRouteOptions(req, rpopt);
		setRouteEndpoints(req, start, dest, via);
		addUserInputExtension(req);
		addTollList(req, pay, fwd);
		addDefaultCategoryAndOil(req);
		addViaRoadList(req, roadList);
		applyFindMultiOptions(req);

		return req;
	}

	public ReqReRoute MakeReqReRoute(String opt, String optOrg, int type, RPoint start, RPoint dest, RPoint[] via, ArrayList<RoadLink> viaRoad, int currentPos,
			int distance, int time, String[] tollPay, String[] tollFwdGate) {
		ReqReRoute req = null;
		boolean acrossDestCtrl = false;
		String dataver = "";
		String sType = "0";

		// Maps the route type to a search type: 1 gives "1", 2 and 10 give "2", 3 gives "3", and
		// any other value gives "1".
		switch (type) {
		case 1:
			sType = "1";
			break;
		case 2:
			sType = "2";
			break;
		case 3:
			sType = "3";
			break;
		case 10:
			sType = "2";
			break;
		default:
			sType = "1";
			break;
		}

		req = new ReqReRoute();

		acrossDestCtrl = PrefManager.getInstance().getBoolean("keyMySetAcrossDest", false);
		dataver = DeviceUtil.getLocalMapVer(false);

		req.setSearchOption(opt);
		req.setSearchOptionOrg(optOrg);

		req.setMrVersion(dataver);
		req.setSearchType(sType);
		// The rid comes from the route core currently held by DrivingRC.
		req.setRid(RouteCoreUtil2.getRid(DrivingRC.getInstance().getRouteCore()));
		req.setRemainTime(String.format("%d", time));
		req.setRemainDistance(String.format("%d", distance));
		req.setCurrentPosition(String.format("%d", currentPos));

		req.setDirectivity(acrossDestCtrl);

		req.setRotate(true);
		req.setDual(false);

		// Smart mode is on only for types 2 and 10, the same types that map to search type "2".
		if (type == 2 || type == 10) {
			req.setSmart(true);
		} else {
			req.setSmart(false);
		}

		// For types 5 and 8, node id and direction are set to -1 on the caller's own start object,
		// so the change remains after this method returns.
		if (type == 5 || type == 8) {
			start.setNodeid(-1);
			start.setDir(-1);
		}

		setRouteEndpoints(req, start, dest, via);

		addUserInputExtension(req);

		if (tollPay != null && tollFwdGate != null) {

			// 톨게이트 정보 추가
			addTollList(req, tollPay, tollFwdGate);
		}

		addViaRoadList(req, viaRoad);

		// Unlike the new-route builders, it adds no category, oil or multi-search options, only
		// the reroute option from RouteCodeDef.
		String routeOpt = RouteCodeDef.getFindReRouteOpt();
		req.setOpt(routeOpt);

		return req;
	}

	/**
	 * Copies each flag from options, including the EVC flag; the boolean overload below has no EVC
	 * parameter and never sets it.
	 */
	public ReqRouteOtherInfo MakeReqRouteOtherInfo(String rid, int x, int y, ROtherInfoOption options, ArrayList<ReqCate> cate, String oil) {
		ReqRouteOtherInfo req = null;

		req = new ReqRouteOtherInfo();

		req.setRid(rid);
		req.setXpos(String.valueOf(x));
		req.setYpos(String.valueOf(y));
		req.setCctvOn(options.getUseCCTV());
		req.setOilOn(options.getUseOil());
		req.setEvcOn(options.getUseEvc());
		req.setEventOn(options.getUseEvent());
		req.setVvmsOn(options.getUseVVMS());
		req.setDisasterOn(options.getUseDisaster());
		req.setDisasterCarOn(options.getUseDisasterCar());
		req.setCategory(cate);
		req.setOil(oil);

		return req;
	}

	/**
	 * Coordinates are sent as decimal text, and cate and oil are passed through as given.
	 */
	public ReqRouteOtherInfo MakeReqRouteOtherInfo(String rid, int x, int y, boolean useCCTV, boolean useOil, boolean useEvent, boolean useVvms, boolean useDisaster,
			boolean useDisasterCar, ArrayList<ReqCate> cate, String oil) {
		ReqRouteOtherInfo req = null;

		req = new ReqRouteOtherInfo();

		req.setRid(rid);
		req.setXpos(String.valueOf(x));
		req.setYpos(String.valueOf(y));
		req.setCctvOn(useCCTV);
		req.setOilOn(useOil);
		req.setEventOn(useEvent);
		req.setVvmsOn(useVvms);
		req.setDisasterOn(useDisaster);
		req.setDisasterCarOn(useDisasterCar);
		req.setCategory(cate);
		req.setOil(oil);

		return req;
	}

	/**
	 * Uses the fixed "real_traffic" option, search type "0" and the caller's version and
	 * directivity; no extension blocks are added.
	 */
	public ReqRouteSummary MakeReqSummaryRoute(String version, boolean acrrossCtrl, RPoint start, RPoint dest, RPoint[] via) {
		ReqRouteSummary req = new ReqRouteSummary();

		String sOpt = "real_traffic";
		String sType = "0";

		req.setSearchOption(sOpt);
		req.setMrVersion(version);
		req.setSearchType(sType);
		req.setDirectivity(acrrossCtrl);
		setRouteEndpoints(req, start, dest, via);

		return req;
	}

	/**
	 * A null via entry is skipped but keeps its index. Control indexes are read from the point's
	 * Bundle, keyed by ControlIndex enum names, and fall back to "" when a key or the whole bundle
	 * is missing. Via start and end flags are always false here, unlike in the RPointInfo
	 * overload.
	 */
	private static void setRouteEndpoints(ReqRouteBase req, RPoint start, RPoint dest, RPoint[] via) {
		// 출발지 정보
		req.setStartInfo(start.getLon(), start.getLat(), start.getName(), start.getMapid(), start.getLinkid(), start.getNodeid(), start.getDir(), true, false, false,
				String.format("%d", start.getPoiid()));

		// 경유지 정보
		req.clearVialoc();
		if (via != null) {
			int length = via.length;
			for (int i = 0; i < length; i++) {
				RPoint poi = via[i];
				if (poi == null)
					continue;
				Bundle b = poi.getBox();
				String CTR_IDX_1 = "";
				String CTR_IDX_2_SET_1 = "";
				String CTR_IDX_2_SET_2 = "";
				String CTR_SORT_FLAG = "";
				if (b != null) {
					CTR_IDX_1 = b.getString(ControlIndex.CTR_IDX_1.name(), "");
					CTR_IDX_2_SET_1 = b.getString(ControlIndex.CTR_IDX_2_TO_1.name(), "");
					CTR_IDX_2_SET_2 = b.getString(ControlIndex.CTR_IDX_2_TO_2.name(), "");
					CTR_SORT_FLAG = b.getString(ControlIndex.CTR_SORT_FLAG.name(), "");
				}
				req.setVialoc(i, poi.getLon(), poi.getLat(), poi.getName(), poi.getMapid(), poi.getLinkid(), poi.getNodeid(), poi.getDir(), true, false, false, false,
						String.format("%d", poi.getPoiid()), CTR_IDX_1, CTR_IDX_2_SET_1, CTR_IDX_2_SET_2, CTR_SORT_FLAG);
			}
		}

		// The destination reads its control indexes from its own Bundle in the same way as the via
		// points.
		Bundle b = dest.getBox();
		String CTR_IDX_1 = "";
		String CTR_IDX_2_SET_1 = "";
		String CTR_IDX_2_SET_2 = "";
		String CTR_SORT_FLAG = "";
		if (b != null) {
			CTR_IDX_1 = b.getString(ControlIndex.CTR_IDX_1.name(), "");
			CTR_IDX_2_SET_1 = b.getString(ControlIndex.CTR_IDX_2_TO_1.name(), "");
			CTR_IDX_2_SET_2 = b.getString(ControlIndex.CTR_IDX_2_TO_2.name(), "");
			CTR_SORT_FLAG = b.getString(ControlIndex.CTR_SORT_FLAG.name(), "");
		}

		// 목적지 정보
		req.setEndInfo(dest.getLon(), dest.getLat(), dest.getName(), dest.getMapid(), dest.getLinkid(), dest.getNodeid(), dest.getDir(), dest.getPoiid(), true, false,
				false, String.format("%d", dest.getPoiid()), CTR_IDX_1, CTR_IDX_2_SET_1, CTR_IDX_2_SET_2, CTR_SORT_FLAG);

		req.clearRoutepoints();
	}

}
