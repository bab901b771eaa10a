/*
 * Bridges navigation guidance callbacks to the map screen. Each draw method stores incoming turn,
 * lane, speed, camera, route and address data in a shared UIGuideData snapshot, and most also wrap
 * it in an android Message with an integer code. SendUIMessage forwards that Message to the guide
 * layer's processDraw when the code is in its accepted set. Layout changes run applyLayout on the
 * main looper, or post it through the guide layer from other threads, and then keep the top bar in
 * step with the main layer. Showing, hiding and refreshing the main layer are queued onto the UI
 * thread through the activity.
 */
package com.melvotor.activities.map.adapter;

import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.melvotor.activities.map.adapter.views.MapLayer;
import com.melvotor.activities.map.adapter.views.TWFriend;
import com.melvotor.activities.map.adapter.views.TWOverSpeedAlertView;
import com.melvotor.activities.map.adapter.views.mainlayer.TWMainLayerAdapter;
import com.melvotor.activities.map.adapter.views.mainlayer.TWMapMainEventHandler;
import com.melvotor.activities.map.data.LaneSymbol;
import com.melvotor.activities.map.data.TurnSymbol;
import com.melvotor.activities.map.data.UIGuideData;
import com.melvotor.activities.map.data.ZoomSymbol;
import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.coordsearch.SearchCoordAddrAdapter;
import com.melvotor.adapter.crossview.CrossViewInfo;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.guide.NaviRoadInfo;
import com.melvotor.adapter.guide.NaviVvmsInfo;
import com.melvotor.adapter.guide.data.NaviCameraInfo;
import com.melvotor.adapter.guide.data.NaviHighwayInfo;
import com.melvotor.adapter.guide.data.NaviTurnInfo;
import com.melvotor.adapter.location.CurLocPoint;
import com.melvotor.adapter.location.CurLocationAdapter;
import com.melvotor.adapter.route.RCBarLinkTrf;
import com.melvotor.core.StatusManager;
import com.melvotor.utils.NaviGeo;
import com.melvotor.utils.PrefManager;
import com.melvotor.utils.ViewUtils;
import com.melvotor.utils.eventprovider.NaviEventListener;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.UIActivity;
import com.tw.quavato.AdminManager;
import com.tw.cydavan.remote.mapmatch.MMCInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.LayoutChangeRunnable;
import unnamed.MainLayerEventHandlerImpl;
import unnamed.MapMainEventHandlerImpl;
import unnamed.MapUIMessageHandler;

/**
 * StatusManager delivers events to OnEvent once the constructor has queued this instance.
 */
public class MapUIAdapter implements NaviEventListener{

    /**
     * Values for layerMode, which starts at LAYER_MODE_NORMAL.
     */
    public final static int LAYER_MODE_NORMAL = 0;
    public final static int LAYER_MODE_CAMERA_PRIORITY = 1;

    private UIActivity activity; // activity context

    private GuideLayer guideLayer; // 내비게이션 레이어
    private TopBarLayer topBarLayer;
    private NoticeLayer noticeLayer;
    private MapLayer mapLayer;
    private TWMainLayerAdapter mainLayerAdapter; // Main Layer View
    private TWOverSpeedAlertView overSpeedAlertView; // Over Speed Alert View

    /**
     * Created once per adapter and handed to each guide layer passed to setLayer, so the current
     * guide layer reports back to this instance.
     */
    private TWMapMainEventHandler mapMainEventHandler = new MapMainEventHandlerImpl(this);

    private int layerMode = LAYER_MODE_NORMAL;
    /**
     * Running snapshot of the latest guidance values; draw methods write into it and drawMapUI
     * sends it whole with code 66. clearGuideUIData swaps in a new instance, so anyone still
     * holding the old reference keeps the old values.
     */
    private UIGuideData guideData = new UIGuideData();

    /**
     * Address lookup state for drawFullAddr. The adapter is created on first use, and the point,
     * time and setting record the last request so repeated calls can be skipped. lastAddrSetting
     * starts at -1, so the first call sees a changed setting unless the stored preference is
     * itself -1.
     */
    private SearchCoordAddrAdapter addrSearchAdapter;
    private Point lastAddrPoint = new Point();
    private long lastAddrTime = 0;
    private int lastAddrSetting = -1;
    /**
     * Receives async address results, and is also sent an empty Message whenever a lookup is
     * skipped, so its handling runs on every drawFullAddr call.
     */
    private Handler addrHandler = new MapUIMessageHandler(this);

