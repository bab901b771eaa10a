/*
 * Keeps one shared adapter that binds to a fixed list of external HUD services and pushes the
 * latest navigation guidance to them. BindHUDServiceKT stores the context and the protocol type,
 * then starts one binding per action and package pair. SetHUDData stores a guidance snapshot in
 * fields and encodes it into the shared bundle: protocol 0 writes flat integer and text keys, and
 * protocol 1 writes one parcelable NaviHUDData object. SendHUD then wraps that bundle in a Message
 * whose what field is the protocol type, and sends it to every connection that has a messenger.
 * connectedCount gates bundle creation and sending, and it is raised only through
 * incrementConnectCount.
 */
package com.melvotor.kt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.configs.CoreConfigHelper;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.data.NaviCameraInfo;
import com.melvotor.adapter.guide.data.NaviLaneInfo;
import com.melvotor.adapter.guide.data.NaviSafeInfo;
import com.melvotor.adapter.guide.data.NaviTurnInfo;
import com.melvotor.adapter.location.CurLocPoint;
import com.melvotor.adapter.location.CurLocationAdapter;
import com.melvotor.adapter.map.DayNight;
import com.melvotor.adapter.toll.NaviTollinfoMgr;
import com.melvotor.adapter.toll.TollCalculator;
import com.melvotor.core.StatusManager;
import com.melvotor.utils.NaviGeo;
import com.pritabex.melvotor.AppState;
import com.pritabex.smarthud.NaviHUDBasicData;
import com.pritabex.smarthud.NaviHUDData;
import com.pritabex.smarthud.NaviHUDHighwayData;
import com.pritabex.smarthud.NaviHUDLaneData;
import com.pritabex.smarthud.NaviHUDSafeData;
import com.pritabex.smarthud.NaviHUDTbtData;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.HudServiceConnection;

/**
 * Manages the connections to the KT HUD services.
 */
public class NaviKTHUDAdapter {
    /**
     * Lazily created by GetInstance and set back to null by UnBindHUDServiceKT, so the next
     * GetInstance after an unbind builds a fresh adapter with an empty connection list and a count
     * of 0.
     */
    private static NaviKTHUDAdapter m_this= null; // single instance
    final static public String MDSServicePackageName = "com.mdstec.NeoHud"; //  MDS HUD 1.1 service package
    final static public String MDSServicePackageName1 = "com.hvision.troad"; //  HUD 2.0 MDS,Garmin
    final static public String MDSServicePackageName2 = "com.hvision.garminhud"; //  HUD 2.0 MDS,Garmin
    final static public String MDSServicePackageName3 = "com.hvision.garminhud.pre"; //  HUD 2.0 MDS,Garmin
    final static public String MDSServiceName = "com.mdstec.NeoHud"; // MDS HUD 1.1 service name
    final static public String MDSServiceName1 = "com.hvision.troad"; //  HUD 2.0 MDS,Garmin
    final static public String MDSServiceName2 = "com.hvision.garminhud"; //  HUD 2.0 MDS,Garmin
    final static public String MDSServiceName3 = "com.hvision.garminhud.pre"; //  HUD 2.0 MDS,Garmin
    final static public String OllehTalkTalkServicePackageName = "com.kt.ollehtalktalk"; // TalkTalk service package
    final static public String OllehTalkTalkServiceName = "com.kt.ollehtalktalk.OllehNaviHUDService"; // TalkTalk service name
    final static public String SmartWatchServicePackageName = "com.mediatek.swp"; //  SmartWatch HUD service package
    final static public String SmartWatchServiceName = "com.smartwatch.SendToHud"; //  SmartWatch HUD service name
    
    final static public String HUDONEServicePackageName = "com.inzinious.hud.hudone"; //  HUDONE service package
    final static public String HUDONEServiceName = "com.inzinious.action.OLLEH_CONNECTION_START"; //  HUDONE service name
    final static public String HUDONEServicePackageName1 = "com.inzinious.hud.smarthud"; //  HUDONE service package
    final static public String HUDONEServiceName1 = "com.inzinious.action.OLLEH_CONNECTION_START"; //  HUDONE service name
    final static public String HUDONEServicePackageName2 = "com.inzinious.hud.hudone.release"; //  HUDONE service package
    final static public String HUDONEServiceName2 = "com.inzinious.action.OLLEH_CONNECTION_START"; //  HUDONE service name

    final static public String KIVICServicePackageName = "com.kivic.hudcontrol"; // KIVIC service package
    final static public String KIVICServiceName = "com.kivic.tbt.action.ONENAVI_CONNECTION_START"; // KIVIC service name

    /**
     * Parallel to ServicePkgName: BindHUDServiceKT pairs entry i of each array into one Intent, so
     * both arrays must keep the same order and length. If this one were longer, ServicePkgName[i]
     * would throw ArrayIndexOutOfBoundsException. The three HUDONE entries share one action and
     * differ only by package.
     */
    final static public String[] ServiceActionName = {
            MDSServiceName,
            OllehTalkTalkServiceName,
            SmartWatchServiceName,
            MDSServiceName1,
            MDSServiceName2,
            MDSServiceName3,
            HUDONEServiceName,
            HUDONEServiceName1,
            HUDONEServiceName2,
            KIVICServiceName
    };
	
    /**
     * Package restriction for the action at the same index in ServiceActionName, so each Intent
     * resolves only inside that package.
     */
    final static public String[] ServicePkgName = {
            MDSServicePackageName,
            OllehTalkTalkServicePackageName,
            SmartWatchServicePackageName,
            MDSServicePackageName1,
            MDSServicePackageName2,
            MDSServicePackageName3,
            HUDONEServicePackageName,
            HUDONEServicePackageName1,
            HUDONEServicePackageName2,
            KIVICServicePackageName
    };

