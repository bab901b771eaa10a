/*
 * Keeps the process-wide current position and answers position queries in three coordinate
 * systems. setCurPos feeds in map-matched and raw GPS records and shifts the older values into the
 * prev slots. getCurPosition returns the map-matched point when it is trusted; otherwise
 * getNotFixCoord tries the network fix, then the last saved GPS point, then a fixed default.
 * SaveLastGpsPosition writes the point that getLastGPSPos later reads back under the same config
 * key, and a timer whose handler receives this adapter is registered when the singleton is built.
 */
package com.melvotor.adapter.location;

import android.content.Context;
import android.graphics.Point;
import android.os.Looper;

import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.core.StatusManager;
import com.melvotor.utils.NaviGeo;
import com.melvotor.utils.timer.NaviTimer;
import com.melvotor.utils.timer.TimerId;
import com.pritabex.melvotor.AirMainDefine;
import com.pritabex.melvotor.M_NaviDataController;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.inavidata.GpsData;
import com.tw.quavato.AdminManager;
import com.tw.cydavan.remote.mapmatch.GPSInfo;
import com.tw.cydavan.remote.mapmatch.MMCInfo;

import unnamed.LastGpsSaveHandler;

public class CurLocationAdapter {

    /**
     * Coordinate system codes: REG_DP is the direct lonlat2Reg output, and REG keeps the same y
     * but divides x by 1.2, so a REG_DP x of 1200 becomes a REG x of 1000.
     */
    public static final int COORD_TYPE_REG			= 0;
    public static final int COORD_TYPE_REG_DP		= 1;
    public static final int COORD_TYPE_LONLAT		= 2;
    final String iNaviName = "아이나비";
    /**
     * setCurPos copies into these objects field by field, so the caller's records are never kept.
     */
    MMCInfo prevMMCInfo = null;
    MMCInfo curMMCInfo = null;
    GPSInfo prevGPSInfo = null;
    GPSInfo curGPSInfo = null;
    /**
     * While true, the map-matched position is used as it is and getNetworkPos returns null.
     */
    boolean validMMC = false;

    private static volatile CurLocationAdapter instance = null;
    private NetworkLocationMgr networkMgr = null;