    /**
     * These static accessors let helper classes built with this adapter reach its private
     * snapshot, address adapter and applyLayout.
     */
    public static SearchCoordAddrAdapter getAddrSearchAdapter(MapUIAdapter adapter) {
        return adapter.addrSearchAdapter;
    }

    public static void dispatchLayout(MapUIAdapter adapter, MainMessageType msgType) {
        adapter.applyLayout(msgType);
    }

    public static UIGuideData getGuideData(MapUIAdapter adapter) {
        return adapter.guideData;
    }

    public MapUIAdapter(UIActivity activity, GuideLayer guideLayer, TopBarLayer topBarLayer, NoticeLayer noticeLayer,
                        MapLayer mapLayer, TWOverSpeedAlertView overSpeedAlertView, TWMainLayerAdapter mainLayerAdapter)
    {
        // mainLayerAdapter is dereferenced without a null check below, so the caller must pass
        // one. The guide layer's map event handler is not attached here; setLayer does that.
        this.guideLayer = guideLayer;
        this.topBarLayer = topBarLayer;
        this.noticeLayer = noticeLayer;
        this.mapLayer = mapLayer;
        this.overSpeedAlertView = overSpeedAlertView;
        ViewUtils.visibleGoneView(this.guideLayer, true);
        ViewUtils.visibleGoneView(this.mapLayer, true);

        if (this.mainLayerAdapter != null) this.mainLayerAdapter.setMainLayerEventHandler(null);
        this.mainLayerAdapter = mainLayerAdapter;
        this.mainLayerAdapter.setMainLayerEventHandler(new MainLayerEventHandlerImpl(this));

        this.activity = activity;

        StatusManager.getInstance().AddQueue(this); // 이벤트 받을 매니저의 멤버변수로 본인 등록.
    }

    /**
     * Does nothing when activity is null; otherwise runOnUiThread runs the task at once if already
     * on the UI thread, or queues it.
     */
    private void postToUiThread(Runnable runnable) {
        if(activity != null)
            activity.runOnUiThread(runnable);
    }

    public void onConfigurationChanged(Configuration newConfig){}

    public void setLayer(GuideLayer guideLayer, MapLayer mapLayer)
    {
        // Detaches the shared handler from the previous guide layer before attaching it to the new
        // one, so only one guide layer calls back at a time. The new guideLayer must be non-null.
        if(this.guideLayer != null)
            this.guideLayer.twMapMainEventHandler = null;

        this.guideLayer = guideLayer;
        this.guideLayer.twMapMainEventHandler = mapMainEventHandler;
        this.mapLayer = mapLayer;
    }

    public GuideLayer getM_layerGuide() {
        return guideLayer;
    }

    public void startNaviUI()
    {
        changeLayout(MainMessageType.MMC_MSG_GUIDE_DRIVE);
    }

    public void clearGuideUIData()
    {
        // Drops every accumulated guidance value, then sends code 67 with no payload.
        guideData = new UIGuideData();
        Message msg = Message.obtain();
        msg.what = 67;
        send(msg);
    }

    // 맵화면 그리기
    public void drawMapUI(boolean bExistRoute)
    {
        // Copies the guide layer's layout mode and route-menu state in when a guide layer exists,
        // then sends the snapshot object itself as the payload, so the receiver sees later writes
        // made by other draw methods.
        Message msg = Message.obtain();
        msg.what = 66;

        if(guideLayer != null) {
            guideData.setMapUIMode(guideLayer.getLayoutMode());
            guideData.setRouteMenuVisible(guideLayer.isRouteMenuVisible());
        }

        guideData.setBExistRoute(bExistRoute);
        msg.obj = guideData;

        send(msg);
    }

    public void drawRouteDetail(List<NaviRoadInfo> routeDetailItems)
    {
        // Only stored in the snapshot; like the other draw methods that send nothing, it reaches
        // the screen through the next drawMapUI.
        guideData.setRouteDetailItems(routeDetailItems);
    }