    /**
     * Set by BindHUDServiceKT and used by UnBindHUDServiceKT to unbind; while it is null,
     * unbinding returns at once without touching the singleton.
     */
    private Context context=null;
    /**
     * Created on the first build that finds connectedCount above 0, then cleared and refilled by
     * every later build. SendHUD sends this same object, so a build must complete before each
     * send.
     */
    private Bundle bundle = null;
    /**
     * Gates CreateBundle, CreateDataClass and SendHUD. It is changed only by
     * incrementConnectCount, never by binding itself.
     */
    private int connectedCount=0; //< number of connected services
    /**
     * Holds one HudServiceConnection for every bind attempt whose bindService call did not throw,
     * even when bindService returned false.
     */
    private ArrayList<HudServiceConnection> connections = null;
    /**
     * Stays -1 until BindHUDServiceKT stores its argument here. Any value other than 0 or 1 makes
     * SetHUDData and SendHUD return false.
     */
    private int protocolType = -1; //< 0: bundle keys, 1: data class

    /**
     * Post-increment returns the count before the increase: on a fresh adapter the first call
     * returns 0 and leaves connectedCount at 1. There is no locking, so concurrent calls can lose
     * an increment.
     */
    public static int incrementConnectCount(NaviKTHUDAdapter adapter) {
        return adapter.connectedCount++;
    }
  
    /**
     * Private so that instances come only from GetInstance; the assignments restate the field
     * defaults.
     */
    private NaviKTHUDAdapter()
    {	
        if(connections==null) connections = new ArrayList<HudServiceConnection>();
        connectedCount=0;
        protocolType = -1;
    }
    /**
     * The null check is repeated inside the lock so that a thread which waited for the lock does
     * not build a second adapter after the first thread has built one.
     */
    public static NaviKTHUDAdapter GetInstance(){
        if(m_this == null) {  
            synchronized(NaviKTHUDAdapter.class) { 
                if(m_this == null) m_this = new NaviKTHUDAdapter();
        	}
        }
            return m_this;
    }
    /**
     * Unbinds every non-null connection, then empties the list and drops the singleton. The try
     * wraps the whole loop, so an exception from one unbindService call ends the loop and skips
     * the remaining connections before the list is cleared.
     */
    public void UnBindHUDServiceKT() {
        if (context == null) return;
        if (connections == null) return;
        // With no connections there is nothing to unbind, but the singleton is still dropped so
        // that a later GetInstance starts fresh.
        if (connections.size() <= 0) {
            connections.clear();
            m_this = null;
            return;
    	}
        try {
            Iterator<HudServiceConnection> iterator = connections.iterator();
            while(iterator.hasNext()) {
    	        HudServiceConnection con = iterator.next();
    	        if (con == null) continue;
                context.unbindService(con);
    	    }
    	} catch (Exception e) {}

    	if (connections != null) connections.clear();
    	m_this = null;
    }
    /**
     * bMDSHUD becomes protocolType, which picks the encoder in SetHUDData and the message what
     * field in SendHUD. The method returns true whenever the context is non-null, even if every
     * bind threw. It does not touch connectedCount.
     */
    public boolean BindHUDServiceKT(Context mContxt, int bMDSHUD) {
	  
        if (mContxt == null) return false;

        context= mContxt;
        protocolType = bMDSHUD;

        // Each pair gets its own connection object. BIND_AUTO_CREATE asks the platform to create
        // the service if it is not running. A pair whose bind throws is skipped and is not added
        // to connections.
        for(int i = 0; i < ServiceActionName.length; i++) {
            String action = ServiceActionName[i];	//Action:Service Name
            if (TextUtils.isEmpty(action)) continue;
            String pkgName = ServicePkgName[i];		//Package Name
            if (TextUtils.isEmpty(pkgName)) continue;
            Intent serviceIntent = new Intent(action);
            serviceIntent.setPackage(pkgName);
            try {
                HudServiceConnection connection = new HudServiceConnection(this, (byte) 0);
                context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
                connections.add(connection);
            } catch(Exception e) { }
	    }
        return true;

    }
	/// Bundle keys
	private final String hudDataKey = "NAVIDATA_INZINIOUS"; //< key of the HUD data class in the bundle
    /**
     * Keys of protocol 0, filled by CreateBundle; protocol 1 uses only hudDataKey, filled by
     * CreateDataClass.
     */
    private final String speedKey = "SPEED";			// SPEED
    private final String remainHourKey = "TIME_REMAIN_HOUR";	// TIME_REMAIN_HOUR
    private final String remainMinuteKey = "TIME_REMAIN_MINUTE";	// TIME_REMAIN_MINUTE
    private final String arrivalDistanceKey = "DISTANCE_ARRIVAL";	// DISTANCE_ARRIVAL
    private final String eventDistanceKey = "DISTANCE_EVENT";	// DISTANCE_EVENT
    private final String nextDistanceKey = "DISTANCE_NEXT";	// DISTANCE_NEXT
    private final String safeDistanceKey = "DISTANCE_SAFE";	// DISTANCE_SAFE
    private final String eventKey = "EVENT";			// EVENT
    private final String nextKey = "NEXT";				// NEXT
    private final String safeKey = "SAFE";			// SAFE
    private final String limitKey = "LIMIT";			// LIMIT
    private final String boundForKey = "BOUNDFOR";	// BOUNDFOR
    /**
     * Encodes the stored snapshot as protocol 0 keys. Speed, remaining time and distance are
     * always written. EVENT, NEXT and SAFE groups are written only when their source object exists
     * and maps to a non-zero code, so the receiver must treat a missing key as no event. Returns
     * false only when no bundle exists yet and no service is connected.
     */
    public boolean CreateBundle() {
        if(bundle == null) {
            // Until a connection is counted, no bundle is created and nothing is encoded.
            if (connectedCount <= 0) return false;
            bundle=new Bundle();
        }

        if(bundle != null) bundle.clear();
        if(bundle == null) return false;

        int speed1=0;
        int hour=0;
        int minute=0;

        int totalDist = 0;
        int turnDist=0;
        int eventCode=0;
        int safeCode=0;

		String dir = "";
		
        NaviTurnInfo curTurn;	//< current turn
        NaviTurnInfo nextTurn;	//< next turn
        NaviCameraInfo camera;	//< camera
        NaviSafeInfo safe;	//< safety info
        NaviLaneInfo lane;	//< lane info

        speed1= speed;
        // Splits seconds into whole hours and minutes and drops the seconds: 5000 s gives hour 1
        // and minute 1400/60 = 23. For -100 s, Java division gives hour 0 and minute -1, and the
        // clamp below raises the minute to 0.
        hour=remainTime/3600;
        if(hour<0) hour=0;
        minute=(remainTime%3600)/60;
        if(minute<0) minute=0;
        totalDist = totalDistance;

        bundle.putInt(speedKey, speed1);
        bundle.putInt(remainHourKey, hour);
        bundle.putInt(remainMinuteKey, minute);
        bundle.putInt(arrivalDistanceKey, totalDist);

        // turnDist is taken whenever a current turn exists, even if its code maps to 0, because
        // the NEXT distance below adds to it.
        curTurn = currentTurn;
        if (curTurn != null) {
            eventCode = curTurn.GetGuideCode();
            turnDist = curTurn.GetTurnDist();
            dir = curTurn.GetArrDirName();
            // toHudTurnCode returns 0 for any guide code it does not list, and that suppresses the
            // whole EVENT group.
            eventCode = toHudTurnCode(eventCode);
            if (eventCode != 0) {
                bundle.putInt(eventKey, eventCode);	//EVENT
                bundle.putInt(eventDistanceKey, turnDist);

				// BOUNDFOR is always present with EVENT: a single space stands in for an empty
				// name, and semicolons become slashes, so "A;B" is sent as "A/B".
				if(TextUtils.isEmpty(dir)) bundle.putCharSequence(boundForKey, " ");
				else {
					dir = dir.replaceAll(";", "/");
					bundle.putCharSequence(boundForKey, dir);	//BOUNDFOR : Direction Name
				}
            }
        }

        // The NEXT distance is cumulative from the car: a current turn at 300 m plus a next turn
        // 500 m beyond it gives 800. Without a current turn, turnDist stays 0 and only the next
        // turn's own distance is sent.
        nextTurn = this.nextTurn;									  //NEXT
        if (nextTurn != null)
        {
            eventCode = nextTurn.GetGuideCode();				  //NEXT
            int turnDist2 = nextTurn.GetTurnDist();						  //NEXT Distance
            eventCode = toHudTurnCode(eventCode);
            if (eventCode != 0) {
                bundle.putInt(nextKey, eventCode);		//NEXT
                bundle.putInt(nextDistanceKey, turnDist + turnDist2);
            }
        }

        // Safety info is examined only when a camera object exists. A camera type from 1 to 10
        // becomes 101 to 110 and wins. The safety code is sent only when the camera type falls
        // outside that range.
        int speedLimit =  0;
        camera = cameraInfo;
        if (camera != null)													//camera or safe event
        {
            eventCode = camera.getCType();
            speedLimit = camera.getCSpeedLimit() ;						//CAMERA LIMIT
            switch (eventCode) {
                case 1:
                    eventCode = 101;
                    break;
                case 2:
                    eventCode = 102;
                    break;
                case 3:
                    eventCode = 103;
                    break;
                case 4:
                    eventCode = 104;
                    break;
                case 5:
                    eventCode = 105;
                    break;
                case 6:
                    eventCode = 106;
                    break;
                case 7:
                    eventCode = 107;
                    break;
                case 8:
                    eventCode = 108;
                    break;
                case 9:
                    eventCode = 109;
                    break;
                case 10:
                    eventCode = 110;
                    break;
                default:
                    eventCode = 0;
                    break;
            }
            safe = safeInfo;										//event
            if (safe != null)													//event
            {
                // Only types 'e', 'f', 'i' and 'k' produce a code; any other type leaves safeCode
                // 0, so no SAFE key is written.
                char safeType = safe.GetType();
                switch (safeType) {
                    case 'e':
                        safeCode = 173;
                        break;
                    case 'f':
                        safeCode = 154;
                        break;
                    case 'i':
                        safeCode = 158;
                        break;
                    case 'k':
                        safeCode = 160;
                        break;
                    default:
                        safeCode = 0;
                        break;
                }
            }
            // The camera branch sends the camera's own speed limit and distance. The safety branch
            // sends LIMIT 0 and takes the distance from the safety object.
            if (eventCode != 0) {
                bundle.putInt(safeKey, eventCode);//EVENT
                bundle.putInt(limitKey, speedLimit);//LIMIT
                bundle.putInt(safeDistanceKey, camera.getSDistance());//DISTANCE_SAFE
            } else if (safeCode != 0) {
                bundle.putInt(safeKey, safeCode);//EVENT
                bundle.putInt(limitKey, 0);//LIMIT
                bundle.putInt(safeDistanceKey, safe.GetDistance());//DISTANCE_SAFE
            }
        }

        lane = laneInfo;
        if (lane != null && lane.GetX() > 0) {
            lane.GetY();
        }
        // Returns true whenever a bundle exists, whether or not any event keys were added.
        return true;
    }

