/*
 * Holds the settings screen's Korean display labels, option-label arrays with the int constants
 * that index them, and drawable and color resource tables. It also holds parallel tables of
 * safety-alert codes, titles and extra text, plus two lookup maps with helpers that turn a key or
 * value into a position. Everything is static and set when the class initializes, so there is no
 * call order to follow. The arrays are shared objects, and the aliases at the end point to those
 * same arrays. Static fields initialize in textual order, so each alias has to stay below the
 * field it names.
 */
package com.melvotor.activities.setting;

import android.util.SparseArray;

import com.pritabex.melvotor.R;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Every member is public static. The array fields are final references, but their elements can
 * still be written, and any such write is seen by every reader, including through the aliases at
 * the end.
 */
public class SettingConstants {

    // -------------------------------------------------------------------------
    // Setting label strings
    // -------------------------------------------------------------------------
    public static final String NOTICE_EVENT = "공지사항/이벤트";
    public static final String FAQ = "자주 묻는 질문";
    public static final String CAR_TYPE = "차종";
    public static final String CAR_ICON = "자동차 아이콘";
    public static final String NAVI_VOICE = "내비음성";
    public static final String GUIDE_VOICE = "안내 음성";
    public static final String OVERSPEED_EFFECT_SOUND = "과속 효과음";
    public static final String INFO_PROVIDER = "정보제공처";
    public static final String BACKUP_RESTORE_PLACES = "내 장소/최근장소 백업, 복구";
    public static final String SYNC_PLACES = "내 장소/최근장소 동기화";
    public static final String PREFERRED_OWNER = "선호주유소";
    public static final String INFO_AD_RECEIVE = "정보 및 광고 수신";
    public static final String EXTRA_INFO_MANAGEMENT = "추가정보관리";
    public static final String COUPON_BOX = "쿠폰함";
    public static final String DRIVE_HISTORY = "주행이력";
    public static final String FAVORITE_TRIP_TEXT = "익스트림에어3D";
    public static final String MY_MENU_LOGIN = "마이메뉴 로그인";
    public static final String LOGOUT = "로그아웃";
    public static final String ALWAYS_RECORDING = "상시녹화";
    public static final String BLACKBOX = "블랙박스";
    public static final String NAVI_MEDIA_VOLUME_AUTO = "내비음성&백그라운드 미디어음성 볼륨 자동 조정";
    public static final String ADDRESS_BOOK_RIGHT_NOTICE = "주소록 권한 동의가 필요한 기능입니다.";
    public static final String SAFE_DRIVING_INFO_GUIDE = "안전운행정보 안내";
    public static final String CHILD_ZONE_DETOUR_SEARCH = "어린이보호구역 우회경로 탐색";
    public static final String CROSSING_DESTINATION_GUIDE = "길 건너 목적지 안내";
    public static final String TRAFFIC_AUTO_RESEARCH = "교통정보 반영 자동 재탐색";
    /**
     * Same text as TRAFFIC_AUTO_RESEARCH, so equals() on a label can't tell these two apart.
     */
    public static final String TRAFFIC_AUTO_RESEARCH_ALT = "교통정보 반영 자동 재탐색";
    public static final String GIGAGENIE_USE = "기가지니 사용";
    public static final String GENIE_MUSIC = "지니뮤직";
    public static final String VOICE_RECEIVE = "음성으로 전화받기";
    public static final String BLACKBOX_VOICE_RECORD = "블랙박스 음성 녹음";
    public static final String COMPLETION_DISCOUNT_OPTION = "통행료 할인 옵션(경로 탐색 및 안내 시 정보 반영)";
    public static final String OTHER_APP_DIRECTION_OVERLAY = "다른 앱 위에 방향표지판 표시";
    public static final String ROTATION_INFO_POPUP_GUIDE = "회전정보 보조팝업 안내";
    public static final String KEY_F = "f";
    public static final String KEY_G = "g";
    public static final String KEY_K = "k";
    public static final String KEY_K2 = "k2";
    public static final String KEY_N = "n";
    public static final String KEY_U = "u";
    public static final String MY_MENU = "마이메뉴";
    public static final String MY_INFO = "내 정보";
    public static final String FUEL_INFO = "유류정보";
    public static final String AIR_CASH_PUSH_NOTIFICATION = "에어캐시 PUSH 알림";
    public static final String ROUTE_LINE_COLOR = "주행선 색상";
    public static final String BIRTH_DATE_TIME = "생년월일시";
    public static final String CAR_NUMBER = "차량번호";
    public static final String GENDER = "성별";
    public static final String AGE_GROUP = "연령대";
    public static final String MAIN_RECENT_PLACES_SETTING = "메인화면 최근장소 설정";
    public static final String DRIVING_SCREEN_DIRECTION = "주행 화면 방향";
    public static final String QUICK_DESTINATION_LIST_ON_START = "앱 시작 시 빠른목적지 리스트 사용";
    public static final String DAY_NIGHT_MODE = "주/야간모드";
    public static final String SPEED_MAP_AUTO_SCALE = "속도별 지도 자동 축척";
    public static final String SPEED_MAP_AUTO_ZOOM_DESC = "거리 및 속도에 따라 지도 자동 확대/축소";
    public static final String FONT_SIZE = "글자 크기";
    public static final String MAP_PRE_DOWNLOAD = "지도 미리받기";
    public static final String ROUTE_LINE_TRAFFIC_DISPLAY = "주행선 교통정보 표시";
    public static final String GUIDE_TEXT = "안내";
    public static final String VOICE_RECOGNITION = "음성인식";
    public static final String GIGAGENIE_SETTING = "기가지니 설정";
    /**
     * The embedded newlines split this notice into three lines, and the leading spaces are part of
     * the text.
     */
    public static final String GENIE_MUSIC_LOGOUT_NOTICE = "      지니뮤직 로그아웃을 하시면\n최근 재생 리스트를 사용할 수 없으며\n모든 곡은 1분 미리듣기만 가능합니다.";
    public static final String EV_CHARGER_TYPE = "충전기 타입";
    public static final String BLACKBOX_RECORD_TIME_NOTICE = "설정하신 시간 단위로 블랙박스 영상이 녹화됩니다.";
    public static final String GUIDE_EXTRA_OPTION = "안내 추가옵션";
    public static final String VOICE_BUTTON_CALL = "음성+버튼 호출";
    /**
     * Both call words include the double-quote characters. They have the same text as the keys of
     * LOGIN_TYPE_MAP, so a label matches a key with equals().
     */
    public static final String CALL_WORD_GENIE = "\"지니야\"";
    public static final String CALL_WORD_GIGAGENIE = "\"기가지니\"";


