/*
 * Holds the fixed tables behind the settings screens: label arrays, index constants whose values
 * match positions in those arrays, drawable and color resource ids, request codes and display
 * strings, all static finals that callers read through the class name. Two static helpers convert
 * between positions and stored values. GET_IDX_FROM_VAL finds the position of a value in a
 * SparseArray. GET_AI_KEY_FROM_IDX returns the key at a position in a LinkedHashMap's insertion
 * order. The two maps declared last have exactly the types those helpers accept, and neither
 * helper writes to any field.
 */
package com.melvotor.activities.setting;

import android.util.SparseArray;

import com.melvotor.R;

import java.util.LinkedHashMap;
import java.util.Set;

import unnamed.AiTriggerMap;
import unnamed.CarImageMap;

/**
 * Only static members are declared, so nothing here depends on an instance; every constant and
 * both helpers are used as DefSetting.NAME.
 */
public class DefSetting {
    //메인 내비 처리
    public static final int        BEFORE_MAP_SELECT                           = 0;
    /**
     * BEFORE_MAP_SELECT, STREAMING and FULL_MAP take the distinct values 0, 1 and 2, so a state
     * stored as one of them can be told apart with a plain == comparison.
     */
    public static final int        STREAMING                                   = 1;
    public static final int        FULL_MAP                                    = 2;

    /**
     * TIME_ARRIVAL (0) and TIME_REMAIN (1) equal the positions of the two labels in TIME, so
     * TIME[TIME_REMAIN] yields the second label; a new label needs a constant whose value is its
     * new position.
     */
    public static final String[]   TIME                                        = { "도착시간", "소요시간" };
    public static final int        TIME_ARRIVAL                                = 0;
    public static final int        TIME_REMAIN                                 = 1;

    /**
     * The three ROTATE labels sit at positions 0, 1 and 2, matching ROTATE_AUTO, ROTATE_PORT and
     * ROTATE_LAND, so reordering the array changes which label each constant shows.
     */
    public static final String[]   ROTATE                                      = { "자동전환", "세로화면고정",
            "가로화면고정" };
    public static final int        ROTATE_AUTO                                 = 0;
    public static final int        ROTATE_PORT                                 = 1;
    public static final int        ROTATE_LAND                                 = 2;

    /**
     * VIEWMODE, the VIEWMODE_3D, VIEWMODE_2D and VIEWMODE_2D_FIX constants and VIEWMODE_VAL all
     * line up on 0, 1, 2, so VIEWMODE_VAL[i] equals i for each of its three entries;
     * VIEWMODE_ANGLE_MIN shares the value 0 with VIEWMODE_3D.
     */
    public static final String[]   VIEWMODE                                    = { "3D 뷰", "2D 회전뷰", "2D 고정뷰" };
    public static final int        VIEWMODE_ANGLE_MIN                          = 0;
    public static final int        VIEWMODE_3D                                 = 0;
    public static final int        VIEWMODE_2D                                 = 1;
    public static final int        VIEWMODE_2D_FIX                             = 2;
    public static final int[]      VIEWMODE_VAL                                = { 0, 1, 2 };

    /**
     * FONT_DEFAULT (0) and FONT_LARGE (1) pick labels in FONTSIZE; used as multipliers, the two
     * ratios below turn a size of 20 into 20 under 1.0F and 26 under 1.3F.
     */
    public static final String[]   FONTSIZE                                    = { "기본", "크게" };
    public static final float      FONT_DEFAULT_RATIO                          = 1.0F;
    public static final float      FONT_LARGE_RATIO                            = 1.3F;
    public static final int        FONT_DEFAULT                                = 0;
    public static final int        FONT_LARGE                                  = 1;

    /**
     * The three values 0 to 2 match the order of the three labels in NIGHT_MODE further down, so
     * both must be kept in the same order.
     */
    public static final int        NIGHT_MODE_AUTO                             = 0;
    public static final int        NIGHT_MODE_ALWAYSDAY                        = 1;
    public static final int        NIGHT_MODE_ALWAYSNIGHT                      = 2;

