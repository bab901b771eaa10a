package com.pritabex.melvotor;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import androidx.car.app.CarContext;
import com.melvotor.activities.map.adapter.ImagePopupLayer;
import com.melvotor.activities.route.TWRouteActivity;
import com.melvotor.activities.setting.ActySettingWebView;
import com.melvotor.adapter.clause.ClauseCheckLoader;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.log.LogAdapter;
import com.melvotor.adapter.log.RouteCodes;
import com.melvotor.adapter.log.data.RoutePointLog;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.melvotor.adapter.servicegate.data.AppVersionInfo;
import com.melvotor.adapter.servicegate.data.PopupItem;
import com.melvotor.adapter.servicegate.data.ServiceGateConfig;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.SideMenuHelper;
import com.melvotor.utils.TextHelper;
import com.tw.quavato.AddressResolver;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import org.jetbrains.annotations.NotNull;
import air.component.ActionDialog;
import air.component.DialogButtonListener;
import air.component.WindowInsetsHelper;

/**
 * Startup and map-screen activity. Most startup checks end by posting a what code to uiHandler or
 * calling a continuation, so every branch of a check must post or continue exactly once, or
 * startup stops at that step.
 */
public class UIActivity extends BaseActivity implements  android.content.DialogInterface.OnKeyListener, MapActivityView{


    public static boolean isLocationReadyFlag;
    public static final int REQUEST_CODE_999 = 999;
    public static final int MSG_CODE_998 = 998;
    public static final  int MSG_OK = 0;

    public static final int FLAG_THREE = 3;

    public static final int MSG_BASE_102 = 102;

    public int mCurrStartType = 0;

    public boolean mStartFlag = false;

    public MapAdapter mapAdapter = null;

    public ImagePopupLayer imagePopupLayer = null;


    @Override
    public void showRoute(AppMessage apm, boolean isAutoShowRoundView) {
        String startName = "";
        String goalName = "";
        String intrCode = "";
        int goalPoiID = -1;

        BaseBundle extras = apm.getExtras();
        if (extras == null) {
            return;
        }

        // The POI id is read only when a category code is present. Otherwise goalPoiID stays -1.
        // Bundle.getInt returns 0 for missing keys.
        intrCode = extras.getString("ROUTE_GOAL_CATECODE");

        if (intrCode != null) {
            goalPoiID = extras.getInt("ROUTE_GOAL_POI_ID");
        }

        int disPlayGoalX = extras.getInt("ROUTE_GOAL_X");
        int disPlayGoalY = extras.getInt("ROUTE_GOAL_Y");
        int disPlayStartX = extras.getInt("ROUTE_START_X");
        int disPlayStartY = extras.getInt("ROUTE_START_Y");
        goalName = extras.getString("ROUTE_GOAL_NAME");

        if(TextUtils.isEmpty(goalName)) {

            // Only X is scaled by 1.2 before the address lookup, with truncation, e.g. 1001
            // becomes 1201. The same scaling is used for goalCopyAddress below.
            goalName = AddressResolver.getInstance().resolveAddress((int) (disPlayGoalX*1.2F),disPlayGoalY);

            if(TextUtils.isEmpty(goalName)){

                // Name fallback order: name from extras, then resolved address, then the fixed
                // placeholder.
                goalName="정보없음";
            }
        }

        startName = extras.getString("ROUTE_START_NAME");



        String disPlayGoalCateCode = extras.getString("ROUTE_GOAL_CATECODE");
        int disPlayGoalPoiID = extras.getInt("ROUTE_GOAL_POI_ID");

        String goalCopyAddress = AddressResolver.getInstance().resolveAddress((int)(disPlayGoalX*1.2), disPlayGoalY);

        // Static flag shared across instances. It is set for every route shown this way.
        isLocationReadyFlag = true;

        RPoint goalPoint = new RPoint();
        goalPoint.setRegSrchRpX(disPlayGoalX);
        goalPoint.setRegSrchRpY(disPlayGoalY);

        if (disPlayGoalCateCode != null) {
            // A non-numeric category code is ignored, and the point keeps its default category.
            try {
                goalPoint.setCateCode(Integer.parseInt(disPlayGoalCateCode));
            } catch (Exception e) {
            }
        }
        goalPoint.setPoiid(disPlayGoalPoiID);
        goalPoint.setNewAddr(goalCopyAddress);
        goalPoint.setName(goalName);

        RouteCoreUtil2.setGoalPoint(goalPoint);

        // The search source is recorded before the route screen starts. The result returns with
        // request code 101.
        ConfigCache.getInstance().put(245,  RouteCodes.SearchSource.INTR.name());
        Intent intent = TWRouteActivity.createDestIntent(
                UIActivity.this,
                goalPoint,
                null,
                null,
                false,
                isAutoShowRoundView,
                isGuidanceActive()
        );
        startActivityForResult(intent, 101);
    }