    private CurLocationAdapter(){
        if (prevMMCInfo == null) {
            prevMMCInfo = new MMCInfo();
        }

        if (curMMCInfo == null) {
            curMMCInfo = new MMCInfo();
            curMMCInfo.lon = 0;
            curMMCInfo.lat = 0;
        }

        if (prevGPSInfo == null) {
            prevGPSInfo = new GPSInfo();
        }

        if (curGPSInfo == null) {
            curGPSInfo = new GPSInfo();
        }

        // Cancelling an existing MMC_SAVE_LAST_GPS timer first leaves only one registered when the
        // singleton is rebuilt after ClearCurLoacation. The handler is bound to the Looper of the
        // thread that first calls getInstance, which is null on a thread without one. Exceptions
        // here are swallowed, so construction still succeeds without the timer.
        try {
            if(NaviTimer.getInstance().IsExistTimer(TimerId.MMC_SAVE_LAST_GPS))
                NaviTimer.getInstance().CancleTimer(TimerId.MMC_SAVE_LAST_GPS);
            NaviTimer.getInstance().MakeTimer(TimerId.MMC_SAVE_LAST_GPS, TimerId.PERIOD_10Sec, TimerId.PERIOD_5Min, new LastGpsSaveHandler(this, Looper.myLooper()));
        }catch (Exception e){

        }
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static CurLocationAdapter getInstance() {
        if (instance == null) {
            synchronized (CurLocationAdapter.class) {
                if (instance == null)
                    instance = new CurLocationAdapter();
            }
        }
        return instance;
    }

    public boolean getValidMMC() {
        return validMMC;
    }

    /**
     * Marking MMC valid stops the network provider, because getNetworkPos returns null in that
     * state anyway.
     */
    public void setValidMMC(boolean valid) {
        validMMC = valid;
        if (valid) {
            StopNetworkMgr();
        }
    }

    // 맵매칭된 위치 정보 얻기
    public MMCInfo getCurMMCInfo() {
        // Rebuilds the record after ClearCurLoacation has dropped it, so callers never get null
        // here.
        if (curMMCInfo == null) {
            curMMCInfo = new MMCInfo();
            curMMCInfo.lon = 0;
            curMMCInfo.lat = 0;
        }
        return curMMCInfo;
    }

    // 현재 GPS 정보 얻기
    public GPSInfo getCurGPSInfo() {
        return curGPSInfo;
    }

    // 현재 위치 정보들 설정
    public void setCurPos(MMCInfo mmcInfo, GPSInfo gpsInfo) {
        // A map-matched record whose lon or lat is zero or negative is ignored, and then neither
        // the MMC pair nor the GPS pair changes.
        if (mmcInfo.lon <= 0 || mmcInfo.lat <= 0) return;

        // The current MMC value moves into prev only when it holds positive coordinates, so after
        // ResetCurMMCInfo the prev slot keeps the last real point.
        if (curMMCInfo.lon > 0 && curMMCInfo.lat > 0) {
            prevMMCInfo.reversed = curMMCInfo.reversed;
            prevMMCInfo.mapid = curMMCInfo.mapid;
            prevMMCInfo.linkid = curMMCInfo.linkid;
            prevMMCInfo.heading = curMMCInfo.heading;
            prevMMCInfo.segment = curMMCInfo.segment;
            prevMMCInfo.speed = curMMCInfo.speed;
            prevMMCInfo.snodeid = curMMCInfo.snodeid;
            prevMMCInfo.enodeid = curMMCInfo.enodeid;
            prevMMCInfo.status = curMMCInfo.status;
            prevMMCInfo.speed_kmh = curMMCInfo.speed_kmh;
            prevMMCInfo.lon = curMMCInfo.lon;
            prevMMCInfo.lat = curMMCInfo.lat;
            prevMMCInfo.distance = curMMCInfo.distance;
            prevMMCInfo.gpsscore = curMMCInfo.gpsscore;
            prevMMCInfo.gpsStatus = curMMCInfo.gpsStatus;
            prevMMCInfo.linkratio = curMMCInfo.linkratio;
            prevMMCInfo.nMMCStatus = curMMCInfo.nMMCStatus;
            prevMMCInfo.nRoadPassWay = curMMCInfo.nRoadPassWay;
            prevMMCInfo.nCurRoadMMState = curMMCInfo.nCurRoadMMState;
            prevMMCInfo.ir = curMMCInfo.ir;
            prevMMCInfo.displacement = curMMCInfo.displacement;
            prevMMCInfo.restlon = curMMCInfo.restlon;
            prevMMCInfo.restlat = curMMCInfo.restlat;
            prevMMCInfo.sDirectEscape = curMMCInfo.sDirectEscape;
            prevMMCInfo.cHotStart = curMMCInfo.cHotStart;
            prevMMCInfo.nIsInBound = curMMCInfo.nIsInBound;
            prevMMCInfo.cPSaveInZone = curMMCInfo.cPSaveInZone;
            prevMMCInfo.cLinkInfo = curMMCInfo.cLinkInfo;
            prevMMCInfo.cReserved = curMMCInfo.cReserved;
            prevMMCInfo.DRMValue = curMMCInfo.DRMValue;
        }

        if (mmcInfo.lon > 0 && mmcInfo.lat > 0) {
            curMMCInfo.reversed = mmcInfo.reversed;
            curMMCInfo.mapid = mmcInfo.mapid;
            curMMCInfo.linkid = mmcInfo.linkid;
            curMMCInfo.heading = mmcInfo.heading;
            curMMCInfo.segment = mmcInfo.segment;
            curMMCInfo.speed = mmcInfo.speed;
            curMMCInfo.snodeid = mmcInfo.snodeid;
            curMMCInfo.enodeid = mmcInfo.enodeid;
            curMMCInfo.status = mmcInfo.status;
            curMMCInfo.speed_kmh = mmcInfo.speed_kmh;
            curMMCInfo.lon = mmcInfo.lon;
            curMMCInfo.lat = mmcInfo.lat;
            curMMCInfo.distance = mmcInfo.distance;
            curMMCInfo.gpsscore = mmcInfo.gpsscore;
            curMMCInfo.gpsStatus = mmcInfo.gpsStatus;
            curMMCInfo.linkratio = mmcInfo.linkratio;
            curMMCInfo.nMMCStatus = mmcInfo.nMMCStatus;
            curMMCInfo.nRoadPassWay = mmcInfo.nRoadPassWay;
            curMMCInfo.nCurRoadMMState = mmcInfo.nCurRoadMMState;
            curMMCInfo.ir = mmcInfo.ir;
            curMMCInfo.displacement = mmcInfo.displacement;
            curMMCInfo.restlon = mmcInfo.restlon;
            curMMCInfo.restlat = mmcInfo.restlat;
            curMMCInfo.sDirectEscape = mmcInfo.sDirectEscape;
            curMMCInfo.cHotStart = mmcInfo.cHotStart;
            curMMCInfo.nIsInBound = mmcInfo.nIsInBound;
            curMMCInfo.cPSaveInZone = mmcInfo.cPSaveInZone;
            curMMCInfo.cLinkInfo = mmcInfo.cLinkInfo;
            curMMCInfo.cReserved = mmcInfo.cReserved;
            curMMCInfo.DRMValue = mmcInfo.DRMValue;
        }

        // Unlike the MMC pair, the GPS pair shifts on every accepted update, whatever the GPS
        // record holds.
        prevGPSInfo.Status = curGPSInfo.Status;
        prevGPSInfo.Date = curGPSInfo.Date;
        prevGPSInfo.UTC = curGPSInfo.UTC;
        prevGPSInfo.LatDir = curGPSInfo.LatDir;
        prevGPSInfo.LonDir = curGPSInfo.LonDir;
        prevGPSInfo.Dimension = curGPSInfo.Dimension;
        prevGPSInfo.UsedSatNo = curGPSInfo.UsedSatNo;
        prevGPSInfo.Date_yy = curGPSInfo.Date_yy;
        prevGPSInfo.Date_mm = curGPSInfo.Date_mm;
        prevGPSInfo.Date_dd = curGPSInfo.Date_dd;
        prevGPSInfo.UTC_hh = curGPSInfo.UTC_hh;
        prevGPSInfo.UTC_mm = curGPSInfo.UTC_mm;
        prevGPSInfo.UTC_ss = curGPSInfo.UTC_ss;
        prevGPSInfo.Course = curGPSInfo.Course;
        prevGPSInfo.SpeedK = curGPSInfo.SpeedK;
        prevGPSInfo.GSASVCount = curGPSInfo.GSASVCount;
        prevGPSInfo.m_RedGreen3DSv = curGPSInfo.m_RedGreen3DSv;
        prevGPSInfo.m_Pink3DSV = curGPSInfo.m_Pink3DSV;
        prevGPSInfo.Lon = curGPSInfo.Lon;
        prevGPSInfo.Lat = curGPSInfo.Lat;
        prevGPSInfo.Height = curGPSInfo.Height;
        prevGPSInfo.nGpsQlty = curGPSInfo.nGpsQlty;
        prevGPSInfo.SEleResult = curGPSInfo.SEleResult;
        prevGPSInfo.nAccuracy = curGPSInfo.nAccuracy;
        prevGPSInfo.gpsStatus = curGPSInfo.gpsStatus;
        prevGPSInfo.nSerial = curGPSInfo.nSerial;
        prevGPSInfo.HDOP = curGPSInfo.HDOP;
        prevGPSInfo.bIsDR = curGPSInfo.bIsDR;
        prevGPSInfo.bIsJump = curGPSInfo.bIsJump;
        prevGPSInfo.GPSCNResult = curGPSInfo.GPSCNResult;
        prevGPSInfo.sHeading = curGPSInfo.sHeading;

        curGPSInfo.Status = gpsInfo.Status;
        curGPSInfo.Date = gpsInfo.Date;
        curGPSInfo.UTC = gpsInfo.UTC;
        curGPSInfo.LatDir = gpsInfo.LatDir;
        curGPSInfo.LonDir = gpsInfo.LonDir;
        curGPSInfo.Dimension = gpsInfo.Dimension;
        curGPSInfo.UsedSatNo = gpsInfo.UsedSatNo;
        curGPSInfo.Date_yy = gpsInfo.Date_yy;
        curGPSInfo.Date_mm = gpsInfo.Date_mm;
        curGPSInfo.Date_dd = gpsInfo.Date_dd;
        curGPSInfo.UTC_hh = gpsInfo.UTC_hh;
        curGPSInfo.UTC_mm = gpsInfo.UTC_mm;
        curGPSInfo.UTC_ss = gpsInfo.UTC_ss;
        curGPSInfo.Course = gpsInfo.Course;
        curGPSInfo.SpeedK = gpsInfo.SpeedK;
        curGPSInfo.GSASVCount = gpsInfo.GSASVCount;
        curGPSInfo.m_RedGreen3DSv = gpsInfo.m_RedGreen3DSv;
        curGPSInfo.m_Pink3DSV = gpsInfo.m_Pink3DSV;
        curGPSInfo.Lon = gpsInfo.Lon;
        curGPSInfo.Lat = gpsInfo.Lat;
        curGPSInfo.Height = gpsInfo.Height;
        curGPSInfo.nGpsQlty = gpsInfo.nGpsQlty;
        curGPSInfo.SEleResult = gpsInfo.SEleResult;
        curGPSInfo.nAccuracy = gpsInfo.nAccuracy;
        curGPSInfo.gpsStatus = gpsInfo.gpsStatus;
        curGPSInfo.nSerial = gpsInfo.nSerial;
        curGPSInfo.HDOP = gpsInfo.HDOP;
        curGPSInfo.bIsDR = gpsInfo.bIsDR;
        curGPSInfo.bIsJump = gpsInfo.bIsJump;
        curGPSInfo.GPSCNResult = gpsInfo.GPSCNResult;
        curGPSInfo.sHeading = gpsInfo.sHeading;

    }

    /**
     * Each call creates and starts a new network manager; StopNetworkMgr is the matching stop.
     */
    public void InitNetworkMgr(Context context) {
        networkMgr = new NetworkLocationMgr(context);
        networkMgr.initLocation();
    }

    public void StopNetworkMgr() {
        if (networkMgr != null) {
            networkMgr.stopLocation();
        }
    }

    /**
     * Source tags stored in CurLocPoint.nType: map-matched, network, last saved GPS, or the fixed
     * default point.
     */
    public static final int TYPE_MMC		= 0;
    public static final int TYPE_GMS_NETWORK	= 1;
    public static final int TYPE_LAST_GPS	= 2;
    public static final int TYPE_INAVI		= 3;

    /**
     * Returns null when MMC is valid, when no manager exists, or when the manager has no point.
     * The manager's point is read as lon/lat and its coord type is set to the requested one. The
     * result is always a fresh copy, so callers cannot change the manager's point through it.
     */
    public CurLocPoint getNetworkPos(int nCoordType) {
        if(getValidMMC())
            return null;

        CurLocPoint curCoord = null;

        if (networkMgr != null)
            curCoord = networkMgr.getCurLocPoint();

        if (curCoord == null) return null;

        curCoord.setCoordType(nCoordType);
        if (nCoordType == COORD_TYPE_LONLAT) {
            CurLocPoint tmpPnt = new CurLocPoint();
            tmpPnt.set(curCoord);
            return tmpPnt;
        }

        double x[] = new double[1];
        double y[] = new double[1];
        // Both planar types share this conversion, and the (int) casts drop the fraction; for
        // example, a converted x of 240000 is returned as 240000 for REG_DP and as 200000 for REG.
        NaviGeo.lonlat2Reg(curCoord.x, curCoord.y, x, y);
        if (nCoordType == COORD_TYPE_REG_DP) {
            CurLocPoint tmpPnt = new CurLocPoint();
            tmpPnt.set(curCoord);
            tmpPnt.set((int)x[0], (int)y[0]);
            return tmpPnt;
        } else {
            CurLocPoint tmpPnt = new CurLocPoint();
            tmpPnt.set(curCoord);
            tmpPnt.set((int)(x[0] / 1.2), (int)y[0]);
            return tmpPnt;
        }
    }

    /**
     * Reads the point that SaveLastGpsPosition stored under LAST_GPS_POINT, and returns null when
     * nothing is stored or either coordinate is not positive. The stored values are lon/lat and
     * are converted like the other sources; the time comes from the saved file.
     */
    public CurLocPoint getLastGPSPos(int nCoordType) {
        GpsData data = M_NaviDataController.getLastGpsData(AirMainDefine.AIRMAIN_CONFIG_KEY.LAST_GPS_POINT.value());
        if (data == null) return null;
        CurLocPoint pnt = null;
        if (data.x > 0 && data.y > 0) {
            pnt = new CurLocPoint();
            pnt.setHeading(data.heading);
            pnt.setTime(M_NaviDataController.getLastGpsFileTime());
            pnt.setCoordType(nCoordType);
            pnt.setType(TYPE_LAST_GPS);
            if (nCoordType == COORD_TYPE_LONLAT) {
                pnt.set(data.x, data.y);
            } else {
                double tmpX[] = new double[1];
                double tmpY[] = new double[1];
                NaviGeo.lonlat2Reg(data.x, data.y, tmpX, tmpY);
                if (nCoordType == COORD_TYPE_REG_DP) {
                    pnt.set((int)tmpX[0], (int)tmpY[0]);
                } else {
                    pnt.set((int)(tmpX[0] / 1.2), (int)tmpY[0]);
                }
            }
        }
        return pnt;
    }

    /**
     * Last-resort point, with separate constants for each coordinate type, so no conversion
     * happens here.
     */
    public Point getINaviPos(int nCoordType) {
        Point pnt;
        if (nCoordType == COORD_TYPE_LONLAT) {
            pnt = new Point(45760640, 13463775);
        } else if (nCoordType == COORD_TYPE_REG_DP) {
            pnt = new Point(202837, 517925);
        } else {
            pnt = new Point(169031,  517925);
        }
        return pnt;
    }

    /**
     * One instance is reused by every getNotFixCoord call, and Init clears it first, so a caller
     * holding the returned object sees it change on the next call.
     */
    CurLocPoint notFixPos = null;
    /**
     * The network fix and the last saved GPS point count only when they have positive x and y.
     * Only the fixed-default path reports GPS failure through showGpsToast.
     */
    public synchronized CurLocPoint getNotFixCoord(int nCoordType) {
        if (notFixPos == null) notFixPos = new CurLocPoint();
        notFixPos.Init();

        CurLocPoint curCoord = getNetworkPos(nCoordType);
        if (curCoord != null && curCoord.x > 0 && curCoord.y > 0) {
            notFixPos.set(curCoord);
            return notFixPos;
        }

        curCoord =  getLastGPSPos(nCoordType);
        if (curCoord != null && curCoord.x > 0 && curCoord.y > 0) {
            notFixPos.set(curCoord);
            return notFixPos;
        }

        Point pnt = getINaviPos(nCoordType);
        notFixPos.set(pnt.x, pnt.y);
        notFixPos.setCoordType(nCoordType);
        notFixPos.setType(TYPE_INAVI);
        showGpsToast(2);
        return notFixPos;
    }

    // 현재 위치 알아내기
    public static final int CON_STATUS_STR_3D_FIX		= 0;
    public static final int CON_STATUS_STR_GPS_FAIL	 	= 2;
    /**
     * Uses the map-matched point when config item 117 is true, when MMC is marked valid, or when
     * the current lon/lat lies inside the lon/lat box of IsCheckValidPos; a reset lon of 0 fails
     * that box. Either way a new object is returned, so callers never share notFixPos.
     */
    public synchronized CurLocPoint getCurPosition(int nCoordType) {
        CurLocPoint pnt = new CurLocPoint();

        Boolean bIsInValidGPSArea = (Boolean)CoreConfigAdapter.GetInstance().Get(117, false);

        if (bIsInValidGPSArea || validMMC || IsCheckValidPos(COORD_TYPE_LONLAT, curMMCInfo.lon, curMMCInfo.lat)) {
            CurLocPoint curCoord = pnt;
            curCoord.set(curMMCInfo, nCoordType, TYPE_MMC);
            if (nCoordType == COORD_TYPE_LONLAT) {
                curCoord.set(curMMCInfo.lon, curMMCInfo.lat);
            } else {
                double x[] = new double[1];
                double y[] = new double[1];
                NaviGeo.lonlat2Reg(curMMCInfo.lon, curMMCInfo.lat, x, y);
                if (nCoordType == COORD_TYPE_REG_DP) {
                    curCoord.set((int)x[0], (int)y[0]);
                } else {
                    curCoord.set((int)(x[0] / 1.2), (int)y[0]);
                }
            }
            showGpsToast(CON_STATUS_STR_3D_FIX);
            return curCoord;
        }

        pnt.set(getNotFixCoord(nCoordType));
        return pnt;
    }

    /**
     * Each range includes its lower bound and excludes its upper one. REG_DP widens only the x
     * range by 1.2, to -162000 up to 786000, and any other type code passes unchecked.
     */
    public static boolean IsCheckValidPos(int nCoordType, long nX, long nY) {
        if (nCoordType == COORD_TYPE_LONLAT) {
            if (nX < 44392500 || nX >= 47947500 ||
                    nY < 11520000 || nY >= 13890000) return false;
        }
        else if (nCoordType == COORD_TYPE_REG) {
            if (nX < -135000 || nX >= 655000 ||
                    nY < -130000 || nY >= 660000) return false;
        }
        else if (nCoordType == COORD_TYPE_REG_DP) {
            if (nX < (-135000 * 1.2) || nX >= (655000 * 1.2) ||
                    nY < (long)(-130000 * 1.0) || nY >= (long)(660000 * 1.0)) return false;
        }
        return true;
    }

    // 마지막 GPS 위치 저장
    public void SaveLastGpsPosition() {
        // Saves only while MMC is marked valid, config item 117 is false and both coordinates are
        // positive; the address name, heading and rest offsets are saved with the point.
        if (!validMMC) return;
        Boolean bIsInValidGPSArea = (Boolean)CoreConfigAdapter.GetInstance().Get(117, false);
        if (bIsInValidGPSArea) return;

        if (curMMCInfo == null) return;

        String addrName = GetCurPosAddrName();

        int curPosX = curMMCInfo.lon;
        int curPosY = curMMCInfo.lat;
        short heading = curMMCInfo.heading;
        double offsetLon = curMMCInfo.restlon;
        double offsetLat = curMMCInfo.restlat;
        if (curPosX > 0 && curPosY > 0) {
            M_NaviDataController.setGpsData(AirMainDefine.AIRMAIN_CONFIG_KEY.LAST_GPS_POINT.value(), addrName, curPosX, curPosY, heading, offsetLon, offsetLat);
        }
    }

    /**
     * Returns "" for a null region name. Otherwise it cuts the name to 20 characters plus "...",
     * then drops everything from the first '(' and trims, so "Old Town (East)" becomes "Old Town".
     * A name left empty, such as "(East)", is replaced by the placeholder text.
     */
    public String GetCurPosAddrName(){
        String addressName = AdminManager.GetInstance().GetRegionName();
        if (addressName != null) {
            if (addressName.length() > 20) addressName = addressName.substring(0, 20) + "...";
            int conPosition = addressName.indexOf('(');
            if (conPosition != -1) addressName = addressName.substring(0, conPosition).trim();
        }else
            return "";
        if (addressName == null || addressName.length() <= 0) {
            addressName = "정보없음";
        }
        return addressName;
    }

    /**
     * Zeroing lon/lat makes IsCheckValidPos fail and stops the next setCurPos from shifting this
     * record into prev; mapid and linkid go to -1, as in CurLocPoint.Init.
     */
    public void ResetCurMMCInfo(){
        if(curMMCInfo == null){
            curMMCInfo = new MMCInfo();
        }
        curMMCInfo.lon = 0;
        curMMCInfo.lat = 0;
        curMMCInfo.heading = 0;
        curMMCInfo.mapid = -1;
        curMMCInfo.linkid = -1;
    }

    /**
     * Stops the save timer and the network manager and drops the singleton, so the next
     * getInstance builds a new adapter with fresh state and a new timer.
     */
    public void ClearCurLoacation() {
        NaviTimer.getInstance().CancleTimer(TimerId.MMC_SAVE_LAST_GPS);

        prevMMCInfo = null;
        curMMCInfo = null;
        prevGPSInfo = null;
        curGPSInfo = null;
        validMMC = false;
        StopNetworkMgr();
        networkMgr = null;
        instance = null;
    }

    public String getINaviName() {
        return iNaviName;
    }

    // GPS 상태 토스트 메시지 표시 여부
    private boolean toastEnabled = false;
    private int lastGpsStatus = 0;				// 마지막 GPS 상태값 (초기화: 0)

    /**
     * Only gates showGpsToast, and it starts as false.
     */
    public void setShowToastMessage(boolean showToast) {
        toastEnabled = showToast;
    }

    /**
     * Sends the GPS-failure toast only while toasts are enabled, while the app is in the GUIDE
     * state, and when the status differs from the last one shown. A fix status returns before
     * lastGpsStatus is touched.
     */
    private void showGpsToast(int status) {
        if (!toastEnabled) return;	// 토스트 off

        if (status == CON_STATUS_STR_3D_FIX) {
            // 위치 상태가 변하지 않았거나 3D는 메시지를 알림 표시하지 않음
            return;
        }

        if (StatusManager.getInstance().getStatus() == AppState.GUIDE) {

            if (lastGpsStatus != status) {
                lastGpsStatus = status;

                if (status == CurLocationAdapter.CON_STATUS_STR_GPS_FAIL) {
                    MainMessage msg = new MainMessage();
                    msg.setMsgType(6);
                    msg.setCode(MainMessageType.MAIN_MSG_CHANGE_GPS_STATUS_SHOW_TOAST);
                    msg.setStr1("GPS 수신이 원활하지 않습니다.");

                    UIActivity.SendNaviMessage(msg);
                }
            }
        }
    }
}