    public static final int        ADDR_ROAD                                   = 0;
    public static final int        ADDR_JIBUN                                  = 1;

    /**
     * Thirteen drawable ids, valid positions 0 to 12; a position past the end throws
     * ArrayIndexOutOfBoundsException rather than falling back to a default icon.
     */
    public static final int[]      CAR_IMAGE_RESOURCE                          = { R.drawable.mapicon_list_img_truck01,
            R.drawable.mapicon_list_img_truck02, R.drawable.mapicon_list_img_truck03,
            R.drawable.mapicon_list_img_truck04, R.drawable.mapicon_list_img_truck05, R.drawable.mapicon_list_img_car,
            R.drawable.mapicon_list_img_suv, R.drawable.mapicon_list_img_ev, R.drawable.mapicon_list_car01,
            R.drawable.mapicon_list_car02, R.drawable.mapicon_list_car03, R.drawable.mapicon_list_car04,
            R.drawable.mapicon_list_car05 };

    /**
     * Both route-line arrays hold two entries in the same order as the two labels of
     * ROUTE_LINE_COLOR_TYPE, so position 0 selects the first label's image here and its color
     * resource in ROUTE_LINE_COLORS.
     */
    public static final int[]      ROUTE_LINE_COLOR_IMGS                       = {
                                                                                       R.drawable.img_list_group_rounteline_blue,
                                                                                       R.drawable.img_list_group_rounteline_red };

    public static final int[]      ROUTE_LINE_COLORS                           = { R.color.color_navi_sub_t,
            R.color.color_mekin_lane_oline };

    public static final int        ROUTE_LINE_COLOR_BLUE                       = 0;
    public static final int        ROUTE_LINE_COLOR_GREEN                      = 1;
    public static final int        ROUTE_LINE_COLOR_RED                        = 2;
    public static final int        ROUTE_LINE_COLOR_ORANGE                     = 3;
    public static final int        ROUTE_LINE_COLOR_PURPLE                     = 4;

    public static final String[]   TOLL_COST_DISCOUNT                          = {
                                                                                       "하이패스",
                                                                                       "국가유공자 및 장애인 할인" };

    /**
     * CAR_TYPE, CAR_TYPE_SIMPLE and CAR_TYPE_DESCRIPTION each hold six entries, reached by
     * positions 0 to 5 through CAR_TYPE_1 up to CAR_TYPE_1_COMPACT; CAR_TYPE_RIDER (6) has no slot
     * in any of them, so it must not be used as an index here.
     */
    public static final String[]   CAR_TYPE                                    = { "1종(소형차)", "2종(중형차)",
            "3종(대형차)", "4종(대형화물차)", "5종(특수화물차)", "경차(1종 : 통행료 할인 적용)" };

    public static final String[]   CAR_TYPE_SIMPLE                             = { "1종", "2종", "3종", "4종", "5종",
            "1종(경차)" };
    public static final String[]   CAR_TYPE_DESCRIPTION                        = { "일반승용, 승합16인 이하, 화물2.5톤 미만",
            "승합32인 이하, 화물5.5톤 이하", "승합33인 이상, 화물10톤 미만", "화물20톤 미만", "화물20톤 이상", "" };

    public static final String[]   CAR_MOTOCYCLE                               = { "경로01 탐색옵션 이륜차경로 설정",
            "경로02 탐색옵션 이륜차경로 설정" };

    /**
     * Maps an app position to the string code sent onward: position 0 gives "1", position 4 gives
     * "5", and the compact entry at position 5 gives "0"; valid input positions are 0 to 5.
     */
    public static final String[]   CAR_TYPE_APP_TO_AGENT                       = { "1", "2", "3", "4", "5", "0" };
    /**
     * Inverse of CAR_TYPE_APP_TO_AGENT, indexed by the numeric agent code: code 0 returns app
     * position 5 and code 1 returns position 0, so converting position 5 to "0" and back returns 5
     * again; the two arrays must change together to stay inverse.
     */
    public static final int[]      CAR_TYPE_AGENT_TO_APP                       = { 5, 0, 1, 2, 3, 4 };