    // 턴정보와 다음턴정보로 턴 심볼을 그린다
    public void drawTurn(NaviTurnInfo nCurTurnInfo, NaviTurnInfo nNextTurnInfo, String sNextGoalDirName, boolean isEscape, int nTollCost)
    {
        // Goal and first via names come from the route core when one exists and are cleared to
        // null otherwise.
        if(DrivingRC.getInstance().hasRouteCore())
        {
            guideData.setGoalName(DrivingRC.getInstance().getGoalName());
            guideData.setViaName(DrivingRC.getInstance().getViaName(0, true));
        }
        else
        {
            guideData.setGoalName(null);
            guideData.setViaName(null);
        }

        int nDrawTurnDist = 0;

        if (nCurTurnInfo == null)
        {
            // A null current turn sends code 22 with a null payload and clears the snapshot's turn
            // symbol.
            Message msg = Message.obtain();
            msg.what = 22;
            msg.obj = null;
            send(msg);
            guideData.setTurnSymbol(null);
        }
        else
        {
            nDrawTurnDist = nCurTurnInfo.GetTurnDist();
            // For example, 250 m is shown as 240 m, while distances of 10 m or less are shown
            // unchanged.
            if (nDrawTurnDist > 10)
                nDrawTurnDist = nDrawTurnDist - 10;		// 안내 시작 거리를 10M 줄여서 표시

            Message msg = Message.obtain();
            TurnSymbol info = new TurnSymbol();
            Point pt = nCurTurnInfo.GetPoint();

            info.setGCode(nCurTurnInfo.GetGuideCode());
            info.setViaOrder(nCurTurnInfo.GetViaOrder());
            info.setDist(nDrawTurnDist);
            // nNextTurnInfo is read without a check, so callers must pass it whenever nCurTurnInfo
            // is non-null.
            info.setNextGCode(nNextTurnInfo.GetGuideCode());
            info.setNextDist(nNextTurnInfo.GetTurnDist());
            info.setDirText(sNextGoalDirName);
            info.setEscape(isEscape);
            info.setTollCost(nTollCost);
            // The turn point's x is stored as longitude and its y as latitude.
            info.setLon(pt.x);
            info.setLat(pt.y);
            info.setLaneColor(nCurTurnInfo.m_eRoadColor);
            info.setNextLaneColor(nNextTurnInfo.m_eRoadColor);
            info.setTurnLinkIdx(nCurTurnInfo.GetTurnIndex());
            info.setNextTurnLinkIdx(nNextTurnInfo.GetTurnIndex());

            msg.what = 22;
            msg.obj = info;
            send(msg);

            // The snapshot keeps the same TurnSymbol that was sent, and its lane color is also
            // copied into a separate field.
            guideData.setTurnSymbol(info);
            guideData.setColorLane(info.getLaneColor());
        }
    }

    public void updateBBxBtnVisible(){
        Message msg = Message.obtain();
        msg.what = 57;
        send(msg);
    }

    public void updateBBXPreviewVisible(){
        Message msg = Message.obtain();
        msg.what = 59;
        send(msg);
    }

    public void updateVolumeImage(){
        Message msg = Message.obtain();
        msg.what = 61;
        send(msg);
    }

    public void updateVolumeImage(float leftPercent, float rightPercent){
        // Mute when either channel is exactly 0; for example, 0.0 and 0.8 gives mute. Only the
        // snapshot changes and no message is sent.
        if(leftPercent == 0 || rightPercent == 0){
            guideData.setVolumeMute(true);
        }else{
            guideData.setVolumeMute(false);
        }
    }

