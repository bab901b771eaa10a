/*
 * Builds and runs the navigation settings screen. onCreate fills every row from PrefManager values
 * and CoreConfigAdapter flags through setRow and setRowTitle, and registers this activity as the
 * one click handler for all rows. A tap either flips a boolean preference in place or opens a list
 * screen (ActySettingCheckList or ActySettingGridList) with a Saver built from the current values
 * and a request code. onActivityResult uses that request code and the result code to refresh one
 * row's text, push the change to the running map through UIActivity.SendNaviMessage, or close this
 * screen and pass the result to its caller. An intent extra can jump straight into one sub-screen,
 * and a hidden four-tap pattern on the version area returns a developer-log request.
 */
package com.melvotor.activities.setting;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.activities.bbx.data.BBXDef;
import com.melvotor.activities.luckybox.ActyCouponList;
import com.melvotor.activities.mymenu.ActySettingDriveHistory;
import com.melvotor.activities.mymenu.ActySettingMemberInfo;
import com.melvotor.activities.mymenu.ActySettingSocialMediaLogin;
import com.melvotor.activities.mymenu.data.ReqDrivingHisGroupList;
import com.melvotor.activities.setting.data.CheckListObj;
import com.melvotor.adapter.clause.ClauseAdapter;
import com.melvotor.adapter.clause.ClauseAgreeAdapter;
import com.melvotor.adapter.clause.data.ResClauseCheck;
import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.adapter.servicegate.ServiceGateInfos;
import com.melvotor.adapter.toll.TollCalculator;
import com.melvotor.common.component.imageview.AnimatedImageView;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.socialmedia.SocialMediaManager;
import com.melvotor.utils.ConvertUtil;
import com.melvotor.utils.DeviceInfo;
import com.melvotor.utils.DeviceUtil;
import com.melvotor.utils.PrefManager;
import com.melvotor.utils.StringUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.AppDefine;
import com.pritabex.melvotor.CommonDef;
import com.pritabex.melvotor.M_NaviDataController;
import com.pritabex.melvotor.MainActivity;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.ToastUtil;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;
import com.tw.zaldevel.ControlSmr;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

import tws.air.component.CustomDlg;
import air.component.NaviTextView;

import unnamed.ClauseAgreeResponseListener;
import unnamed.ClauseResponseListener;
import unnamed.DriveHistoryResponseListener;
import unnamed.MapDownloadDlgListener;
import unnamed.MicPermissionDlgListener;
import unnamed.PushConfigResponseListener;
import unnamed.SettingContainerClickListener;
import unnamed.TitleBackClickListener;
import unnamed.TitleRightClickListener;

/**
 * Keeps a field for every row and for its value or icon view. This lets onActivityResult rewrite
 * one row's label without rebuilding the screen. The views are looked up in onCreate and again in
 * the two section builders, unregisterNetworkReceiver and refreshInfoMenu, which can run more than
 * once.
 */
public class ActySettingEntry extends MainActivity implements View.OnClickListener
{
    // Layout
    private ProgressDialog progressDialog	= null;
    private TitleView titleView				= null;
    private ImageView titleBackButton;			// 타이틀 백
    private ImageView titleRightButton 		= null;	// 타이틀 우측 버튼
    /**
     * Read from KEY_DIRECT_SETTING in onCreate. It stays 0 when the intent or the extra is absent.
     * Any non-zero value makes onActivityResult close this screen after every result code 201 or
     * 202 that reaches its final step.
     */
    private int directSetting;                  // 직접 진입할 설정 화면

    /**
     * Intent extra key whose value is one of the DIRECT_SETTING_ constants below. The switch at
     * the end of onCreate acts on it. Values 7 and 8 are accepted but open nothing, and 0 leaves
     * the plain settings screen.
     */
    public static final String KEY_DIRECT_SETTING = "directSetting";
    public static final int DIRECT_SETTING_MYMENU_NONE                  = 0;  ///< 해당없음
    public static final int DIRECT_SETTING_MYMENU_SOCIAL_LOGIN          = 1;  ///< 마이메뉴 - 소셜로그인
    public static final int DIRECT_SETTING_MYMENU_CARIMAGE	            = 2;  ///< 마이메뉴 - 자동차 아이콘
    public static final int DIRECT_SETTING_MYMENU_MEMBERINFO            = 3;  ///< 마이메뉴 - 회원 정보
    public static final int DIRECT_SETTING_MYMENU_DRIVE_HISTORY	        = 4;  ///< 마이메뉴 - 주행 이력
    public static final int DIRECT_SETTING_MYMENU_CARTYPE	            = 5;  ///< 마이메뉴 - 차량정보
    public static final int DIRECT_SETTING_MYMENU_OIL                   = 6;  ///< 마이메뉴 - 유류정보
    public static final int DIRECT_SETTING_AI                           = 7;  ///< AI 설정
    public static final int DIRECT_SETTING_GENIE_LOGIN                  = 8;  ///< 지니 로그인
    public static final int DIRECT_SETTING_BIRTH_DAY_FORTUNE            = 9;  ///< 생년월일 운세
    // ================================================================================
    // 설정 메뉴 화면 레이아웃
    // ================================================================================
    private ViewGroup screenMapLayout;                                    ///< 화면/지도
    private ViewGroup rotateLayout;                                       ///< 화면 자동 전환
    private TextView rotateText;									      ///< - 전환모드
    private ViewGroup nightModeLayout;                                    ///< 주/야간모드
    private TextView nightModeText;									      ///< - 주/야간 설정값
    private ViewGroup fastGoalLayout;                                     ///< 빠른 목적지
    private ImageView fastGoalIcon;									      ///< - 사용 여부
    private ViewGroup autoLevelLayout;                                    ///< 속도별 자동 축척 변경
    private ImageView autoLevelIcon;									  ///< - 사용 설정
    private ViewGroup mapDownloadLayout;                                  ///< 지도 다운로드
    private ImageView mapDownloadIcon;									  ///< - 사용 설정
    private ViewGroup viewModeLayout;
    private TextView viewModeText;										  ///< 지도 뷰모드 설정
    private ViewGroup timeLayout;                                         ///< 시간안내
    private TextView timeText;										      ///< - 설정값
    private ViewGroup fontSizeLayout;                                     ///< 지도 글자 크기
    private TextView fontSizeText;									      ///< - 크기 설정
    private ViewGroup addressLayout;                                      ///< 검색결과 주소 표시
    private NaviTextView addressText;									  ///<   - 주소

    private ViewGroup safetyInfoLayout;                                   ///< 안내 설정
    private ViewGroup guideSafeInfoLayout;								  ///< 안전운행정보 안내 설정
    private ViewGroup voiceTypeLayout;                                    ///< 안내음성 설정
    private NaviTextView voiceTypeText;                                   ///< - 음성 성별
    private ViewGroup voiceVolumeLayout;                                  ///< 안내 중 음악 볼륨 자동 조정
    private ImageView voiceVolumeIcon;									  ///< - 설정
    private ViewGroup homePushLayout;                                     ///< 홈화면 미니팝업 사용
    private ImageView homePushIcon;										  ///< - 사용 설정
    private ViewGroup rerouteLayout;                                      ///< 자동 재탐색
    private ImageView rerouteIcon;										  ///< - 설정

    private ViewGroup blackboxLayout;                                     ///< 블랙박스
    private ViewGroup blackboxDescLayout;                                 ///< - 설명
    private ViewGroup alwaysRecLayout;                                    ///<   - 상시 녹화
    private ImageView alwaysRecIcon;									  ///<     - 사용 설정
    private ViewGroup voiceRecLayout;									  ///<   - 음성 녹음
    private NaviTextView voiceRecTitle;                                  ///<     - 타이틀
    private NaviTextView voiceRecSubtitle;                               ///<     - 서브타이틀
    private ImageView voiceRecIcon;                                       ///<     - 아이콘
    private ViewGroup sdPathLayout;                                       ///<   - SD 저장 위치
    private NaviTextView sdPathText;									  ///<     - 경로
    private ViewGroup storageSizeLayout;                                  ///<   - 저장 용량
    private NaviTextView storageSizeText;								  ///<     - 설정값
    private ViewGroup recPeriodLayout;                                    ///<   - 저장 시간
    private NaviTextView recPeriodText;                                  ///<     - 시간

    private ViewGroup myMenuLayout;                                       ///< MyMenu

    private ViewGroup memberInfoLayout;                                   ///< - 내 정보
    private ViewGroup couponLayout;                                       ///< - 쿠폰함
    private ViewGroup driveHistoryLayout;                                 ///< - 주행이력
    private ViewGroup carImageLayout;									  ///< - 자동차 아이콘
    private NaviTextView carImageText;									  ///< - 자동차 아이콘
    private ViewGroup carTypeLayout;                                      ///< - 차량 정보
    private NaviTextView carTypeText;									  ///< - 차량 정보
    private ViewGroup oilLayout;										  ///< - 유종 정보
    private NaviTextView oilText;									  	  ///< - 유종 유종
    private NaviTextView favorOilText;									  ///< - 유종 선호주유소
    private ViewGroup pushNotifyLayout;                                   ///< - 푸시 알림 받기
    private ImageView pushNotifyIcon;									  ///< - 푸시 수신 설정값
    private ViewGroup routeColorLayout;                                   ///< - 주행선 색상 변경(TMONEY Only)
    private NaviTextView routeColorText;

    private ViewGroup infoLayout;                                         ///< Info
    private ViewGroup termsLayout;                                        ///< - 이용약관
    private ViewGroup noticeLayout;                                       ///< - 공지사항/이벤트
    private ViewGroup privacyLayout;                                      ///< - 정보 및 광고 수신 동의
    private ImageView privacyIcon;										  ///< - 광고 수신 동의 여부
    private ViewGroup mapInitLayout;                                      ///< - 내비게이션 초기화
    private ViewGroup copyrightLayout;                                    ///< - 저작권 정보
    private ViewGroup providerLayout;                                     ///< - 정보 제공처
    private ViewGroup versionLayout;                                      ///< - 버전 정보
    private NaviTextView versionText; // 심사필 정보 표시
    private NaviTextView hiddenTapLeftText;

    private ScrollView scrollView;                                        ///< ScrollView
    
    private boolean unusedFlag				= false;

    /**
     * Tap patterns compared with tapHistory once four taps are recorded, where 1 is a tap on the
     * version row and 2 a tap on the hidden text to its left. sequenceTwo gives DEVELLOG 1,
     * sequenceThree gives 2 and sequenceOne gives 3.
     */
    private int[] sequenceOne				= {2, 2, 2, 1};
    private int[] sequenceTwo				= {1, 2, 1, 1};
    private int[] sequenceThree				= {2, 1, 2, 2};
    /**
     * Holds the last four tap kinds, with tapCount as the number written so far. A fifth tap wraps
     * tapCount back to 0 before writing. checkDevLogSequence clears both when no pattern matches.
     */
    private int[] tapHistory				= {0, 0, 0, 0};
    private int tapCount					= 0;

    /**
     * These static accessors take the instance explicitly and hand out its private rows and icons,
     * and its clause-screen launcher, to any code that holds a reference to this activity.
     */
    public static ViewGroup getDriveHistoryLayout(ActySettingEntry entry) {
        return entry.driveHistoryLayout;
    }

    // arrowResId, iconResId 는 무시되고 항상 이동 화살표로 설정한다.
    public static void setMoveRow(ActySettingEntry entry, ViewGroup layout, String title, String value, int arrowResId, int iconResId) {
        entry.setRow(layout, title, value, R.drawable.item_move, 0);
    }

    public static ImageView getPushNotifyIcon(ActySettingEntry entry) {
        return entry.pushNotifyIcon;
    }

    /**
     * Delegates to openClauseScreen, which returns without starting anything when no clause JSON
     * is stored under keyClauseData.
     */
    public static void showClauseScreen(ActySettingEntry entry) {
        entry.openClauseScreen();
    }

    public static ImageView getPrivacyIcon(ActySettingEntry entry) {
        return entry.privacyIcon;
    }
    