    // -------------------------------------------------------------------------
    // Item IDs (ITEM_*)
    // -------------------------------------------------------------------------
    public static final int ITEM_1 = 1;
    /**
     * Each ITEM_n holds the value n, from 1 to 46. ITEM_9_B also holds 9, so a switch can't use
     * both it and ITEM_9 as case labels.
     */
    public static final int ITEM_2 = 2;
    public static final int ITEM_3 = 3;
    public static final int ITEM_4 = 4;
    public static final int ITEM_5 = 5;
    public static final int ITEM_6 = 6;
    public static final int ITEM_7 = 7;
    public static final int ITEM_8 = 8;
    public static final int ITEM_9 = 9;
    public static final int ITEM_9_B = 9;
    public static final int ITEM_10 = 10;
    public static final int ITEM_11 = 11;
    public static final int ITEM_12 = 12;
    public static final int ITEM_13 = 13;
    public static final int ITEM_14 = 14;
    public static final int ITEM_15 = 15;
    public static final int ITEM_16 = 16;
    public static final int ITEM_17 = 17;
    public static final int ITEM_18 = 18;
    public static final int ITEM_19 = 19;
    public static final int ITEM_20 = 20;
    public static final int ITEM_21 = 21;
    public static final int ITEM_22 = 22;
    public static final int ITEM_23 = 23;
    public static final int ITEM_24 = 24;
    public static final int ITEM_25 = 25;
    public static final int ITEM_26 = 26;
    public static final int ITEM_27 = 27;
    public static final int ITEM_28 = 28;
    public static final int ITEM_29 = 29;
    public static final int ITEM_30 = 30;
    public static final int ITEM_31 = 31;
    public static final int ITEM_32 = 32;
    public static final int ITEM_33 = 33;
    public static final int ITEM_34 = 34;
    public static final int ITEM_35 = 35;
    public static final int ITEM_36 = 36;
    public static final int ITEM_37 = 37;
    public static final int ITEM_38 = 38;
    public static final int ITEM_39 = 39;
    public static final int ITEM_40 = 40;
    public static final int ITEM_41 = 41;
    public static final int ITEM_42 = 42;
    public static final int ITEM_43 = 43;
    public static final int ITEM_44 = 44;
    public static final int ITEM_45 = 45;
    public static final int ITEM_46 = 46;