    /**
     * Five fuel labels at positions 0 to 4, one for each OIL_TYPE_* constant in the same order,
     * with OIL_TYPE_EV as the last.
     */
    public static final String[]   OIL_TYPE                                    = { "휘발유", "고급휘발유", "경유",
            "LPG", "전기" };
    public static final int        OIL_TYPE_GASOLINE                           = 0;
    public static final int        OIL_TYPE_HIGHGASOLINE                       = 1;
    public static final int        OIL_TYPE_DIESEL                             = 2;
    public static final int        OIL_TYPE_LPG                                = 3;
    public static final int        OIL_TYPE_EV                                 = 4;

    public static final String[]   ROUTE_LINE_COLOR_TYPE                       = { "파랑", "빨강" };

    /**
     * Position 0 is the all-brands entry and has no INDEX constant; INDEX_FAVOR_OIL_SK through
     * INDEX_FAVOR_OIL_E1 cover positions 1 to 5, so a caller treating 0 as "no preference" can
     * still index this array safely.
     */
    public static final String[]   FAVOR_OIL_TYPE                              = { "전체", "SK에너지", "S-OIL",
            "GS칼텍스", "현대오일뱅크", "E1" };
    public static final int        INDEX_FAVOR_OIL_SK                          = 1;
    public static final int        INDEX_FAVOR_OIL_SOIL                        = 2;
    public static final int        INDEX_FAVOR_OIL_GS                          = 3;
    public static final int        INDEX_FAVOR_OIL_HYUNDAI                     = 4;
    public static final int        INDEX_FAVOR_OIL_E1                          = 5;

    /**
     * Six icons, one per FAVOR_OIL_TYPE entry in the same order, so INDEX_FAVOR_OIL_E1 (5) selects
     * the last icon and position 0 the all-brands icon.
     */
    public static final int[]      FAVOR_OIL_ICON                              = {
                                                                                       R.drawable.btn_list_toggle_station_all_01,
                                                                                       R.drawable.btn_list_toggle_station_oil_image_01_01,
                                                                                       R.drawable.btn_list_toggle_station_oil_image_02_01,
                                                                                       R.drawable.btn_list_toggle_station_oil_image_03_01,
                                                                                       R.drawable.btn_list_toggle_station_oil_image_04_01,
                                                                                       R.drawable.btn_list_toggle_station_oil_image_05_01 };

    /**
     * EVC_TYPE and EVC_TYPE_ICON both hold four entries, so a charger position from 0 to 3 picks a
     * name and its icon together.
     */
    public static final String[]   EVC_TYPE                                    = { "DC차데모", "AC3상", "DC콤보", "AC완속" };
    public static final int[]      EVC_TYPE_ICON                               = {
                                                                                       R.drawable.img_ev_type_chademo,
                                                                                       R.drawable.img_ev_type_ac3,
                                                                                       R.drawable.img_ev_type_dccombo,
                                                                                       R.drawable.img_ev_type_slow_ac };

    /**
     * The first four labels name 1 to 4 GB and the fifth a maximum capacity, so position 4 has no
     * fixed size in gigabytes.
     */
    public static final String[]   STORAGE_SIZE                                = { "1GB", "2GB", "3GB", "4GB",
            "최대용량" };
    public static final String[]   REC_PERIOD                                  = { "5분", "10분", "15분" };
    public static final String[]   SD_PATH                                     = { "내장메모리", "외장메모리" };
    public static final String[]   NIGHT_MODE                                  = { "자동변경", "주간모드", "야간모드" };

    public static final String[]   VOICE_TYPE                                  = { "발랄한 음성",
            "아이나비 클래식 음성"                                                    };