	/**
	 * Builds the screen in one pass: section headings, row values read from preferences,
	 * visibility set by feature flags, then the My Menu and Info sections through their own
	 * builders, and last the directSetting dispatch. The dispatch must stay at the end, because it
	 * uses row fields such as oilLayout, and those are assigned only by the steps above it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
        // Keeps the display on while this screen is in front. The window flag is added before
        // super.onCreate and before the layout is inflated.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);

        setContentView(R.layout.acty_setting_entry);
        scrollView = findViewById(R.id.setting_scroll);

        // A missing intent leaves directSetting at 0, the same value as
        // DIRECT_SETTING_MYMENU_NONE, so no sub-screen is opened.
        Intent intent = getIntent();
        if(intent != null)
            directSetting = intent.getIntExtra(KEY_DIRECT_SETTING, DIRECT_SETTING_MYMENU_NONE);

        // Set TitleView
        titleView = findViewById(R.id.title_view);
        titleBackButton = titleView.findViewById(R.id.title_back_btn);
        titleRightButton = titleView.findViewById(R.id.title_right_btn);
        titleBackButton.setOnClickListener(new TitleBackClickListener(this));
        titleRightButton.setOnClickListener(new TitleRightClickListener(this));

        // Fills the My Menu section and attaches its listeners. onActivityResult calls it again
        // after login, logout or tutorial results so that this section matches the new login
        // state.
        unregisterNetworkReceiver();

        screenMapLayout = findViewById(R.id.layout_screen_map_setting);
        rotateLayout = findViewById(R.id.layout_rotate_mode);
        nightModeLayout = findViewById(R.id.layout_night_mode);
        fastGoalLayout = findViewById(R.id.layout_fast_goal);
        autoLevelLayout = findViewById(R.id.layout_auto_level);
        viewModeLayout = findViewById(R.id.layout_view_mode);
        timeLayout = findViewById(R.id.layout_time_announce);
        fontSizeLayout = findViewById(R.id.layout_font_size);
        mapDownloadLayout = findViewById(R.id.layout_map_download);
        addressLayout = findViewById(R.id.layout_address);

        // Section headings go into tv_menu_title. Rows go into tv_title, tv_value and icon through
        // setRow.
        setRowTitle(screenMapLayout, "화면/지도");

        //화면 자동 전환
        int nResNightMode = PrefManager.getInstance().getInteger("keyRotateMode", 0);
        // The stored preference index picks the label, e.g. keyRotateMode 1 shows
        // DefSetting.ROTATE[1]. Every index read this way must lie inside its DefSetting array, or
        // the lookup throws ArrayIndexOutOfBoundsException. Rows passed item_move show an arrow;
        // rows passed icon_list carry an icon whose selected state mirrors a boolean setting.
        setRow(rotateLayout, "화면 자동 전환", DefSetting.ROTATE[nResNightMode],
                    R.drawable.item_move, 0);

        //빠른목적지
        setRow(fastGoalLayout, "앱 시작 시 빠른목적지 리스트 사용", "",
                    R.drawable.icon_list, 0);
        //주/야간 모드
        int nNightModeVal = PrefManager.getInstance().getInteger("keyNightMode", 0);
        setRow(nightModeLayout, "주/야간 모드", DefSetting.NIGHT_MODE[nNightModeVal],
                    R.drawable.item_move, 0);
        //자동 축척
        setRow(autoLevelLayout, "속도별 자동 축척 변경", "",
                R.drawable.icon_list, 0);

        //보기 모드 설정
        int nViewModeVal = PrefManager.getInstance().getInteger("keyViewMode", 0);
        setRow(viewModeLayout, "지도 뷰모드 설정", DefSetting.VIEWMODE[nViewModeVal],
                    R.drawable.item_move, 0);

        //시간 안내
        int nTimeVal = PrefManager.getInstance().getInteger("keyDspTime", 0);
        setRow(timeLayout, "시간안내 설정", DefSetting.TIME[nTimeVal],
                    R.drawable.item_move, 0);

        //지도 글자크기 설정
        int nFontSizeVal = PrefManager.getInstance().getInteger("keyFontSize", 0);
        setRow(fontSizeLayout, "지도 글자크기", DefSetting.FONTSIZE[nFontSizeVal],
                    R.drawable.item_move, 0);

        //지도 미리받기
        setRow(mapDownloadLayout, "지도 미리받기", "",
                R.drawable.icon_list, 0);

        // Address display uses SettingConstants.ADDRESS_TYPE_OPTIONS, not DefSetting. Result code
        // 2 writes into addressText from the same array.
        int nAddrVal = PrefManager.getInstance().getInteger("keyMySetAddr", 0);
        //검색결과 주소 표시
        setRow(addressLayout, "검색결과 주소 표시", SettingConstants.ADDRESS_TYPE_OPTIONS[nAddrVal],
                    R.drawable.item_move, 0);

        // Value views are fetched after setRow has written into them. onActivityResult later
        // writes new labels straight into these fields.
        timeText = timeLayout.findViewById(R.id.tv_value);

        rotateText = rotateLayout.findViewById(R.id.tv_value);
        fastGoalIcon = fastGoalLayout.findViewById(R.id.icon);
        nightModeText = nightModeLayout.findViewById(R.id.tv_value);
        autoLevelIcon = autoLevelLayout.findViewById(R.id.icon);
        mapDownloadIcon = mapDownloadLayout.findViewById(R.id.icon);

        viewModeText = viewModeLayout.findViewById(R.id.tv_value);
        fontSizeText = fontSizeLayout.findViewById(R.id.tv_value);
        addressText = addressLayout.findViewById(R.id.tv_value);

        rotateLayout.setOnClickListener(this);
        fastGoalLayout.setOnClickListener(this);
        nightModeLayout.setOnClickListener(this);
        autoLevelLayout.setOnClickListener(this);
        fontSizeLayout.setOnClickListener(this);
        mapDownloadLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);

        // Each toggle icon's selected state mirrors its boolean preference. The default passed
        // here is what appears when the key was never written: fast goal and auto level start
        // selected, full map download starts unselected.
        fastGoalIcon.setSelected(getPrefBoolean("keyShowFastGoal", true));
        autoLevelIcon.setSelected(getPrefBoolean("keyDspAutoLevel", true));
        mapDownloadIcon.setSelected(getPrefBoolean("keyIsMapFullDown", false));

        // These three rows are filled above but removed from the layout with GONE. Their value
        // fields are still assigned, so result handling that writes into them finds a view.
        ViewUtils.visibleGoneView(viewModeLayout, false);
        ViewUtils.visibleGoneView(timeLayout, false);
        ViewUtils.visibleGoneView(fastGoalLayout, false);

        // 안내 설정
        safetyInfoLayout = findViewById(R.id.layout_safety_info_setting);
        // Guidance section: safe-driving info and voice type open lists; volume, home popup and
        // reroute rows are in-place toggles.
        setRowTitle(safetyInfoLayout, "안내 설정");

        guideSafeInfoLayout = findViewById(R.id.layout_guide_safe_info);
        setRow(guideSafeInfoLayout, "안전운행정보 안내", "", R.drawable.item_move, 0);
        guideSafeInfoLayout.setOnClickListener(this);

        voiceTypeLayout = findViewById(R.id.layout_voice_type);
        int nVoiceVal = PrefManager.getInstance().getInteger("keyVoiceType", 0);
        setRow(voiceTypeLayout, "안내 음성", DefSetting.VOICE_TYPE[nVoiceVal],
                    R.drawable.item_move, 0);
        voiceTypeText = voiceTypeLayout.findViewById(R.id.tv_value);
        voiceTypeLayout.setOnClickListener(this);

        // The icon is fetched before setRow. setRow changes only its image and its container's
        // visibility, so the reference stays valid.
        voiceVolumeLayout = findViewById(R.id.layout_voice_volume) ;
        voiceVolumeIcon = voiceVolumeLayout.findViewById(R.id.icon);
        setRow(voiceVolumeLayout, "안내 중 음악 볼륨 자동 조정", "", R.drawable.icon_list, 0);
        voiceVolumeLayout.setOnClickListener(this);
        voiceVolumeIcon.setSelected(getPrefBoolean("keyVoiceAutoVolume", true)) ;

        homePushLayout = findViewById(R.id.layout_home_push);
        homePushIcon = homePushLayout.findViewById(R.id.icon);

        setRow(homePushLayout, "홈화면 미니팝업 안내", "", R.drawable.icon_list, 0);
        homePushLayout.setOnClickListener(this);
        homePushIcon.setSelected(getPrefBoolean("keyGuideBackgroundPopup", true));

        // 자동재탐색
        rerouteLayout	= findViewById(R.id.layout_auto_reroute);
        rerouteIcon = rerouteLayout.findViewById(R.id.icon);
        setRow(rerouteLayout, "교통상황 반영하여 자동 재탐색", "", R.drawable.icon_list, 0);
        rerouteLayout.setOnClickListener(this);
        // Automatic rerouting defaults to on when the key was never written.
        boolean isRerouteOn = getPrefBoolean("KEY_AUTO_REROUTE_ON_OFF", true) ;
        rerouteIcon.setSelected(isRerouteOn) ;
        // 자동재탐색 끝

        // 블랙박스
        int sdPath = PrefManager.getInstance().getInteger("keyBbxSelectedSD", 0);
        int storageSize = PrefManager.getInstance().getInteger("keyBbxSelectedStroage", 0);
        int recPeriod = PrefManager.getInstance().getInteger("KeyBbxRecTime", 0);

        // Every blackbox view is looked up whether or not the section is shown, so the fields are
        // assigned in both branches below.
        blackboxLayout = findViewById(R.id.layout_blackbox);
        blackboxDescLayout = findViewById(R.id.layout_blackbox_desc);
        alwaysRecLayout = findViewById(R.id.layout_blackbox_alwaysrec);
        voiceRecLayout = findViewById(R.id.layout_blackbox_voice_rec);
        voiceRecTitle = voiceRecLayout.findViewById(R.id.tv_title);
        voiceRecSubtitle = voiceRecLayout.findViewById(R.id.tv_subtitle);
        voiceRecIcon = voiceRecLayout.findViewById(R.id.icon);
        sdPathLayout = findViewById(R.id.layout_blackbox_sd_path);
        storageSizeLayout = findViewById(R.id.layout_blackbox_storage_size);
        recPeriodLayout = findViewById(R.id.layout_blackbox_rec_period);
        sdPathText = sdPathLayout.findViewById(R.id.tv_value);
        storageSizeText = storageSizeLayout.findViewById(R.id.tv_value);
        recPeriodText = recPeriodLayout.findViewById(R.id.tv_value);

        // The unboxing cast needs Get to return a Boolean for key 135. When the value is false,
        // every blackbox row is hidden and none of them gets a click listener.
        boolean isExistBbxData = (Boolean)CoreConfigAdapter.GetInstance().Get(135, Boolean.FALSE) ;
        boolean isAgreeAudio = PrefManager.getInstance().getBoolean("keyAgreeAudio", false);
        // Without the audio consent preference, the voice recording row is hidden. The branch
        // below still fills its texts and icon.
        if(!isAgreeAudio)
            ViewUtils.visibleGoneView(voiceRecLayout, false);

        ViewUtils.visibleGoneView(blackboxDescLayout, false);

        if(!isExistBbxData) {
            ViewUtils.visibleGoneView(blackboxLayout	, false);
            ViewUtils.visibleGoneView(alwaysRecLayout	, false);
            ViewUtils.visibleGoneView(voiceRecLayout	, false);
            ViewUtils.visibleGoneView(sdPathLayout		, false);
            ViewUtils.visibleGoneView(storageSizeLayout	, false);
            ViewUtils.visibleGoneView(recPeriodLayout	, false);
        }
        else {
            setRowTitle(blackboxLayout, "블랙박스");

            setRow(blackboxDescLayout, "사이드메뉴에서 블랙박스 ON하면, 블랙박스 아이콘이 표출되며, 변경하신 블랙박스 설정 내용은 녹화 시작 시 적용됩니다.",
                    "", 0, 0) ;

            setRow(alwaysRecLayout, "상시녹화", "", R.drawable.icon_list, 0);

            // strVoiceRecSub is empty unless config key 300 is true. The subtitle under the voice
            // recording title therefore shows only in that case.
            boolean isExistService = (Boolean)CoreConfigAdapter.GetInstance().Get(300, Boolean.FALSE) ;
            String strVoiceRecSub = isExistService ? "음성인식 사용 시 블랙박스 음성녹음은 지원되지 않습니다." : "";

            // 음성 녹음 항목 (타이틀 + 서브타이틀)
            if(voiceRecLayout != null) {
                NaviTextView tvTitle = voiceRecLayout.findViewById(R.id.tv_title);
                NaviTextView tvSubtitle = voiceRecLayout.findViewById(R.id.tv_subtitle);
                NaviTextView tvValue = voiceRecLayout.findViewById(R.id.tv_value);
                RelativeLayout layoutIcon = voiceRecLayout.findViewById(R.id.layout_icon);
                AnimatedImageView icon = voiceRecLayout.findViewById(R.id.icon);
                if(tvTitle != null) {
                    tvTitle.setSingleLine();
                    tvTitle.setText("블랙박스 음성 녹음");
                }
                if(tvSubtitle != null) {
                    if(TextUtils.isEmpty(strVoiceRecSub))
                        ViewUtils.visibleGoneView(tvSubtitle, false);
                    else {
                        tvValue.setText(strVoiceRecSub);
                        ViewUtils.visibleGoneView(tvSubtitle, true);
                    }
                    tvSubtitle.setSingleLine();
                    tvSubtitle.setText(strVoiceRecSub);
                }
                if(tvValue != null) {
                    ViewUtils.visibleGoneView(tvValue, false);
                }
                if(icon != null) {
                    icon.setImageResource(R.drawable.icon_list);
                    ViewUtils.visibleGoneView(layoutIcon, true);
                }
            }

            // Same index rule as above: each stored blackbox index must fit its DefSetting array.
            setRow(sdPathLayout, "저장위치", DefSetting.SD_PATH[sdPath], R.drawable.item_move, 0);
            setRow(storageSizeLayout, "저장용량", DefSetting.STORAGE_SIZE[storageSize], R.drawable.item_move, 0);
            setRow(recPeriodLayout, "저장시간", DefSetting.REC_PERIOD[recPeriod], R.drawable.item_move, 0);

            // alwaysRecIcon is assigned only in this branch. Its row gets a listener only here
            // too, so a tap can reach the toggle only when the field is set.
            alwaysRecIcon = alwaysRecLayout.findViewById(R.id.icon);
            alwaysRecIcon.setSelected(getPrefBoolean("keyBbxAlwaysRec", false));

            // 마이크 권한 체크
			int resPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
			// Below API 23 runtime permissions are not checked, so isPermitted is true whatever
			// checkSelfPermission returned. From 23 up it needs RECORD_AUDIO granted.
			boolean isPermitted = (Build.VERSION.SDK_INT >= 23 && resPermission != PackageManager.PERMISSION_GRANTED) ? false : true ;
            boolean isOnVR			= PrefManager.getInstance().getBoolean("keyAiOnOFF", true);

            // Voice recording controls are enabled only with the mic permission and when config
            // key 300 and keyAiOnOFF are not both true. E.g. permission granted, key 300 true and
            // AI on gives false and the row looks disabled; the same with AI off gives true.
            boolean bEnable			= isPermitted && (!isExistService || !isOnVR);
			voiceRecTitle.setEnabled(bEnable);
			voiceRecSubtitle.setEnabled(bEnable);

            // The icon keeps showing keyBbxVoiceOnOff even while disabled. A tap re-checks the
            // same permission and AI conditions before flipping it.
            voiceRecIcon.setSelected(getPrefBoolean("keyBbxVoiceOnOff", true));
            voiceRecIcon.setEnabled(bEnable);

            blackboxLayout.setOnClickListener(this);
            alwaysRecLayout.setOnClickListener(this);
            voiceRecLayout.setOnClickListener(this);
            sdPathLayout.setOnClickListener(this);
            storageSizeLayout.setOnClickListener(this);
            recPeriodLayout.setOnClickListener(this);

            // 4 dp is converted to pixels for the current density and used as top and bottom
            // padding on the multi-line description title.
            int padding = ConvertUtil.DIP2PX( 4f, getResources() );
            NaviTextView descTv = blackboxDescLayout.findViewById(R.id.tv_title);
            descTv.setSingleLine(false);
            descTv.setPadding(0, padding, 0, padding);
        }

        // Info
        refreshInfoMenu();

        // The blur view is raised first and the setting container second, so the container ends up
        // above the blur in the parent's drawing order. Swapping these two calls would put the
        // blur over the settings.
        final View darkBlurLay = findViewById(R.id.layout_dark_blur);
        if(darkBlurLay != null)
            darkBlurLay.bringToFront();

        final View settingContainer = findViewById(R.id.setting_container);
        if(settingContainer != null) {
            settingContainer.bringToFront();
            settingContainer.setOnClickListener(new SettingContainerClickListener(this));
        }


        // Direct entry dispatch. Login-gated entries open the login screen under a request code of
        // their own (22, 23 or 24) when logged out, so onActivityResult can tell which entry
        // started it. List entries open the same screens a tap on their row would.
        switch(directSetting) {
            case DIRECT_SETTING_MYMENU_SOCIAL_LOGIN:
                // setOrientationMode opens the social login screen under the given request code
                // and forwards any KEY_TOAST_MSG extra.
                setOrientationMode(22);
                break;
            case DIRECT_SETTING_MYMENU_MEMBERINFO: {
                if(!SocialMediaManager.getInstance().isLoggedIn()) {      // 로그인하지 않은 상태(로그아웃)
                    setOrientationMode(23);
                }
                else {
                    // adjustVolume returns true after starting the tutorial under request code 34.
                    // In that case member info is opened later, from onActivityResult, once the
                    // tutorial returns 201 or 202.
                    if(!adjustVolume(34)) {
                        Intent memberIntent = new Intent(ActySettingEntry.this, ActySettingMemberInfo.class);
                        memberIntent.putExtra("title", "내 정보");
                        if( getIntent() != null )
                            memberIntent.putExtra("KEY_TOAST_MSG", getIntent().getStringExtra("KEY_TOAST_MSG"));
                        startActivityForResult(memberIntent, 21);
                    }
                }
            } break;
            case DIRECT_SETTING_MYMENU_DRIVE_HISTORY: {
                if(!SocialMediaManager.getInstance().isLoggedIn()) {      // 로그인하지 않은 상태(로그아웃)
                    setOrientationMode(24);
                }
                else {
                    Intent historyIntent = new Intent(ActySettingEntry.this, ActySettingDriveHistory.class);
                    historyIntent.putExtra("title", "내 정보");
                    // Drive history results arrive under 26. A 202 there redraws My Menu so the
                    // total distance row is reloaded.
                    startActivityForResult(historyIntent, 26);
                }
            } break;
            case DIRECT_SETTING_MYMENU_CARIMAGE: {
                int nCarImageVal = PrefManager.getInstance().getInteger("keyMySetCarImage", 0);
                // GET_IDX_FROM_VAL turns the stored car image value into its grid position. The
                // grid and its Saver work with positions; the result branch converts back with
                // CAR_IMG_MAP before messaging the engine.
                int nCarImgIdx = DefSetting.GET_IDX_FROM_VAL( DefSetting.CAR_IMG_MAP, nCarImageVal);
                ArrayList<CheckListObj> carimageList = new ArrayList<>();
                for( int i = 0; i < DefSetting.CAR_IMAGE_RESOURCE.length; ++i ) {
                    CheckListObj obj = new CheckListObj( DefSetting.CAR_IMAGE_RESOURCE[i], "", 0, nCarImgIdx == i );
                    carimageList.add( obj );
                }
                startGridListActivity( 19, "자동차 아이콘",
                        new SaverCarImg( carimageList, "keyMySetCarImage", nCarImgIdx) );
            } break;
            case DIRECT_SETTING_MYMENU_CARTYPE: {
                int nCarVal = PrefManager.getInstance().getInteger("keyMySetCarTypeNew", 0);
                // A stored car type of 6 is shown and listed as type 0. The same rewrite appears
                // in unregisterNetworkReceiver and in the car type tap.
                if(nCarVal == 6)
                    nCarVal = 0;
                // 하이패스 정보
                boolean isCarHasHipass = PrefManager.getInstance().getBoolean("keyMySetCarHasHipass", false);
                boolean isHasDiscountinfo = PrefManager.getInstance().getBoolean("keyMySetCarTypeDiscount", false);
                ArrayList<CheckListObj> carlist = new ArrayList<>();

                // The list mixes label-only entries (first argument -999, never selected) with
                // check entries. Position 0 is a label, 1 and 2 are the hipass and discount
                // checks, 3 is a label, and one radio entry per car type starts at position 4.
                carlist.add(new CheckListObj( -999, "통행료 할인 옵션(경로 탐색 및 안내 시 정보 반영)", 0, false ));
                carlist.add(new CheckListObj( 0, DefSetting.TOLL_COST_DISCOUNT[ 0 ], R.drawable.icon_list, isCarHasHipass ) );
                carlist.add(new CheckListObj( 0, DefSetting.TOLL_COST_DISCOUNT[ 1 ], R.drawable.icon_list, isHasDiscountinfo ) );

                carlist.add(new CheckListObj( -999, "차종", 0, false ));
                for(int nIdx = 0; nIdx < DefSetting.CAR_TYPE.length; nIdx++) {
                    CheckListObj obj = new CheckListObj( 0, DefSetting.CAR_TYPE[nIdx], DefSetting.CAR_TYPE_DESCRIPTION[nIdx], R.drawable.icon_radio, nCarVal == nIdx ) ;
                    carlist.add( obj );
                }

                // SaverCarType receives the three preference keys and the current values, so the
                // result branch can compare the new car type with the previous one.
                startCheckListActivity(3, "차량정보", new SaverCarType(carlist, "keyMySetCarTypeNew", "keyMySetCarHasHipass", "keyMySetCarTypeDiscount",nCarVal, isCarHasHipass, isHasDiscountinfo ));
            } break;
            case DIRECT_SETTING_MYMENU_OIL:
                // The same list as a tap on the oil row, with charger types for fuel type 4.
                onClick(oilLayout);
                break;
            case DIRECT_SETTING_AI:
                break;
            case DIRECT_SETTING_GENIE_LOGIN:
                break;
            case DIRECT_SETTING_BIRTH_DAY_FORTUNE: {
                // Birthday fortune reuses the member info screen and passes directSetting on under
                // the same extra key. No branch tests request 152, so its 201 or 202 result
                // reaches only the final step of onActivityResult, which then closes this screen
                // because directSetting is non-zero.
                Intent fortuneIntent = new Intent(ActySettingEntry.this, ActySettingMemberInfo.class);
                fortuneIntent.putExtra(KEY_DIRECT_SETTING, directSetting);
                startActivityForResult(fortuneIntent, 152);
            } break;
        }
	}

    /**
     * Looks up and fills the My Menu rows from the login state and the stored car, oil and route
     * color settings, then reattaches their listeners. setOnClickListener replaces the previous
     * listener, so repeated calls do not stack handlers. Each call made while logged in also sends
     * a new drive history group request, whose response goes to DriveHistoryResponseListener.
     */
    private void unregisterNetworkReceiver() {
        myMenuLayout = findViewById(R.id.layout_mymenu);
        memberInfoLayout = findViewById(R.id.layout_mymenu_memberinfo);
        couponLayout = findViewById(R.id.layout_mymenu_coupon);
        driveHistoryLayout = findViewById(R.id.layout_mymenu_drive_history);
        carImageLayout = findViewById(R.id.layout_mymenu_car_image) ;
        carTypeLayout = findViewById(R.id.layout_mymenu_cartype);
        oilLayout = findViewById(R.id.layout_mymenu_oil);
        routeColorLayout = findViewById(R.id.layout_mymenu_route_color);
        routeColorText = routeColorLayout.findViewById(R.id.tv_value);

        // Under SERVICE_AIR both the route color row and its value view are GONE. They are still
        // looked up, so routeColorText is assigned either way.
        if(AppDefine.SERVICE_AIR) {
            routeColorLayout.setVisibility(View.GONE);
            routeColorText.setVisibility(View.GONE);
        }

        // 소셜로그인 여부에 따라 레이아웃 설정값 초기화.
        boolean isSocialLogin = SocialMediaManager.getInstance().isLoggedIn() ;

        setRowTitle(myMenuLayout, "마이메뉴");
        // Logged-out rows get arrowResId 0, which removes the arrow container in setRow and zeroes
        // the value margins. Taps on them still arrive, and onClick sends them to login.
        if(isSocialLogin)
        {
            boolean isSetting = PrefManager.getInstance().getBoolean("keyTutorialCompleted", false);
            if(isSetting)
                setRow(memberInfoLayout, "내 정보", "설정완료", R.drawable.item_move, 0) ;
            else
                setRow(memberInfoLayout, "내 정보", "설정 중", R.drawable.item_move, 0) ;

            setRow(couponLayout, "쿠폰함", "", R.drawable.item_move, 0) ;
        }
        else
        {
            setRow(memberInfoLayout, "내 정보", "미설정", 0, 0) ;
            setRow(couponLayout, "쿠폰함", "로그인 필요", 0, 0) ;
        }

        if(isSocialLogin)
        {
            // Shows the cached total distance at once, defaulting to "0km", while the asynchronous
            // request is still outstanding.
            String strTotal = PrefManager.getInstance().getString("keySetMySetTotalDistance", "0km");
            setRow(driveHistoryLayout, "주행이력", strTotal, R.drawable.item_move, 0) ;

            // The group list request is sent with type "1". Its result is handled entirely by the
            // listener that receives this activity.
            ReqDrivingHisGroupList drivinghisGroupList = new ReqDrivingHisGroupList() ;
            drivinghisGroupList.setType("1") ;
            new RequestEngine<String>().requestForString(drivinghisGroupList, new DriveHistoryResponseListener(this));
        }
        else {
            setRow(driveHistoryLayout, "주행이력", "로그인 필요", 0, 0) ;
        }

        boolean isTutorialCompleted = PrefManager.getInstance().getBoolean("keyTutorialLoginOnce", false);
        // The car icon label comes from the stored image value and is recomputed by
        // getCarImageName after each grid result.
        setRow(carImageLayout, "자동차 아이콘", getCarImageName(), R.drawable.item_move, 0) ;
        carImageText = carImageLayout.findViewById(R.id.tv_value);

        // The car icon row is hidden only when the user is not logged in and keyTutorialLoginOnce
        // is unset. Either one alone makes it visible.
        if(!isSocialLogin && !isTutorialCompleted)
            carImageLayout.setVisibility(View.GONE);
        else
            carImageLayout.setVisibility(View.VISIBLE);


        // The route line color row gets its label and listener only under SERVICE_TMONEY.
        // Otherwise it keeps its layout defaults and taps on it do not reach this handler.
        if(AppDefine.SERVICE_TMONEY)
        {
            //주행선 색상 설정 값 불러오기
            int nRouteLineType = PrefManager.getInstance().getInteger("keySelectedRouteLineColor", 0);
            setRow(routeColorLayout, "주행선 색상", DefSetting.ROUTE_LINE_COLOR_TYPE[nRouteLineType], R.drawable.item_move, 0);
        }

        //차량 사전 설정 값 불러오기
        int nCarVal = PrefManager.getInstance().getInteger("keyMySetCarTypeNew", 0);
        if(nCarVal == 6)
            nCarVal = 0;
        boolean isCarHasHipass = PrefManager.getInstance().getBoolean("keyMySetCarHasHipass", false);
        boolean isHasDiscountinfo = PrefManager.getInstance().getBoolean("keyMySetCarTypeDiscount", false);

        String strCarName = DefSetting.CAR_TYPE_SIMPLE[nCarVal];
        // buildHipassText appends the hipass and discount state to the short car name. E.g. hipass
        // off and discount off yields the name, a line break and the hipass-unused label.
        String strCarInfoName = buildHipassText(strCarName, isCarHasHipass, isHasDiscountinfo);
        setRow(carTypeLayout, "차량정보", strCarInfoName, R.drawable.item_move, 0);

        //유류 정보(단일)
        final int nFuelType = PrefManager.getInstance().getInteger("keySetMyOil", 0);
        // The stored fuel type index must fit DefSetting.OIL_TYPE. Index 4 also changes what the
        // oil list and the oil result branch do.
        setRow(oilLayout, "유류정보", DefSetting.OIL_TYPE[nFuelType], R.drawable.item_move, 0);

        carTypeText = carTypeLayout.findViewById(R.id.tv_value);
        oilText = oilLayout.findViewById(R.id.tv_value);

        memberInfoLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        driveHistoryLayout.setOnClickListener(this);

        carImageLayout.setOnClickListener(this) ;
        carTypeLayout.setOnClickListener(this);
        oilLayout.setOnClickListener(this);

        if(AppDefine.SERVICE_TMONEY)
            routeColorLayout.setOnClickListener(this);
    }