    public final void showHighpassConfirm() {

        // Shown at most once. The flag is written before the dialog appears, so closing the app
        // without choosing still counts as shown. Back is disabled, so a choice is needed to leave
        // the dialog.
        if (PreferenceManager2.getInstance().getInt("KEY_CHECK_MOUNT_HIGHPASS_CONFIRM", 0) == 1) {
            return;
        }

        PreferenceManager2.getInstance().putInt2("KEY_CHECK_MOUNT_HIGHPASS_CONFIRM", 1);
        ActionDialog acyActionDialog = new ActionDialog(this).setContents("하이패스를 사용 중이신가요?\n\n하이패스 사용 여부에 따라 경로안내 및 요금정보가 다르게 반영됩니다.").setButtons("사용안함", "사용중");

        DialogButtonListener dialogButtoneListener = new DialogButtonListener() {

            @Override
            public void onLeftSelected(@NotNull View paramView) {
                PreferenceManager2.getInstance().putBoolean2("keyMySetCarHasHipass", false);

            }

            @Override
            public void onRightSelected(@NotNull View paramView) {

                PreferenceManager2.getInstance().putBoolean2("keyMySetCarHasHipass", true);
            }
        };

        acyActionDialog.backPressEnabled = false;
        acyActionDialog.setButtonListener(dialogButtoneListener).show();
    }