    public static final String[]   VOICE_EXTRA_OPTION                          = { "장시간 운전 알림", "과속경고"       };

    /**
     * The text, sub-text and value arrays for safety items each hold thirteen entries; adding or
     * removing an item means editing all three so their lengths stay equal.
     */
    public static final String[]   GUIDE_SAFE_INFO_ITEM_TEXT                   = { "이동식 과속 단속 카메라 주의안내",
            "박스형 과속 단속 카메라 주의안내", "끼어들기 단속 주의안내", "과적단속 주의안내", "교통정보수집 카메라 안내", "급커브 구간 주의안내",
            "사고다발 구간 주의안내", "과속방지턱 주의안내", "스쿨존/실버존 주의안내", "야생동물 출현 주의안내", "철도건널목 주의안내", "낙석 구간 주의안내",
            "녹색교통지역 진입 안내"                                                                   };

    public static final String[]   GUIDE_SAFE_INFO_ITEM_SUB_TEXT               = {
                                                                                       "",
                                                                                       "",
                                                                                       "",
                                                                                       "",
                                                                                       "",
                                                                                       "",
                                                                                       "",
                                                                                       "",
                                                                                       "",
                                                                                       "",
                                                                                       "",
                                                                                       "",
                                                                                       "배기가스 5등급 차량에 해당"  };

    /**
     * Thirteen integer values, the same count as the two text arrays above;
     * DEFAULT_GUIDE_SAFE_INFO_ITEM below is built only from numbers that appear in this array.
     */
    public static final int[]      GUIDE_SAFE_INFO_ITEM_VALUE                  = { 6, 15, 10, 9, 5, 101, 102, 107, 16,
            118, 111, 105, 203                                                                };

    /**
     * Joins ten of the thirteen values with '|' at class load, giving
     * "6|15|5|101|102|107|16|118|111|203"; the values 10, 9 and 105 are left out, and a change to
     * the list needs a matching change to the number of %d fields.
     */
    public static final String     DEFAULT_GUIDE_SAFE_INFO_ITEM                = String.format(
                                                                                       "%d|%d|%d|%d|%d|%d|%d|%d|%d|%d",
                                                                                       6, 15, 5, 101, 102, 107, 16, 118,
                                                                                       111, 203);

    /**
     * The 4LINES array is the 5LINES array without its second entry, keeping the other three
     * labels in the same order.
     */
    public static final String[]   NAVI_INFO_CLAUSE_TEXT_KT_5LINES             = {
            "서비스 및 위치정보 이용약관 [필수]", "개인정보 수집 및 이용 동의 [필수]", "만 14세 이상 이용 동의 [필수]", "정보 및 광고수신 동의 [선택]"  };

    public static final String[]   NAVI_INFO_CLAUSE_TEXT_KT_4LINES             = {
            "서비스 및 위치정보 이용약관 [필수]", "만 14세 이상 이용 동의 [필수]", "정보 및 광고수신 동의 [선택]"      };

    /**
     * Eight consent labels, each ending in a bracketed marker; the last two carry a different
     * marker from the first six.
     */
    public static final String[]   NAVI_INFO_CLAUSE_TEXT_LG                    = { "서비스 이용약관 동의 [필수]",
            "위치정보 이용약관 동의 [필수]", "개인정보 수집 및 이용 동의 [필수]", "개인정보 제3자 제공 동의 [필수]", "개인정보 처리위탁 동의 [필수]",
            "만 14세 이상 서비스 이용동의 [필수]", "마이메뉴 이용동의 [선택]", "마케팅 동의 [선택]"                  };

