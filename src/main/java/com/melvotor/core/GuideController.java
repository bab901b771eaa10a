/*
 * Takes each guidance update (turn, camera, lane-block, traffic-light and map-match data) and fans
 * it out to the map adapters, the HUD connector, voice playback, the on-air manager and the
 * driving route state. State shared between calls lives in the static fields here and in
 * integer-keyed ConfigCache entries; one method often writes a key that another reads, for example
 * key 130 (set in handleArrival, read in updateGuideView) and keys 104–106/111 (the getRouteIndex
 * cache). processLocation counts calls down to throttle HUD updates and address lookups.
 * updateGuideView renders the frame and starts guidance, either at once or through a delayed
 * startDriving that startPending limits to one pending post. checkReroute may request a replan and
 * then refreshes the driving info through getRouteIndex and updateRouteList.
 */
package com.melvotor.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melvotor.activities.map.adapter.RemainTimeCalculator;
import com.melvotor.activities.map.adapter.MapController2;
import com.melvotor.activities.map.adapter.views.TWFriend;
import com.melvotor.activities.map.adapter.views.TWTrafficColorBar;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.configs.ConfigFlags;
import com.melvotor.adapter.crossview.CrossViewTile;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.guide.NaviNotiInfo;
import com.melvotor.adapter.guide.NaviVvmsInfo;
import com.melvotor.adapter.guide.RoadInfo;
import com.melvotor.adapter.guide.NaviTrafficLightStatusInfo;
import com.melvotor.adapter.guide.data.DownloadItem;
import com.melvotor.adapter.guide.data.GuideBlock;
import com.melvotor.adapter.guide.data.GuideLinkData;
import com.melvotor.adapter.guide.data.GuidePointInfo;
import com.melvotor.adapter.guide.data.HighwayInfo;
import com.melvotor.adapter.guide.data.LinkAttribute;
import com.melvotor.adapter.guide.data.NaviCameraInfo;
import com.melvotor.adapter.guide.data.TurnInfo;
import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.map.DayNightManager;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.adapter.onair.DailyCountCallback;
import com.melvotor.adapter.onair.OnAirManager;
import com.melvotor.adapter.onair.ResOnAirDailyCount;
import com.melvotor.adapter.route.OtherInfoOption;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.RCBarLinkTrf;
import com.melvotor.adapter.route.RouteCore;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.route.RouteErrorCode;
import com.melvotor.adapter.route.RouteResultListener;
import com.melvotor.adapter.route.data.RouteLink;
import com.melvotor.adapter.toll.ClockState;
import com.melvotor.adapter.toll.TollCalculator;
import com.melvotor.adapter.toll.TollRecord;
import com.melvotor.adapter.trafficlight.CrossWalkViewManager;
import com.melvotor.adapter.trafficlight.DrawTrafficLightInfo;
import com.melvotor.adapter.trafficlight.TrafficLightItemListCallback;
import com.melvotor.adapter.trafficlight.TrafficLightManager;
import com.melvotor.adapter.trafficlight.TrafficLightToggleCallback;
import com.melvotor.databuilder.voice.AudioPlayer;
import com.melvotor.databuilder.voice.VoiceGuideManager;
import com.melvotor.kt.PriterelHudConnector;
import com.melvotor.utils.AppPrefs;
import com.melvotor.utils.GeoCoordinateConverter;
import com.melvotor.utils.GPSModeInfo;
import com.melvotor.utils.Logger;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.timer.TimerId;
import com.melvotor.utils.timer.TimerManager;
import com.melvotor.FBLog.AnalyticsLogger;
import com.tw.quavato.AddressResolver;
import com.tw.cydavan.remote.mapmatch.MapMatchRequest;
import com.tw.cydavan.remote.mapmatch.MapMatchResult;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.InaviUtils;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.PrefKeys;
import com.pritabex.melvotor.UIActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 경로 안내 Status Handler 관리 클래스
 */
public class GuideController extends NaviCore {

	/**
	 * Delay, in milliseconds, before the startDriving call that updateGuideView posts when
	 * guidance starts without a route core.
	 */
	public static final int DELAY_MS = 3000;
	/**
	 * Last cross-view tile shown. updateCrossView skips redrawing when a new tile has the same key
	 * and index, and getCrossView returns it directly on a match; clearCache, onLandscape and
	 * updateCrossView's clearing paths reset it to null.
	 */
	public static CrossViewTile crossCache;
	/**
	 * getVoiceText compares incoming road names against this; clearCache and onLandscape set it to
	 * null.
	 */
	public static GuideLinkData currentRoad; // Current Road Info.
	/**
	 * One shared instance that fillGpsModeInfo re-initialises and refills on every call before
	 * handing it to the screen under the "GPS_MODE_INFO" tag.
	 */
	public static GPSModeInfo gpsInfo = new GPSModeInfo();

	/**
	 * Set to true by markRefresh and by onLandscape when it clears the cross view and road caches.
	 */
	public static boolean cacheCleared;
	/**
	 * Once true, updateGuideView stops posting further delayed starts; updateGuideView sets it
	 * before posting, and startDriving sets it again when it runs.
	 */
	public static boolean startPending;
	public static int driveIndex;
	public static int routeState;

	public static final int MAX_RETRY = 3;
	public static int retryCounter; // 주소 조회용 위치 갱신까지 남은 호출 수

	public static int lastMode;
	public static int viewCount;

	public static int countdown; // HUD 연동 정보 갱신까지 남은 호출 수

	public GuideController() {
	}

	public GuideController(int ignored) {
	}

	/**
	 * Pushes one frame of guide state to mapAdapter in a fixed order: visibility, the guide block,
	 * the spot guide, route summary, destination congestion, the pedestrian-light popup and, last,
	 * the car location converted to longitude and latitude.
	 */
	public void updateGuideState(TurnInfo eventInfo, NaviCameraInfo naviCameraInfo, GuideBlock railwayRailroadCrossingInfo, NaviTrafficLightStatusInfo pedestrianLightColorChangeInfo, LinkAttribute linkAttribute, boolean isGuideViewShow, int distance, boolean is4kMap, boolean isHwd) {

		mapAdapter.setGuideVisible(isGuideViewShow);
		if (ConfigFlags.isConfigKey132()) {
			mapAdapter.checkGuideChange(eventInfo, linkAttribute);
		}

		// True only when both inputs are present and the turn's index equals the block's rowCount;
		// a null on either side makes it false instead of throwing.
		boolean isNearTurn = (eventInfo != null) && (railwayRailroadCrossingInfo != null) && (eventInfo.index == railwayRailroadCrossingInfo.rowCount);
		mapAdapter.showGuide(railwayRailroadCrossingInfo, isNearTurn);
		mapAdapter.showSpotGuide(naviCameraInfo, is4kMap);

		GuidePointInfo pi = Guidance.getSafeInfo();
		mapAdapter.showRouteSummary(pi);
		mapAdapter.showDestination(Guidance.getCongestionInfo());

		mapAdapter.showGuidePopup(pedestrianLightColorChangeInfo);
		// One-element arrays serve as output parameters that pixelToLonLat fills.
		double[] dLon = new double[]{0};
		double[] dLat = new double[]{0};
		// The returned location is dereferenced with no null check, so this call must yield a
		// location for the method to finish; the pixel position used is x/y plus their offsets.
		LocationInfo locationInfo = LocationManager2.getInstance().getCurrentLocation(2);
		GeoCoordinateConverter.pixelToLonLat((locationInfo.x + locationInfo.offsetX), (locationInfo.y + locationInfo.offsetY), dLon, dLat);

		mapAdapter.setLocation(dLon[0], dLat[0],
				MapAdapter.toDirection(locationInfo.bearing),
				0,
				locationInfo.speed,
				locationInfo.accuracy,
				locationInfo.status,
				locationInfo.altitude,
				locationInfo.height);
	}