    public static final String NETWORK_TEXT = "네이처";
    public static final String COPYRIGHT_INFO = "저작권 정보";
    public static final String CARD_TEXT = "카툰";
    public static final String GENIE_MUSIC_ALT_TEXT = "기능을 끌 경우 버튼으로만 호출 할 수 있습니다.";
    public static final String INFO_TEXT = "정보";
    public static final String EMPTY_TEXT = "";
    public static final String DEFAULT_TEXT = "기본";
    public static final String SCREEN_MAP = "화면/지도";


    // =========================================================================
    // Option labels and values
    // =========================================================================

    // ARRIVAL_DURATION: options
    public static final String[] ARRIVAL_DURATION_OPTIONS = {"도착시간", "소요시간"};
    /**
     * The option arrays below follow one pattern: the int constants after an array are positions
     * in it. For example, ARRIVAL_DURATION_OPTIONS[DURATION] is the second label.
     */
    public static final int ARRIVAL_TIME = 0;
    public static final int DURATION = 1;

    // OVERSPEED_EFFECT_SOUND
    public static final String OVERSPEED_SOUND_SETTING = "과속초과음 설정";

    // SCREEN_ORIENTATION options (used by ScreenOrientationDialog)
    public static final String[] SCREEN_ORIENTATION_OPTIONS = {"자동전환", "세로화면고정", "가로화면고정"};
    /**
     * ORIENTATION_* are positions in SCREEN_ORIENTATION_OPTIONS, so a stored value must stay
     * within 0 to 2.
     */
    public static final int ORIENTATION_AUTO = 0;
    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ORIENTATION_LANDSCAPE = 2;
    public static final String ACCOUNT_INFO = "계정 정보";
    public static final String ADDRESS_DISPLAY_METHOD = "주소 표시 방법";
    public static final String FUEL_TYPE_LABEL = "유종";
    public static final String PUSH_NOTIFICATION = "PUSH 알림";

    public static final String STORAGE_LOCATION = "저장위치";
    public static final String STORAGE_CAPACITY = "저장용량";
    public static final String STORAGE_TIME = "저장시간";
    public static final String MUSIC_VOLUME_AUTO_ADJUST = "음악 볼륨 자동 조절";
    public static final String VIEW_VOLUME = "안내 볼륨 음소거";

    /**
     * The C-style declarator String NAME[] gives the same String[] type as elsewhere. COUNT_6,
     * which is 0, picks the first label.
     */
    public static final String COUNT_OPTIONS_6_12[] = {"6개", "12개"};
    public static final int COUNT_6 = 0;
    public static final int COUNT_12 = 1;

    public static final String VIEW_MODE_OPTIONS[] = {"3D 뷰", "2D 회전뷰", "2D 고정뷰"};
    public static final int VIEW_MODE_3D = 0;
    public static final int VIEW_MODE_2D_ROTATE = 1;
    public static final int VIEW_MODE_2D_FIXED = 2;

    /**
     * Each value equals its own position, so a mode's stored value and its index are the same
     * number. For example, VIEW_MODE_VALUES[VIEW_MODE_2D_FIXED] is 2.
     */
    public static final int VIEW_MODE_VALUES[] = {0, 1, 2};

    public static final int FIRST_INDEX = 0;