    //region 주소 그리기
    public void drawRegion()
    {
        // The region name always comes from the admin manager; the road name stays empty unless a
        // route core exists.
        String regionName = AdminManager.GetInstance().GetRegionName();

        String roadName = "";

        if (DrivingRC.getInstance().hasRouteCore()) {
            roadName = Guidance.getCurrentRoadName();
            // Blank when empty, or when it matches one of three fixed generic road names, compared
            // ignoring case.
            if(TextUtils.isEmpty(roadName) || (roadName.equalsIgnoreCase("\uc77c\ubc18\ub3c4\ub85c") || roadName.equalsIgnoreCase("\uad6d\ub3c4") || roadName.equalsIgnoreCase("\uc9c0\ubc29\ub3c4")))
                roadName = "";
        }

        int nTraffic = (int) CoreConfigAdapter.GetInstance().Get(110, 0);
        boolean toll = false;
        boolean boolNoRouteRoadName = false;
        MMCInfo curMMCInfo = CurLocationAdapter.getInstance().getCurMMCInfo();

        // Map-match status 2 or link info 1 also blanks the road name; with no map-match info the
        // route core's name is kept.
        if (curMMCInfo != null) {
            if (curMMCInfo.status == 2)
                toll = true;
            if (curMMCInfo.cLinkInfo == 1)
                boolNoRouteRoadName = true;
        }

        if (toll || boolNoRouteRoadName)
            roadName = "";

        Message msg = Message.obtain();
        // Only the region name is sent, with code 51; the road name reaches the screen through the
        // snapshot alone.
        msg.what = 51;
        msg.obj = regionName;
        msg.arg1 = 0;
        send(msg);

        guideData.setRegionName(regionName);
        guideData.setRoadName(roadName);
    }

    public void drawFullAddr(boolean forceRequest) {

        // Requests a reverse-geocoded address for the current position only when something
        // changed; otherwise it pokes addrHandler so its handling still runs.
        if (addrSearchAdapter == null)
            addrSearchAdapter = new SearchCoordAddrAdapter();

        CurLocPoint ptLocPoint = CurLocationAdapter.getInstance().getCurPosition(0);
        int setting = PrefManager.getInstance().getInteger("keyMySetAddr", 0);

        // Meters between the last requested point and the current one. Both x values are scaled by
        // 1.2 before reg2Lon, and GetDist's result is multiplied by 1000.
        Point curPoint = new Point(ptLocPoint.x, ptLocPoint.y);
        // 이동된 거리를 미터 단위로 계산
        double dist = NaviGeo.GetDist(NaviGeo.reg2Lon((float) lastAddrPoint.x * 1.2f), NaviGeo.reg2Lat(lastAddrPoint.y), NaviGeo.reg2Lon((float) curPoint.x * 1.2f), NaviGeo.reg2Lat(curPoint.y)) * 1000;
        final float SAFETY_DIST_RELOCATION_LIMIT = 50;
        boolean isReqAddress = false;

        // A move of 50 m or more forces a request; 49.9 m does not.
        if(dist >= SAFETY_DIST_RELOCATION_LIMIT)
            isReqAddress = true;

        // The address currently held is checked so that an empty one can trigger a retry; true is
        // passed when the setting is 0.
        String tmp = addrSearchAdapter.getAddress(setting==0, 2);
        // 주소가 비어 있으면 10초가 지난 뒤 다시 요청
        if(isReqAddress == false && TextUtils.isEmpty(tmp))
        {
            if(System.currentTimeMillis() - lastAddrTime > TimeUnit.SECONDS.toMillis(10))
                isReqAddress = true;
        }

        // With no trigger and an unchanged setting the call ends here. A changed address setting
        // alone forces a request even without movement, and forceRequest only affects the flag
        // passed to requestAsync, not this decision.
        if(isReqAddress == false && lastAddrSetting == setting) {
            addrHandler.sendMessage(Message.obtain());
            return;
        }

        // Point, time and setting are recorded before the async call, so a second call from the
        // same spot within 10 s is skipped even while the address is still empty.
        lastAddrPoint = new Point(ptLocPoint.x, ptLocPoint.y);
        lastAddrTime = System.currentTimeMillis();
        lastAddrSetting = setting;

        addrSearchAdapter.requestAsync(lastAddrPoint.x, lastAddrPoint.y, addrHandler, forceRequest ? 1 : 0);
    }
    //endregion

    public void enterDriveMode()
    {
        // Off the UI thread the hide is only queued, so code 55 can be dispatched before the main
        // layer actually hides.
        hideMainLayer();

        Message msg = Message.obtain();
        msg.what = 55;
        send(msg);
    }