	public void checkReroute(TurnInfo eventInfo, LinkAttribute linkAttribute, MapMatchResult mmcResult, MapMatchRequest mmcRequest, boolean enableTTS, boolean isRoutePlanRequest, int countRouteReplanTry) {
		// With no turn info there is nothing to judge, so neither the replan check nor the
		// route-list refresh runs.
		if (eventInfo == null) return;

		int dist = eventInfo.getDist();
		int index = eventInfo.getIndex();

		int mmcMatchState = mmcResult.getMatchState();
		// 매칭 좌표와 링크가 정상일 때만 재탐색 여부를 판단한다
		if (mmcResult.getLonX() > 0 && mmcResult.getLatY() > 0 && mmcResult.getLinkId() >= 0 && mmcResult.getMapId() > 0) {
			// A replan is requested only when follow-stop (flag 322) is off, the network is
			// connected, and the match state, special type and status are all outside the
			// excluding values 2, 1 and 2.
			boolean isConnect = InaviUtils.isNetworkConnected();
			boolean isFollowStopped = ConfigFlags.isConfigKey322();
			boolean isRetryReplan = (Boolean) ConfigCache.getInstance().get(115, false); // 재탐색 상태여부

			if (!isFollowStopped && isConnect && mmcResult.getMatchState() != 2 && mmcResult.getSpecialType() != 1 && mmcResult.getStatus() != 2) {
				// Two paths request a replan. An explicit route-plan request with tries left
				// writes 3 to key 114. Otherwise, when key 115 is set, TTS is enabled and key 117
				// (the simulation flag) is off, it writes 2. Both paths skip guidance and clear
				// key 115, so the second path fires once per time key 115 is set.
				if (isRoutePlanRequest && (countRouteReplanTry > 0)) {
					NaviStatusManager.getInstance().setRequestedStatus(AppState.RE_ROUTE_PLAN_START);
					Guidance.setSkipGuidance(true);

					ConfigCache.getInstance().put(115, false);
					ConfigCache.getInstance().put(114, 3);

				} else {
					if (isRetryReplan && enableTTS) {
						if (!(Boolean) ConfigCache.getInstance().get(117, false)) {
							NaviStatusManager.getInstance().setRequestedStatus(AppState.RE_ROUTE_PLAN_START);
							Guidance.setSkipGuidance(true);

							ConfigCache.getInstance().put(115, false);
							ConfigCache.getInstance().put(114, 2);
						}
					}
				}
			}
		}

		// The route index and driving info are refreshed only when this call is not itself a
		// route-plan request; enableTTS is passed as the visibility flag, so updateRouteList
		// returns at once when TTS is off.
		if (!isRoutePlanRequest) {
			int idx = getRouteIndex(mmcResult.getMapId(), mmcResult.getLinkId(), mmcResult.getNodeId());
			updateRouteList(enableTTS, mmcResult, idx);
		}
	}

	public void processLocation(TurnInfo eventInfo, TurnInfo eventInfo2, NaviCameraInfo naviCameraInfo, GuideBlock railwayRailroadCrossingInfo,
							   MapMatchResult mmcResult, MapMatchRequest mmcRequest, boolean enableTTS, int idx, int requestSpeed, LinkAttribute attr) {

		// 세 번 호출마다 HUD 연동 정보를 갱신한다
		if (countdown <= 0) {
			// attr must be non-null here. With countdown reset to 2, the HUD update runs on calls
			// 1, 4, 7 and so on.
			updateKtState(requestSpeed, eventInfo, eventInfo2, naviCameraInfo, railwayRailroadCrossingInfo,
					attr.getKind(), attr.getLowBits(), mmcResult.getSpecialType());
			countdown = 2;
		} else {
			countdown--;
		}
		// 열한 번 호출마다 주소 조회용 위치를 갱신한다
		if (retryCounter <= 0) {
			// Location kind 1 is used for the address lookup; resetting to 10 spaces lookups
			// eleven calls apart.
			LocationInfo loci = LocationManager2.getInstance().getCurrentLocation(1);
			AddressResolver.getInstance().fetchSearch(loci.x, loci.y);
			retryCounter = 10;
		} else {
			retryCounter--;
		}

		boolean isSimul = (Boolean) ConfigCache.getInstance().get(117, false);

		// While simulating, the method stops early when the simulated position reads 100, or when
		// the next turn's gCode is at least 60 and it is under 30 away. In those cases toll,
		// voice, on-air and via-point handling are all skipped for this call.
		if (isSimul) {
			if (mmcAdapter.getSimulatePos() == 100) return;

			if (eventInfo != null) {
				int gCode = eventInfo.getGCode();
				int dist = eventInfo.getDist();
				if (gCode >= 60 && dist < 30) {
					return;
				}
			}
		}

		// 통행료 갱신
		int tollRoadConn = 0;
		// idx2 stays -1 without turn info and is passed as-is to findEntry and hasStatusChanged.
		int idx2 = -1;
		if (eventInfo != null) {
			tollRoadConn = (eventInfo.getGCode() == 43) ? 1 : 0;
			idx2 = eventInfo.getIndex();
		}

		int tollRoadConn2 = (eventInfo2 != null && eventInfo2.getGCode() == 43) ? 1 : 0;
		// The toll entry is looked up when either the first or the second turn carries gCode 43;
		// Guidance receives the record's index, count and length only when a record is found.
		if (tollRoadConn == 1 || tollRoadConn2 == 1) {
			TollCalculator t = DrivingRC.getInstance().getTollInfo();
			if (t != null) {
				TollRecord r = t.findEntry(idx2, idx);
				if (null != r) {
					Guidance.setTollCost(r.getIndex(), r.getCount(), r.getLength());
				}
			}
		}

		// Any queued voice id is played first, then downloads for guidance data not yet cached are
		// requested, using the day/night state of the current position.
		flushVoice();
		playPendingVoice(DayNightManager.getInstance().isDarkAtCurrentPosition());

		// On-air guidance needs both the stored "keyOnAirStart" preference and config key 331. The
		// early returns below end processLocation itself, so a blocked ad or a missing
		// AudioManager also skips the toll-fee and via-point checks further down.
		boolean onAirGuided = PreferenceManager2.getInstance().getBoolean("keyOnAirStart", false);
		boolean isMarketingAreaSetting = (boolean) ConfigCache.getInstance().get(331, false);
		if (onAirGuided && isMarketingAreaSetting) {
			if (OnAirManager.getInstance().getAdBlocked()) return;
			AudioManager gaudio = (AudioManager) naviScreen.getSystemService(Context.AUDIO_SERVICE);
			if (gaudio == null) {
				return;
			}
			if (null != eventInfo) {
				if (OnAirManager.getInstance().hasStatusChanged(idx2)) {
					// The straight-road tag plays only when the status has changed at this turn
					// index and the turn is more than 5000 away; for example, 4999 plays nothing.
					if (eventInfo.dist > 5000) {
						OnAirManager.ADTagType.STRAIGHT.startGuide(enableTTS, gaudio);
					}
				}
			}
			// These four checks are independent, so a single call can start several tags in
			// sequence: ALL on interval, STOP and CONGESTION on speed checks, and REST when the
			// match special type is 1.
			if (OnAirManager.getInstance().isGuideIntervalElapsed()) {
				OnAirManager.ADTagType.ALL.startGuide(enableTTS, gaudio);
			}

			if (OnAirManager.getInstance().isErrorThreshold(requestSpeed)) {
				OnAirManager.ADTagType.STOP.startGuide(enableTTS, gaudio);
			}

			if (OnAirManager.getInstance().shouldRequestGuide(requestSpeed)) {
				OnAirManager.ADTagType.CONGESTION.startGuide(enableTTS, gaudio);
			}
			if (mmcResult.getSpecialType() == 1) {
				OnAirManager.ADTagType.REST.startGuide(enableTTS, gaudio);
			}
		}

		// Simulation ends here, so paid tolls and via-point passage are recorded only for real
		// driving.
		if (isSimul) return;

		if (DrivingRC.getInstance().hasRouteCore()) {
			TollCalculator toll = DrivingRC.getInstance().getTollInfo();
			if (toll != null) {
				// A positive rate at the current index is added to the paid total; zero or
				// negative adds nothing.
				int tollPass = toll.getRate(idx);
				if (tollPass > 0) DrivingRC.getInstance().addPaidTollFee(tollPass);
			}
			String goDivingId = RouteCoreUtil2.getRid(DrivingRC.currentRouteCore());
			List<RPoint> lists = DrivingRC.getInstance().getViaPoints(false);
			// Via points are checked only when the current route has a non-empty id and at least
			// one via point.
			if (!TextUtils.isEmpty(goDivingId) && lists != null && !lists.isEmpty()) {
				boolean successCheck = false;
				for (RPoint prpv : lists) {
					boolean metchUpLink = true;
					// A link match needs positive map and link ids on the via point, a match
					// status of 1, and matching map and link ids on both sides.
					if (prpv.getMapid() <= 0 || prpv.getLinkid() <= 0 || mmcResult.getStatus() != 1) {
						metchUpLink = false;
					}
					if (!metchUpLink || mmcResult.getMapId() != prpv.getMapid() || mmcResult.getLinkId() != prpv.getLinkid()) {
						metchUpLink = false;
					}

					// Great-circle distance in km is converted to metres and truncated; for
					// example 0.0849 km becomes 84 m.
					int dis = (int) (GeoCoordinateConverter.greatCircleDistanceKm(mmcResult.getLonX(), mmcResult.getLatY(), prpv.getLon(), prpv.getLat()) * 1000.0); // 미터
					// A via point counts as passed on a link match or when it lies within 100 m.
					// Both 100 m and 84 m qualify, 101 m does not.
					if (metchUpLink || dis <= 100) {
						if (!mmcAdapter.isRecording()) { // 레포트 기록 중 아니면
							naviScreen.showRouteError("PASG", prpv, goDivingId);
						}
						prpv.setViaPassed(true);
						successCheck = true;
					}
				}

				// The route core is saved once after the loop, and only if at least one via point
				// was marked passed in this call.
				if (successCheck) DrivingRC.getInstance().savePrevRouteCore();
			}
		}
	}