    /**
     * FONT_SIZE_NORMAL, which is 1, picks the middle label, the one that matches DEFAULT_TEXT.
     */
    public static final String FONT_SIZE_OPTIONS[] = {"작게", "기본", "크게"};
    public static final int FONT_SIZE_SMALL = 0;
    public static final int FONT_SIZE_NORMAL = 1;
    public static final int FONT_SIZE_LARGE = 2;

    // ADDRESS_DISPLAY_METHOD: options
    public static final String ADDRESS_TYPE_OPTIONS[] = {"도로명 주소", "지번 주소"};
    public static final int ADDRESS_TYPE_ROAD = 0;
    public static final int ADDRESS_TYPE_LOT = 1;
    /**
     * Thirteen selector drawables, so an index into this table must stay within 0 to 12.
     */
    public static final int ROUTE_ICON_RES[] = {R.drawable.selector_inv_dt_yah000, R.drawable.selector_inv_dt_yah001, R.drawable.selector_inv_dt_yah002,
            R.drawable.selector_inv_dt_yah003, R.drawable.selector_inv_dt_yah004, R.drawable.selector_inv_dt_yah005, R.drawable.selector_inv_dt_yah006,
            R.drawable.selector_inv_dt_yah007, R.drawable.selector_inv_dt_yah010, R.drawable.selector_inv_dt_yah011, R.drawable.selector_inv_dt_yah012,
            R.drawable.selector_inv_dt_yah013, R.drawable.selector_inv_dt_yah014};

    public static final String RECORDING_OVERFLOW_NOTICE = "설정하신 용량 초과 녹화 시 오래된 영상 순으로 자동 삭제됩니다.";

    public static final float ZOOM_SCALE_0_84 = 0.84f;
    public static final float ZOOM_SCALE_1_0 = 1f;
    public static final float ZOOM_SCALE_1_3 = 1.3f;
    public static final float ZOOM_SCALE_1_6 = 1.6f;

    /**
     * Seven entries, the same count as TRAFFIC_COLOR_RES, TRAFFIC_ICON_RES and ROUTE_LINE_TITLES,
     * so one index from 0 to 6 stays in bounds for all four.
     */
    public static final int[] ROUTE_LINE_DRAWABLE_RES = {2131231631, 2131231630, 2131231629, 2131231632, 2131231627, 2131231626, 2131231628};

    public static final int[] TRAFFIC_COLOR_RES = {R.color.inv_color_route_line_skyblue, R.color.inv_map_traffic_red, R.color.inv_map_traffic_orange,
            R.color.inv_map_traffic_yellow, R.color.inv_map_traffic_green, R.color.inv_map_traffic_blue, R.color.inv_map_traffic_indigo};

    /**
     * Index 0 is the plain traffic icon. Indices 1 to 6 follow the same color order as
     * TRAFFIC_COLOR_RES.
     */
    public static final int[] TRAFFIC_ICON_RES = {R.drawable.inv_map_ic_traffic, R.drawable.inv_map_ic_traffic_red, R.drawable.inv_map_ic_traffic_orange,
            R.drawable.inv_map_ic_traffic_yellow, R.drawable.inv_map_ic_traffic_green, R.drawable.inv_map_ic_traffic_blue, R.drawable.inv_map_ic_traffic_indigo};

    /**
     * Two labels with no index constants here, so callers use the positions 0 and 1 directly.
     */
    public static final String DISCOUNT_OPTIONS[] = {"하이패스", "국가유공자 및 장애인 할인"};

    public static final String CAR_INFO = "차량 정보";
    public static final String MOTORCYCLE = "이륜차";
    public static final String TERMS_POLICY = "약관 및 정책";
    public static final String REPORT = "제보하기";
    public static final String VERSION_INFO = "버전정보";