    /**
     * 카메라(교통정보) 그리기
     */
    public void drawCamera(NaviCameraInfo info, int eRoadType, int roadSpec)
    {
        Message msg = Message.obtain();
        // Road type and spec are written into the caller's NaviCameraInfo, which is then shared by
        // the message and the snapshot.
        info.setmRoadType(eRoadType);
        info.setmRoadSpec(roadSpec);
        msg.what = 23;
        msg.obj = info;
        send(msg);

        guideData.setCamInfo(info);
        guideData.setRoadSpec(roadSpec);
        guideData.setNRoadType(eRoadType);

    }

    public void drawVMSFromGD(NaviVvmsInfo vmsInfo){
        guideData.setVmsInfo(vmsInfo);
    }

    public void drawFirstMapMoveNoti(){
        Message msg = Message.obtain();
        msg.what = 64;
        send(msg);
    }

    /**
     * 버스전용차로의 여부를 나타낸다.
     */
    public void drawBusOnlyLane(){
        Message msg = Message.obtain();
        msg.what = 63;
        send(msg);
    }

    /**
     * 과속 여부를 나타낸다.
     */
    public void drawOverSpeedWarning(boolean isOver){
        Message msg = Message.obtain();
        msg.what = 62;
        // The flag is boxed into the payload; the alert view, when present, is also updated
        // directly on the calling thread.
        msg.obj = isOver;
        send(msg);
        if(overSpeedAlertView != null){
            overSpeedAlertView.update(isOver);
        }
    }

    public void drawLane(int nCount, int nDistance, boolean bIsHipass, boolean bEqualTurn, int nTurnRoadType, byte[] bRoadColor, byte[] bLaneType, byte[] bLaneRecomm)
    {
        Message msg = Message.obtain();
        LaneSymbol sym = new LaneSymbol();

        sym.setCount(nCount);
        sym.setDistance(nDistance);
        sym.setIsHipass(bIsHipass);
        sym.setEqualTurn(bEqualTurn);
        sym.setRoadType(nTurnRoadType);
        sym.setLaneCode(bRoadColor);
        sym.setLaneType(bLaneType);
        sym.setLaneRecomm(bLaneRecomm);

        msg.what = 21;
        msg.obj = sym;
        send(msg);
        guideData.setLaneSymbol(sym);
    }

    // 수신된 속도 데이터로 속도를 변경하여 화면을 그린다
    public void drawSpeed(int nSpeed, boolean bIsNightMode)
    {
        Message msg = Message.obtain();
        msg.what = 19;
        msg.arg1 = nSpeed;
        // Speed travels in arg1 and night mode in arg2, as 1 for night and 0 otherwise.
        msg.arg2 = bIsNightMode ? 1:0;
        send(msg);
        guideData.setNSpeed(nSpeed);
        guideData.setBIsNight(bIsNightMode);
    }

    public void drawSimulProgress(int nPercent){

        Message msg = Message.obtain();
        msg.what = 60;
        msg.arg1 = nPercent;
        send(msg);
        guideData.setSimulPercent(nPercent);
    }

    public void onClickBackKeySimulLayout()
    {
        if(guideLayer != null)
            guideLayer.onClickBackKeySimulLayout();
    }

    public void drawLinkInfo(int curLinkIdx, int totalLinkCnt)
    {
        this.guideData.setCurLinkIdx(curLinkIdx);
        this.guideData.setLinkCnt(totalLinkCnt);
    }

    // 수신된 남은거리, 남은시간 데이터로 각 레이아웃에 남은 값을 변경하여 그린다
    public void drawRouteInfo(int nRemainingDist, boolean bArrival)
    {
        Message msg = Message.obtain();
        msg.what = 26;

        // The message carries the caller's remaining distance, while the snapshot's distance is
        // read from DrivingRC, so the two can differ.
        msg.arg1 = nRemainingDist;
        msg.arg2 = bArrival == true ? 1:0;
        send(msg);

        // Without a guide layer only the message goes out, and the snapshot's time, fee and
        // distance keep their old values.
        if(guideLayer == null) return;

        // Defaults to 1 when the preference was never set.
        int nTimeTypeNum = PrefManager.getInstance().getInteger("keyIsArrivalTime", 1);

        // times[0] is the remaining time and times[1] the arrival time, so the array must hold at
        // least two entries.
        int[] times = guideLayer.getRemainTime();

        int nRemainingFee = guideLayer.getRemainFee(nRemainingDist, bArrival);

        int nRemainingDistForView = DrivingRC.getInstance().getRemainDist();

        guideData.setTimeType(nTimeTypeNum);
        guideData.setRemainTime(times[0]);
        guideData.setArrivalTime(times[1]);
        guideData.setRemainFee(nRemainingFee);
        guideData.setRemainDist(nRemainingDistForView);
    }