    public static final String     STRING_VOICE_TYPE_TITLE                     = "음성설정";
    public static final String     STRING_VOICE_TYPE                           = "안내 음성";
    public static final String     STRING_VOICE_EXTRA_OPTION_TITLE             = "안내 추가옵션";
    public static final String     STRING_VOICE_TITLE                          = "내비음성";
    public static final String     STRING_VOICE_MUTE                           = "안내 볼륨 음소거";
    public static final String     STRING_VOICE_AUTO_VOLUME                    = "안내 중 음악 볼륨 자동 조정";
    public static final String     STRING_VOICE_AUTO_VOLUME_SUBTEXT            = "내비음성&백그라운드 미디어음성 볼륨 자동 조정";

    public static final String     STRING_DISPLAY_TITLE                        = "화면/지도";
    public static final String     STRING_DISPLAY_ROTATE                       = "화면 자동 전환";
    public static final String     STRING_DISPLAY_FONT_SIZE                    = "지도 글자크기";
    public static final String     STRING_DISPLAY_NIGHT_MODE                   = "주/야간 모드";
    public static final String     STRING_DISPLAY_MAP_DOWNLOAD                 = "지도 미리받기";
    public static final String     STRING_DISPLAY_MAP_ROUTELINE_TYPE           = "주행선 교통정보 표시";

    public static final String     STRING_DISPLAY_MAP_LEVEL                    = "속도별 자동 축척 변경";
    public static final String     STRING_DISPLAY_FAST_GOAL                    = "앱 시작 시 빠른목적지 리스트 사용";
    public static final String     STRING_DISPLAY_MAP_LEVEL_SUBTEXT            = "거리 및 속도에 따라 지도 자동 확대/축소";

    public static final String     STRING_GUIDE_TITLE                          = "안내 설정";
    public static final String     STRING_GUIDE_BACKGROUND_TBT                 = "홈화면 미니팝업 안내";
    public static final String     STRING_GUIDE_SUB_TBT                        = "회전정보 보조팝업 안내";
    public static final String     STRING_GUIDE_ACROSS_DESTINATION             = "길 건너 목적지 안내";
    public static final String     STRING_GUIDE_ADDRESS_DISPLAY                = "검색결과 주소 표시";
    public static final String     STRING_GUIDE_AUTO_REROUTE                   = "교통상황 반영하여 자동 재탐색";
    public static final String     STRING_GUIDE_AUTO_REROUTE_SHORT             = "교통상황 반영 자동 재탐색";
    public static final String     STRING_GUIDE_SAFE_INFO                      = "안전운행정보 안내";

    public static final String     STRING_MEMBER_SETTING_TITLE                 = "추가정보관리";
    public static final String     STRING_MEMBER_SETTING_CARNUMBER             = "차량번호";
    public static final String     STRING_MEMBER_SETTING_GENDER                = "성별";
    public static final String     STRING_MEMBER_SETTING_AGE                   = "연령대";
    public static final String     STRING_MEMBER_SETTING_BIRTHDAY              = "생년월일시";

    public static final String     STRING_MY_SET_TITLE                         = "마이메뉴";
    public static final String     STRING_MY_SET_SOCIAL_LOGIN                  = "마이메뉴 로그인";
    public static final String     STRING_MY_SET_MEMBER_INFO                   = "내 정보";
    public static final String     STRING_MY_SET_COUPON_INFO                   = "쿠폰함";
    public static final String     STRING_MY_SET_DRIVE_HISTORY                 = "주행이력";
    public static final String     STRING_MY_SET_CAR_IMAGE                     = "자동차 아이콘";
    public static final String     STRING_MY_SET_CAR_TYPE                      = "차량정보";
    public static final String     STRING_MY_SET_OIL                           = "유류정보";
    public static final String     STRING_MY_SET_ROUTE_LINE_COLOR              = "주행선 색상";

    public static final String     STRING_MY_SET_BACKUP                        = "내 장소/최근장소 동기화";
    public static final String     STRING_MY_SET_BACKUP_SUBTEXT                = "내 장소/최근장소 백업, 복구";
    public static final String     STRING_MY_SET_PUSH                          = "PUSH 알림 받기";