    // Car class names (종)
    public static final String[] CAR_CLASS_NAMES = {"1종(소형차)", "2종(중형차)", "3종(대형차)", "4종(대형화물차)",
            "5종(특수화물차)", "경차", "이륜차"};
    /**
     * CAR_CLASS_NAMES, CAR_CLASS_SHORT_NAMES and OIL_TAX_DESCRIPTIONS each have seven entries in
     * the same order, indexed by CAR_CLASS_*. The last description, for the two-wheeler, has no
     * text.
     */
    public static final String[] CAR_CLASS_SHORT_NAMES = {"1종", "2종", "3종", "4종", "5종", "경차", "이륜차"};
    public static final String[] OIL_TAX_DESCRIPTIONS = {"일반승용, 승합16인 이하, 화물2.5톤 미만", "승합32인 이하, 화물5.5톤 이하",
            "승합33인 이상, 화물10톤 미만", "화물20톤 미만", "화물20톤 이상", "1000cc 미만 경차", ""};

    /**
     * CAR_KIND_0 to CAR_KIND_11 are the plain values 0 to 11. Nothing in this class indexes an
     * array with them.
     */
    public static final int CAR_KIND_0 = 0;
    public static final int CAR_KIND_1 = 1;
    public static final int CAR_KIND_2 = 2;
    public static final int CAR_KIND_3 = 3;
    public static final int CAR_KIND_4 = 4;
    public static final int CAR_KIND_5 = 5;
    public static final int CAR_KIND_6 = 6;
    public static final int CAR_KIND_7 = 7;
    public static final int CAR_KIND_8 = 8;
    public static final int CAR_KIND_9 = 9;
    public static final int CAR_KIND_10 = 10;
    public static final int CAR_KIND_11 = 11;

    // Indices into CAR_CLASS_NAMES
    public static final int CAR_CLASS_1 = 0;
    public static final int CAR_CLASS_2 = 1;
    public static final int CAR_CLASS_3 = 2;
    public static final int CAR_CLASS_4 = 3;
    public static final int CAR_CLASS_5 = 4;
    public static final int CAR_CLASS_LIGHT = 5;
    public static final int CAR_CLASS_MOTORCYCLE = 6;

    public static final String VOICE_TONE = "목소리";
    public static final String ROUTE_OPTION_DESCRIPTIONS[] = {"경로01 탐색옵션 이륜차경로 설정", "경로02 탐색옵션 이륜차경로 설정"};

    /**
     * FUEL_GASOLINE to FUEL_ELECTRIC cover positions 0 to 4 of this five-entry array.
     */
    public static final String FUEL_TYPE_NAMES[] = {"휘발유", "고급휘발유", "경유", "LPG", "전기"};
    public static final int FUEL_GASOLINE = 0;
    public static final int FUEL_PREMIUM_GASOLINE = 1;
    public static final int FUEL_DIESEL = 2;
    public static final int FUEL_LPG = 3;
    public static final int FUEL_ELECTRIC = 4;
    /**
     * The values 5 and 6 lie past the end of FUEL_TYPE_NAMES, so they can't be used to index it.
     */
    public static final int FUEL_TYPE_INDEX_5 = 5;
    public static final int FUEL_TYPE_INDEX_6 = 6;

    /**
     * CODE_STRINGS[i] is the code text for car-class index i. For example, index 0 gives "1" and
     * CAR_CLASS_LIGHT, which is 5, gives "0".
     */
    public static final String CODE_STRINGS[] = {"1", "2", "3", "4", "5", "0", "6"};
    /**
     * This array is the reverse of CODE_STRINGS: CODE_STRINGS[CAR_CLASS_INDEX_ORDER[n]] equals
     * String.valueOf(n). For example, n=0 gives class index 5, whose code is "0", and n=1 gives
     * class index 0, whose code is "1".
     */
    public static final int[] CAR_CLASS_INDEX_ORDER = {5, 0, 1, 2, 3, 4, 6};

    /**
     * Each level is its index times 25. For example, LEVEL_INDEX_3 corresponds to LEVEL_75.
     */
    public static final int LEVEL_0 = 0;
    public static final int LEVEL_25 = 25;
    public static final int LEVEL_50 = 50;
    public static final int LEVEL_75 = 75;
    public static final int LEVEL_100 = 100;

    public static final int LEVEL_INDEX_0 = 0;
    public static final int LEVEL_INDEX_1 = 1;
    public static final int LEVEL_INDEX_2 = 2;
    public static final int LEVEL_INDEX_3 = 3;
    public static final int LEVEL_INDEX_4 = 4;