    public void drawRouteBarAir(float percentOfDist, List<RCBarLinkTrf> colorList)
    {
        guideData.setPercentOfDist(percentOfDist);
        guideData.setLinkColorList(colorList);
    }

    public void drawGroupInfo(float drivingTotalDist, List<TWFriend> friendList)
    {
        guideData.setDrivingTotalDist(drivingTotalDist);
        guideData.setFriendList(friendList);
    }

    /**
     * 라우트 바 메시지를 만든다. 메시지는 전송하지 않는다.
     * @param isDraw 그려야하는지
     * @param isRefresh 새로 그려야 하는지
     */
    public void drawRouteBar(int startPoint, int endPoint, boolean isDraw, boolean isRefresh)
    {
        Message msg = Message.obtain();
        Bundle data = new Bundle();
        data.putInt("PASSEDDIST1", startPoint);
        data.putInt("PASSEDDIST2", endPoint);
        data.putBoolean("ISDRAW", isDraw);
        data.putBoolean("ISREFRESH", isRefresh);

        msg.what = 32;
        msg.setData(data);
    }

    public void drawZoomView(CrossViewInfo info, int nTurnDist)
    {
        if(info == null)
        {
            Message msg = Message.obtain();
            msg.what = 29;
            send(msg);
            guideData.setZoomSymbol(null);
            return;
        }

        // A non-null view is drawn only within 1 to 350 m of the turn. At 0, at a negative
        // distance or beyond 350 m, nothing is sent and the last zoom symbol stays; for example,
        // 351 m keeps whatever was last drawn.
        if(nTurnDist > 0 && nTurnDist <= 350)
        {
            Bundle data = new Bundle();
            ZoomSymbol sym = new ZoomSymbol();

            sym.setZoomData(info.getIeg_image_data());
            sym.setIEGId(info.getIeg_StringID());
            sym.setVertex(info.getIeg_pointVerTex());
            // Unlike most draw messages, the symbol travels as a Parcelable in the Bundle under
            // "symbol" rather than in msg.obj.
            data.putParcelable("symbol", sym);

            Message msg = Message.obtain();
            msg.what = 29;
            msg.setData(data);
            guideData.setZoomSymbol(sym);
            send(msg);
        }
    }

    public void drawVRView(String vrPath)
    {
        // A null or empty path sends code 25 with no data; otherwise the path is attached under
        // VR_PATH.
        if(TextUtils.isEmpty(vrPath))
        {
            Message msg = Message.obtain();
            msg.what = 25;

            send(msg);
        }
        else
        {
            Bundle data = new Bundle();
            data.putString("VR_PATH", vrPath);
            Message msg = Message.obtain();
            msg.what = 25;
            msg.setData(data);

            send(msg);
        }
    }

    public void drawHighwayInfo(java.util.List<NaviHighwayInfo> highwayInfos)
    {

        guideData.setHighwayInfoArray(highwayInfos);
    }

    // 방위각을 변경한다.
    public void drawCompass(int mapAngle)
    {
        guideData.setMapAngle(mapAngle);

    }

    /**
     * GPS 로깅 여부를 저장한다.
     */
    public void setIsLoggingGPS(boolean isLogging)
    {
        guideData.setLoggingGPS(isLogging);
    }

    public void drawMapLevel(final int nLevel)
    {
        guideData.setMapLevel(nLevel);
    }

    public void drawSeatbelt(boolean isSeatbeltRemind)
    {
        Message msg = Message.obtain();
        msg.what = 37;
        msg.obj = isSeatbeltRemind;
        send(msg);


    }