    /**
     * Encodes the stored snapshot as one NaviHUDData object holding basic, current turn, next
     * turn, safety, lane and highway parts, then stores it in the bundle under hudDataKey. Every
     * part object is created and attached even when it is empty, so the receiver always gets all
     * six. Coordinates go through convertToLonLat, which leaves its result in the lon and lat
     * fields.
     */
    public boolean CreateDataClass() {
        if (bundle == null) {
            if (connectedCount <= 0) return false;
            bundle = new Bundle();
        }

        if(bundle != null) bundle.clear();

        // lon and lat are scratch outputs of convertToLonLat; zeroing them stops a value from the
        // previous build from leaking into this one.
        lon = 0.0;
        lat = 0.0;

        NaviHUDData hudData = new NaviHUDData();

        NaviHUDBasicData basicData = new NaviHUDBasicData();
        boolean bRouteGen = CoreConfigHelper.isDriveMode(); // drive mode
        boolean bSimulateDrivng = StatusManager.getInstance().getStatus() == AppState.SIMUL_DRIVE ? true : false; // simulated driving
        boolean bPathExist = DrivingRC.getInstance().hasRouteCore(); // route exists
        // Simulated driving takes precedence: it gives status 1 even without a route. Status 2
        // needs both drive mode and an existing route, and every other case gives 0.
        if(bSimulateDrivng==true)
            basicData.setNaviDisplayStatus(1); /// simulated driving: 1
        else if(bRouteGen == true && bPathExist == true)
            basicData.setNaviDisplayStatus(2); /// real guidance: 2
        else
            basicData.setNaviDisplayStatus(0); /// default: 0
        // The navigation running status is 1 on every build.
        basicData.setNaviStatus(1);             //< navi running: 1
        // Stored GPS mode 3 becomes 1, mode 2 stays 2, and every other value becomes 0.
        int hudGpsMode = gpsMode;
    if (hudGpsMode == 3) basicData.setGpsMode(1); 
    else if (hudGpsMode == 2) basicData.setGpsMode(2); 
    else basicData.setGpsMode(0);
/// 0: day, 1: night
		basicData.setIsNight((byte) (DayNight.get().isNight() ? 0x01 : 0x00));    

    // Config entry 110, default 0, is unboxed as Integer and narrowed to byte, so only its low 8
    // bits reach the HUD.
    int gpsSetting = ((Integer) CoreConfigAdapter.GetInstance().Get(110, 0)).intValue();
    basicData.setIsGps((byte) gpsSetting);

    CurLocPoint curLocPoint = CurLocationAdapter.getInstance().getCurPosition(2);
    // The position is converted only when both coordinates are positive; otherwise the position
    // fields of basicData are not set.
    if (curLocPoint.x > 0 && curLocPoint.y > 0) {
        convertToLonLat(curLocPoint.x, curLocPoint.y);
        basicData.setPosLon(lon);
        basicData.setPosLat(lat);
    }

    // Unlike protocol 0, speed, distance and remaining seconds are passed through unchanged.
    basicData.setPosSpeed(this.speed);
    basicData.setTotalDistance(this.totalDistance);
    basicData.setTotalTime(this.remainTime);
    hudData.setBasicData(basicData);

    // Stays 0 when there is no mapped current turn, so the next turn's distance is then its own
    // distance alone.
    int tbtDistance1 = 0;

    NaviHUDTbtData currentTbt = new NaviHUDTbtData();
    NaviTurnInfo curTurn = currentTurn;	//< current turn
    if (curTurn != null) {
        int tbtCode = toTbtCode(curTurn.GetGuideCode());
        if (tbtCode != 0) {
            Point turnPoint = curTurn.GetPoint();
            if (turnPoint.x > 0 && turnPoint.y > 0) {
                convertToLonLat(turnPoint.x, turnPoint.y);
                currentTbt.setTbtLon(lon);
                currentTbt.setTbtLat(lat);
            }
            // Ten metres are taken off, then the value is rounded down to a multiple of ten: 257
            // becomes 247, which is sent as 240. A distance of 5 gives -5 - (-5) = 0, and a
            // distance of 0 gives -10. The unrounded 247 is what the next turn's distance builds
            // on.
            tbtDistance1 = curTurn.GetTurnDist() - 10;

            currentTbt.setTbtDistance(tbtDistance1 - tbtDistance1 % 10);
            currentTbt.setTbtCode(tbtCode);
            // Code 1216 comes only from guide code 43. The fee is looked up by the turn's index in
            // the toll calculator and is set only when it is positive.
            if (tbtCode == 1216) { // toll gate
                int tollFee = 0;
                TollCalculator tollInfoMgr = DrivingRC.getInstance().getTollInfo();
                if (tollInfoMgr != null) {
                    tollFee = tollInfoMgr.getRateFrom(curTurn.GetTurnIndex());
                }
                if (tollFee > 0) {
                    currentTbt.setTollFee(tollFee);
                }
            }
            String dirName = "";
            dirName = curTurn.GetArrDirName();
            // An empty name is sent as an empty string; otherwise semicolons become slashes, as in
            // protocol 0.
            if (TextUtils.isEmpty(dirName)) {
                currentTbt.setTbtName("");
            } else {
            dirName = dirName.replaceAll(";", "/");
                currentTbt.setTbtName(dirName);
            }
        }
    }
    hudData.setCurrentTbt(currentTbt);

    // Built like the current turn, but its distance is cumulative from tbtDistance1 and is rounded
    // differently.
    NaviHUDTbtData nextTbt = new NaviHUDTbtData(); 	// NEXT
    NaviTurnInfo nexTurn = nextTurn;						//NEXT
    if (nexTurn != null) {
        int tbtCode = toTbtCode(nexTurn.GetGuideCode());				//NEXT
        if (tbtCode != 0) {
            Point tbtPoint2 = nexTurn.GetPoint();
            if (tbtPoint2.x > 0 && tbtPoint2.y > 0) {
                convertToLonLat(tbtPoint2.x, tbtPoint2.y);
                nextTbt.setTbtLon(lon);
                nextTbt.setTbtLat(lat);
            }
            int tbtDistance2 = tbtDistance1 + nexTurn.GetTurnDist();
            // Below 1000 the value is rounded down to a multiple of ten: 247 + 500 = 747 becomes
            // 740. Java reads the left operand before the compound assignment runs, so this works
            // as a subtraction of the remainder. From 1000 up the value is sent as is, so 1247
            // stays 1247.
            tbtDistance2 = (tbtDistance2 >= 1000) ? tbtDistance2 : tbtDistance2 - (tbtDistance2 %= 10);
            nextTbt.setTbtDistance(tbtDistance2);
            nextTbt.setTbtCode(tbtCode);
            if (tbtCode == 1216) { // toll gate
                int tollFee = 0;
                TollCalculator tollInfoMgr = DrivingRC.getInstance().getTollInfo();
                if (tollInfoMgr != null) {
                    tollFee = tollInfoMgr.getRateFrom(nexTurn.GetTurnIndex());
                }
                if (tollFee > 0) {
                    nextTbt.setTollFee(tollFee);
                }
            }
            String dirName = "";
            dirName = nexTurn.GetArrDirName();
            if (TextUtils.isEmpty(dirName)) {
                nextTbt.setTbtName("");
            } else {
				dirName = dirName.replaceAll(";", "/");
                nextTbt.setTbtName(dirName);	
            }
        }
    }
    hudData.setNextTbt(nextTbt);

    // As in protocol 0, safety info is used only when a camera object exists and its type maps to
    // 0 in toSafeCode; with no camera object, the safety part stays empty.
    NaviHUDSafeData safeData = new NaviHUDSafeData();
    NaviCameraInfo cInfo = cameraInfo;
    if (cInfo != null) {
        int safecode = toSafeCode(cInfo.getCType());
        if (safecode != 0) {
            safeData.setIsSafe((byte) 1);
            safeData.setSafeCode(safecode);
            Point sCode = cInfo.getPoint();
            if (sCode.x > 0 && sCode.y > 0) {
                convertToLonLat(sCode.x, sCode.y);
                safeData.setSafeLon(lon);
                safeData.setSafeLat(lat);
            }
            int safedis = cInfo.getSDistance();
            // Same rounding as the next turn: 347 becomes 340, and 1347 stays 1347.
            safedis = (safedis >= 1000) ? safedis : safedis - (safedis %= 10);
            safeData.setSafeDistance(safedis);

            safeData.setSafeId(cInfo.getNId());
            // The camera speed limit is a char and goes to the speed limit and block speed setters
            // unchanged.
            char limitSpeed = cInfo.getCSpeedLimit();
            safeData.setSafeSpeedLimit(limitSpeed);
            // block codes
            if (safecode == 1112 || safecode == 1113) {
                // Codes 1112 and 1113 come from camera types 11 and 12. They copy the rounded
                // distance, the speed limit and getSTime into the block fields.
                safeData.setIsBlock((byte) 1);
                safeData.setBlockDistance(safedis);
                safeData.setBlockSpeed(limitSpeed);
                safeData.setBlockTime(cInfo.getSTime());
                safeData.setBlockType(safecode);
                // For 1113 the block end reuses the lon and lat just converted from the camera
                // point. It is therefore the same position as the safety position, and it is
                // written only when that conversion ran.
                if (safecode == 1113)
                    if (sCode.x > 0 && sCode.y > 0) {
                        safeData.setBlockEndLon(lon);
                        safeData.setBlockEndLat(lat);
                    }
            }
        }
        else
        {
            // GetType returns a char, which widens to its character code here: 'e', 'f', 'i' and
            // 'k' arrive as 101, 102, 105 and 107.
            NaviSafeInfo sInfo = safeInfo;
            if (sInfo != null) {												//event
                safecode = toSafeCode(sInfo.GetType());
                if (safecode != 0) {
                    safeData.setIsSafe((byte) 1);
                    safeData.setSafeCode(safecode);
                    Point sCode = sInfo.GetPoint();
                    if (sCode.x > 0 && sCode.y > 0) {
                        convertToLonLat(sCode.x, sCode.y);
                        safeData.setSafeLon(lon);
                        safeData.setSafeLat(lat);
                    }
                    int safedis = sInfo.GetDistance();
                    safedis = (safedis >= 1000) ? safedis : safedis - (safedis %= 10);
                    safeData.setSafeDistance(safedis);
                }
            }
        }
    }
    hudData.setSafeData(safeData);

    NaviHUDLaneData laneData = new NaviHUDLaneData();
    NaviHUDHighwayData highwayData = new NaviHUDHighwayData();
    NaviLaneInfo lInfo = laneInfo;
    // Lane data is filled only when the lane info reports at least one lane and both arrays are
    // present. The loops then use the length of the code array, not GetLaneNum, and read the
    // recommendation array at the same indexes.
    if (lInfo != null && lInfo.GetLaneNum() > 0) {
        byte[] laneCode = lInfo.GetLaneCode();
        byte[] laneRecomm = lInfo.GetLaneRecomm();
        if (laneCode != null && laneRecomm != null) {
        laneData.setIsLane((byte) 1);

        int x = lInfo.GetX();
        int y = lInfo.GetY();
        if (x > 0 && y > 0) {
            convertToLonLat(x, y);

            laneData.setLaneLon(lon);
            laneData.setLaneLat(lat);
        }
        // The lane distance is cast to int without rounding.
        laneData.setLaneDistance((int) lInfo.GetDistance());
        int laneNum = 0;
        if (laneCode != null) laneNum = laneCode.length;
        // A GetHighPass value of 1 switches from per-lane turn arrows to a list of lane positions
        // stored in the highway part.
        boolean bHighPass = (lInfo.GetHighPass() == 1 ? true : false);
        if (bHighPass == false)
        {
            ArrayList<Integer> infoList=new ArrayList<Integer>();
            ArrayList<Integer> recommList=new ArrayList<Integer>();
            int lane_cnt = laneNum;
            for (int i = 0; i < lane_cnt; i++)
            {
                // Entries with a code of 0 or less are skipped, and a byte from 128 up reads as
                // negative, so it is skipped too. Each kept lane adds exactly one value to each
                // list, which keeps the two lists aligned.
                if (laneCode[i] > 0)
                {
                    // lane code -> HUD lane turn info
                    int t1 = 0;
                    // Each code maps to a HUD arrow value: for example 19 gives 2 and 45 gives 17.
                    // Any code not listed gives 0, but that lane is still sent.
                    switch (laneCode[i])
                    {
                        case 0:
                        case 15:
                        case 17:
                            t1 = 33;
                            break;

                        case 1:
                        case 19:
                        case 21:
                        case 29:
                            t1 = 2;
                            break;

                        case 2:
                        case 22:
                        case 24:
                            t1 = 10;
                            break;

                        case 3:
                        case 26:
                            t1 = 8;
                            break;

                        case 4:
                        case 31:
                        case 34:
                            t1 = 40;
                            break;

                        case 5:
                        case 30:
                        case 36:
                        case 38:
                            t1 = 32;
                            break;

                        case 6:
                        case 39:
                            t1 = 1;
                            break;

                        case 7:
                        case 40:
                        case 41:
                            t1 = 3;
                            break;

                        case 8:
                        case 43:
                        case 46:
                            t1 = 9;
                            break;

                        case 9:
                        case 47:
                        case 48:
                        case 49:
                            t1 = 11;
                            break;

                        case 10:
                        case 51:
                        case 52:
                            t1 = 34;
                            break;

                        case 11:
                        case 55:
                        case 58:
                        case 59:
                            t1 = 42;
                            break;

                        case 12:
                        case 62:
                        case 63:
                        case 64:
                            t1 = 35;
                            break;

                        case 13:
                        case 67:
                        case 68:
                        case 69:
                            t1 = 41;
                            break;

                        case 14:
                        case 71:
                        case 72:
                        case 73:
                        case 74:
                            t1 = 43;
                            break;

                        case 16:
                        case 18:
                        case 45:
                            t1 = 17;
                            break;

                        case 20:
                        case 27:
                            t1 = 4;
                            break;

                        case 23:
                            t1 = 6;
                            break;

                        case 25:
                            t1 = 12;
                            break;

                        case 28:
                        case 37:
                            t1 = 16;
                            break;

                        case 32:
                            t1 = 48;
                            break;

                        case 33:
                        case 53:
                            t1 = 36;
                            break;

                        case 35:
                            t1 = 24;
                            break;

                        case 42:
                        case 44:
                            t1 = 5;
                            break;

                        case 50:
                            t1 = 13;
                            break;

                        case 54:
                            t1 = 18;
                            break;

                        case 56:
                            t1 = 38;
                            break;

                        case 57:
                            t1 = 50;
                            break;

                        case 60:
                            t1 = 44;
                            break;

                        case 61:
                            t1 = 26;
                            break;

                        case 65:
                            t1 = 37;
                            break;

                        case 66:
                            t1 = 19;
                            break;

                        case 70:
                            t1 = 25;
                            break;

                        case 75:
                            t1 = 45;
                            break;

                        case 76:
                            t1 = 27;
                            break;

                        default:
                            t1 = 0;
                            break;
                    }

                    infoList.add(t1);

                    // recommended direction of the lane, 0 if not recommended
                    int t2 = 4;
                    // t2 starts at 4, and the group that includes 20, 23 and 33 leaves it there.
                    // Codes 15 to 76 listed below give the direction values. Codes 1 to 14 are not
                    // listed, so they give 0 even when recommended. A lane that is not recommended
                    // always gives 0.
                    if (laneRecomm[i] != 0)
                    {
                        switch (laneCode[i])
                        {
                            case 15:
                            case 17:
                            case 30:
                            case 34:
                            case 36:
                            case 38:
                            case 52:
                            case 59:
                            case 64:
                            case 69:
                            case 74:
                                t2 = 32;
                                break;

                            case 16:
                            case 28:
                            case 32:
                            case 35:
                            case 37:
                            case 45:
                            case 54:
                            case 57:
                            case 61:
                            case 66:
                            case 70:
                            case 76:
                                t2 = 16;
                                break;

                            case 18:
                            case 39:
                            case 41:
                            case 46:
                            case 47:
                            case 62:
                            case 67:
                            case 71:
                                t2 = 1;
                                break;

                            case 19:
                            case 21:
                            case 24:
                            case 29:
                            case 40:
                            case 49:
                            case 51:
                            case 58:
                            case 63:
                            case 73:
                                t2 = 2;
                                break;

                            case 20:
                            case 23:
                            case 25:
                            case 27:
                            case 33:
                            case 42:
                            case 44:
                            case 50:
                            case 53:
                            case 56:
                            case 60:
                            case 65:
                            case 75:
                                break;

                            case 22:
                            case 26:
                            case 31:
                            case 43:
                            case 48:
                            case 55:
                            case 68:
                            case 72:
                                t2 = 8;
                                break;

                            default:
                                t2 = 0;
                                break;
                        }
                    } else {
                        t2 = 0;
                    }

                    recommList.add(t2);
                }
            }

            // The count is the number of kept lanes, which can be lower than laneNum when some
            // codes are not positive.
            laneData.setLaneCount(infoList.size());
            laneData.setLaneTurnInfo(infoList);
            laneData.setLaneAvailable(recommList);
        } else {
            // Records 1-based positions of lanes with a positive code: codes {0, 3, 5} give [2, 3]
            // and a count of 2. The same count goes to the lane part and the highway part, and no
            // turn info is set.
            ArrayList<Integer> list = new ArrayList<Integer>();
            for (int k = 0; k < laneNum; k++) {
                if (laneCode[k] > 0)
                    list.add(k + 1);
            }
            int hipCnt = list.size();

            laneData.setLaneCount(hipCnt);

            highwayData.setHipassCount(hipCnt);
            highwayData.setHipassInfo(list);
        }
        }
    }

    // Only highwayMode 1 marks the highway; every other value gives 0.
    if(this.highwayMode==1){
		highwayData.setIsHighway((byte)1);
    }
	else {
		highwayData.setIsHighway((byte)0);
    }

    // Only the hide case is written. When highwayMode is 1 or highwayFlag is set, and a route
    // exists, the show field is left as NaviHUDHighwayData holds it.
    boolean bShowhighway = this.highwayMode == 1 || this.highwayFlag;
	if (bShowhighway && bPathExist == true )
		;// highway view stays shown
	else highwayData.setIsShowHighway(0);	

    hudData.setLaneData(laneData);
    hudData.setHighwayData(highwayData);
    // The bundle was cleared at the start, so a failed put returns false and leaves no object from
    // the previous build under hudDataKey.
    try {
        bundle.putParcelable(hudDataKey, hudData);
    } catch (Exception e) {
        e.printStackTrace();
        return false;
    }
    return true;
}