    /**
     * Position 0 is the "all" entry and has no named constant. OIL_BRAND_SK to OIL_BRAND_E1 cover
     * positions 1 to 5, and OIL_BRAND_ICON_RES lines up with every position.
     */
    public static final String OIL_BRAND_NAMES[] = {"전체", "SK에너지", "S-OIL", "GS칼텍스", "현대오일뱅크", "E1"};
    public static final int OIL_BRAND_SK = 1;
    public static final int OIL_BRAND_SOIL = 2;
    public static final int OIL_BRAND_GS = 3;
    public static final int OIL_BRAND_HYUNDAI = 4;
    public static final int OIL_BRAND_E1 = 5;

    /**
     * The four names and EV_CHARGER_ICON_RES line up by position. EV_CHARGER_INDEX_* name only
     * positions 0 to 2.
     */
    public static final String EV_CHARGER_NAMES[] = {"DC차데모", "AC3상", "DC콤보", "AC완속"};
    public static final int[] EV_CHARGER_ICON_RES = {R.drawable.inv_dt_list_ic_ev_dcdemo, R.drawable.inv_dt_list_ic_ev_ac3,
            R.drawable.inv_dt_list_ic_ev_dccombo, R.drawable.inv_dt_list_ic_ev_ac};

    public static final int EV_CHARGER_INDEX_0 = 0;
    public static final int EV_CHARGER_INDEX_1 = 1;
    public static final int EV_CHARGER_INDEX_2 = 2;

    // 같은 순서에 맞는 제조사 아이콘 리소스
    public static final int[] OIL_BRAND_ICON_RES = {R.drawable.setting_iv_oil_all, R.drawable.setting_iv_oil_sk, R.drawable.setting_iv_oil_soil,
            R.drawable.setting_iv_oil_gs, R.drawable.setting_iv_oil_hyundai, R.drawable.setting_iv_oil_e1};

    /**
     * The last option is a label for the largest size, not a number of gigabytes.
     */
    public static final String MEMORY_SIZE_OPTIONS[] = {"1GB", "2GB", "3GB", "4GB", "최대용량"};
    public static final String RECORD_DURATION_OPTIONS[] = {"5분", "10분", "15분"};
    public static final String STORAGE_OPTIONS[] = {"내장메모리", "외장메모리"};

    public static final String RECORD_MODE_OPTIONS[] = {"자동", "주간모드", "야간모드"};
    /**
     * MODE_INDEX_0 to MODE_INDEX_2 index RECORD_MODE_OPTIONS. MODE_INDEX_3 is past the end of that
     * three-entry array.
     */
    public static final int MODE_INDEX_0 = 0;
    public static final int MODE_INDEX_1 = 1;
    public static final int MODE_INDEX_2 = 2;
    public static final int MODE_INDEX_3 = 3;

    /**
     * VOICE_* index these three labels. The same array is also reachable as VOICE_GUIDE_ITEMS.
     */
    public static final String ALERT_SOUND_OPTIONS[] = {"발랄한 음성", "부드러운 음성", "아이나비 클래식 음성"};
    public static final int VOICE_LIVELY = 0;
    public static final int VOICE_SOFT = 1;
    public static final int VOICE_CLASSIC = 2;

    public static final String EFFECT_SOUND_OPTIONS[] = {"경쾌한 효과음", "부드러운 효과음"};
    public static final int EFFECT_SOUND_LIGHT = 0;
    public static final int EFFECT_SOUND_SOFT = 1;