    public static final String     STRING_BBX_ALWAYS_RECORD                    = "상시녹화";
    public static final String     STRING_BBX_VOICE_RECORD                     = "블랙박스 음성 녹음";
    public static final String     STRING_BBX_STORAGE_SIZE                     = "저장용량";
    public static final String     STRING_BBX_RECORD_PERIOD                    = "저장시간";
    public static final String     STRING_BBX_STORAGE_PATH                     = "저장위치";

    public static final String     STRING_BBX_TITLE                            = "블랙박스";

    public static final String     STRING_NAVI_INFO_TITLE                      = "정보";
    public static final String     STRING_NAVI_INFO_OPEN_SOURCE                = "저작권 정보";
    public static final String     STRING_NAVI_INFO_PROVIDER                   = "정보제공처";
    public static final String     STRING_NAVI_INFO_NOTICE_EVENT               = "공지사항/이벤트";
    public static final String     STRING_NAVI_INFO_VERSION                    = "버전정보";
    public static final String     STRING_NAVI_INFO_CLAUSE                     = "이용약관";

    public static final String     STRING_NAVI_INFO_APP_SELECT_CLAUSE          = "정보 및 광고 수신";

    public static final String     STRING_OIL_TYPE_TITLE                       = "유종";
    public static final String     STRING_CAR_TYPE_TITLE                       = "차종";
    public static final String     STRING_EVC_TYPE_TITLE                       = "충전기 타입";
    public static final String     STRING_FAVOR_OIL_TITLE                      = "선호주유소";
    public static final String     STRING_TOLL_COST_DISCOUNT_TITLE             = "통행료 할인 옵션(경로 탐색 및 안내 시 정보 반영)";
    public static final String     STRING_AI_TITLE                             = "음성인식";
    public static final String     STRING_AI_SETTING                           = "기가지니 설정";
    public static final String     STRING_AI_GENIEMUSIC                        = "지니뮤직";
    public static final String     STRING_AI_GENIE_LOGOUT                      = "로그아웃";
    public static final String     STRING_AI_ONOFF                             = "기가지니 사용";

    public static final String     TEXT_DESCRIPTION_STORAGE_SIZE               = "설정하신 용량 초과 녹화 시 오래된 영상 순으로 자동 삭제됩니다.";

    public static final String     TEXT_DESCRIPTION_REC_PERIOD                 = "설정하신 시간 단위로 블랙박스 영상이 녹화됩니다.";

    public static final String     CAR_TYPE_MOTOCYCLE                          = "이륜차";

    public static final String     AI_TRIGGER_TITLE                            = "음성+버튼 호출";
    public static final String     AI_TRIGGER_TITLE_DESCRIPTION                = "기능을 끌 경우 버튼으로만 호출 할 수 있습니다.";
    public static final String     AI_TRIGGER_STR_GIGAGENIE                    = "\"기가지니\"";
    public static final String     AI_TRIGGER_STR_HEY_GENIE                    = "\"지니야\"";