    /**
     * Stores the data to send to the HUD and builds it for the bound protocol.
     * @param curSpeed Km/h
     * @param remainTime seconds
     * @param totalDistance m
     * @return false if no data could be built
     */
    public boolean SetHUDData(int curSpeed, NaviTurnInfo curTurn, NaviTurnInfo nextTurn, NaviCameraInfo camera, NaviSafeInfo safe, NaviLaneInfo laneInfo, int remainTime, int totalDistance, int gpsMode, int highwayMode, boolean highwayFlag)
  {
	// Every argument is stored before encoding because both builders read these fields, not
	// parameters. Returns false when the protocol type is still -1 or any value other than 0 or 1,
	// and otherwise returns the builder's result.
	this.speed = curSpeed;
	
    this.remainTime = remainTime;
    this.totalDistance = totalDistance;
	  
    this.currentTurn = curTurn;
    this.nextTurn = nextTurn;
    this.cameraInfo = camera;
    this.safeInfo = safe;
    this.laneInfo = laneInfo;

    this.gpsMode = gpsMode;
    this.highwayMode = highwayMode;
    this.highwayFlag = highwayFlag;

	if(protocolType == 0)
	{
    return CreateBundle();
	}
	else if(protocolType == 1)
	return CreateDataClass();

	return false;
}
    /**
     * Returns true when nothing is connected, and false when the protocol type is unknown or no
     * bundle has been built. Both protocols send the same bundle; only msg.what tells the receiver
     * which format it holds.
     */
    public boolean SendHUD(){
        Message msg;
        if (connectedCount <= 0) return true;

        msg = Message.obtain(); //object create
        msg.what = protocolType;

        if (protocolType == 0) {
            if (bundle==null)
                return false;
            msg.setData(bundle);
        }
        else if (protocolType == 1)
        {
            if (bundle==null)
                return false;
            msg.setData(bundle);
        }
        else
            return false;
        // sent message
        boolean sent = true;
        try {
            Iterator<HudServiceConnection> iterator = connections.iterator();
            while(iterator.hasNext()) {
                HudServiceConnection con = iterator.next();
                if (con == null) continue;
                if (con.messenger == null) continue;
                try {
                    con.messenger.send(msg);
                } catch(Exception e) {
                    sent = false;
                }
    	    }
        }
        catch(Exception ex) {
            return false;
        }
        return sent;
    }
	/**
	 * Depends on the count, not on the list size, so binds that never raised the count leave this
	 * false.
	 */
	public boolean ConnectedHUDService() {
		if (connections == null) return false;
		if (this.connectedCount > 0) return true;
		return false;
	}
	/**
	 * Output of convertToLonLat, overwritten by each call. A caller must copy them right after its
	 * own call, before the next conversion replaces them.
	 */
	private double lon;
	private double lat;
	private int speed;//km/h
	private int remainTime;//sec
	private int totalDistance;//m
	