    public final void checkAppVersion(){

        ServiceGateConfig sgC = ServiceGateCache.getInstance().getData();
        AppVersionInfo avs = sgC.getAppver_info();

        if (avs == null) {
            proceedToMain();
            return;
        }


        SideMenuHelper sme = new SideMenuHelper(0);

        if (!sme.isAppUpdateNeeded()) {

            Message msg = Message.obtain();
            msg.what = 35;
            uiHandler.sendMessage(msg);
            return;

        }

        boolean isForce =false;
        boolean isPassable = false;


        String typeString = avs.getCompulsion_patch_yn();

        // Compulsion flag: "y" shows the forced dialog, "n" shows the optional prompt, "x" shows
        // nothing. Any other value skips the prompt exactly like an up-to-date app.
        if(typeString.equalsIgnoreCase("y")){

            //진입 불가
            isForce =true;
            isPassable = false;

        }else if(typeString.equalsIgnoreCase("n")){

            //진입 가능
            isForce =false;
            isPassable = true;

        }else if(typeString.equalsIgnoreCase("x")){

            isForce =false;
            isPassable = false;

        }else{

            Message msg = Message.obtain();
            msg.what = 35;
            uiHandler.sendMessage(msg);
            return;
        }

        // Days to hide the prompt after "later", indexed by option type
        int[] waitingDays = {0, 0, 1, 7, Integer.MAX_VALUE};
        // Indexed by the same option type as waitingDays: 1 later, 2 one day, 3 one week, 4 never
        // again.
        int[] laterBtnTextIds = {0, R.string.later, R.string.do_not_look_for_a_day,
                R.string.do_not_look_for_a_week,
                R.string.do_not_look_again};

        String urlNPrice = avs.getUrl();
        String appurl = sgC.getApp_url();
        String appurlone =sgC.getApp_url_onestore();

        int appIdx = avs.getIdx();
        int optionSelectedIdx = TextHelper.parseIntOrDefault(avs.getOption_type(), 0);

        String laterBtnText = null;
        try {
            Resources res = getResources();
            // Only a missing resource is caught here. On that path the later button text stays
            // null.
            laterBtnText = res.getString(laterBtnTextIds[optionSelectedIdx]);
        }catch (Resources.NotFoundException notFoundException){

        }

        if(isForce){

            WindowInsetsHelper forcedDialog = new WindowInsetsHelper(this);


            forcedDialog.contentUrl = urlNPrice;
            forcedDialog.setNegativeText("종료").setPositiveText("업데이트")
                    .setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissDialog();
                            // Ending from the forced dialog posts no continuation message, so
                            // startup does not proceed.
                            forcedDialog.dismiss();
                        }
                    })
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The outer Throwable catch keeps the dialog dismissal below reachable
                            // whatever the launch throws. A missing store app falls back to
                            // showStoreUpdatePrompt, and other failures show a toast.
                            try {
                                try {

                                    final String refString = appurl;

                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(refString)));
                                    dismissDialog();
                                } catch (ActivityNotFoundException e) {
                                    showStoreUpdatePrompt();
                                } catch (java.lang.NullPointerException npe) {
                                    ToastUtil.makeToast(UIActivity.this, "주소가 올바르지 않습니다.").show();
                                } catch (Exception e) {
                                    ToastUtil.makeToast(UIActivity.this, "주소가 올바르지 않습니다.").show();
                                }
                            } catch (Throwable t) {}

                            forcedDialog.dismiss();
                        }
                    }).show();

        }
        else {

            // Type "x" reaches here and continues startup without any dialog.
            if(isPassable == false){
                Message msg = Message.obtain();
                msg.what = 35;
                uiHandler.sendMessage(msg);

                return;
            }

            ArrayList<String> savedIdList = PreferenceManager2.getInstance().getStringList("keyAppUpdateShowIdxs");

            long savedDuration = PreferenceManager2.getInstance().getLong("keyAppUpdateShowDate", 0L);
            // Etc/GMT-9 is UTC+9 because the sign in Etc zone names is inverted. Both stamps are
            // epoch milliseconds, so the comparison does not depend on the zone. The zone only
            // sets where the calendar-day additions in the later button fall.
            Calendar calNow = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
            long currDuration = calNow.getTimeInMillis();



            // With no stored list the prompt is skipped entirely rather than shown.
            if(savedIdList == null) {

                Message msg = Message.obtain();
                msg.what = 35;
                uiHandler.sendMessage(msg);

                return;
            }


            // The prompt is suppressed only when a saved entry contains this idx and now is not
            // past the single saved date. That date is shared by all idx values, so the latest
            // "later" press sets it for every stored idx.
            boolean isShowNow = true;
            int cntLen = savedIdList.size();

            if(cntLen>0) {

                if (savedIdList.size() > 0) {


                    for(int i=0; i<cntLen; i++){

                        String tmpStr = String.format("%d", appIdx);
                        if((savedIdList.get(i).contains(tmpStr))==true){

                            if(currDuration<=savedDuration){

                                isShowNow = false;
                                break;
                            }


                        }

                    }


                }
            }

            if (isShowNow == false) {
                //바로 다음으로 진행 처리
                Message msg = Message.obtain();
                msg.what = 35;
                uiHandler.sendMessage(msg);

                return;

            }


            WindowInsetsHelper dialog = new WindowInsetsHelper(this);

            dialog.contentUrl = urlNPrice;
            dialog.setNegativeText(laterBtnText)
                    .setPositiveText("업데이트")

                    .setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Calendar calNow = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"));

                            // Postpone by the number of days for this option type, e.g. type 3
                            // adds 7 days and type 1 adds 0, so the prompt can show again on the
                            // next start.
                            calNow.add(Calendar.DATE, waitingDays[optionSelectedIdx]);

                            long nextShowDate = calNow.getTimeInMillis();
                            String idxStr = String.format("%d", appIdx);

                           // The date and idx are saved before continuing, so the next startup
                           // sees the postponement.
                           PreferenceManager2.getInstance().putLong2("keyAppUpdateShowDate", nextShowDate);
                           PreferenceManager2.getInstance().appendToStringList("keyAppUpdateShowIdxs", idxStr);


                            Message msg = Message.obtain();
                            msg.what = 35;
                            uiHandler.sendMessage(msg);
                            dialog.dismiss();


                        }
                    })
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                try {

                                    final String refString = appurl;

                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(refString));
                                    // Unlike the forced dialog, this launch adds
                                    // FLAG_ACTIVITY_NEW_TASK.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    dismissDialog();

                                } catch (ActivityNotFoundException e) {
                                    showStoreUpdatePrompt();
                                } catch (java.lang.NullPointerException npe) {
                                    ToastUtil.makeToast(UIActivity.this, "주소가 올바르지 않습니다.").show();
                                } catch (Exception e) {
                                    ToastUtil.makeToast(UIActivity.this, "주소가 올바르지 않습니다.").show();
                                }
                            } catch (Throwable t) {}

                            dialog.dismiss();
                        }
                    }).show();



        }



    }

    public final void showCallNoticeIfNeeded() {
        // Only a type "02" popup with noti_type "07" and a non-empty call URL opens the web view,
        // with request code 140. Every other case continues startup with true.
        PopupItem popupItem = findPopupByType("02");

        if (popupItem == null) {
            continueStartup(true);
            return;
        }

        String callFlag = popupItem.getNoti_type();

        if (TextUtils.isEmpty(callFlag)) {

            continueStartup(true);
            return;
        }

        if (!callFlag.equalsIgnoreCase("07")) {
            continueStartup(true);
            return;
        }

        String call_url = popupItem.getCall_url();
        if (TextUtils.isEmpty(call_url)) {
            continueStartup(true);
            return;
        }
        try {

            Intent intent = new Intent(this, ActySettingWebView.class);

            intent.putExtra("attach_curpos", false);
            intent.putExtra("event_flag", true);
            intent.putExtra("attach_privatekey", false);
            intent.putExtra("url", call_url);

            startActivityForResult(intent, 140);
        } catch (ActivityNotFoundException e) {
        }

    }


    @Override
    public boolean onVoiceRequest(int type) throws IOException {
        return UIActivity.requestVoiceGuide(type);
    }

    public final void showTutorialPopup() {

        ImagePopupLayer.Mode popupMode = null;
        boolean loggedIn = com.melvotor.socialmedia.SocialMediaManager.getInstance().isLoggedIn();
        boolean isDoneMission = com.melvotor.utils.PreferenceManager2.getInstance().getBoolean("keyTutorialCompleted", false);

        // Decision table: logged in and finished goes straight to main. Logged in shows the
        // tutorial popup unless finished or already confirmed. Logged out shows the login popup
        // unless already confirmed. A missing layer always falls back to main.
        if(loggedIn==true&&isDoneMission==true){

            showMainScreen();
            return;

        }

        boolean isConfirmedToLogin = com.melvotor.utils.PreferenceManager2.getInstance().getBoolean("KEY_CHECK_TUTORIAL_POPUP_CONFIRM_LOGIN", false);
        boolean isConfirmedToGoToTutorial = com.melvotor.utils.PreferenceManager2.getInstance().getBoolean("KEY_CHECK_TUTORIAL_POPUP_CONFIRM_TUTORIAL", false);

        if (loggedIn) {
            if (isDoneMission || isConfirmedToGoToTutorial) {
                popupMode = null;
            } else {
                popupMode = ImagePopupLayer.Mode.TUTORIAL;
            }
        } else {
            if (isConfirmedToLogin) {
                popupMode = null;
            } else {
                popupMode = ImagePopupLayer.Mode.LOGIN;
            }
        }

        if (popupMode == null) {
            showMainScreen();
        } else {
            if (imagePopupLayer != null) {
                imagePopupLayer.setMode(popupMode);
                imagePopupLayer.show();
            } else {
                showMainScreen();
            }
        }

    }

    /**
     * Returns true only when the restart notice was shown, in which case the caller should not
     * continue.
     */
    public final boolean showAndroidAutoRestartNotice() {
        CarContext carContext = AppController.getCarContext();
        if(AppController.carConnectionPending&&carContext!=null){



            ActionDialog actyActionDialog = (ActionDialog) new ActionDialog(this).setContents("Android Auto에서 아이나비 에어를 다시 실행해 주세요.");
            actyActionDialog.backPressEnabled = false;
            actyActionDialog.setConfirmListener(v -> dismissDialog()).show();
            return true;
        }
        return false;

    }



    public final void showAppInUseNotice(int type) {
        String appName = "마켓";
        try {
            Resources r = getResources();
            r.getString(R.string.app_onestore_nm);
            appName = r.getString(R.string.app_playstore_nm);
        } catch (Resources.NotFoundException e) {
        }

        ActionDialog aad = new ActionDialog(this).setContents(
                String.format("%s가 사용중지 상태입니다. 원활한 업데이트를 위해 먼저 사용중지를 해제해주세요.", appName)
        );

        aad.setButtonListener(new DialogButtonListener() {
            @Override
            public void onLeftSelected(@NotNull View view) {

            }

            @Override
            public void onRightSelected(@NotNull View view) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", "com.android.vending", null);
                intent.setData(uri);
                // type is passed on as the request code for the settings screen of the Play Store
                // package.
                startActivityForResult(intent, type);

            }
        }).show();
    }

    @Override
    public void sendRouteLog(String rid) {


        DrivingRC drv = com.melvotor.adapter.driving.DrivingRC.getInstance();

        RPoint goalPoint = drv.getCurrentGoal();
        // No current goal means no goal log is sent.
        if (goalPoint == null) {
            return;
        }

        int poiid = goalPoint.getPoiid();
        int goalX = goalPoint.getRegSrchRpX();
        int goalY = goalPoint.getRegSrchRpY();
        String goalPoi = poiid != -1 ? String.valueOf(poiid) : "-1";
        // Non-positive coordinates are logged as -1.
        String goalx = goalX > 0 ? String.valueOf(goalX) : "-1";
        String goaly = goalY > 0 ? String.valueOf(goalY) : "-1";
        String goalName = goalPoint.getName();
        rid = TextUtils.isEmpty(rid) ? "-1" : rid;
        String totalDist = String.format("%d", drv.getTotalDistance());
        String totalTime = String.format("%d", drv.getElapsedSec());

        // Destination format is x/y/poi/name, e.g. "1200/3400/-1/name".
        String goalDest = String.format("%s/%s/%s/%s", goalx, goaly, goalPoi, goalName);
        RoutePointLog log = new RoutePointLog();
        log.setRid(rid);
        log.setLength(totalDist);
        log.setTime(totalTime);
        log.setDestpos(goalDest);
        log.setPoint("");

        LogAdapter.getInstance().sendGoalNotify(log);

        // The rid is stored after sending. An empty rid is stored as "-1".
        ConfigCache.getInstance().put(328, rid);
    }


    /**
     * Returns true when the code was handled here and false for unknown codes. -199 is treated as
     * a normal startup result.
     */
    public final boolean handleMapError(int code) {

        if (code == -105) {

            ActionDialog dialogRequireRestart = new ActionDialog(this).setContents("필수 지도데이터가 설치되어 있지 않습니다.");

            dialogRequireRestart.backPressEnabled = false;
            dialogRequireRestart.setConfirmListener(v->dismissDialog()).show();

        }
        else if (code == -106) {

            ActionDialog dialogShowWifiSetting = (ActionDialog) new ActionDialog(this).setContents("네트워크에 연결되어 있지 않습니다.\n연결 상태를 확인해주세요.")
                    .setButtons("취소", "확인");
            dialogShowWifiSetting.backPressEnabled = false;
            dialogShowWifiSetting.setButtonListener(new DialogButtonListener() {
                @Override
                public void onLeftSelected(@NotNull View view) {

                    dismissDialog();
                }

                @Override
                public void onRightSelected(@NotNull View view) {
                    Intent mintent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    // Request code 26 marks the return from Wi-Fi settings.
                    startActivityForResult(mintent, 26);

                }
            }).show();

        }
        else if (code == -107) {

            ActionDialog dialogRequireRestart = new ActionDialog(this).setContents("지도 설치 중 오류가 발생하였습니다.\n전원 재부팅 후 재설치를 권장합니다.\n이용에 불편을 드려 죄송합니다.");

            dialogRequireRestart.backPressEnabled = false;
            dialogRequireRestart.setConfirmListener(v -> dismissDialog()).show();
        }
        else if (code == -199) {

            handleStartupResult(MSG_OK,false);
        }
        else{
            return false;
        }

        return true;
    }

    public final void checkClauseVersion(){

        ServiceGateConfig gateConfigObj = ServiceGateCache.getInstance().getData();

        String savedVer = PreferenceManager2.getInstance().getString("keyClauseVer", "");

        String total_ver = gateConfigObj.getTotal_ver();

        float f_savedVer=0;
        float f_total_ver=0;

        try{

            f_savedVer = Float.valueOf(savedVer);
            f_total_ver = Float.valueOf(total_ver);

        }catch(NumberFormatException e){

        }

        if(f_savedVer< f_total_ver){

            ClauseCheckLoader loader = new ClauseCheckLoader(0);

            // The handler is bound to the main looper, so the loader's result is re-posted to
            // uiHandler on the UI thread: what 0 becomes 31 with arg1 2, anything else becomes 32,
            // and obj is passed through in both cases.
            loader.requestCheck(new Handler(Looper.getMainLooper()){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    int whatNum = msg.what;

                    if(whatNum==0){

                        Message clause = Message.obtain();
                        clause.what=31;
                        clause.obj  = msg.obj;
                        clause.arg1  = 2;

                        uiHandler.sendMessage(clause);

                    }else{

                        Message clause = Message.obtain();
                        clause.what=32;
                        clause.obj  = msg.obj;

                        uiHandler.sendMessage(clause);

                    }

                }
            });

        }else{

            // Saved clause version is current: skip the loader and let uiHandler go on with 34.
            uiHandler.sendEmptyMessage(34);

        }
    }

    /**
     * Any package that the package manager cannot find is reported as not installed.
     */
    public final boolean isPackageInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

            return true;
        } catch (PackageManager.NameNotFoundException e) {

            return false;
        }
    }
}