    public void drawArrivalInfo(boolean isShow)
    {
        Message msg = Message.obtain();
        if(isShow)
        {
            msg.what = 53;
            msg.obj = true;
            send(msg);
            // The destination info comes from a static GuideLayer method, but is only read when a
            // guide layer instance exists; hiding always clears it.
            if(guideLayer != null)
                guideData.setDestArrivalInfo(GuideLayer.getDestArrivalInfo());
        }
        else
        {
            msg.what = 53;
            msg.obj = false;
            send(msg);
            guideData.setDestArrivalInfo(null);
        }
    }

    /**
     * VMS(입간판 메시지)를 그린다
     * @param strVMSMessgae VMS 정보
     */
    public void drawVMS(String strVMSMessgae)
    {
        Message msg = Message.obtain();
        msg.what = 50;
        msg.obj = strVMSMessgae;
        // Calls SendUIMessage directly; 50 is in the accepted set, so the effect is the same as
        // send.
        SendUIMessage(msg);
    }

    private void applyLayout(MainMessageType msgType){

        // Sets the guide layer's visibility and view mode for the first five types, which
        // therefore need a non-null guideLayer; every type then reaches the top-bar step.
        if(msgType == MainMessageType.MMC_MSG_GUIDE_DRIVE){
            guideLayer.setVisibility(View.VISIBLE);
            guideLayer.setLayoutMode(0);
            guideLayer.changeGuideLayerViewMode(0);
        }
        else if (msgType == MainMessageType.MMC_MSG_SIMULATE_DRIVE_START){
            guideLayer.setVisibility(View.VISIBLE);
            guideLayer.setLayoutMode(3);
            guideLayer.changeGuideLayerViewMode(3);
        }
        else if(msgType == MainMessageType.RP_MSG_ROUTEPLAN_FINISH){
            guideLayer.setVisibility(View.GONE);
            hideMainLayer();
        }
        else if(msgType == MainMessageType.DP_MSG_MAP_MOVE_MODE){
            hideMainLayer();
            guideLayer.setVisibility(View.VISIBLE);
            // Config key 117 selects the alternate view modes: 4 here and 5 for one-tap, instead
            // of 1 and 2.
            if((Boolean) CoreConfigAdapter.GetInstance().Get(117, false))
                guideLayer.changeGuideLayerViewMode(4);
            else
                guideLayer.changeGuideLayerViewMode(1);
        }
        else if(msgType == MainMessageType.DP_MSG_ONE_TAP_MODE){
            if((Boolean) CoreConfigAdapter.GetInstance().Get(117, false))
                guideLayer.changeGuideLayerViewMode(5);
            else
                guideLayer.changeGuideLayerViewMode(2);
        }
        else if(msgType == MainMessageType.MMC_MSG_SIMULATE_DRIVE_FINISH){
        }
        else if(msgType == MainMessageType.MMC_MSG_SIMULATE_DRIVE_PAUSE){
        }

        // Main Layer 보이는 중에는 항상 TopBarLayer를 열어 둔다
        if(mainLayerAdapter != null && topBarLayer != null){
            boolean isShowingMainLayer = mainLayerAdapter.isShowing();

            boolean isTopBarShowing = topBarLayer.isOpened();
            // While the main layer shows, the top bar is only ever opened here, never closed.
            if(isShowingMainLayer){
                if(!isTopBarShowing){
                    topBarLayer.openTopBar(false);
                }
            }
            else if(guideLayer != null){
                int layoutMode = guideLayer.getLayoutMode();
                // 지도 이동(1), 원탭(2) 모드에서는 경로 메뉴 표시 여부에 따라 TopBar를 연다
                if(layoutMode != 1 && layoutMode != 2){
                    if(isTopBarShowing)
                        topBarLayer.closeTopBar();
                }
                else if(guideLayer.isRouteMenuVisible()){
                    if(isTopBarShowing){
                        topBarLayer.closeTopBar();
                        return;
                    }
                }
                else if(!isTopBarShowing){
                    topBarLayer.openTopBar(true);
                }
            }
        }
    }