    /**
     * The snapshot written by SetHUDData and read by both builders; the builders never change it.
     */
    private NaviTurnInfo currentTurn; //< current turn
    private NaviTurnInfo nextTurn; //< next turn
    private NaviCameraInfo cameraInfo; //< camera
    private NaviSafeInfo safeInfo;	//< safety info
    private NaviLaneInfo laneInfo;	//< lane info

    /**
     * Stored as given by SetHUDData and mapped only in CreateDataClass: gpsMode to the GPS mode,
     * and highwayMode with highwayFlag to the highway display fields.
     */
    private int gpsMode;
    private int highwayMode;
    private boolean highwayFlag;
	
    /**
     * Zeroes the outputs first, so they stay 0 if the conversion writes nothing. NaviGeo.Arldensky
     * returns its results through one-element arrays, and each is divided by 360000.0; for example
     * 45,720,000 becomes 127.0.
     */
    private void convertToLonLat(int nHudX, int nHudY) {
        lon = 0;
        lat = 0;
        int[] longint = new int[1];
        int[] latint = new int[1];
        longint[0] = 0;
        latint[0] = 0;
        NaviGeo.Arldensky(nHudX, nHudY, longint, latint);
        lon = (longint[0] / 360000.0);
        lat = (latint[0] / 360000.0);
    }
    