	/* 도착 경유지 체크 2 */
	public boolean handleArrival(boolean enableTTS) {

		// In simulation no arrival is ever reported, so the end-of-guidance check is not even
		// made.
		boolean isSimul = (Boolean) ConfigCache.getInstance().get(117, false);

		if (isSimul) {
			return false;
		}

		// 안내 중지점 Check
		if (Guidance.isEndGuidance(enableTTS)) {
			// The route is logged before the turn info is cleared below, so the log still sees the
			// current route.
			AnalyticsLogger.getInstance().logRoute(DrivingRC.getInstance());

			if (!mmcAdapter.isRecording()) { // 레포트 기록 중 아니면

				String id = RouteCoreUtil2.getRid(DrivingRC.currentRouteCore());
				// The POI name is shown only when the id stored under key 328 differs, ignoring
				// case, from the current route id; key 101 is cleared at that point, which
				// re-enables the arrival-time record in checkDestinationArrival.
				String id2 = (String) ConfigCache.getInstance().get(328, "");
				if (!id2.equalsIgnoreCase(id)) {
					naviScreen.showPoiName(id);
					ConfigCache.getInstance().put(101, false);
				}
			}

			// Clearing turn info here means later frames carry no stale turn for the finished
			// route.
			Guidance.clearTurnInfo();
			// Key 130 becomes true and stays true; updateGuideView reads it as isGuideActive to
			// switch night mode on (outside simulation) and to skip its guide-start block.
			if (!(Boolean) ConfigCache.getInstance().get(130, false)) {
				ConfigCache.getInstance().put(130, true);
			}
			return true;
		}

		return false;
	}

	public boolean checkDestinationArrival(TurnInfo eventInfo, TurnInfo eventInfo2, boolean isTurnVisible) {
		// When isTurnVisible is true, both turn infos must be non-null, since their distances are
		// read right away.
		if (!isTurnVisible) {
			return false;
		}

		int dist = eventInfo.getDist();
		int dist2 = eventInfo2.getDist();

		// Guidance decides from both turns' codes and distances whether the route has reached its
		// end; the rest of the method only records that result and never changes it.
		boolean isEnd = Guidance.isSpecialRoadCondition(eventInfo.getGCode(), dist, eventInfo2.getGCode(), dist2);


		boolean isSimul = (Boolean) ConfigCache.getInstance().get(117, false);

		// Simulation and a route with no id both return the raw result without recording arrival
		// or setting key 220.
		if (isSimul) {
			return isEnd;
		}

		RPoint prp = DrivingRC.getInstance().getGoalPoint();
		String goDivingId = RouteCoreUtil2.getRid(DrivingRC.currentRouteCore());
		if (TextUtils.isEmpty(goDivingId)) {
			return isEnd;
		}

		// The arrival time is written only once per route. Key 101 must be false, no report may be
		// recording, and the route id must differ, ignoring case, from the one under key 327. Key
		// 101 is then set so that later frames skip it.
		if (isEnd && prp != null) {
			boolean gdpt = (Boolean) ConfigCache.getInstance().get(101, false);
			if (!gdpt) { // 기록중 아닐 때만 Time 기록
				if (!mmcAdapter.isRecording()) { // 레포트 기록 중 아니면
					String id = (String) ConfigCache.getInstance().get(327, "");
					if (!id.equalsIgnoreCase(goDivingId)) {
						// Seconds since the epoch, kept as text; for example 12,345,678 ms is
						// stored as "12345".
						String sTime = String.valueOf(System.currentTimeMillis() / 1000);
						PreferenceManager2.getInstance().putString("keyGuideArrivalTime", sTime);
						naviScreen.showRouteError("DEST", prp, goDivingId);
						ConfigCache.getInstance().put(101, true);
					}
				}
			}
			// Key 220 is set on every end detection that has a goal point, whatever happened with
			// the time record above.
			ConfigCache.getInstance().put(220, true); // 도착
		}

		return isEnd;
	}

	public boolean updateLocationInfo(MapMatchResult result, MapMatchRequest request) {
		// The simulation flag is read before the updates so that the GPS step and the guidance run
		// see the same value; the order is match result, then GPS info, then the guidance run. The
		// result is always true.
		boolean isSimul = (Boolean) ConfigCache.getInstance().get(117, false);
		// MMC 위치 갱신시 처리 내용
		Guidance.updateMmcResult(result);

		Guidance.updateGpsInfo(request, isSimul);

		Guidance.runGuidance(isSimul);
		return true;
	}