    /**
     * Looks up and fills the Info rows, the version text and the review text, and attaches their
     * listeners. onClick calls it again after the notice row is opened, so the new-notice badge
     * reflects the updated read index. Repeated calls replace listeners rather than adding to
     * them.
     */
    private void refreshInfoMenu() {
        infoLayout = findViewById(R.id.layout_info);
        termsLayout = findViewById(R.id.layout_info_terms);
        noticeLayout = findViewById(R.id.layout_info_notice);
        privacyLayout = findViewById(R.id.layout_info_privacy);
        mapInitLayout = findViewById(R.id.layout_info_map_init);
        copyrightLayout = findViewById(R.id.layout_info_copyright);
        providerLayout = findViewById(R.id.layout_info_provider);
        versionLayout = findViewById(R.id.layout_info_version);
        hiddenTapLeftText = findViewById(R.id.tv_hidden_tap_left);
        versionText = findViewById(R.id.tv_version);
        pushNotifyLayout = findViewById(R.id.layout_info_push_notify);

        setRowTitle(infoLayout, "정보");
        // mapInitLayout is hidden before setRow fills it. setRow never changes a row's own
        // visibility, so this row stays hidden and gets no listener.
        ViewUtils.visibleGoneView(mapInitLayout, false);

        setRow(mapInitLayout, "내비게이션 초기화", "", 0, 0);
        // The notice badge shows whenever the stored read index differs from the server's last
        // notice index. The default -1 means the badge appears on first use unless the server also
        // reports -1.
        int nNewNoticeCount = ServiceGateInfos.getInstance().getResServiceGate().getNotice_LastIdx();
        int nLastReadedNoticeNum = PrefManager.getInstance().getInteger("keySideMenuReadedNoticeNum", -1);

        if(nLastReadedNoticeNum != nNewNoticeCount) {
            setRow(noticeLayout, "공지사항/이벤트", "", R.drawable.item_move, R.drawable.new_icon);
        }
        else {
            setRow(noticeLayout, "공지사항/이벤트", "", R.drawable.item_move, 0);
        }

        setRow(termsLayout, "이용약관", "", R.drawable.item_move, 0);
        // Push 알림 받기
        setRow(pushNotifyLayout, "PUSH 알림 받기", "", R.drawable.icon_list, 0);


        setRow(privacyLayout, "정보 및 광고 수신", "", R.drawable.icon_list, 0);
        setRow(copyrightLayout, "저작권 정보", "", R.drawable.item_move, 0);
        setRow(providerLayout, "정보제공처", "", R.drawable.item_move, 0);

        // An empty map version adds nothing after the app version.
        String strMapVer = DeviceUtil.getLocalMapVer(true);
        if(TextUtils.isEmpty(strMapVer))
            strMapVer = "";
        else {
            // Keeps at most six characters of the local map version, on a second line. E.g.
            // "ABCDEFGH" becomes a line break plus "ABCDEF", and "ABC" becomes a line break plus
            // "ABC".
            strMapVer = "\n" + (strMapVer.length() > 6 ? strMapVer.substring(0, 6) : strMapVer);
        }

        // The first line is the app version from getAppVersionText, the second the shortened map
        // version when one exists.
        String strVersion = String.format("%s%s", getAppVersionText(), strMapVer);
        setRow(versionLayout, "버전정보", strVersion, 0, 0);

        // Review text has three lines: a fixed label and the strings stored under config keys 125
        // and 126.
        String strSecurity = buildSecurityInfo();
        versionText.setText(strSecurity);

        pushNotifyIcon = pushNotifyLayout.findViewById(R.id.icon);
        privacyIcon = privacyLayout.findViewById(R.id.icon);

        // The version row and the hidden left text both feed the tap pattern handled in onClick.
        noticeLayout.setOnClickListener(this);
        termsLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        copyrightLayout.setOnClickListener(this);
        providerLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        hiddenTapLeftText.setOnClickListener(this);
        pushNotifyLayout.setOnClickListener(this);

        // The push icon defaults to selected and the consent icon to unselected when their
        // preferences were never written.
        pushNotifyIcon.setSelected(getPrefBoolean("keyNaviPush", true)) ;
        privacyIcon.setSelected(getPrefBoolean("keyClauseOption", false)) ;
    }