    // guide code -> event code of the bundle protocol
    private static int toHudTurnCode(int code) {
        // Any code not listed stays 0, which CreateBundle treats as no event. Several codes share
        // a value: 3 and 5 both give 28, and 15, 16 and 43 all give 1.
        int hudTurnEvent=0;
        switch (code) {
            case 3:
            case 5:
                hudTurnEvent = 28;
                break;
            case 4:
                hudTurnEvent = 29;
                break;
            case 7:
                hudTurnEvent = 21;
                break;
            case 8:
                hudTurnEvent = 20;
                break;
            case 9:
                hudTurnEvent = 22;
                break;
            case 10:
                hudTurnEvent = 24;
                break;
            case 11:
                hudTurnEvent = 26;
                break;
            case 12:
                hudTurnEvent = 9;
                break;
            case 13:
                hudTurnEvent = 4;
                break;
            case 14:
                hudTurnEvent = 35;
                break;
            case 15:
            case 16:
                hudTurnEvent = 1;
                break;
            case 17:
                hudTurnEvent = 2;
                break;
            case 18:
                hudTurnEvent = 3;
                break;
            case 19:
                hudTurnEvent = 4;
                break;
            case 20:
                hudTurnEvent = 5;
                break;
            case 21:
                hudTurnEvent = 6;
                break;
            case 22:
                hudTurnEvent = 35;
                break;
            case 23:
                hudTurnEvent = 7;
                break;
            case 24:
                hudTurnEvent = 8;
                break;
            case 25:
                hudTurnEvent = 9;
                break;
            case 26:
                hudTurnEvent = 10;
                break;
            case 27:
                hudTurnEvent = 11;
                break;
            case 28:
                hudTurnEvent = 12;
                break;
            case 29:
                hudTurnEvent = 14;
                break;
            case 30:
                hudTurnEvent = 13;
                break;
            case 31:
                hudTurnEvent = 16;
                break;
            case 32:
                hudTurnEvent = 17;
                break;
            case 33:
                hudTurnEvent = 16;
                break;
            case 34:
            case 35:
            case 36:
                hudTurnEvent = 15;
                break;
            case 37:
                hudTurnEvent = 18;
                break;
            case 38:
                hudTurnEvent = 19;
                break;
            case 39:
                hudTurnEvent = 18;
                break;
            case 40:
                hudTurnEvent = 4;
                break;
            case 42:
                hudTurnEvent = 37;
                break;
            case 43:
                hudTurnEvent = 1;
                break;
            case 46:
                hudTurnEvent = 40;
                break;
            case 47:
                hudTurnEvent = 41;
                break;
            case 48:
                hudTurnEvent = 42;
                break;
            case 49:
                hudTurnEvent = 43;
                break;
            case 50:
                hudTurnEvent = 44;
                break;
            case 51:
                hudTurnEvent = 45;
                break;
            case 52:
                hudTurnEvent = 46;
                break;
            case 53:
                hudTurnEvent = 47;
                break;
            case 54:
                hudTurnEvent = 48;
                break;
            case 55:
                hudTurnEvent = 49;
                break;
            case 56:
                hudTurnEvent = 50;
                break;
            case 57:
                hudTurnEvent = 51;
                break;
            case 59:
                hudTurnEvent = 1000;
                break;
            case 60:
            case 61:
            case 62:
            case 63:
                hudTurnEvent = 999;
                break;
            default:
                break;
        }
        return hudTurnEvent;
    }
    // guide code -> TBT code of the data class protocol
    private static int toTbtCode(int code) {
        // Any code not listed, such as 1, 2, 41, 44 or 45, gives 0, and the builder then leaves
        // that turn part empty. Code 43 gives 1216, which turns on the toll fee lookup, and 15 and
        // 58 both give 1105.
        int hudTbtCode=0;
        switch (code) {
            case 3:
                hudTbtCode = 1070;
                break;
            case 4:
                hudTbtCode = 1065;
                break;
            case 5:
                hudTbtCode = 1064;
                break;
            case 6:
                hudTbtCode = 1218;
                break;
            case 7:
                hudTbtCode = 1142;
                break;
            case 8:
                hudTbtCode = 1137;
                break;
            case 9:
                hudTbtCode = 1067;
                break;
            case 10:
                hudTbtCode = 1066;
                break;
            case 11:
                hudTbtCode = 1077;
                break;
            case 12:
                hudTbtCode = 1110;
                break;
            case 13:
                hudTbtCode = 1111;
                break;
            case 14:
                hudTbtCode = 1108;
                break;
            case 15:
                hudTbtCode = 1105;
                break;
            case 16:
                hudTbtCode = 1136;
                break;
            case 17:
                hudTbtCode = 1093;
                break;
            case 18:
                hudTbtCode = 1146;
                break;
            case 19:
                hudTbtCode = 1147;
                break;
            case 20:
                hudTbtCode = 1144;
                break;
            case 21:
                hudTbtCode = 1145;
                break;
            case 22:
                hudTbtCode = 1150;
                break;
            case 23:
                hudTbtCode = 1151;
                break;
            case 24:
                hudTbtCode = 1148;
                break;
            case 25:
                hudTbtCode = 1149;
                break;
            case 26:
                hudTbtCode = 1138;
                break;
            case 27:
                hudTbtCode = 1139;
                break;
            case 28:
            case 29:
            case 30:
                hudTbtCode = 1058;
                break;
            case 31:
            case 32:
            case 33:
                hudTbtCode = 1062;
                break;
            case 34:
            case 35:
            case 36:
                hudTbtCode = 1069;
                break;
            case 37:
            case 38:
            case 39:
                hudTbtCode = 1057;
                break;
            case 40:
                hudTbtCode = 1109;
                break;
            case 42:
                hudTbtCode = 1059;
                break;
            case 43:
                hudTbtCode = 1216;
                break;
            case 46:
                hudTbtCode = 1241;
                break;
            case 47:
                hudTbtCode = 1246;
                break;
            case 48:
                hudTbtCode = 1247;
                break;
            case 49:
                hudTbtCode = 1244;
                break;
            case 50:
                hudTbtCode = 1245;
                break;
            case 51:
                hudTbtCode = 1234;
                break;
            case 52:
                hudTbtCode = 1235;
                break;
            case 53:
                hudTbtCode = 1232;
                break;
            case 54:
                hudTbtCode = 1233;
                break;
            case 55:
                hudTbtCode = 1238;
                break;
            case 56:
                hudTbtCode = 1239;
                break;
            case 57:
                hudTbtCode = 1236;
                break;
            case 58:
                hudTbtCode = 1105;
                break;
            case 59:
                hudTbtCode = 1251;
                break;
            case 60:
            case 61:
            case 62:
            case 63:
                hudTbtCode = 1171;
                break;
        	default:
            	break;
        }
        return hudTbtCode;    	
    }
    // camera / safety type -> safe code of the data class protocol
    private static int toSafeCode(int code) {
        // Takes either a camera type (1 to 16, some of them) or a widened safety type char (101 to
        // 118). Camera types 4 and 7 both give 1107. Types 11 and 12 give 1112 and 1113, which
        // fill the block fields. Any value not listed, such as 13 or 14, gives 0, and that
        // triggers the fallback to safety info for a camera or an empty safety part for safety
        // info.
        int hudSafeCode=0;
        switch (code) {
            case 1:
                hudSafeCode = 1115;
                break;
            case 2:
                hudSafeCode = 1114;
                break;
            case 3:
                hudSafeCode = 1116;
                break;
            case 4:
                hudSafeCode = 1107;
                break;
            case 5:
                hudSafeCode = 1111;
                break;
            case 6:
                hudSafeCode = 1117;
                break;
            case 7:
                hudSafeCode = 1107;
                break;
            case 8:
                hudSafeCode = 1099;
                break;
            case 9:
                hudSafeCode = 1098;
                break;
            case 10:
                hudSafeCode = 1110;
                break;
            case 11:
                hudSafeCode = 1112;
                break;
            case 12:
                hudSafeCode = 1113;
                break;
            case 15:
                hudSafeCode = 1106;
                break;
            case 16:
                hudSafeCode = 1102;
                break;
            case 101:
                hudSafeCode = 1093;
                break;
            case 102:
                hudSafeCode = 1095;
                break;
            case 105:
                hudSafeCode = 1130;
                break;
            case 107:
                hudSafeCode = 1100;
                break;
            case 111:
                hudSafeCode = 1097;
                break;
            case 118:
                hudSafeCode = 1147;
                break;
        	default:
                    break;
        }
        return hudSafeCode;
    }
}