    public static final String NOTIFICATION_OPTIONS[] = {"장시간 운전 알림", "과속경고"};
    /**
     * WARNING_ZONE_OPTIONS, WARNING_ZONE_EXTRA and ALERT_CODES each have 13 entries, so one index
     * reaches a zone's title, its extra line and its code.
     */
    public static final String WARNING_ZONE_OPTIONS[] = {"이동식 과속 단속", "박스형 과속 단속", "끼어들기 단속", "과적 단속", "교통정보수집 카메라", "급커브 구간",
            "사고다발 구간", "과속 방지턱", "어린이/노인 보호구역", "야생동물 보호구역", "철도 건널목", "낙석 구간", "녹색교통지역 진입"};
    /**
     * Only the last zone carries an extra line of text, and all the others have none.
     */
    public static final String WARNING_ZONE_EXTRA[] = {"", "", "", "", "", "", "", "", "", "", "", "", "배기가스 5등급 차량에 해당"};
    /**
     * The codes are not sorted. Position i pairs with title i, so ALERT_CODES[12], which is 203,
     * belongs to the last zone title.
     */
    public static final int[] ALERT_CODES = {6, 15, 10, 9, 5, 101, 102, 107, 16, 118, 111, 105, 203};
    /**
     * The format call runs once at class initialization and yields
     * "6|15|5|101|102|107|16|118|111|203". These are ten of the thirteen ALERT_CODES, leaving out
     * 10, 9 and 105.
     */
    public static final String ALERT_CODES_TEXT = String.format("%d|%d|%d|%d|%d|%d|%d|%d|%d|%d", 6, 15, 5, 101, 102, 107, 16, 118, 111, 203);
    /**
     * Whether a term is required or optional shows only as the bracketed suffix in the label text.
     * Nothing in this class marks it in any other way.
     */
    public static final String[] TERMS_AGREEMENT_A = {"서비스 및 위치정보 이용약관 [필수]", "개인정보 수집 · 이용 동의 [필수]", "만 14세 이상 이용 동의 [필수]", "개인정보 제3자 제공 동의 [선택]", "정보 및 광고수신 동의 [선택]", "개인정보 처리방침"};

    public static final String[] TERMS_AGREEMENT_B = {"서비스 및 위치정보 이용약관 [필수]", "개인정보 처리방침 [필수]", "개인정보 수집 및 3자 제공 동의 [필수]", "만 14세 이상 이용 동의 [필수]", "정보 및 광고수신 동의 [선택]"};
    public static final String[] TERMS_AGREEMENT_C = {"서비스 및 위치정보 이용약관 [필수]", "만 14세 이상 이용 동의 [필수]", "정보 및 광고수신 동의 [선택]"};
    /**
     * This variant has eight entries: six required and two optional, going by their suffixes.
     */
    public static final String[] TERMS_AGREEMENT_D = {
            "서비스 이용약관 동의 [필수]",
            "위치정보 이용약관 동의 [필수]",
            "개인정보 수집 및 이용 동의 [필수]",
            "개인정보 제3자 제공 동의 [필수]",
            "개인정보 처리위탁 동의 [필수]",
            "만 14세 이상 서비스 이용동의 [필수]",
            "마이메뉴 이용동의 [선택]",
            "마케팅 동의 [선택]"
    };

    /**
     * LinkedHashMap keeps insertion order, so getKeyAt(LOGIN_TYPE_MAP, 0) returns the first key
     * put below. The double-brace initializer makes an anonymous subclass.
     */
    public static final LinkedHashMap<String, Integer> LOGIN_TYPE_MAP = new LinkedHashMap<String, Integer>() {
        {
            // Insertion order runs opposite to value order: position 0 holds value 1 and position
            // 1 holds value 0.
            put("\"지니야\"", 1);
            put("\"기가지니\"", 0);
        }
    };

    /**
     * SparseArray keeps its keys sorted. Because the keys here run 0 to 12 with no gaps, a key's
     * index equals the key. The values skip 8 and 9, so key 8 maps to 10 and key 12 maps to 14.
     */
    public static final SparseArray<Integer> CODE_INDEX_MAP = new SparseArray<Integer>() {
        {
            put(0, 0); put(1, 1); put(2, 2); put(3, 3); put(4, 4);
            put(5, 5); put(6, 6); put(7, 7); put(8, 10); put(9, 11);
            put(10, 12); put(11, 13); put(12, 14);
        }
    };