	public void updateGuideView(TurnInfo eventInfo, TurnInfo eventInfo2, NaviCameraInfo naviCameraInfo, GuideBlock railwayRailroadCrossingInfo,
							   NaviVvmsInfo naviVvmsInfo, NaviNotiInfo naviNotiInfo, NaviTrafficLightStatusInfo pedestrianLightColorChangeInfo,
							   LinkAttribute linkAttribute, MapMatchResult mmcResult, MapMatchRequest mmcRequest, int idx,
							   boolean isTurnVisible, boolean isVvmsVisible, boolean isDynamicVisible, boolean is4kMap, boolean isHwd) {

		// -1 marks no toll data; it is used only when both turns are present, and the else branch
		// passes -1 with null turns.
		int tollLength = -1;
		if (eventInfo != null) {
			TollCalculator t = DrivingRC.getInstance().getTollInfo();
			if (t != null) {
				tollLength = t.getRateFrom(eventInfo.getIndex());
			}
		}

		// The state is read once, so all state checks below use this snapshot even if the status
		// changes during the call.
		AppState state = NaviStatusManager.getInstance().getCurrentStatus();
		if (eventInfo != null && eventInfo2 != null) {
			mapActivityAdapter.showRouteDiff(eventInfo,  eventInfo2, isVvmsVisible, tollLength);
		} else {
			mapActivityAdapter.showRouteDiff(null,  null, false, -1);
		}

		// The banner receives the shared on-air values; the shared playing flag is then reset on
		// every call that finds it set.
		mapActivityAdapter.showBannerGuide(OnAirManager.getSharedVoiceStarted(), OnAirManager.getSharedGuideType(),
				OnAirManager.getSharedTrackId(), OnAirManager.getSharedPlayTime());
		if (OnAirManager.getSharedPlaying()) { OnAirManager.setSharedPlaying(false); }
		// 신호등/횡단보도 렌더 처리
		if (pedestrianLightColorChangeInfo != null) {
			TrafficLightManager m = TrafficLightManager.getInstance();
			String nodeId = pedestrianLightColorChangeInfo.getNodeId();
			String godDir = pedestrianLightColorChangeInfo.getCompassCode();

			// Traffic lights are fetched only for a new node or when the remaining time has
			// expired. The result arrives later through the callback, which draws with the nodeId
			// captured here.
			if (m.isNodeChanged(nodeId) || m.isRemainTimeExpired(nodeId)) {
				m.fetchTrafficLights(nodeId, godDir, new TrafficLightItemListCallback() {
					@Override
					public void onSuccess(@NonNull List<DrawTrafficLightInfo> items) {
						mapActivityAdapter.showTrafficLights(items, nodeId);
					}
					@Override
					public void onFailure(int code, @NonNull String message) {
						Logger.logDebug("TrafficLight", message);
					}
				});
			}
			// 교차로 custom view 이벤트 및 라우트뷰 처리
			if (eventInfo != null){
				// CrossWalkViewManager reports through this callback whether the route line should
				// be visible; failures are ignored and visibility is left unchanged.
				TrafficLightToggleCallback callback = new TrafficLightToggleCallback() {
					@Override
					public void onSuccess(boolean shouldShowRoute) {
						mapActivityAdapter.setRouteVisible(shouldShowRoute);
					}
					@Override
					public void onFailure(int code, @NonNull String message) {
					}
				};
				CrossWalkViewManager.getInstance().handleGuideInfo(pedestrianLightColorChangeInfo, eventInfo, mmcResult.getLinkDir(), callback);
			}
			mapActivityAdapter.showGuideView(pedestrianLightColorChangeInfo);
		}

		// linkAttribute must be non-null; its kind feeds the turn guide and updateCurrentPoint.
		int mapKind = linkAttribute.getKind();

		// Turn guides are drawn only during GUIDE or SIMUL_DRIVE. For camera type 0, a safe-info
		// character of 'e', 'v', 'Ë' or 'Ì' replaces the camera info with a fresh one whose type
		// is that character; every other case passes the original camera info through.
		if (naviCameraInfo != null && (state == AppState.GUIDE || state == AppState.SIMUL_DRIVE)) {
			if (naviCameraInfo.getCType() == 0) {
				GuidePointInfo pi = Guidance.getSafeInfo();
				char ch = pi.getCharA();

				if (ch == 'e' || ch == 'v' || ch == 'Ë' || ch == 'Ì') {
					NaviCameraInfo nci = new NaviCameraInfo();
					nci.setCType(ch);
					mapActivityAdapter.showTurnGuide(
							nci,
							linkAttribute.getLowBits(),
							mapKind);
				} else {
					mapActivityAdapter.showTurnGuide(
							naviCameraInfo,
							linkAttribute.getLowBits(),
							mapKind);
				}
			} else {
				mapActivityAdapter.showTurnGuide(
						naviCameraInfo,
						linkAttribute.getLowBits(),
						mapKind);
			}
		}

		if (isTurnVisible) {
			// Defaults to true when the preference is unset, so group-driving updates also run in
			// the background unless the user turns this off.
			boolean gdpt = PreferenceManager2.getInstance().getBoolean("keyGuideBackgroundPopup", true);
			// 백그라운드 팝업 설정시 백그라운드여도 처리한다.
			if ((!AppController.getInstance().isInBackground() || AppController.getInstance().isScreenOffBackground() || gdpt)
					&& state != AppState.SIMUL_DRIVE && DrivingRC.getInstance().isGroupDriving()) {
				// Pending friends are applied before the group update is checked, and the UI is
				// then notified through a display message of the car-group state.
				DrivingRC.getInstance().applyPendingFriends();
				DrivingRC.getInstance().checkGroupDrivingUpdate(naviScreen.getActivity(), true, null);
				MainMessage msg = new MainMessage();
				msg.msgType = MainMessage.MSG_DISPLAY;
				msg.code = MainMessageType.DP_MSG_CAR_GROUP_STATE;
				UIActivity.notifyListeners(msg);
			}
			// A null road-info array clears the POI list rather than leaving the previous one.
			RoadInfo[] roadInfos = Guidance.getRoadInfos();
			if (roadInfos != null) {
				mapActivityAdapter.setPoiList(Arrays.asList(roadInfos));
			} else  {
				mapActivityAdapter.setPoiList(null);
			}

			// The traffic colour bar and the summary percentage refresh only while the turn guide
			// is visible.
			updateTrafficColors(mmcResult);

			mapActivityAdapter.showNavigationEvent(naviVvmsInfo, naviNotiInfo);
		} else {
			mapActivityAdapter.showNavigationEvent(null, naviNotiInfo);
		}


		// MAP_MOVE counts as on-map only while the app lifecycle is active; otherwise only GUIDE
		// and SIMUL_DRIVE do.
		boolean isOnMap = (AppController.isLifecycleActive())?
				(state == AppState.GUIDE || state == AppState.SIMUL_DRIVE || state == AppState.MAP_MOVE):
				(state == AppState.GUIDE || state == AppState.SIMUL_DRIVE);
		// 안내 차선 이미지 처리
		if (railwayRailroadCrossingInfo != null && isOnMap) {
			// The lane count shown is 0 when the turn guide is hidden. eventInfo is dereferenced
			// for the index comparison, so it must be non-null whenever a lane block is present
			// and the map is shown.
			mapActivityAdapter.updateLaneImages(isTurnVisible?(int) railwayRailroadCrossingInfo.getDataSize():0,
					railwayRailroadCrossingInfo.getColCount(), railwayRailroadCrossingInfo.getFlagValue() == 1,
					railwayRailroadCrossingInfo.getRowCount() == eventInfo.getIndex(), linkAttribute.getLowBits(),
					railwayRailroadCrossingInfo.getPixelsC(), railwayRailroadCrossingInfo.getPixelsD(),
					railwayRailroadCrossingInfo.getPixelsA());
		} else {
			// The reset call passes zeros, -1 and nulls so that any earlier lane images are
			// removed.
			mapActivityAdapter.updateLaneImages(0,0,false,false,-1, null,null,null);
		}

		updateCurrentPoint(mapKind);

		// Night styling is used for special theme 1 or when the dynamic view is visible.
		boolean isNightMode = AppPrefs.getSpecialMapTheme() == 1 || isDynamicVisible;
		// The first argument depends on state: -1 in MAP_MOVE, the route index in simulation or
		// when the request direction is 'A', and otherwise 3.6 times the match speed, truncated
		// (10.5 gives 37), with the final flag true only in that last case.
		if (state == AppState.MAP_MOVE) {
			mapActivityAdapter.applyViewOptions(-1, isNightMode, false);
		} else if (state == AppState.SIMUL_DRIVE || mmcRequest.direction == 'A') {
			mapActivityAdapter.applyViewOptions(idx, isNightMode, false);
		} else {
			int spdMETERS = (int)(3.6*mmcResult.getSpeed());
			mapActivityAdapter.applyViewOptions(spdMETERS, isNightMode, true);
		}

		// Remaining-time adjustment is enabled once the index passes 7 with the turn guide
		// visible; index 8 qualifies and 7 does not.
		if (isTurnVisible && idx > 7) {
			RemainTimeCalculator.getInstance().enableAdjustment();
		}

		boolean isGuideActive = (Boolean) ConfigCache.getInstance().get(130, false);
		boolean isSimul = (Boolean) ConfigCache.getInstance().get(117, false);

		if (isGuideActive && !isSimul) {
			mapActivityAdapter.setNightMode(true);
		} else {
			mapActivityAdapter.setNightMode(false);
		}

		// Guidance is started here only when key 130 and flag 132 are both unset. With a route
		// core it starts at once, using the same steps as startDriving except that startPending is
		// not set. Without one it posts a single delayed startDriving when the index is at least
		// 20 and the map is active.
		int viewMode = AppPrefs.getViewMode();
		if (!isGuideActive && !ConfigFlags.isConfigKey132()) {

			if (DrivingRC.getInstance().hasRouteCore()) {
				ConfigCache.getInstance().put(132, true);
				Guidance.setRouteStartTime(System.currentTimeMillis());
				mapAdapter.resetMap();
				mapAdapter.setCarType(mmcRequest.direction);

				mapActivityAdapter.pauseMap();
				if (isSimul) { // 모의 주행인경우, 가이드 시작 처리
					mapActivityAdapter.setMapListener(MainMessageType.MMC_MSG_SIMULATE_DRIVE_START);
				} else {
					mapActivityAdapter.setMapListener(MainMessageType.MMC_MSG_GUIDE_DRIVE);
				}
				if(viewMode==0) {
					// View angle from key 228, 120 by default, applied only in view mode 0; it
					// sets both the maximum and the current angle.
					int a1 = (int) ConfigCache.getInstance().get(228, 120);
					mapAdapter.getMapController().setMaxViewAngle(a1);
					mapAdapter.getMapController().viewAngle(a1);
				}
			} else {
				// 조건이 되면 잠시 후 안내 시작 처리를 한 번만 예약한다
				if (idx >= 20 && !startPending && mapAdapter.isActive()) {
					// Set before posting, so a later frame within the 3000 ms delay does not post
					// a second start.
					startPending = true;
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							startDriving(mmcRequest.direction);
						}
					}, DELAY_MS);
				} else {
					mapAdapter.setCarType(mmcRequest.direction);
				}
			}
		} else {
			mapAdapter.setCarType(mmcRequest.direction);
		}

		// 온에어 기능
		if ((Boolean) ConfigCache.getInstance().get(331, false)) {
			// Media starts once, when the index reaches 30 with key 110 equal to 1; the shared
			// on-air flag then drives the voice logic below.
			if (!OnAirManager.getInstance().getMediaStarted()) {
				int mode = (Integer) ConfigCache.getInstance().get(110, 0);
				if (idx >= 30 && mode == 1) {
					OnAirManager.getInstance().setMediaStarted(true);
					OnAirManager.setSharedOnAir(true);
				}
			}

			if (isTurnVisible) {
				boolean onAirGuided = OnAirManager.getSharedOnAir();
				if (!OnAirManager.getInstance().getVoiceActive() && onAirGuided) {

					// The daily play count arrives asynchronously; voiceActive is set on both
					// success branches, so a later frame does not request the count again after a
					// success.
					OnAirManager.getInstance().requestDailyCount(new DailyCountCallback() {
						@Override
						public void onSuccess(@NonNull ResOnAirDailyCount count) {
							// Remaining group time in seconds becomes whole minutes, then is
							// divided by the play count. For example, 3600 s with 3 plays gives 20
							// minutes, so the interval is 1200 s; 500 s with 1 play gives 8
							// minutes, below 10, so the interval becomes 600 s.
							int remainTime = DrivingRC.getInstance().getGroupRemainTime()/60; // 예상 잔여시간 [분단위] 변환

							int playCount = count.getCount();
							if (playCount != 0) {
								int oneTrackTime = remainTime / playCount;
								if (oneTrackTime < 10) {
									OnAirManager.getInstance().setGuideIntervalSec(600L);
								} else {
									OnAirManager.getInstance().setGuideIntervalSec(oneTrackTime*60L);
								}
								long lastDate = System.currentTimeMillis()/1000;
								OnAirManager.getInstance().setLastGuideTime(lastDate);
								OnAirManager.getInstance().setLastCheckTime(lastDate);
								OnAirManager.getInstance().setVoiceActive(true);
								AudioManager paudio = (AudioManager) naviScreen.getSystemService(Context.AUDIO_SERVICE);
								if (null == paudio) {
									return;
								}
								// The return above exits only the callback, so a missing
								// AudioManager just leaves the tag unplayed.
								OnAirManager.ADTagType.ALL.startGuide(isTurnVisible, paudio);
							} else {
								OnAirManager.getInstance().setVoiceActive(true);
							}
						}

						@Override
						public void onFailure(int statusCode, @NonNull String errorMsg) {
						}
					});
				}

			} else {
				boolean onAirGuided = OnAirManager.getSharedOnAir();
				// Without a visible turn guide, listening starts once with a fixed 600 s interval.
				// The return below leaves updateGuideView itself, which skips the cross view,
				// loading and visibility steps that follow.
				if (!OnAirManager.getInstance().getListenStarted() && onAirGuided) {
					OnAirManager.getInstance().setGuideIntervalSec(600L);
					long lastDate = System.currentTimeMillis()/1000;
					OnAirManager.getInstance().setLastGuideTime(lastDate);
					OnAirManager.getInstance().setLastCheckTime(lastDate);
					OnAirManager.getInstance().setListenStarted(true);
					AudioManager gaudio = (AudioManager) naviScreen.getSystemService(Context.AUDIO_SERVICE);
					if (null == gaudio) {
						return;
					}
					OnAirManager.ADTagType.ALL.startGuide(isTurnVisible, gaudio);
				}
			}
		}

		// 교차로이미지 처리.
		if (state == AppState.GUIDE || state == AppState.SIMUL_DRIVE) {
			// Key 312 forces a null tile, which makes updateCrossView clear the view; the distance
			// is 0 when there is no turn, which does not clear the view by itself.
			updateCrossView(((Boolean) ConfigCache.getInstance().get(312, false))? null:getCrossView(eventInfo, isDynamicVisible), (eventInfo!=null)? eventInfo.getDist():0);
		}

		// Key 113 acts as a one-shot flag and is cleared on the first frame that finds it set.
		if ((Boolean) ConfigCache.getInstance().get(113, false)) {
			ConfigCache.getInstance().put(113, false);
		}

		// Flag 132 chooses between showing the loading state and locking the orientation while the
		// screen is still loading.
		if (ConfigFlags.isConfigKey132()) {
			mapActivityAdapter.showLoading();
		} else {
			boolean bDrawing = getNaviScreen().isLoading();
			mapActivityAdapter.setLockedOrientation(bDrawing);
		}

		// Guide visibility follows whether the map-matching adapter is running; with no adapter
		// the visibility is left as it was.
		if (mmcAdapter != null) {
			boolean isRunning = mmcAdapter.isRunning();
			mapActivityAdapter.setGuideVisible(isRunning);
		}
	}

	public void updateRouteOptions(boolean fetchNotice) {
		// Only a request carrying fetchNotice consults the flags and may start a fetch of other
		// route info.
		if (fetchNotice) {

			// All five flags are read, then cleared before the request, so a later call does not
			// repeat it. oilUpdate fills two option slots.
			boolean oilUpdate = (Boolean) ConfigCache.getInstance().get(219, false);
			boolean eventUpdate = (Boolean) ConfigCache.getInstance().get(239, false);
			boolean cctvUpdate = (Boolean) ConfigCache.getInstance().get(238, false);
			boolean disasterUpdate = (Boolean) ConfigCache.getInstance().get(317, false);
			boolean disasterCarUpdate = (Boolean) ConfigCache.getInstance().get(316, false);
			ConfigCache.getInstance().put(219, false);
			ConfigCache.getInstance().put(239, false);
			ConfigCache.getInstance().put(238, false);
			ConfigCache.getInstance().put(317, false);
			ConfigCache.getInstance().put(316, false);
			String ri = RouteCoreUtil2.getRid(DrivingRC.currentRouteCore());
			// A request goes out only for a route with a non-empty id and at least one set flag.
			// On success a main message asks listeners to update the other info; errors are
			// ignored, and the cleared flags are not restored.
			if (!TextUtils.isEmpty(ri) && (oilUpdate || eventUpdate || cctvUpdate || disasterUpdate || disasterCarUpdate)) {
				OtherInfoOption o = new OtherInfoOption(cctvUpdate, oilUpdate, oilUpdate, eventUpdate, false, disasterUpdate, disasterCarUpdate);
				DrivingRC.getInstance().requestOtherInfo(o, new RouteResultListener() {
					@Override
					public void onRoute(@NonNull RouteCore routeCore) {
						MainMessage m = new MainMessage();
						m.msgType = MainMessage.MSG_MAIN;
						m.code = MainMessageType.MAIN_MSG_UPDATE_OTHER_INFO;
						UIActivity.notifyListeners(m);
					}

					@Override
					public void onError(@NonNull RouteErrorCode errorCode, @NonNull String message) {

					}
				});
			}
		} else {
			// Without fetchNotice only keys 219, 239 and 238 are cleared; keys 317 and 316 keep
			// their values for a later fetch.
			ConfigCache.getInstance().put(219, false);
			ConfigCache.getInstance().put(239, false);
			ConfigCache.getInstance().put(238, false);
		}
	}

	// ===== 2. 경로 목록 업데이트 =====
	public void updateRouteList(boolean isDynamicVisible, MapMatchResult srcPoint, int idx) {
		// When called from checkReroute this flag is that method's enableTTS.
		if (!isDynamicVisible) {
			return;
		}

		ArrayList<RouteLink> lists = DrivingRC.getInstance().getRouteLinks();
		// The copied link record must be non-null, since its extra code is passed to
		// makeDrivingInfo.
		LinkAttribute linkAttribute = Guidance.loadMrLinkRecordCopy(srcPoint.getMapId(), srcPoint.getLinkId());
		DrivingRC.getInstance().makeDrivingInfo(idx, lists, srcPoint, true, linkAttribute.getExtraCode());
		// Zoom is set only with a list; makeDrivingInfo is called whether or not the list is
		// null.
		if(lists!=null) mapActivityAdapter.setZoomLevel(idx, lists.size());

	}

	// ===== 3. 화면 모드 설정 =====
	public void sendViewMode() {
		// Key 118 is a one-shot request: the saved view mode is sent as value1 with value2 1 and
		// value3 0, and the key is then cleared so the message goes out once.
		boolean mode = (Boolean) ConfigCache.getInstance().get(118, false);
		if (mode) {
			MainMessage msg = new MainMessage();
			msg.msgType = MainMessage.MSG_DISPLAY;
			msg.code = MainMessageType.DP_MSG_VIEWMODE;

			msg.value1 = PathUtils.readViewModeInfo(PrefKeys.PreferenceKey.LAST_DP_VIEW_MODE_INFO.getValue()).value;
			msg.value2 = 1;
			msg.value3 = 0;
			UIActivity.notifyListeners(msg);
			ConfigCache.getInstance().put(118, false);
		}
	}

	/**
	 * Returns the DayNightManager darkness check for the current position, the same value
	 * processLocation uses for voice downloads.
	 */
	public boolean isMapReady() {
		return DayNightManager.getInstance().isDarkAtCurrentPosition();
	}

	/**
	 * Nothing happens without an active HUD connection. Bundles go to clients only when
	 * updateNavigation reports a change, which avoids resending identical data.
	 */
	public void updateKtState(int speed, TurnInfo info, TurnInfo info2, NaviCameraInfo ceInfo, GuideBlock pGImg, int curThuoid, int thounl, int specialType) {

		PriterelHudConnector ktConnector = PriterelHudConnector.getInstance();
		if (ktConnector.hasActiveConnection()) {

			int nTime = DrivingRC.getInstance().getRemainTime();
			int nDistance = DrivingRC.getInstance().getRemainDist();

			// The isIncheon flag is true when specialType is 1, the same value that triggers the
			// REST tag in processLocation.
			boolean isIncheon = specialType==1;

			boolean hasUpdated = ktConnector.updateNavigation(
					speed, info, info2, ceInfo, Guidance.getSafeInfo(), Guidance.getNotiInfo(),
					pGImg, nTime, nDistance, curThuoid, thounl, isIncheon
			);

			if (hasUpdated) {
				ktConnector.sendBundlesToClients();
			}
		}
	}

	/**
	 * Maps a camera type to an icon event code. Types 1, 2, 6, 11/12 and 15 offset baseA by 1, 5,
	 * 3, 7 and 9; other listed types use fixed codes. For example, type 2 with baseA 100 gives
	 * 105, while type 13 gives -1 and no icon is shown.
	 */
	public final void sendTurnCode(int cType, int cIndex, int seq, int baseA) {

		int eventType;
		switch (cType) {
			case 1:
				eventType = baseA + 1;
				break;
			case 2:
				eventType = baseA + 5;
				break;
			case 3:
				eventType = 201;
				break;
			case 4:
				eventType = 211;
				break;
			case 5:
				eventType = 221;
				break;
			case 6:
				eventType = baseA + 3;
				break;
			case 7:
				eventType = 213;
				break;
			case 8:
				eventType = 231;
				break;
			case 9:
				eventType = 241;
				break;
			case 10:
				eventType = 251;
				break;
			case 11:
			case 12:
				eventType = baseA + 7;
				break;
			case 15:
				eventType = baseA + 9;
				break;
			case 19:
				eventType = 261;
				break;
			default:
				eventType = -1;
				break;
		}

		if (eventType != -1) {
			mapAdapter.showIcon(eventType, cIndex, seq);
		}

	}

	/**
	 * GPS 모드 정보를 채워 화면에 전달한다
	 */
	public void fillGpsModeInfo(TurnInfo pTurnInfo, NaviCameraInfo pCameraInfo,
								LinkAttribute linkAttr, boolean isEndGuide, int requestSpeed) {

		// 1. 초기화 및 기본 링크 정보
		gpsInfo.init();
		// mapKind stays 0 without a link attribute; that value still allows the address lookup and
		// keeps the reported speed.
		int mapKind = 0;

		if (linkAttr != null) {
			gpsInfo.roadType = linkAttr.getLowBits();
			mapKind = linkAttr.getKind();
		} else {
			gpsInfo.roadType = 0;
		}

		gpsInfo.bOverSpeed = isEndGuide;

		// 2. 회전 정보
		if (pTurnInfo != null) {
			gpsInfo.directionName = pTurnInfo.getArrDirName();
		}
		// A missing name becomes an empty string, and semicolons become slashes, so "A;B" is sent
		// as "A/B".
		if (gpsInfo.directionName == null) {
			gpsInfo.directionName = "";
		} else if (gpsInfo.directionName.length() > 0) {
			gpsInfo.directionName = gpsInfo.directionName.replaceAll(";", "/");
		}

		// 3. 위치 및 매칭 정보
		LocationManager2 location = LocationManager2.getInstance();
		MapMatchResult mmcResult = location.getCurrentPoint();
		MapMatchRequest mmcRequest = location.getMapMatchState();

		// Speeds under 7 are reported as 0 and mapKind 3 always reports 0; for example 6 gives 0
		// and 7 gives 7.
		if (requestSpeed < 7) {
			gpsInfo.curSpeed = 0;
		} else {
			gpsInfo.curSpeed = requestSpeed;
		}
		if (mapKind == 3) {
			gpsInfo.curSpeed = 0;
		}

		if (pCameraInfo != null) {
			gpsInfo.camType = pCameraInfo.getCType();
			gpsInfo.camDistance = pCameraInfo.getSDistance();
			gpsInfo.camSpeedLimit = pCameraInfo.getCSpeedLimit();
		} else {
			// Camera fields are zeroed when there is no camera, so values from the previous fill
			// do not remain.
			gpsInfo.camType = (char) 0;
			gpsInfo.camDistance = 0;
			gpsInfo.camSpeedLimit = 0;
		}

		// The location title is the fallback address; it is replaced below only when a location
		// exists, no report is recording, and mapKind is neither 2 nor 3.
		gpsInfo.curPosAddr = LocationManager2.getInstance().getCurrentTitle();

		LocationInfo locationInfo = location.getCurrentLocation(0);

		if (locationInfo != null) {
			gpsInfo.networkCurX = locationInfo.x;
			gpsInfo.NetworkCurY = locationInfo.y;
			// 레포트 기록 중에는 주소 정보를 갱신하지 않는다
			if (!mmcAdapter.isRecording()) {
				// The x coordinate is scaled by 1.2 and truncated, for example 1000 becomes 1200,
				// and the same scaled value is used for the address search.
				gpsInfo.carPositionX = (int) (gpsInfo.networkCurX * 1.2);
				gpsInfo.carPositionY = gpsInfo.NetworkCurY;
				if (mapKind != 3 && mapKind != 2) {
					AddressResolver resolver = AddressResolver.getInstance();
					gpsInfo.curPosAddr = resolver.searchText((int) (gpsInfo.networkCurX * 1.2), gpsInfo.NetworkCurY);
				}
			}
		}

		// 4. 설정 및 경로 매칭
		int idx = getNaviScreen().matchMapRoute(mmcResult, mmcRequest);
		// Key 110 defaults to 0 when unset.
		gpsInfo.isGPSOn = (Integer) ConfigCache.getInstance().get(110, 0);

		gpsInfo.heading = idx;
		gpsInfo.nAccuracy = mmcRequest.linkId;

		// 5. 회전 코드 및 거리
		int turnCode = 0;
		int turnDist = 0;
		if (pTurnInfo != null) {
			turnCode = pTurnInfo.getGCode();
			turnDist = pTurnInfo.getDist();
		}
		gpsInfo.turnGuideCode = turnCode;
		gpsInfo.turnGuideDistance = turnDist;

		// 6. 가이드 이름
		gpsInfo.crossName = Guidance.getTurnName();
		if (gpsInfo.crossName == null) {
			gpsInfo.crossName = "";
		}

		// 7. 날짜/시간 정보
		int[] pYear = new int[3];
		// Date and time come back through two three-slot arrays, year/month/day and
		// hour/minute/second.
		int[] pTime = new int[3];
		ClockState.getInstance().getDateTime(pYear, pTime);

		int year = pYear[0];
		int month = pYear[1];
		int day = pYear[2];
		int hour = pTime[0];
		int minute = pTime[1];
		int second = pTime[2];

		// 잘못된 정보면 9시 0분으로 설정.
		if (hour < 0 || minute < 0) {
			hour = 9;
			minute = 0;
		}

		// Keeps the hour within 0–23; for example 25 becomes 1.
		hour %= 24;
		short tmp = (short) (((hour < 12 || hour == 0) && hour == 24) ? 0 : hour);

		gpsInfo.year = year;
		gpsInfo.month = month;
		gpsInfo.day = day;
		gpsInfo.hour = tmp;
		gpsInfo.minute = minute;
		gpsInfo.sec = second;


		// 8. 좌표 변환 (HUD)
		// 설정값이 Float 가 아니면 0 으로 둔다
		try {
			// Defaults of -1.0 round to -1; Math.round rounds half up, so 2.5 becomes 3.
			float hudX = (Float) ConfigCache.getInstance().get(214, -1.0f);
			float hudY = (Float) ConfigCache.getInstance().get(215, -1.0f);
			gpsInfo.mapMoveCenterX = Math.round(hudX);
			gpsInfo.mapMoveCenterY = Math.round(hudY);
		} catch (ClassCastException e) {
			e.printStackTrace();
			gpsInfo.mapMoveCenterX = 0;
			gpsInfo.mapMoveCenterY = 0;
		}

		// 9. 주행 경로 정보
		if (DrivingRC.getInstance().hasRouteCore()) {
			// Destination coordinates are written only for a valid goal point; otherwise they keep
			// the zeros from init.
			RPoint pRPoint = DrivingRC.getInstance().getGoalPoint();
			if (RouteCoreUtil2.isValidLocation(pRPoint)) {
				gpsInfo.destinationX = pRPoint.getRegSrchRpX();
				gpsInfo.destinationY = pRPoint.getRegSrchRpY();
			}

			gpsInfo.bRouteExist = true;
			gpsInfo.RID = RouteCoreUtil2.getRid(DrivingRC.currentRouteCore());
			gpsInfo.m_nRemainDistance = DrivingRC.getInstance().getRemainDist();
			gpsInfo.m_nRemainTime = DrivingRC.getInstance().getRemainTime();
		} else {
			gpsInfo.destinationX = 0;
			gpsInfo.destinationY = 0;
			gpsInfo.bRouteExist = false;
			gpsInfo.RID = "";
			gpsInfo.m_nRemainDistance = 0;
			gpsInfo.m_nRemainTime = 0;
		}

		// 모든 정보가 채워진 후 마지막에 전달
		naviScreen.setTagValue("GPS_MODE_INFO", gpsInfo);
	}

	public boolean hasFlag(int flags, int flag) {
		// True only when every bit of flag is set: flags 6 with flag 2 gives true, with flag 3
		// gives false because bit 1 is missing, and flag 0 always gives true.
		return (flags & flag) == flag;
	}

	public boolean updateGuideList(int mapKind, boolean hasPassedTurn) {

		// Nothing is updated in the background, so the previous guide items stay until a
		// foreground call.
		boolean isBg = AppController.getInstance().isInBackground();
		if (isBg) {
			return false;
		}
		MapController2 mapController = mapActivityAdapter;

		if (mapController == null) {
			return false;
		}

		// The highway list is built only after a passed turn on map kind 1; it returns true only
		// when a non-empty list was set, and every other path clears the items and returns false.
		if (hasPassedTurn && mapKind == 1) {
			HighwayInfo[] allHighwayInfos = Guidance.makeHighwayList(DrivingRC.getInstance().getTollInfo());
			if (allHighwayInfos != null && allHighwayInfos.length != 0) {
				ArrayList<HighwayInfo> infos = new ArrayList<>();

				Collections.addAll(infos, allHighwayInfos);

				mapActivityAdapter.setGuideItems(infos);
				return true;
			} else {
				mapActivityAdapter.setGuideItems(null);
				return false;
			}
		} else {
			mapController.setGuideItems(null);
			return false;
		}


	}

	public boolean updateCurrentPoint(int mapKind) {
		if (!DrivingRC.getInstance().hasRouteCore()) {
			return false;
		}

		// With a route core the scale is set with false for this kind; replanRoute makes the same
		// call with true.
		mapActivityAdapter.setScaleVisible(mapKind, false);
		return true;
	}

	public boolean updateTrafficColors(MapMatchResult mPoint) {

		try {
			// Always returns true, including with no route and after a runtime exception; the
			// return value carries no success signal.
			if (!DrivingRC.getInstance().hasRouteCore()) {
				return true;
			}

			float t1 = DrivingRC.getInstance().getPassedDistance();
			float r = DrivingRC.getInstance().getRemainDist();

			if (ConfigFlags.isConfigKey117()) {
				// Under key 117, t1 becomes total distance minus remainDist instead of the
				// passed distance.
				t1 = DrivingRC.getInstance().getTotalDistance() - r;
			}

			// The passed share is t1/(t1+r) × 100; for example 3000 passed and 7000 remaining give
			// 30.
			float t2 = t1+r;
			float per = (t1/t2)*100;

			List<RCBarLinkTrf> lists = TWTrafficColorBar.createColorSegments(
					DrivingRC.getInstance().getRouteBarTraffic(), DrivingRC.getInstance().getCalcLinkIdx(),
					DrivingRC.getInstance().getTollFee());

			// Drawing needs a non-negative passed distance and a positive remainder, which also
			// keeps the divisor above zero.
			if (t1 >= 0 && r > 0)
			{
				mapActivityAdapter.showRouteSummary(per, lists);

				// With friends, the total route length t1+r is passed truncated to an int; without
				// any, 0 and null clear the display.
				List<TWFriend> friendRouteItems = DrivingRC.getInstance().getFriendRouteItems(AppController.getInstance());
				if (!friendRouteItems.isEmpty()) {
					mapActivityAdapter.showHighwayInfo((int)t2, friendRouteItems);
				} else {
					mapActivityAdapter.showHighwayInfo(0.0f,  null);
				}
			}
		} catch (RuntimeException e) {
			return true;
		}
		return true;
	}

	public boolean updateCrossView(CrossViewTile tile, int idx) {
		// The idx here is the turn distance passed by updateGuideView; beyond 350 the view and the
		// cache are cleared. getCrossView still returns tiles up to 400, so a tile at 380 is
		// loaded but not shown.
		if (idx > 350 || tile == null) {
			mapActivityAdapter.showCrossView(null, 0);
			crossCache = null;
			return false;
		}

		try {
			// A tile with the same key (ignoring case) and index as the cached one returns true
			// without redrawing.
			if (crossCache != null && crossCache.getKey().equalsIgnoreCase(tile.getKey()) && crossCache.getIndex() == tile.getIndex()) {
				return true;
			}

			// A tile without data clears the view and the cache like a missing tile; a runtime
			// exception leaves both as they were and still returns true.
			if (tile.getData() == null) {
				mapActivityAdapter.showCrossView(null, 0);
				crossCache = null;
				return false;
			} else {
				mapActivityAdapter.showCrossView(tile, idx);
				crossCache = tile;
			}
		} catch (RuntimeException e) {
			// 데이터가 깨진 경우 표시만 건너뛴다
		}
		return true;
	}


	// ==============================================
	// 안내 시작
	// ==============================================
	public static void startDriving(char carType) {
		// Same start steps as the immediate branch of updateGuideView: flag 132, start time, map
		// reset and car type, the drive listener chosen by the simulation flag, and the view angle
		// in mode 0. It ends by setting startPending.
		int vMode = AppPrefs.getViewMode();
		ConfigCache.getInstance().put(132, true);
		Guidance.setRouteStartTime(System.currentTimeMillis());
		mapAdapter.resetMap();
		mapAdapter.setCarType(carType);

		if (mapActivityAdapter != null) {
			mapActivityAdapter.pauseMap();
			boolean isSimul = (Boolean) ConfigCache.getInstance().get(117, false);
			if (isSimul) {
				mapActivityAdapter.setMapListener(MainMessageType.MMC_MSG_SIMULATE_DRIVE_START);
			} else {
				mapActivityAdapter.setMapListener(MainMessageType.MMC_MSG_GUIDE_DRIVE);
			}
		}
		if(mapAdapter !=null ) {
			if(vMode==0) {
				int a1 = (int) ConfigCache.getInstance().get(228, 120);
				mapAdapter.getMapController().setMaxViewAngle(a1);
				mapAdapter.getMapController().viewAngle(a1);
			}
		}
		startPending = true;
	}

	public String getVoiceText(GuideLinkData roadInfo, boolean isDarkMode) {

		// Returns null for a missing road or an empty name. A name equal to the current road's is
		// returned as the name itself, not as a file path.
		if (roadInfo == null) return null;

		String voiceData = roadInfo.name;
		if (TextUtils.isEmpty(voiceData)) return null;
		// 현재 도로와 같으면 그 이름을 그대로 돌려준다.
		if ((currentRoad != null) && voiceData.equals(currentRoad.name))  return voiceData;

		String key;
		// The key is the name plus "_N" when dark or "_D" otherwise; "Main" in dark mode looks up
		// "Main_N".
		if (isDarkMode) key ="%s_N";
		else            key ="%s_D";
		key = String.format(key, voiceData);
		if (NaviCore.vrAdapter.isReady(key)) {
			String v = NaviCore.vrAdapter.getFilePath(key);
			if (!TextUtils.isEmpty(v)) {
				return v;
			}
		}

		// When no file is ready, the name is queued for download as kind 3 and null is returned,
		// so a later call can get the path once the file arrives.
		DownloadItem downLoadItem = new DownloadItem();
		downLoadItem.name = voiceData;
		downLoadItem.kind = 3;
		NaviCore.vrAdapter.prefetch(downLoadItem, isDarkMode);

		return null;
	}

	/**
	 *  아직 없는 안내 데이터를 찾아 요청한다
	 */
	public void playPendingVoice(boolean isDarkMode) {
		// Builds a list of items not yet available locally, by kind. For kind 1, each
		// ';'-separated phrase missing from the voice store is added separately; kinds 2 and 3
		// check the cross-view and day/night-keyed stores; kind 4 checks the voice store with the
		// whole name.
		DownloadItem[] downLoadItems = Guidance.getDownLoadInfos();

		if (downLoadItems != null) {
			final int size = downLoadItems.length;
			if (size < 1) {
				return;
			}
			// For example, a kind-1 item "A;B" with A already stored adds only B.
			ArrayList<DownloadItem> downloadTempList = new ArrayList<DownloadItem>(size);
			String data;
			for (int i=0; i<size ; i++) {
				DownloadItem item = downLoadItems[i];
				if(item == null) {
					continue;
				}

				data = item.getName();
				if(TextUtils.isEmpty(data)) {
					continue;
				}

				if (item.getItemId() == 1) { // 음성멘트 요청 데이터는 1개 이상일 수 있다 (";" 구분자)
					StringTokenizer st = new StringTokenizer(data, ";");
					String token = null;
					while (st.hasMoreElements()) {
						token = st.nextToken();
						if (!VoiceGuideManager.getInstance().containsVoice(token)) {
							downloadTempList.add(new DownloadItem(item.getRtblIndex(), item.getItemId(), token));
						}
					}
				} else if (item.getItemId() == 2) { // 교차로 이미지
					if (!NaviCore.crossViewAdapter.isAvailable(data)) {
						downloadTempList.add(new DownloadItem(item.getRtblIndex(), item.getItemId(), item.getName()));
					}
				} else if (item.getItemId() == 3) {
					String key;
					if (isDarkMode) key ="%s_N";
					else            key ="%s_D";

					key = String.format(key, data);
					if (!NaviCore.vrAdapter.isReady(key)) {
						downloadTempList.add(new DownloadItem(item.getRtblIndex(), item.getItemId(), item.getName()));
					}
				} else if (item.getItemId() == 4) {
					if (!VoiceGuideManager.getInstance().containsVoice(data)) {
						downloadTempList.add(new DownloadItem(item.getRtblIndex(), item.getItemId(), data));
					}
				}
			}

			if (downloadTempList.size() <= 0) {
				return;
			}

			// Nothing is requested offline; the list is rebuilt on the next call. Kinds 1 and 4 go
			// to text-to-speech, kind 2 to the cross-view prefetch and kind 3 to the other
			// prefetch.
			if (InaviUtils.isNetworkConnected()) {
				for (int i=0; i<downloadTempList.size(); i++) {
					DownloadItem item = downloadTempList.get(i);
					if (item == null) continue;

					if (item.getItemId() == 1 || item.getItemId() == 4) { // 음성멘트 처리(TTS)
						VoiceGuideManager.getInstance().playText(item.getName());
					} else if (item.getItemId() == 2) { // 교차로 이미지 처리
						NaviCore.crossViewAdapter.prefetch(item, isDarkMode);
					} else if (item.getItemId() == 3) {
						NaviCore.vrAdapter.prefetch(item, isDarkMode);
					}

				}
			}
		}
	}

	public void flushVoice() {
		// Playback is skipped when navigation volume is muted, the audio player is stopped, or no
		// voice id above 0 is queued.
		if (AppPrefs.isNaviVolumeMuted()) {
			return;
		}
		if (AudioPlayer.sStopped) {
			return;
		}

		int id = VoiceGuideManager.getInstance().getVoiceId();
		if ( id <= 0)  {
			return;
		}

		Guidance.playSoundGuide(id);
	}

	/**
	 * 교차로 이미지와 현재 도로 캐시를 비운다
	 */
	public void clearCache() {
		// Only the two caches are reset; the shown cross view and cacheCleared are left unchanged,
		// unlike onLandscape.
		crossCache = null;
		currentRoad = null;
	}

	public void vibrateOnTurn(int cType, boolean isDynamicVisible, boolean is4kMap) {
		try {
			// Route data is loaded for every camera type except 3: level 5 when the dynamic view
			// is visible, otherwise level 4 for a 4K map, otherwise nothing.
			boolean isNormalOrAlley = cType != 3;

			if (isNormalOrAlley) {
				if (isDynamicVisible) {
					naviScreen.loadRouteData(5);
				} else if (is4kMap) {
					naviScreen.loadRouteData(4);
				}
			}
		} catch (IOException e) {
			// 실패 시 무시
		}
	}

	public void logDrivingState() {
		boolean isRouting = DrivingRC.getInstance().hasRouteCore();
		boolean isSimulation = (Boolean) ConfigCache.getInstance()
				.get(117, false);
	}

	public final void updateBluetoothVoice() {
		if(naviScreen==null || naviThread==null) return;

		AudioManager audioManager = (AudioManager) naviScreen.getSystemService(Context.AUDIO_SERVICE);

		// With Bluetooth A2DP on, the voice timer is scheduled once with no start delay and a
		// three-second period on the navigation thread's handler; key 226 is a one-shot that stops
		// the current sound and is cleared.
		if (audioManager != null && audioManager.isBluetoothA2dpOn()) {
			if (!TimerManager.getInstance().isScheduled(TimerId.GUIDE_VOICE_FOR_BLUETOOTH)) {
				TimerManager.getInstance().schedule2(TimerId.GUIDE_VOICE_FOR_BLUETOOTH, TimerId.ZERO, TimerId.THREE_SECONDS, naviThread.getHandler());
			}

			if ((Boolean) ConfigCache.getInstance().get(226, false)) {
				ConfigCache.getInstance().put(226, false);
				VoiceGuideManager.getInstance().stopSound();
			}
		} else {

			// Without A2DP the timer is cancelled and the player is reset on every call.
			TimerManager.getInstance().cancelTimer(TimerId.GUIDE_VOICE_FOR_BLUETOOTH);

			VoiceGuideManager.getInstance().resetPlayer();
		}
	}


	/**
	 * 교차로 이미지 요청 및 결과 리턴
	 */
	public CrossViewTile getCrossView(TurnInfo info, boolean darkMode) {

		if (info == null) {
			return null;
		}

		int sCount = info.getDist();
		String zoomRoadName = info.getArrZoomName();
		// No tile beyond 400 or without a zoom road name.
		if (sCount > 400 || zoomRoadName == null || zoomRoadName.length() <= 0) {
			return null;
		}

		if (crossCache != null) {
			// A cache hit needs an exact, case-sensitive name match and the same link order;
			// updateCrossView compares keys ignoring case instead.
			final String key = crossCache.getKey();
			final int index = crossCache.getIndex();
			final int i = zoomRoadName.compareTo(key);
			if (0 == i && index == info.getLinkOrder()) { // 검색결과동일
				return crossCache;
			}
		}

		if (NaviCore.crossViewAdapter.isAvailable(zoomRoadName)) {
			// A null tile from an available name falls through to the download request below.
			CrossViewTile tile = NaviCore.crossViewAdapter.loadTile(zoomRoadName, darkMode, info.getLinkOrder());
			if (tile != null) {
				return tile;
			}
		}

		// The name is queued as a kind-3 download and null is returned, so the view stays empty
		// until a later call finds the tile.
		DownloadItem downLoadItem = new DownloadItem();
		downLoadItem.name = zoomRoadName;
		downLoadItem.kind = 3;
		NaviCore.crossViewAdapter.prefetch(downLoadItem, darkMode);
		return null;
	}


	/**
	 * 현재 위치의 링크 경로 인덱스 조회
	 */
	public int getRouteIndex(int currentMapId, int currentLinkId, int currentNodeId) {

		int previousIndex =  (Integer) ConfigCache.getInstance().get(106, -1);
		int previousMapId = (Integer) ConfigCache.getInstance().get(104, 0);
		int previousLinkId =  (Integer) ConfigCache.getInstance().get(105, -1);
		int previousNodeId =  (Integer) ConfigCache.getInstance().get(111, -1);

		// The cached index is recomputed only when the map, link or node id changes, and the old
		// index is passed as a starting hint. Before any call, the defaults are map 0, link -1,
		// node -1 and index -1.
		if (currentMapId != previousMapId || currentLinkId != previousLinkId || currentNodeId != previousNodeId) {
			previousIndex =  (Integer) ConfigCache.getInstance().get(106, -1);
			// Ids are cast to short, so values above 32767 wrap. For example, 40000 becomes -25536
			// before findLinkIndex sees it.
			previousIndex = DrivingRC.getInstance().findLinkIndex((short)currentMapId, (short)currentLinkId, (short)currentNodeId, previousIndex);
			// All four keys are written together so the next call compares against this position.
			ConfigCache.getInstance().put(106, previousIndex);
			ConfigCache.getInstance().put(104, currentMapId);
			ConfigCache.getInstance().put(105, currentLinkId);
			ConfigCache.getInstance().put(111, currentNodeId);
		}

		return previousIndex;
	}

	// 남은 시간이 저장된 메모 시점 이내가 되면 메모를 음성으로 읽어준다
	public void readMemoReminder() {
		// A memo is pending only when key 151 holds 1; -1 marks none.
		Integer none = -1;
		if ((Integer) ConfigCache.getInstance().get(151, none) != 1) {
			return;
		}
		int memoTime = (Integer) ConfigCache.getInstance().get(152, 0);
		int remainTime = DrivingRC.getInstance().getRemainTime();
		// The memo time is stored in milliseconds and the remaining time in seconds, both reduced
		// to whole minutes. For example, 600000 ms gives 10; a remaining 659 s also gives 10,
		// which is not above 10, so the memo is read.
		int memoMinutes = memoTime / 60 / 1000;
		if (remainTime / 60 > memoMinutes) {
			return;
		}
		String memo = (String) ConfigCache.getInstance().get(150, "");
		// All three keys are cleared before the empty check, so an empty memo still uses up the
		// pending flag.
		ConfigCache.getInstance().put(150, "");
		ConfigCache.getInstance().put(151, none);
		ConfigCache.getInstance().put(152, 0);
		if (TextUtils.isEmpty(memo)) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				MainMessage msg = new MainMessage();
				msg.msgType = MainMessage.MSG_MAIN;
				msg.code = MainMessageType.MAIN_MSG_AI_READ_TTS;
				// The memo text gets a fixed phrase appended and is read aloud through a main
				// message with value1 set to 1, posted on the main looper.
				msg.str1 = memo + "\ub77c\uace0 \uba54\ubaa8\ud558\uc168\uc2b5\ub2c8\ub2e4.";
				msg.value1 = 1;
				UIActivity.notifyListeners(msg);
			}
		});
	}

	/**
	 * Rebuilds the driving info from the active match record and returns false without a change
	 * when the app is in the background or no route exists.
	 */
	public static boolean replanRoute()
	{
		// 안내 화면이 안보일때는 중단한다
		if (AppController.getInstance().isInBackground()) {
			return false;
		}

		// 경로가 없으면 중단한다
		if (!DrivingRC.getInstance().hasRouteCore()) {
			return false;
		}

		MapMatchResult mmcCurrentInfo = mmcAdapter.getActiveMmcRecord();

		LinkAttribute linkAttribute = Guidance.loadMrLinkRecordCopy(mmcCurrentInfo.getMapId(), mmcCurrentInfo.getLinkId());
		// Unlike getRouteIndex, this search always starts with hint 0 and ignores the cached
		// index, and it uses the same short casts on the ids.
		int idx = DrivingRC.getInstance().findLinkIndex((short) mmcCurrentInfo.getMapId(), (short) mmcCurrentInfo.getLinkId(),
				(short) mmcCurrentInfo.getNodeId(), 0);
		ArrayList<RouteLink> lists = DrivingRC.getInstance().getRouteLinks();
		DrivingRC.getInstance().makeDrivingInfo(idx, lists, mmcCurrentInfo, true, linkAttribute.getExtraCode());

		// The scale is then set with true for the link kind, where updateCurrentPoint passes
		// false.
		int kind = linkAttribute.getKind();
		// 맵 스케일을 조절한다
		mapActivityAdapter.setScaleVisible(kind, true);

		return true;
	}

	public static void markRefresh()
	{
		// This only raises the flag; no cache is cleared here.
		cacheCleared = true;
	}

	public static void onLandscape()
	{
		// Acts only in landscape orientation and when a screen with resources exists.
		if (naviScreen == null) {
			return;
		}
		Resources r = naviScreen.getResources();
		if (r == null) {
			return;
		}

		boolean islandscape = r.getConfiguration().orientation ==
				Configuration.ORIENTATION_LANDSCAPE;
		if (!islandscape) {
			return;
		} else {

			// 교차로 이미지를 비운다.
			mapActivityAdapter.showCrossView(null, 0);

			// 현재 도로이름을 비운다.
			mapActivityAdapter.showAddress(null);
			// The cross view and the address are cleared on screen first, then the tile and road
			// caches, and cacheCleared is raised.
			crossCache = null;

			currentRoad = null;
			cacheCleared = true;
		}
	}

}