    /**
     * Request codes run from 1 to 34 with no gaps or repeats, so a new code should take 35 to stay
     * distinct from every existing one.
     */
    public static final int        REQUEST_DSP_TIME                            = 1;
    public static final int        REQUEST_MY_SET_ADDR_DISPLAY                 = 2;
    public static final int        REQUEST_MY_SET_CAR_TYPE                     = 3;
    public static final int        REQUEST_MY_SET_OIL                          = 4;
    public static final int        REQUEST_MY_SET_FAVOR_OIL                    = 5;
    public static final int        REQUEST_NAVI_CLAUSE                         = 6;
    public static final int        REQUEST_MAP_DOWN                            = 7;
    public static final int        REQUEST_OPEN_SOURCE                         = 8;
    public static final int        REQUEST_INFOMATION_PROVIDER                 = 9;
    public static final int        REQUEST_DSP_ROTATE                          = 10;
    public static final int        REQUEST_BBX_STORAGE_SIZE                    = 11;
    public static final int        REQUEST_BBX_REC_PERIOD                      = 12;
    public static final int        REQUEST_BBX_SELECTED_SD                     = 13;
    public static final int        REQUEST_NIGHT_MODE                          = 14;
    public static final int        REQUEST_FONT_SIZE                           = 15;
    public static final int        REQUEST_VOICE_TYPE                          = 16;
    public static final int        REQUEST_VIEW_MODE                           = 17;
    public static final int        REQUEST_APP_PERMISSION                      = 18;
    public static final int        REQUEST_MY_SET_CAR_IMAGE                    = 19;
    public static final int        REQUEST_GUIDE_SAFE_INFO                     = 20;
    public static final int        REQUEST_MY_SET_MEMBER_INFO                  = 21;
    public static final int        REQUEST_SOCIAL_MEDIA_LOGIN_FROM_SIDEMENU    = 22;
    public static final int        REQUEST_SOCIAL_MEDIA_LOGIN_FROM_MEMBER_INFO = 23;
    public static final int        REQUEST_SOCIAL_MEDIA_LOGIN_FROM_DRIVE_HISTORY = 24;
    public static final int        REQUEST_SOCIAL_MEDIA_LOGIN_FROM_BACKUP      = 25;

    public static final int        REQUEST_DRIVE_HISTORY_LIST                  = 26;
    public static final int        REQUEST_DRIVE_HISTORY_EDIT                  = 27;
    public static final int        REQUEST_ROUTE_LINE_COLOR                    = 28;
    public static final int        REQUEST_AI_TRRIGER_EDIT                     = 29;
    public static final int        REQUEST_AI_GENIE_MUSIC_EDIT                 = 30;
    public static final int        REQUEST_MY_SET_COUPON_INFO                  = 31;
    public static final int        REQUEST_SOCIAL_MEDIA_LOGIN_FROM_LUCKYBOX    = 32;
    public static final int        REQUEST_TUTORIAL                            = 33;
    public static final int        REQUEST_TUTORIAL_TO_MEMBER_INFO             = 34;


    /**
     * CAR_TYPE_1 to CAR_TYPE_1_COMPACT are the positions 0 to 5 used with the CAR_TYPE arrays and
     * CAR_TYPE_APP_TO_AGENT; CAR_TYPE_RIDER continues the numbering at 6.
     */
    public static final int        CAR_TYPE_1                                  = 0;
    public static final int        CAR_TYPE_2                                  = 1;
    public static final int        CAR_TYPE_3                                  = 2;
    public static final int        CAR_TYPE_4                                  = 3;
    public static final int        CAR_TYPE_5                                  = 4;
    public static final int        CAR_TYPE_1_COMPACT                          = 5;
    public static final int        CAR_TYPE_RIDER                              = 6;

    /**
     * A second, separate numbering from 0 to 11; the same number means different things in the two
     * schemes, e.g. 5 is OLD_CAR_TYPE_2_55TON here but CAR_TYPE_1_COMPACT above.
     */
    public static final int        OLD_CAR_TYPE_1                              = 0;
    public static final int        OLD_CAR_TYPE_1_10_PEOPLE                    = 1;
    public static final int        OLD_CAR_TYPE_1_11_16_PEOPLE                 = 2;
    public static final int        OLD_CAR_TYPE_1_25TON                        = 3;
    public static final int        OLD_CAR_TYPE_2_32_PEOPLE                    = 4;
    public static final int        OLD_CAR_TYPE_2_55TON                        = 5;
    public static final int        OLD_CAR_TYPE_3_33_PEOPLE                    = 6;
    public static final int        OLD_CAR_TYPE_3_10TON                        = 7;
    public static final int        OLD_CAR_TYPE_4_20TON                        = 8;
    public static final int        OLD_CAR_TYPE_5_20TON                        = 9;
    public static final int        OLD_CAR_TYPE_6_COMPACT                      = 10;
    public static final int        OLD_CAR_TYPE_RIDER                          = 11;