    /**
     * Sets a bold single-line section heading in tv_menu_title. A null layout, or a layout without
     * that view, is skipped without error. Bold is added to the current typeface, so a second call
     * leaves it bold.
     */
    private static void setRowTitle(ViewGroup layout, String title) {
        if(layout == null)
            return ;

        NaviTextView tvTitle = layout.findViewById(R.id.tv_menu_title);
        if(tvTitle != null) {
            tvTitle.setSingleLine();
            tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.BOLD);
            tvTitle.setText(title);
        }
    }

    /**
     * String.format renders a null config value as the text "null", so missing keys still give
     * three lines.
     */
    private static String buildSecurityInfo() {
        return String.format("%s\n%s\n%s",
                "심사필 정보",
                (String)CoreConfigAdapter.GetInstance().Get(125, null),
                (String)CoreConfigAdapter.GetInstance().Get(126, null));
    }

    /**
     * Fills a standard row with a title, an optional value and an optional trailing icon. A
     * positive iconResId appends that drawable after the title and a space, as the notice row does
     * with new_icon. An empty or null value hides the value view. arrowResId 0 clears the icon,
     * hides its container and zeroes the value view's margins; any other id is shown. A null
     * layout is ignored.
     */
    private void setRow(ViewGroup layout, String title, String value, int arrowResId, int iconResId) {
        if(layout == null)
            return ;

        NaviTextView tvTitle = layout.findViewById(R.id.tv_title);
        NaviTextView tvValue = layout.findViewById(R.id.tv_value);
        RelativeLayout layoutIcon = layout.findViewById(R.id.layout_icon);
        AnimatedImageView icon = layout.findViewById(R.id.icon);
        if(tvTitle != null) {
            tvTitle.setSingleLine();
            if(iconResId > 0)
                tvTitle.setText(TextUtils.concat(title, " ", StringUtils.makeImageSpannableString(ResourcesCompat.getDrawable(getResources(), iconResId, null))));
            else
                tvTitle.setText(title);
        }
        if(tvValue != null) {
            if(TextUtils.isEmpty(value))
                ViewUtils.visibleGoneView(tvValue, false);
            else {
                tvValue.setText(value);
                ViewUtils.visibleGoneView(tvValue, true);
            }
        }
        if(icon != null) {
            if( arrowResId == 0 ) {
                icon.setImageBitmap(null);
                icon.setImageResource(0);
                ViewUtils.visibleGoneView(layoutIcon, false);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)tvValue.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                tvValue.setLayoutParams( params );
            }
            else {
                icon.setImageResource(arrowResId);
                ViewUtils.visibleGoneView(layoutIcon, true);
            }
        }
    }

    /**
     * 마이메뉴 로그인 화면 실행
     */
    private void setOrientationMode(int reqCode) {
        Intent myintent = new Intent(ActySettingEntry.this, ActySettingSocialMediaLogin.class);
        myintent.putExtra("title", "마이메뉴 로그인");
        // The caller's KEY_TOAST_MSG extra is forwarded unchanged. getStringExtra gives null when
        // the extra was never set, and nothing is added when there is no intent.
        if( getIntent() != null )
            myintent.putExtra("KEY_TOAST_MSG", getIntent().getStringExtra("KEY_TOAST_MSG"));
        startActivityForResult(myintent, reqCode);
    }

    /*
     * 튜토리얼이 완료되지 않았으면 튜토리얼 화면을 실행하고 true 를 반환한다.
     */
    private boolean adjustVolume(int reqCode) {
        // Reads keyTutorialCompleted. Callers stop their own navigation on a true return; the
        // follow-up happens in onActivityResult, where request 34 opens member info and request 33
        // redraws My Menu.
        boolean isChecked = PrefManager.getInstance().getBoolean("keyTutorialCompleted", false);
        if(!isChecked) {
            startActivityForResult(new Intent(ActySettingEntry.this, ActySettingTutorial.class), reqCode);
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Maps the grid position of the stored car image to its display name. Any position outside 0
     * to 12, including whatever GET_IDX_FROM_VAL returns for an unknown value, falls back to the
     * default name.
     */
    private static String getCarImageName() {
        int nCarImageVal = PrefManager.getInstance().getInteger("keyMySetCarImage", 0);
        switch(DefSetting.GET_IDX_FROM_VAL( DefSetting.CAR_IMG_MAP, nCarImageVal))
        {
            case 0:
                return "기본";
            case 1:
                return "세단";
            case 2:
                return "스포츠카";
            case 3:
                return "SUV";
            case 4:
                return "오픈카";
            case 5:
                return "경찰차";
            case 6:
                return "소방차";
            case 7:
                return "트럭";
            case 8:
                return "승합차";
            case 9:
                return "경차";
            case 10:
                return "버스";
            case 11:
                return "바이크(블루)";
            case 12:
                return "바이크(레드)";
        }
        return "기본";
    }

    /**
     * Handles results in three stages. First, a login that just succeeded may divert to the
     * tutorial. Then any result code other than 201 and 202 is handled early: 219 and 220 redraw
     * My Menu or pass through, request 36 drives the map controller, and everything else closes
     * this screen and forwards the code. Only 201 and 202 reach the per-request branches, and
     * after those a 201 result or a direct entry closes this screen as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {

        // 로그인 후 튜토리얼이 필요한 경우
        if((requestCode == 23 || requestCode == 24 || requestCode == 22) &&
                SocialMediaManager.getInstance().isLoggedIn() &&
                adjustVolume(33))
        {
            return;
        }

        if(resultCode != 202 && resultCode != 201) {
            if(resultCode != 219 && resultCode != 220) {
                // For request 36, RESULT_OK restarts the controller, reports 212 to the caller and
                // closes this screen. RESULT_CANCELED stops the controller and reloads the map,
                // and any other code is ignored. Either object may be null and is then skipped.
                if(requestCode == 36) {
                    ControlSmr controlSmr = M_NaviDataController.GetControlSmrMng();
                    MapAdapter mapAdapter = M_NaviDataController.GetAirMapAdapter();
                    if(resultCode == RESULT_OK) {
                        if(controlSmr != null)
                            controlSmr.RunStart(true);
                        setResult(212, returnIntent);
                        finish();
                        return;
                    }
                    if(resultCode == RESULT_CANCELED) {
                        if(controlSmr != null)
                            controlSmr.RunStart(false);
                        if(mapAdapter != null)
                            mapAdapter.reloadMap();
                    }
                    return;
                }
                // Any other result, including RESULT_OK and RESULT_CANCELED from a child screen,
                // closes this screen and forwards the same code and intent upward.
                setResult(resultCode, returnIntent);
                finish();
                super.onActivityResult(requestCode, resultCode, returnIntent);
                return;
            }

            // 로그인/로그아웃 결과
            if(requestCode == 22) {
                setResult(resultCode, returnIntent);
                finish();
                return;
            }
            if(requestCode == 21) {
                unregisterNetworkReceiver();
                if(directSetting == DIRECT_SETTING_MYMENU_MEMBERINFO) {
                    setResult(resultCode, returnIntent);
                    finish();
                    return;
                }
                if(resultCode == 219)
                    return;
            }
            else if(requestCode == 23) {
                unregisterNetworkReceiver();
                if(resultCode == 219)
                    return;
            }
            else if(requestCode == 24) {
                unregisterNetworkReceiver();
                if(directSetting == DIRECT_SETTING_MYMENU_DRIVE_HISTORY) {
                    setResult(resultCode, returnIntent);
                    finish();
                    return;
                }
                if(resultCode == 219)
                    return;
            }
            else {
                if(requestCode == 25) {
                    unregisterNetworkReceiver();
                    return;
                }
                if(requestCode == 6)
                    unregisterNetworkReceiver();
            }
            return;
        }

        // From here on the result code is 201 or 202. Each list branch reads the Saver returned
        // under "result" and, only when isChanged, writes the label for the new index into its
        // value view. These branches need a non-null returnIntent that carries that Saver.
        if(requestCode == 1) {    //시간 안내
            SaverOne saver = returnIntent.getParcelableExtra("result");
            if(saver.isChanged()) {
                int nSelectedIndex = saver.getSelectedIndex();
                ViewUtils.setTextVisibleGone(timeText, DefSetting.TIME[nSelectedIndex]);
            }
        }
        else if(requestCode == 10) {    //화면 자동 전환
            SaverOne saver = returnIntent.getParcelableExtra("result");
            if(saver.isChanged()) {
                int nSelectedIndex = saver.getSelectedIndex();
                ViewUtils.setTextVisibleGone(rotateText, DefSetting.ROTATE[nSelectedIndex]);
            }
        }
        else if(requestCode == 15) {       //지도 글자 크기 변경
            SaverOne saver = returnIntent.getParcelableExtra("result");
            if(saver.isChanged()) {
                int nSelectedIndex = saver.getSelectedIndex();
                ViewUtils.setTextVisibleGone(fontSizeText, DefSetting.FONTSIZE[nSelectedIndex]);

                // The new font size index is also sent to the navigation engine in value1, so the
                // map changes without a restart.
                MainMessage msg = new MainMessage();
                msg.setMsgType(3);
                msg.setMsgType(MainMessageType.DP_MSG_SET_FONT_SIZE);
                msg.setValue1(nSelectedIndex);
                UIActivity.SendNaviMessage(msg);
            }
        }
        else if(requestCode == 16) {        //음성 안내
            SaverVoice saver = returnIntent.getParcelableExtra("result");
            if(saver.isChanged()) {
                int nSelectedIndex = saver.getSelectedIndex();
                ViewUtils.setTextVisibleGone(voiceTypeText, DefSetting.VOICE_TYPE[nSelectedIndex]);
            }
        }
        else if(requestCode == 2) {      //검색결과 주소 표시
            SaverOne saver = returnIntent.getParcelableExtra("result");
            if(saver.isChanged()) {
                int nSelectedIndex = saver.getSelectedIndex();
                ViewUtils.setTextVisibleGone(addressText, SettingConstants.ADDRESS_TYPE_OPTIONS[nSelectedIndex]);
            }
        }
        else if(requestCode == 21) {
            // Reads isChanged from member info but does not act on it. My Menu is redrawn only
            // through the 219 and 220 path above.
            if(returnIntent != null)
                returnIntent.getBooleanExtra("isChanged", false);
        }
        else if(requestCode == 31) {
            // 쿠폰함: 별도 처리 없음
        }
        else if(requestCode == 19) {         // 차량 아이콘 변경
            // The grid position is turned back into the car image value with CAR_IMG_MAP before it
            // is sent to the engine. The row label is then recomputed from the stored preference
            // rather than from the position.
            SaverCarImg saver = returnIntent.getParcelableExtra("result");
            if(saver.isChanged()) {
                int nSelectedIndex = saver.getSelectedIndex();

                MainMessage msg = new MainMessage();
                msg.setMsgType(3);
                msg.setMsgType(MainMessageType.DP_MSG_SET_CAR_IMAGE);
                msg.setValue1(DefSetting.CAR_IMG_MAP.get( nSelectedIndex ));
                UIActivity.SendNaviMessage(msg);

                if(carImageText != null)
                    carImageText.setText(getCarImageName());
            }
        }
        else if(requestCode == 3) {      //차량 정보
            SaverCarType saver = returnIntent.getParcelableExtra("result");
            if(saver.isChanged()) {
                int nSelectedCarType = saver.getSelectedCarType();
                String strCarName = DefSetting.CAR_TYPE_SIMPLE[nSelectedCarType];
                boolean isCarHasHipass = saver.getHipassInfo();
                boolean isHasDiscountinfo = saver.getDiscountInfo();

                TollCalculator pTollMgr = DrivingRC.getInstance().getTollInfo();
                // The toll manager's car type is updated only when the type really changed. It is
                // given the value stored under keyMySetCarTypeNew and the manager's current oil
                // type.
                if(saver.getSelectedCarType() != saver.getPrevSelectedCarType() && pTollMgr != null) {
                    int nTmpCarType = PrefManager.getInstance().getInteger("keyMySetCarTypeNew", 0);
                    pTollMgr.updateCarType(nTmpCarType, pTollMgr.oilType);		//차종 변경시 다시 적용한다.
                }

                // 하이패스/할인 정보 갱신
                int nDiscountFlag = isHasDiscountinfo ? 1 : 0;
                int nHipassFlag = isCarHasHipass ? 1 : 0;
                int nDiscountMode = isHasDiscountinfo ? 2 : 0;
                if(pTollMgr != null) {
                    pTollMgr.setSettingFlags(nDiscountFlag, nHipassFlag, nDiscountMode, 0);
                    pTollMgr.setCacheDirty(true);
                }
                String strCarTypeInfoName = buildHipassText(strCarName, isCarHasHipass, isHasDiscountinfo);
                ViewUtils.setTextVisibleGone(carTypeText, strCarTypeInfoName);
            }
        }
        else if(requestCode == 4) {      // 유류 정보
            SaverOilInfo saverOilInfo = returnIntent.getParcelableExtra("result");
            if(saverOilInfo.isChanged()) {
                int nSelectedIndex = saverOilInfo.getSelectedIndex();
                ViewUtils.setTextVisibleGone(oilText, DefSetting.OIL_TYPE[nSelectedIndex]);

                // Config key 219 is set on any oil change. Key 323 is also set when the stored
                // fuel type is 4, the type whose list shows charger kinds instead of favourite
                // stations.
                CoreConfigAdapter.GetInstance().Set(219, Boolean.TRUE) ;

                if(PrefManager.getInstance().getInteger("keySetMyOil", 0) == 4)
                    CoreConfigAdapter.GetInstance().Set(323, Boolean.TRUE) ;
            }
        }
        else if(requestCode == 5) {      // 선호주유소
            SaverCheck savercheck = returnIntent.getParcelableExtra("result");
            if(savercheck.isChanged()) {
                // Summarises the pipe-separated selection as its first item plus a count of the
                // rest. "A|B|C" takes "A" first, countTokens is then 2, and the "외 2개" suffix
                // follows. When the first item is 전체, or only one item exists, no suffix is added;
                // an empty selection shows nothing.
                String strSelectedValues = savercheck.getSelectedValues();
                String strFavorOil = "";
                if(!TextUtils.isEmpty(strSelectedValues)) {
                    StringTokenizer st = new StringTokenizer(strSelectedValues, "|");
                    if(st.hasMoreTokens())
                        strFavorOil = st.nextToken();
                    if(!"전체".equalsIgnoreCase(strFavorOil) && !TextUtils.isEmpty(strFavorOil) && st.countTokens() > 0)
                        strFavorOil = strFavorOil + String.format("외 %d개", st.countTokens());
                }
                ViewUtils.setTextVisibleGone(favorOilText, strFavorOil);
                CoreConfigAdapter.GetInstance().Set(219, Boolean.TRUE) ;
            }
        }
        else if(requestCode == 6) {
            if(resultCode == 205) {
                setResult(212);
                finish();
            }
        }
        else if(requestCode == 18) {	//리스타트 해야 할 경우
            // A child that asks for a restart closes this screen first, then the restart message
            // is sent to the main activity.
            if( returnIntent.getBooleanExtra( "restart", false ) ) {
                finish();

                MainMessage msg = new MainMessage();
                msg.setMsgType(6);
                msg.setMsgType(MainMessageType.MAIN_MSG_APP_RESTART);
                UIActivity.SendNaviMessage(msg);
            }
        }
        else if(requestCode == 22) {
            // A login result under 22 closes this screen here only for direct social-login entry.
            // The final step below closes it anyway for any direct entry.
            if(directSetting == DIRECT_SETTING_MYMENU_SOCIAL_LOGIN) {
                setResult(resultCode, returnIntent);
                finish();
            }
        }
        else if(requestCode == 30) {
            // 별도 처리 없음
        }
        else if(requestCode == 26) {     // 주행이력
            // Returning from drive history with 202 rebuilds My Menu, which re-reads the cached
            // total distance and sends a fresh request.
            if(resultCode == 202)
                unregisterNetworkReceiver();
        }
        else if(requestCode == 23 || requestCode == 24 || requestCode == 25
                || requestCode == 7 || requestCode == 8 || requestCode == 9) {
            // 별도 처리 없음
        }
        else if(requestCode == 11) {     //저장용량
            SaverOne saver = returnIntent.getParcelableExtra("result");
            if(saver.isChanged()) {
                int nSelectedIndex = saver.getSelectedIndex();
                ViewUtils.setTextVisibleGone(storageSizeText, DefSetting.STORAGE_SIZE[nSelectedIndex]);
            }
        }
        else if(requestCode == 12) {     //저장시간
            SaverOne saver = returnIntent.getParcelableExtra("result");
            if(saver.isChanged()) {
                int nSelectedIndex = saver.getSelectedIndex();
                ViewUtils.setTextVisibleGone(recPeriodText, DefSetting.REC_PERIOD[nSelectedIndex]);
            }
        }
        else if(requestCode == 13) {     //저장위치
            SaverOne saver = returnIntent.getParcelableExtra("result");
            if(saver.isChanged()) {
                int nSelectedIndex = saver.getSelectedIndex();
                int nSdIndex = 0;
                // Without an external SD card, the stored choice is forced back to 0 and the
                // internal path is used whatever was picked. With one, the picked index selects
                // both the label and BBX_SELECTE_PATH: 0 internal, anything else external.
                if(!PrefManager.getInstance().getBoolean("keyBbxExistExternalSD", false))
                    PrefManager.getInstance().setInteger("keyBbxSelectedSD", 0);
                else
                    nSdIndex = nSelectedIndex;
                ViewUtils.setTextVisibleGone(sdPathText, DefSetting.SD_PATH[nSdIndex]);
                BBXDef.BBX_SELECTE_PATH = nSdIndex == 0 ? BBXDef.BBX_INTERNAL_PATH : BBXDef.BBX_EXTERNAL_PATH;
            }
        }
        else if(requestCode == 14) {       //주야간 모드
		    SaverOne saver = returnIntent.getParcelableExtra("result");
            if(saver.isChanged()) {
                int nSelectedIndex = saver.getSelectedIndex();
                ViewUtils.setTextVisibleGone(nightModeText, DefSetting.NIGHT_MODE[nSelectedIndex]);
            }
        }
        else if(requestCode == 17) {    //지도 뷰모드 설정
            SaverOne saver = returnIntent.getParcelableExtra("result");
            if(saver.isChanged()) {
                int nSelectedIndex = saver.getSelectedIndex();
                ViewUtils.setTextVisibleGone(viewModeText, DefSetting.VIEWMODE[nSelectedIndex]);

                // The view mode index is sent in both value slots of the message.
                MainMessage msg = new MainMessage();
                msg.setMsgType(3);
                msg.setMsgType(MainMessageType.DP_MSG_SET_VIEW_MODE);
                msg.setValue1(nSelectedIndex);
                msg.setValue2(nSelectedIndex);

                UIActivity.SendNaviMessage(msg);
            }
        }
        else if(requestCode == 28) {     //주행선 색상
            SaverOne saver = returnIntent.getParcelableExtra("result");
            if(saver.isChanged()) {
                int nSelectedIndex = saver.getSelectedIndex();
                ViewUtils.setTextVisibleGone(routeColorText, DefSetting.ROUTE_LINE_COLOR_TYPE[nSelectedIndex]);

                MainMessage msg = new MainMessage();
                msg.setMsgType(3);
                msg.setMsgType(MainMessageType.DP_MSG_CHANGE_ROUTE_LINE_COLOR);
                msg.setValue1(nSelectedIndex);
                UIActivity.SendNaviMessage(msg);
            }
        }
        else if(requestCode == 29) {     // AI 설정
            // A restart request from the AI screen closes this screen and restarts the app before
            // the Saver is read.
            if(returnIntent.getBooleanExtra("restart", false)) {
                finish();
                MainMessage msg = new MainMessage();
                msg.setMsgType(6);
                msg.setMsgType(MainMessageType.MAIN_MSG_APP_RESTART);
                UIActivity.SendNaviMessage(msg);
                return;
            }

            SaverAISetting saverAISetting = returnIntent.getParcelableExtra("result");
            boolean changeTriggerNM = saverAISetting.isChgTriggerNm();
            boolean changeTriggerOnOff = saverAISetting.isChgTriggerOnOff();

            if(changeTriggerNM || changeTriggerOnOff) {
                boolean isAI_On = saverAISetting.getOnOff();
                // Config key 301 is cleared when the trigger name changed, or when on/off changed
                // and AI is now on. Turning AI off with no name change leaves it untouched.
                if(changeTriggerNM || isAI_On)
                    CoreConfigAdapter.GetInstance().Set(301, Boolean.FALSE);
            }
        }
        else if(requestCode == 33) {
            unregisterNetworkReceiver();
        }
        else if(requestCode == 34) {
            // The tutorial started from a member info tap has finished, so member info opens now
            // under 21 and My Menu is redrawn behind it.
            Intent newIntent = new Intent(ActySettingEntry.this, ActySettingMemberInfo.class);
            newIntent.putExtra("title", "내 정보");
            if( getIntent() != null )
                newIntent.putExtra("KEY_TOAST_MSG", getIntent().getStringExtra("KEY_TOAST_MSG"));
            startActivityForResult(newIntent, 21);
            unregisterNetworkReceiver();
        }

		// 데이터 처리
		if( resultCode == 201 || directSetting != 0 ) {
			setResult(resultCode, returnIntent);
			finish();
		}

	}
	
	/************************************************************************************************/
	/*****Button Handling
	/************************************************************************************************/
	@Override
	public void onClick(View v) {

		// Dispatch compares the clicked view with the stored row fields. Login-gated rows send
		// logged-out users to the login screen under 23 or 24 instead of opening their target.
		if(v == memberInfoLayout) {
            if( !SocialMediaManager.getInstance().isLoggedIn() ) {      // 로그인하지 않은 상태(로그아웃)
                setOrientationMode(23);
                return ;
            }

            // A logged-in user who has not finished the tutorial sees it first. Member info
            // follows from the request 34 result branch.
            if(adjustVolume(34))
                return ;

            Intent intent = new Intent(ActySettingEntry.this, ActySettingMemberInfo.class);
            intent.putExtra("title", "내 정보");
            startActivityForResult(intent, 21);
		}
		else if(v == couponLayout) {
            if( !SocialMediaManager.getInstance().isLoggedIn() ) {      // 로그인하지 않은 상태(로그아웃)
                // A logged-out coupon tap uses the same request code 24 as drive history, so the
                // 219 and 220 handling for 24 applies to both.
                setOrientationMode(24);
                return ;
            }

            startActivityForResult(new Intent(ActySettingEntry.this, ActyCouponList.class), 31);
        }
		else if(v == driveHistoryLayout) {
            if( !SocialMediaManager.getInstance().isLoggedIn() ) {      // 로그인하지 않은 상태(로그아웃)
                setOrientationMode(24);
                return ;
            }

            Intent intent = new Intent(ActySettingEntry.this, ActySettingDriveHistory.class);
            intent.putExtra("title", "내 정보");
            startActivityForResult(intent, 26);
		}
		else if(v == carTypeLayout) {
            // Rebuilds the same list as the direct car type entry from current preferences, so
            // reopening it always shows the stored state.
            int nCarVal = PrefManager.getInstance().getInteger("keyMySetCarTypeNew", 0);
            if(nCarVal == 6)
                nCarVal = 0;
            // 하이패스 정보
            boolean isCarHasHipass = PrefManager.getInstance().getBoolean("keyMySetCarHasHipass", false);
            boolean isHasDiscountinfo = PrefManager.getInstance().getBoolean("keyMySetCarTypeDiscount", false);
            ArrayList<CheckListObj> carlist = new ArrayList<>();

            carlist.add(new CheckListObj( -999, "통행료 할인 옵션(경로 탐색 및 안내 시 정보 반영)", 0, false ));
            carlist.add(new CheckListObj( 0, DefSetting.TOLL_COST_DISCOUNT[ 0 ], R.drawable.icon_list, isCarHasHipass) );
            carlist.add(new CheckListObj( 0, DefSetting.TOLL_COST_DISCOUNT[ 1 ], R.drawable.icon_list, isHasDiscountinfo) );

            carlist.add(new CheckListObj( -999, "차종", 0, false ));

            for(int nIdx = 0; nIdx < DefSetting.CAR_TYPE.length; nIdx++) {
                CheckListObj obj = new CheckListObj( 0, DefSetting.CAR_TYPE[nIdx], DefSetting.CAR_TYPE_DESCRIPTION[nIdx], R.drawable.icon_radio, nCarVal == nIdx ) ;
                carlist.add( obj );
            }
            startCheckListActivity(3, "차량정보", new SaverCarType(carlist, "keyMySetCarTypeNew", "keyMySetCarHasHipass", "keyMySetCarTypeDiscount",nCarVal, isCarHasHipass, isHasDiscountinfo));
		}
        else if(v == oilLayout) {
            // Two sections: a radio list of fuel types, then either charger types or favourite
            // stations, depending on the stored fuel type.
            final int nFuelType = PrefManager.getInstance().getInteger("keySetMyOil", 0);
            ArrayList<CheckListObj> oillist = new ArrayList<>();


            // 유종
            oillist.add(new CheckListObj( -999, "유종", 0, false ));
            for(int nIdx = 0; nIdx < DefSetting.OIL_TYPE.length; nIdx++) {
                CheckListObj obj = new CheckListObj( 0, DefSetting.OIL_TYPE[nIdx], R.drawable.icon_radio, nFuelType == nIdx ) ;
                oillist.add( obj );
            }

            // Fuel type 4 turns the second section into charger types read from keyMySetEvcType;
            // any other type lists favourite stations from keyMySetFavorOil. Both default to 전체
            // when never written.
            boolean isEVC = nFuelType == 4;
            oillist.add(new CheckListObj( -999, (isEVC ? "충전기 타입" : "선호주유소"), 0, false ));
            String strFavorOilType;
            if(isEVC)
                strFavorOilType = PrefManager.getInstance().getString("keyMySetEvcType", "전체");
            else
                strFavorOilType = PrefManager.getInstance().getString("keyMySetFavorOil", "전체");
            StringTokenizer st = new StringTokenizer(strFavorOilType, "|");
            Set<String> hsSelectedItem = new HashSet<>();
            while (st.hasMoreTokens()) {
                hsSelectedItem.add(st.nextToken());
            }
            // A stored string that contains 전체 anywhere selects every entry. Otherwise an entry is
            // selected when its exact text is one of the pipe-separated tokens, e.g. "X|Y" selects
            // only X and Y.
            boolean isSelectedAll = strFavorOilType.indexOf("전체") >= 0;
            if(isEVC) {                         // 유종 전기차인 경우 충전기타입 설정 표시
                for(int nIdx = 0; nIdx < DefSetting.EVC_TYPE.length; nIdx++) {
                    CheckListObj obj = new CheckListObj( DefSetting.EVC_TYPE_ICON[nIdx], DefSetting.EVC_TYPE[nIdx], R.drawable.icon_list, isSelectedAll ? true : hsSelectedItem.contains(DefSetting.EVC_TYPE[nIdx])) ;
                    oillist.add( obj );
                }
            }
            else {                              // 이외에는 선호 주유소
                for(int nIdx = 0; nIdx < DefSetting.FAVOR_OIL_TYPE.length; nIdx++) {
                    CheckListObj obj = new CheckListObj( DefSetting.FAVOR_OIL_ICON[nIdx], DefSetting.FAVOR_OIL_TYPE[nIdx], R.drawable.icon_list, isSelectedAll ? true : hsSelectedItem.contains(DefSetting.FAVOR_OIL_TYPE[nIdx])) ;
                    oillist.add( obj );
                }
                int nCurFuelType = PrefManager.getInstance().getInteger("keySetMyOil", 0);
                // For any fuel type other than 3, the last favourite-station entry is unselected
                // and disabled, whatever was stored.
                if(nCurFuelType != 3) {             // 마지막 항목 비활성화
                    CheckListObj obj = oillist.get(oillist.size() - 1) ;
                    obj.setSelected(false);
                    obj.setEnable(false);
                }
            }
            // SaverOilInfo gets both favourite keys and the current string, so the list screen can
            // store either kind of selection; the result comes back under request 4.
            startCheckListActivity(4, "유류정보",
                    new SaverOilInfo(oillist, "keySetMyOil", "keyMySetFavorOil", "keyMySetEvcType", nFuelType, strFavorOilType, 7));
        }
        else if(v == carImageLayout) {      // 자동차 아이콘
            // Same grid as the direct car icon entry, with the current image's position
            // preselected.
            int nCarImageVal = PrefManager.getInstance().getInteger("keyMySetCarImage", 0);
            int nCarImgIdx = DefSetting.GET_IDX_FROM_VAL( DefSetting.CAR_IMG_MAP, nCarImageVal);
            ArrayList<CheckListObj> carimageList = new ArrayList<>();
            for( int i = 0; i < DefSetting.CAR_IMAGE_RESOURCE.length; ++i ) {
                CheckListObj obj = new CheckListObj( DefSetting.CAR_IMAGE_RESOURCE[i], "", 0, nCarImgIdx == i );
                carimageList.add( obj );
            }
            startGridListActivity( 19, "자동차 아이콘",
                    new SaverCarImg( carimageList, "keyMySetCarImage", nCarImgIdx) );
		}
		else if(v == pushNotifyLayout) { //push 수신 설정을 서버에 저장한다.
            // The new value is the inverse of the icon's current state and is sent to the server
            // as "1" or "0". This branch changes neither the preference nor the icon; the response
            // listener receives isSet.
            boolean isClose = pushNotifyIcon.isSelected();
            boolean isSet = !isClose ;

            PrefManager.getInstance().saveConfigToServer(isSet ? "1" : "0", new PushConfigResponseListener(this, isSet));
        }
		else if(v == routeColorLayout) {
            // Each color entry uses its image instead of text, and the stored index doubles as the
            // selected position.
            int routeColor = PrefManager.getInstance().getInteger("keySelectedRouteLineColor", 0);
            ArrayList<CheckListObj> routeColorList = new ArrayList<>();
            for( int i = 0; i < DefSetting.ROUTE_LINE_COLORS.length; i++) {
                CheckListObj obj = new CheckListObj(DefSetting.ROUTE_LINE_COLOR_IMGS[i], "", R.drawable.icon_radio, routeColor == i);
                routeColorList.add(obj);
            }
            startCheckListActivity(28, "주행선 색상", new SaverOne(routeColorList, "keySelectedRouteLineColor", routeColor));
        }
		else if(v == rotateLayout) {
            int nRotateVal = PrefManager.getInstance().getInteger("keyRotateMode", 0);
            ArrayList<CheckListObj> rotatelist = new ArrayList<>();
            for(int nIdx = 0; nIdx < DefSetting.ROTATE.length; nIdx++) {
                CheckListObj obj = new CheckListObj( 0, DefSetting.ROTATE[nIdx], R.drawable.icon_radio, nRotateVal == nIdx ) ;
                rotatelist.add( obj );
            }
            startCheckListActivity(10, "화면 자동 전환",
                    new SaverOne(rotatelist, "keyRotateMode", nRotateVal));
        }
		else if(v == fastGoalLayout) {
            // Toggle rows write the flipped value to preferences first and then set the icon, so
            // icon and preference agree after each tap.
            boolean isSet = !fastGoalIcon.isSelected() ;
            PrefManager.getInstance().setBoolean("keyShowFastGoal", isSet);
            fastGoalIcon.setSelected(isSet);
        }
		else if(v == nightModeLayout) {
            int nNightModeVal = PrefManager.getInstance().getInteger("keyNightMode", 0);
            ArrayList<CheckListObj> nightModeList = new ArrayList<>();
            for(int nIdx = 0; nIdx < DefSetting.NIGHT_MODE.length; nIdx++) {
                CheckListObj obj = new CheckListObj( 0, DefSetting.NIGHT_MODE[nIdx], R.drawable.icon_radio, nNightModeVal == nIdx ) ;
                nightModeList.add( obj );
            }
            startCheckListActivity(14, "주/야간 모드", new SaverOne(nightModeList, "keyNightMode", nNightModeVal));
        }
        else if(v == autoLevelLayout) {
            boolean isSet = !autoLevelIcon.isSelected() ;
            PrefManager.getInstance().setBoolean("keyDspAutoLevel", isSet) ;

            autoLevelIcon.setSelected(isSet) ;
        }
		else if(v == fontSizeLayout) {
            int nFontSizeVal = PrefManager.getInstance().getInteger("keyFontSize", 0);
            ArrayList<CheckListObj> fontsizeList = new ArrayList<>();
            for(int nIdx = 0; nIdx < DefSetting.FONTSIZE.length; nIdx++) {
                CheckListObj obj = new CheckListObj( 0, DefSetting.FONTSIZE[nIdx], R.drawable.icon_radio, nFontSizeVal == nIdx ) ;
                fontsizeList.add( obj );
            }
            startCheckListActivity(15, "지도 글자크기", new SaverOne(fontsizeList, "keyFontSize", nFontSizeVal));
        }
        else if(v == mapDownloadLayout) {
            // The dialog text and buttons depend on whether the full map is already installed. The
            // preference is not changed in this branch.
            boolean isSet = PrefManager.getInstance().getBoolean("keyIsMapFullDown", false) ;
            String strMessage = isSet ?
                            "설치된 지도 데이터가 삭제되며, 스트리밍 모드로 자동 전환됩니다.\n" + "계속 진행하시겠습니까?" :
                            "지도 데이터(약 450MB) 다운로드가 필요하며, 주행 중 데이터 사용량을 줄일 수 있습니다." + "\n" +
                                    "※ Wi-Fi 연결된 상태에서 다운로드 권장";
            String strLeftButton = isSet ? "아니오" : "취소";
            String strRightButton = isSet ? "예" : "다운로드";

            new CustomDlg( this ).setContents( strMessage )
                    .setBtnName( strLeftButton, strRightButton ).setOnClickListener(new MapDownloadDlgListener(this, this)).show();
        }
		else if(v == voiceVolumeLayout) {
            boolean isSet = !voiceVolumeIcon.isSelected() ;
            PrefManager.getInstance().setBoolean("keyVoiceAutoVolume", isSet) ;

            // Reading the icon again gives the same flipped value as isSet, because nothing
            // changed it in between.
            voiceVolumeIcon.setSelected(!voiceVolumeIcon.isSelected()) ;
        }
		else if(v == homePushLayout) {
            boolean isSet = !homePushIcon.isSelected() ;
             PrefManager.getInstance().setBoolean("keyGuideBackgroundPopup", isSet) ;

            homePushIcon.setSelected(isSet) ;
        }
		else if(v == rerouteLayout) {       // 자동 재탐색
            boolean isReroute = !rerouteIcon.isSelected() ;
             PrefManager.getInstance().setBoolean("KEY_AUTO_REROUTE_ON_OFF", isReroute) ;

            rerouteIcon.setSelected(isReroute) ;
        }
		else if(v == guideSafeInfoLayout) {
            ArrayList<CheckListObj> checkSafeInfoList = new ArrayList<>();
            // The stored pipe-separated list holds item values, not positions. An entry is checked
            // when its GUIDE_SAFE_INFO_ITEM_VALUE is in the set. A token that is not a number
            // makes Integer.valueOf throw NumberFormatException.
            String strGuideSafeInfo = PrefManager.getInstance().getString("keyGuideSafeInfo", DefSetting.DEFAULT_GUIDE_SAFE_INFO_ITEM);
            StringTokenizer st = new StringTokenizer(strGuideSafeInfo, "|");
            Set<Integer> hsSelectedItem = new HashSet<>();
            while (st.hasMoreTokens()) {
                hsSelectedItem.add(Integer.valueOf(st.nextToken()));
            }
            for(int nIdx = 0; nIdx < DefSetting.GUIDE_SAFE_INFO_ITEM_TEXT.length; nIdx++) {
                CheckListObj obj = new CheckListObj( 0, DefSetting.GUIDE_SAFE_INFO_ITEM_TEXT[nIdx], DefSetting.GUIDE_SAFE_INFO_ITEM_SUB_TEXT[nIdx], R.drawable.icon_list, hsSelectedItem.contains(Integer.valueOf(DefSetting.GUIDE_SAFE_INFO_ITEM_VALUE[nIdx]))) ;
                checkSafeInfoList.add( obj );
            }
            startCheckListActivity(20, "안전운행정보 안내", new SaverGuideSafeInfo(checkSafeInfoList, "keyGuideSafeInfo", strGuideSafeInfo));
        }
		else if(v == voiceTypeLayout) {
            int nVoiceTypeVal = PrefManager.getInstance().getInteger("keyVoiceType", 0);
            ArrayList<CheckListObj> checkVoiceList = new ArrayList<>();
            for(int nIdx = 0; nIdx < DefSetting.VOICE_TYPE.length; nIdx++) {
                CheckListObj obj = new CheckListObj( 0, DefSetting.VOICE_TYPE[nIdx], R.drawable.icon_radio, nVoiceTypeVal == nIdx ) ;
                checkVoiceList.add( obj );
            }
            // Voice type opens with both extra alert flags passed as false, and the result returns
            // under 16.
            startCheckListActivity(16, "안내 음성",
                    new SaverVoice(checkVoiceList, "keyVoiceType", "keyVoiceExtraLongTimeDriveAlert", "keyVoiceExtraOverSpeedAlert", nVoiceTypeVal, false, false));
        }
        else if(v == addressLayout) {
            int nAddrVal = PrefManager.getInstance().getInteger("keyMySetAddr", 0);
            ArrayList<CheckListObj> addrList = new ArrayList<>();
            for(int nIdx = 0; nIdx < SettingConstants.ADDRESS_TYPE_OPTIONS.length; nIdx++) {
                CheckListObj obj = new CheckListObj( 0, SettingConstants.ADDRESS_TYPE_OPTIONS[nIdx], R.drawable.icon_radio, nAddrVal == nIdx ) ;
                addrList.add( obj );
            }
            startCheckListActivity(2, "검색결과 주소 표시", new SaverOne(addrList, "keyMySetAddr", nAddrVal));
        }
        else if(v == alwaysRecLayout) {
            // Turning always-on recording on also shows a toast; turning it off is silent.
            boolean isSet = !alwaysRecIcon.isSelected() ;
            PrefManager.getInstance().setBoolean("keyBbxAlwaysRec", isSet) ;

            alwaysRecIcon.setSelected(!alwaysRecIcon.isSelected()) ;
            if(isSet)
                ToastUtil.makeToast(this, getString(R.string.msg_keep_rec_setting)).show();
        }
        else if(v == voiceRecLayout) {
            int resPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            boolean isPermitted = (Build.VERSION.SDK_INT >= 23 && resPermission != PackageManager.PERMISSION_GRANTED) ? false : true ;

            // A missing mic permission opens a dialog and leaves the setting unchanged. The
            // permission result arrives in onRequestPermissionsResult.
            if(!isPermitted) {
                new CustomDlg( this )
                        .setContents( String.format("%s\n%s", getString(R.string.msg_not_existed_mic_permission_error), "마이크 권한을 켜시겠습니까?") )
                        .setOnClickListener( new MicPermissionDlgListener(this) ).show();
                return ;
            }

            boolean isExistService	= (Boolean)CoreConfigAdapter.GetInstance().Get(300, Boolean.FALSE);
            boolean isOnVR			= PrefManager.getInstance().getBoolean("keyAiOnOFF", true);
            // Same rule as the enabled state in onCreate: with config key 300 true and AI on, the
            // toggle is refused with a toast.
            if(isExistService && isOnVR) {
                ToastUtil.makeToastWithDuration(this, "음성인식 사용 시 블랙박스 음성녹음은 지원되지 않습니다.", 1).show();
                return ;
            }

            boolean isSet = !voiceRecIcon.isSelected() ;
            PrefManager.getInstance().setBoolean("keyBbxVoiceOnOff", isSet) ;

            voiceRecIcon.setSelected(!voiceRecIcon.isSelected()) ;
        }
        else if(v == sdPathLayout) {
            int nSelectedSD = PrefManager.getInstance().getInteger("keyBbxSelectedSD", 0);
            boolean isExistExternalSD = PrefManager.getInstance().getBoolean("keyBbxExistExternalSD", false);
            // Without an external card the list has only the internal entry, so the saved index
            // can only be 0.
            String[] strListSDPath = isExistExternalSD ? DefSetting.SD_PATH : new String[]{"내장메모리"};

            ArrayList<CheckListObj> checkSDCardList = new ArrayList<>();
            for(int nIdx = 0; nIdx < strListSDPath.length; ++nIdx) {
                // Entries whose label contains 내장 show the internal path, others the external one.
                // Each falls back to BBX_PATH_UNKNOWN when that path is empty.
                String strSDPath = strListSDPath[nIdx].contains("내장") ? (!TextUtils.isEmpty(BBXDef.BBX_INTERNAL_PATH) ? BBXDef.BBX_INTERNAL_PATH : BBXDef.BBX_PATH_UNKNOWN) :
                                                            (!TextUtils.isEmpty(BBXDef.BBX_EXTERNAL_PATH) ? BBXDef.BBX_EXTERNAL_PATH : BBXDef.BBX_PATH_UNKNOWN);
                String strSDDesc = String.format("%s 저장 경로 \n%s", strListSDPath[nIdx], strSDPath );
                CheckListObj obj = new CheckListObj(-996, strListSDPath[nIdx], strSDDesc, R.drawable.icon_radio, nSelectedSD == nIdx) ;
                checkSDCardList.add( obj );
            }

            startCheckListActivity(13, "저장위치", new SaverOne(checkSDCardList, "keyBbxSelectedSD", nSelectedSD));
        }
        else if(v.equals(storageSizeLayout)) {
            int nStorageSize = PrefManager.getInstance().getInteger("keyBbxSelectedStroage", 0);

            ArrayList<CheckListObj> checkStorageSizeList = new ArrayList<>();
            for(int nIdx = 0; nIdx < DefSetting.STORAGE_SIZE.length; ++nIdx) {
                CheckListObj obj = new CheckListObj( 0, DefSetting.STORAGE_SIZE[nIdx], R.drawable.icon_radio, nStorageSize == nIdx ) ;
                checkStorageSizeList.add( obj );
            }
            // A -998 entry appended after the options carries an explanatory note and is never
            // selected.
            checkStorageSizeList.add(new CheckListObj(-998, "설정하신 용량 초과 녹화 시 오래된 영상 순으로 자동 삭제됩니다.", 0, false) );
            startCheckListActivity(11, "저장용량", new SaverOne(checkStorageSizeList, "keyBbxSelectedStroage", nStorageSize));
        }
        else if(v.equals(recPeriodLayout)) {
            int nRecTime = PrefManager.getInstance().getInteger("KeyBbxRecTime", 0);

            ArrayList<CheckListObj> checkRecList = new ArrayList<>();
            for(int nIdx = 0; nIdx < DefSetting.REC_PERIOD.length; ++nIdx) {
                CheckListObj obj = new CheckListObj( 0, DefSetting.REC_PERIOD[nIdx], R.drawable.icon_radio, nRecTime == nIdx ) ;
                checkRecList.add( obj );
            }
            checkRecList.add(new CheckListObj(-998, "설정하신 시간 단위로 블랙박스 영상이 녹화됩니다.", 0, false) );
            startCheckListActivity(12, "저장시간", new SaverOne(checkRecList, "KeyBbxRecTime", nRecTime));
        }
        else if(v == copyrightLayout) { // 저작권 정보
            StringBuilder readStr = new StringBuilder();
            InputStream ins = getResources().openRawResource(R.raw.copyright_description);
            BufferedInputStream bis = new BufferedInputStream(ins);

            byte[] byteStr = new byte[10240];
            try
            {
                int nReadLen;
                // Reads the raw resource in 10240-byte chunks and decodes the whole content as UTF-8.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                while ((nReadLen = bis.read(byteStr)) != -1)
                {
                    bos.write(byteStr, 0, nReadLen);
                    Arrays.fill(byteStr, (byte) 0);
                }
                // Decoding once, after all chunks are joined, keeps multi-byte UTF-8 characters
                // intact when they cross a 10240-byte boundary. On an IOException nothing is
                // appended and the text screen opens empty.
                readStr.append(bos.toString("UTF-8"));
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Closing the buffered stream also closes ins beneath it. The second close has no
                // effect on an already closed stream.
                try
                {
                    bis.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }

                if (ins != null)
                {
                    try
                    {
                        ins.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            Intent settingAboutIntent = new Intent(this, ActySettingPlaneText.class);
            settingAboutIntent.putExtra("title", "저작권 정보");
            settingAboutIntent.putExtra("planeText", readStr.toString());
            settingAboutIntent.putExtra("ExtraText", "" );
            startActivityForResult(settingAboutIntent, 8);
        }
        else if(v == providerLayout) {  // 정보제공처
            StringBuilder szInformations;

            szInformations = new StringBuilder()
                            .append("국토교통부").append("\n")
                            .append("한국도로공사").append("\n")
                            .append("경찰청UTIS").append("\n")
                            .append("한국석유공사 오피넷").append("\n")
                            .append("환경부").append("\n")
                            .append("한국환경공단").append("\n")
                            .append("기상청").append("\n");

            // The provider list is a fixed newline-separated text with a notice line passed as
            // ExtraText.
            Intent intent = new Intent( this, ActySettingPlaneText.class );
            intent.putExtra( "title", "정보제공처" );
            intent.putExtra( "planeText", szInformations.toString());
            intent.putExtra( "ExtraText", "ⓘ 일부 제공 정보는 현지사정이나 수신 상태에 의해 차이가 발생할 수 있습니다.");
            startActivityForResult( intent, 9 );
        }
        else if(v == versionLayout) {
            // Each tap on the version row records a 1, and each tap on the hidden left text a 2.
            // After the fourth record the pattern is checked: e.g. version, left, version, version
            // gives {1, 2, 1, 1}, which matches sequenceTwo.
            if(tapCount > 3)
                tapCount = 0;
            tapHistory[tapCount] = 1;
            tapCount++;

            if(tapCount == 4)
                checkDevLogSequence();
        }
        else if(v == hiddenTapLeftText) {
            if(tapCount > 3)
                tapCount = 0;
            tapHistory[tapCount] = 2;
            tapCount++;

            if(tapCount == 4)
                checkDevLogSequence();
        }
        else if(v == noticeLayout) {            // 공지사항/이벤트
            String szURL	= ServiceGateInfos.getInstance().getResServiceGate().getNoticeList_url();

            // An empty notice URL shows a toast instead of opening the web view. The read index
            // below is updated in both cases.
            if( TextUtils.isEmpty( szURL ) == false ) {
                Intent intent = new Intent(ActySettingEntry.this,
                        ActySettingWebView.class);
                intent.putExtra("attach_privatekey",false);
                intent.putExtra("attach_curpos",false);
                intent.putExtra("event_flag",false);
                intent.putExtra("url", szURL);
                startActivityForResult(intent, 108);
            } else {
                ToastUtil.makeToastWithDuration(this, "공지사항/이벤트 URL이 올바르지 않습니다.", 0).show();
            }
            // Saving the server's last index as read and rebuilding the Info section removes the
            // new badge from the notice row.
            int tempNoticeNum = ServiceGateInfos.getInstance().getResServiceGate().getNotice_LastIdx();
            PrefManager.getInstance().setInteger("keySideMenuReadedNoticeNum", tempNoticeNum);
            refreshInfoMenu();
        }
        else if(v == termsLayout) {          // 약관 정보가 없으면 서버에서 받아온다.
            // Stored terms open at once. Otherwise a wait dialog is shown and the terms are
            // fetched, with the response handled by ClauseResponseListener.
            if(!TextUtils.isEmpty(PrefManager.getInstance().getString("clause_total_ver", null)))
                openClauseScreen();
            else {
                showWaitDlg();
                ClauseAdapter adapter = new ClauseAdapter();
                adapter.request(new ClauseResponseListener(this));
            }
        }
        else if(v == privacyLayout) {        // 정보 및 광고 수신
            // The message names the processing time and the outcome implied by flipping the
            // current icon. The request itself runs only from the dialog's click callback.
            String strMessage = "처리자 : (주)샘플컴퍼니\n일시 : " + CommonDef.GetCurTime("yyyy.MM.dd HH:mm")
                    + "\n내용 : " + String.format("%s", !privacyIcon.isSelected() ? "수신 동의 처리완료" : "수신 거부 처리완료");
            new CustomDlg( this ).setContents( strMessage )
                    .setOnClickListener( () -> requestClauseAgree(v) ).show();
        }
    }

    /**
     * Checks the network first and returns with a toast before the wait dialog, so no dialog is
     * left up when offline. The new consent is the inverse of keyClauseOption, sent as "1" or "0"
     * with myMenuStatus "1", and the listener receives the same isAgree value.
     */
    private void requestClauseAgree(View view) {
        if(!CommonDef.IsNetworkAvailable(this)) {
            ToastUtil.makeToast(this, "네트워크 연결을 확인해주세요.").show();
            return ;
        }

        String strDeviceId = DeviceInfo.getInstance().getDeviceId(this);
        boolean isAgree = !getPrefBoolean("keyClauseOption", false);
        showWaitDlg();
        new ClauseAgreeAdapter.Builder().deviceId(strDeviceId)
                .adStatus(isAgree ? "1" : "0")
                .myMenuStatus("1")
                .build().request(new ClauseAgreeResponseListener(this, isAgree));
    }

    /**
     * Opens the terms screen from the JSON saved by saveClauseData. With no saved data nothing
     * opens. When parsing fails the screen still opens, with a null data extra, under request 6.
     */
    private void openClauseScreen() {
        String data = PrefManager.getInstance().getString("keyClauseData", "");
        if(TextUtils.isEmpty(data))
            return ;

        ResClauseCheck clauseData = null ;

        try {
            clauseData = new Gson().fromJson(data, ResClauseCheck.class);
        } catch(JsonSyntaxException jse) {
            jse.printStackTrace();
        }

        Intent intent = new Intent(getApplicationContext(), ActySettingClause.class);
        intent.putExtra("title", "이용약관");
        intent.putExtra("from", 1);
        intent.putExtra("data", clauseData);
        startActivityForResult(intent, 6);
    }

    public static void saveClauseData(ActySettingEntry entry, ResClauseCheck result) {
        if(result == null)
            return ;

        // Stores the response as Gson JSON under keyClauseData, the same key and format
        // openClauseScreen reads back. A null result leaves the stored data unchanged.
        String clauseData = new Gson().toJson(result);
        PrefManager.getInstance().setString("keyClauseData", clauseData);
    }

    /**
     * With discount, the hipass state follows the name after a slash and the discount label goes
     * on a second line. Without discount, the hipass state alone goes on the second line. E.g.
     * hipass on and discount off gives the name, a line break and the hipass-used label.
     */
    private static String buildHipassText(String strCarInfoName, boolean isCarHasHipass,boolean isCarDiscount) {
        if(isCarHasHipass) {
            if(isCarDiscount) {
                return strCarInfoName + "/하이패스 사용\n국가유공자/장애인 할인";
            } else {
               return strCarInfoName + "\n하이패스 사용";
            }
        } else {
            if(isCarDiscount) {
                return strCarInfoName + "/하이패스 미사용\n국가유공자/장애인 할인";
            } else {
                return strCarInfoName + "\n하이패스 미사용";
            }
        }
    }

	/**
	 * Compares the four recorded taps with the three patterns. A match reports DEVELLOG 1, 2 or 3
	 * with result 201 to the caller and closes this screen. When config key 117 is true, a
	 * sequenceThree match returns at once: tapCount stays at 4 and the next tap wraps it to 0. No
	 * match clears the count and the history.
	 */
	private void checkDevLogSequence() {
		boolean isCompleted = false;
		if( Arrays.equals(sequenceTwo, tapHistory)) {
            Intent intent = new Intent();
			intent.putExtra( "DEVELLOG", 1 );
			setResult(201, intent);
			finish();
			isCompleted = true;
		}
		else if( Arrays.equals(sequenceThree, tapHistory)) {
            boolean isQuickLog = (Boolean)CoreConfigAdapter.GetInstance().Get(117, Boolean.FALSE);
            if(isQuickLog)
                return ;

            Intent intent = new Intent();
			intent.putExtra( "DEVELLOG", 2);
			setResult(201, intent);
			finish();
			isCompleted = true;

		}
		else if( Arrays.equals(sequenceOne, tapHistory) ) {
            Intent intent = new Intent();
			intent.putExtra( "DEVELLOG", 3 );
			setResult( 201, intent );
			finish();
			isCompleted = true;
		}
		
		if( !isCompleted ) {
			tapCount = 0;
			for(int k = 0; k < tapHistory.length; ++k)
				tapHistory[k] = 0;
		}
	}
	
	/**
	 * Opens the shared check list screen with the Saver and the title. The list screen returns a
	 * Saver under "result", which onActivityResult reads by reqCode.
	 */
	private void startCheckListActivity( int reqCode, String szTtile, Saver saver ) {
		Intent settingLoctionIntent = new Intent(getApplicationContext(), ActySettingCheckList.class);
		settingLoctionIntent.putExtra("saver", saver);
		settingLoctionIntent.putExtra("title", szTtile);
		startActivityForResult(settingLoctionIntent, reqCode);
	}
	
	// 요청 코드는 항상 19 (자동차 아이콘)로 실행한다.
	private void startGridListActivity( int reqCode, String szTtile, Saver saver ) {
		Intent settingLoctionIntent = new Intent(getApplicationContext(), ActySettingGridList.class);
		settingLoctionIntent.putExtra("saver", saver);
		settingLoctionIntent.putExtra("title", szTtile);
		startActivityForResult(settingLoctionIntent, 19);
	}
		
	
	private static boolean getPrefBoolean(String szKey, boolean bDefTrue) {
		return PrefManager.getInstance().getBoolean(szKey, bDefTrue);
	}
	
    /**
     * Returns a fixed unknown label when the package lookup fails. When config key 10 is true, a
     * fixed build number is appended in parentheses, e.g. "1.2.3" becomes "1.2.3(301159)".
     */
    private String getAppVersionText() {
        PackageInfo pi;
        try {
            pi = getPackageManager().getPackageInfo(getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e) {
            return "알 수 없음";
        }

        boolean isDebugMode = (Boolean)CoreConfigAdapter.GetInstance().Get(10, Boolean.FALSE);
        String strVerForQA = isDebugMode ? String.format("%s(%d)", pi.versionName, 301159) :
                                String.format("%s", pi.versionName);
        return strVerForQA;
    }

    /**
     * Only ever enables the voice recording controls, never disables them. It returns early when
     * the mic flag is cached, when audio consent is absent, when the permission is missing, or
     * when config key 300 and AI are both on. This picks up a permission granted in system
     * settings while the screen was in the background.
     */
    @Override
    public void onResume() {
		super.onResume();

		if(UIActivity.flagCache.get("mic"))
            return ;
		if(!PrefManager.getInstance().getBoolean("keyAgreeAudio", false))
            return ;
		
        int resPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        boolean isPermitted = (Build.VERSION.SDK_INT >= 23 && resPermission != PackageManager.PERMISSION_GRANTED) ? false : true ;
        if(!isPermitted)
            return ;

        boolean isExistService	= (Boolean)CoreConfigAdapter.GetInstance().Get(300, Boolean.FALSE);
        boolean isOnVR			= PrefManager.getInstance().getBoolean("keyAiOnOFF", true);
        if(isExistService && isOnVR)
            return ;

        if(voiceRecTitle != null)
            voiceRecTitle.setEnabled(true);
        if(voiceRecSubtitle != null)
            voiceRecSubtitle.setEnabled(true);
        if(voiceRecIcon != null)
            voiceRecIcon.setEnabled(true);
    }

	/**
	 * Back reports 202 to the caller every time, the same code that onActivityResult treats as a
	 * normal return from a child.
	 */
	@Override
	public void onBackPressed() {
        setResult(202);
		finish();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only permission requests 999 and 998 are handled. An empty result array, as in a
        // cancelled request, is ignored.
        if(requestCode != 999 && requestCode != 998)
            return ;

        int cnt = permissions.length;
        if(cnt <= 0)
            return ;

        for(int i = 0; i < cnt; i++) {
            // For each RECORD_AUDIO entry, a denial shows a toast. A grant enables the voice
            // recording controls unless config key 300 and AI are both on, in which case a toast
            // explains why recording stays unavailable.
            if(permissions[i].equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.makeToastWithDuration(this, getString(R.string.msg_not_existed_mic_permission_error), 1).show();
                }
                else {
                    boolean isExistService	= (Boolean)CoreConfigAdapter.GetInstance().Get(300, Boolean.FALSE);
                    boolean isOnVR			= PrefManager.getInstance().getBoolean("keyAiOnOFF", true);
                    if(!isExistService || !isOnVR) {
                        if(voiceRecTitle != null)
                            voiceRecTitle.setEnabled(true);
                        if(voiceRecSubtitle != null)
                            voiceRecSubtitle.setEnabled(true);
                        if(voiceRecIcon != null)
                            voiceRecIcon.setEnabled(true);
                    }
                    else {
                        ToastUtil.makeToastWithDuration(this, "음성인식 사용 시 블랙박스 음성녹음은 지원되지 않습니다.", 1).show();
                    }
                }
            }
        }
	}
	
}