    // Returns the key at the given insertion position, or null for an empty map
    public static String getKeyAt(LinkedHashMap<String, Integer> map, int index) {
        // Copies the key set into a new array on each call and returns the entry at index. A null
        // map throws NullPointerException at keySet(), which is caught and turned into null. An
        // index below 0 or at or above the size throws ArrayIndexOutOfBoundsException, which is
        // not caught.
        try {
            Set<String> set = map.keySet();
            if (set == null) {
                return null;
            }
            int size = set.size();
            // An empty map returns null before any indexing, so index is never checked in that
            // case.
            if (size < 1) {
                return null;
            }
            return set.toArray(new String[size])[index];
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the first position whose value matches, -1 when no value matches, and 0 for a null
     * array. With CODE_INDEX_MAP, value 12 sits at key 10, so the result is 10, while value 8
     * gives -1. A result of 0 can't tell a null array apart from a match at the first position.
     */
    public static int findIndexOfValue(SparseArray<Integer> sparseArray, int value) {
        if (sparseArray == null) {
            return 0;
        }
        // The value 15 returns 0 before any lookup. This matters because 15 is not among
        // CODE_INDEX_MAP's values, so the lookup alone would give -1.
        if (value == 15) {
            return 0;
        }
        // SparseArray.indexOfValue compares with == rather than equals(). The match works here
        // because autoboxed Integer values from -128 to 127 are cached shared instances, and all
        // values in CODE_INDEX_MAP fall in that range.
        return sparseArray.indexOfValue(value);
    }

    /**
     * Same lookup as findIndexOfValue without the 15 shortcut. For example,
     * getIndexOfValue(CODE_INDEX_MAP, 15) returns -1, where findIndexOfValue returns 0.
     */
    public static int getIndexOfValue(SparseArray<Integer> sparseArray, int value) {
        if (sparseArray == null) {
            return 0;
        }
        return sparseArray.indexOfValue(value);
    }


    /*
     * The tables above under the names their callers use.
     */
    public static final String DEFAULT_SAFE_INFO = ALERT_CODES_TEXT;
    public static final String DEFAULT_GUIDE_SAFE_INFO = ALERT_CODES_TEXT;
    /**
     * SAFE_INFO_CODES and GUIDE_SAFE_INFO_IDS are the very same array object as ALERT_CODES, not
     * copies, so an element written through any one of these names shows through the others.
     */
    public static final int[] SAFE_INFO_CODES = ALERT_CODES;
    public static final int[] GUIDE_SAFE_INFO_IDS = ALERT_CODES;
    public static final String[] SAFE_INFO_TITLES = WARNING_ZONE_OPTIONS;
    public static final String[] SAFE_INFO_CONTENTS = WARNING_ZONE_EXTRA;
    public static final String[] VOICE_GUIDE_ITEMS = ALERT_SOUND_OPTIONS;
    public static final String[] VOICE_GUIDE_EXTRA_ITEMS = NOTIFICATION_OPTIONS;
    public static final String[] OIL_TYPE_NAMES = FUEL_TYPE_NAMES;
    public static final String[] FAVOR_OIL_NAMES = OIL_BRAND_NAMES;
    /**
     * FAVOR_OIL_NAMES, FAVOR_OIL_LABELS and KEY_RECENT_MAINCARD_SECOND all refer to the one
     * OIL_BRAND_NAMES array.
     */
    public static final String[] FAVOR_OIL_LABELS = OIL_BRAND_NAMES;
    public static final String[] KEY_RECENT_MAINCARD_SECOND = OIL_BRAND_NAMES;
    public static final String[] EVC_TYPE_NAMES = EV_CHARGER_NAMES;
    public static final String[] carTypeNames = CAR_CLASS_SHORT_NAMES;
    public static final String[] oilTypeNames = FUEL_TYPE_NAMES;
    /**
     * Shares the TRAFFIC_COLOR_RES array, so ROUTE_LINE_TITLES[i] names the color at
     * ROUTE_LINE_COLORS[i].
     */
    public static final int[] ROUTE_LINE_COLORS = TRAFFIC_COLOR_RES;
    /**
     * Route line choices in the order of TRAFFIC_COLOR_RES; the stored routeLineColor is the index.
     * Index 0 is the live-traffic line.
     */
    public static final String[] ROUTE_LINE_TITLES = {"하늘색", "빨간색", "주황색", "노란색", "초록색", "파란색", "남색"};
}