    public static final String     STRING_MEMBER_INFO_TITLE                    = "계정정보";
    public static final String     SOCIAL_MEDIA_TYPE_NONE                      = "";
    /**
     * Each provider gets a distinct one-letter code, so a stored code can be matched against these
     * constants with equals.
     */
    public static final String     SOCIAL_MEDIA_TYPE_GOOGLE                    = "g";
    public static final String     SOCIAL_MEDIA_TYPE_FACEBOOK                  = "f";
    public static final String     SOCIAL_MEDIA_TYPE_NAVER                     = "n";
    public static final String     SOCIAL_MEDIA_TYPE_KAKAO                     = "k";
    public static final String     SOCIAL_MEDIA_TYPE_TW                        = "u";

    /**
     * Three lines joined with "\n"; the leading spaces on the first line are part of the text and
     * shift that line when it is shown.
     */
    public static final String     TEXT_AI_GENIE_LOGOUT                        = "      지니뮤직 로그아웃을 하시면\n"
                                                                                       + "최근 재생 리스트를 사용할 수 없으며\n"
                                                                                       + "모든 곡은 1분 미리듣기만 가능합니다.";
    public static final String     AI_VOICECALL_TITLE_DESCRIPTION              = "주소록 권한 동의가 필요한 기능입니다.";
    public static final String     AI_VOICECALL_TITLE                          = "음성으로 전화받기";

    /**
     * value 로 index 값 얻어 오기 (array 가 null 이면 0)
     */
    public static int GET_IDX_FROM_VAL(SparseArray<Integer> sparseArray, int value) {
        // A null array returns 0, the same result as a match at the first position, so a caller
        // cannot tell the two apart.
        if (sparseArray == null) {
            return 0;
        }
        // Scans positions 0 to size() - 1 with valueAt, which follows ascending key order in a
        // SparseArray; with entries (key 3 → 7) and (key 5 → 9), value 9 returns position 1, not
        // key 5.
        for (int i = 0; i < sparseArray.size(); i++) {
            Integer v = sparseArray.valueAt(i);
            // Null values are skipped, and with duplicate values the first position in key order
            // wins.
            if (v != null && v.intValue() == value) {
                return i;
            }
        }
        // No match gives -1, so callers that index with the result must check for it first.
        return -1;
    }

    /**
     * index 로 ai key 값 얻어 오기 (key 가 없으면 null)
     */
    public static String GET_AI_KEY_FROM_IDX(LinkedHashMap<String, Integer> hashMap, int idx) {
        // Only NullPointerException is caught, which covers a null hashMap when keySet() is
        // called; any other exception propagates.
        try {
            Set<String> setKey = hashMap.keySet();
            if (setKey == null) {
                return null;
            }

            int setKeyCnt = setKey.size();
            // An empty map returns null before any array is built.
            if (setKeyCnt <= 0) {
                return null;
            }

            // toArray copies the keys in the LinkedHashMap's insertion order, so after inserting
            // keys "a" then "b", idx 1 returns "b".
            String[] setKeyStr = new String[setKeyCnt];
            setKeyStr = setKey.toArray(setKeyStr);
            // idx must lie from 0 to size - 1; a negative or too-large idx throws
            // ArrayIndexOutOfBoundsException, which the catch does not handle.
            String strRtn = setKeyStr[idx];
            return strRtn;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Static initializers run in textual order, so this map is built after every array above; its
     * type matches the parameter of GET_AI_KEY_FROM_IDX, and neither helper refers to it directly.
     */
    public static final LinkedHashMap<String, Integer> AI_TRIGGER_MAP = new AiTriggerMap();
    /**
     * Its type matches the parameter of GET_IDX_FROM_VAL, so it can be passed there to look up a
     * position by value.
     */
    public static final SparseArray<Integer>           CAR_IMG_MAP   = new CarImageMap();
}