    public void changeLayout(MainMessageType msgType)
    {
        // From any other thread the change is posted through the guideLayer view, which must be
        // non-null, and applies later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applyLayout(msgType);
        } else {
            guideLayer.post(new LayoutChangeRunnable(this, msgType));
            return;
        }
    }

    public void send(int key)
    {
        SendUIMessage(key);
    }

    public void send(Message msg)
    {
        SendUIMessage(msg);
    }

    public synchronized boolean SendUIMessage(int AMsg)
    {
        return false;
    }

    public synchronized boolean SendUIMessage(Message AMsg)
    {
        // Only messages whose code is in this set reach guideLayer.processDraw, and the rest are
        // dropped. The method is synchronized, so concurrent senders reach processDraw one at a
        // time, and it returns false in every case.
        switch (AMsg.what)
        {
            case 1:
            case 2:
            case 6:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 35:
            case 37:
            case 41:
            case 46:
            case 48:
            case 49:
            case 50:
            case 51:
            case 53:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 66:
            case 67:
                guideLayer.processDraw(AMsg);
                break;
            default:
                break;
        }

        return false;
    }


    public boolean isShowingMainLayer()
    {
        if (mainLayerAdapter == null) return false;
        return mainLayerAdapter.isShowing();
    }

    public void updateMainLayerData(final boolean isServer) {
        // The public show, hide and update entry points queue their work through postToUiThread,
        // so any thread may call them; nothing runs when activity is null.
        postToUiThread(() -> updateMainLayerNow(isServer));
    }

    private void updateMainLayerNow(boolean isServerUpdate){
        if(mainLayerAdapter == null) return;
        mainLayerAdapter.updateData(isServerUpdate);
    }

    public void showMainLayer(boolean show, boolean doFriendUpdate) {
        postToUiThread(()->showMainLayerNow(show, doFriendUpdate));
    }

    private void showMainLayerNow(boolean show, boolean doFriendUpdate){
        // Does nothing unless the top bar, main layer and notice layer all exist, and show false
        // is ignored. Notices open first, so their opened state can be passed to
        // mainLayerAdapter.show.
        if(topBarLayer == null || mainLayerAdapter == null || this.noticeLayer == null) return;
        if(show){
            if(noticeLayer.noticeList != null && noticeLayer.noticeList.size() > 0)
                noticeLayer.show();
            if(!mainLayerAdapter.isShowing()){
                topBarLayer.openTopBar(false);
                mainLayerAdapter.show(noticeLayer.isOpened());
            }
            if (doFriendUpdate) {
                // The refresh is queued again through postToUiThread rather than run inline.
                updateMainLayerData(false);
            }
        }
    }

    public void hideMainLayer() {
        postToUiThread(this::hideMainLayerNow);
    }

    private void hideMainLayerNow(){
        // topBarLayer and mainLayerAdapter must be non-null here; only the notice layer is
        // checked.
        topBarLayer.closeTopBar();
        mainLayerAdapter.hide();
        if(this.noticeLayer != null)
            noticeLayer.hide(false);
    }

    @Override
    public void OnEvent(Message msg) {
        switch (msg.what)
        {
            // Only event code 2 is handled, as an application-state change.
            case 2:
                StatusEventPro(msg);
                break;
        }
    }

    public void StatusEventPro(Message msg)
    {
        AppState ePrev;
        AppState eNext;

        // Only arg1 200 carries the PREV and CUR states in its bundle; other values are ignored.
        if (msg.arg1 == 200)
        {
            ePrev = (AppState) msg.getData().getSerializable("PREV");
            eNext = (AppState) msg.getData().getSerializable("CUR");

            if (ePrev == eNext) return;

            // Entering MAP_MOVE from any state other than UI switches to the map-move layout;
            // same-state notices were skipped just above.
            if (eNext == AppState.MAP_MOVE && ePrev != AppState.UI)
                changeLayout(MainMessageType.DP_MSG_MAP_MOVE_MODE);
        }
    }

    public void startAlwaysRec(){}

    public void drawReroute(MainMessage msg){
        Message message = Message.obtain();
        message.what = 58;
        // The main message's first value becomes arg1 of code 58.
        message.arg1 = msg.getValue1();
        SendUIMessage(message);
    }

    public void refreshDrawerBadge(){}
}
