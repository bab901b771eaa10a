package com.melvotor.network;

/**
 * Request paths and result codes for the network classes. Most paths are ServerInfo.URL_PREFIX
 * plus an endpoint name. URL_PREFIX is not final, so these joins are not compile-time constants.
 * They run once, when this class is first initialized, and a later change to ServerInfo.URL_PREFIX
 * does not reach fields that already exist.
 */
public class ApiUrl {
    public static final String ENCODING = "UTF-8";
    public static final String METHOD = "POST";

    /*결과 정의*/
    public static final int RESULT_FAIL_NETWORK_CONNECTION = -1000;
    /**
     * Result codes are compared as plain ints. The negative ones mark connection and receiving
     * states, 0 is RESULT_EXIST, and the positive ones cover errors and missing data. Every value
     * must stay distinct.
     */
    public static final int RESULT_RECEIVING_DATA = -1001;
    public static final int RESULT_EXIST = 0;
    public static final int RESULT_ERROR_TCP = 1000;
    public static final int RESULT_ERROR_READ = 1002;
    public static final int RESULT_NOT_EXIST = 903;
    public static final int RESULT_FILE_NOT_EXIST = 904;

    public static final String TAG = "ServerConnection";

    /**
     * For example, with URL_PREFIX "/MelvoTor/" this field holds "/MelvoTor/receiveConfigLog".
     */
    public static final String APP_AIR_USER_SETTING_LOG = ServerInfo.URL_PREFIX + "receiveConfigLog";
    public static final String APP_AIR_USER_EVENT_LOG = ServerInfo.URL_PREFIX + "userEvent";
    public static final String APP_AIR_USER_AI_LOG = ServerInfo.URL_PREFIX + "uploadAiLog";
    public static final String APP_AIR_ROUTE_OTHER_INFO = ServerInfo.URL_PREFIX + "routeOtherInfo";
    public static final String APP_AIR_UPLOAD_ONESECOND_LOG = ServerInfo.URL_PREFIX + "uploadDrivingLog";
    /**
     * This is a full path, not built on URL_PREFIX, so it keeps this value whatever the prefix
     * holds. Its first segment is spelled "melvoTor", while the prefix uses "MelvoTor".
     */
    public static final String APP_AIR_UPLOAD_OFFROAD_DRIVING_LOG = "/melvoTor/air/uploadOffroadDrivingLog";
    public static final String APP_ROUTE_SUMARRY = ServerInfo.URL_PREFIX + "findSummaryRoute";
    public static final String APP_TIMEPREDICTION = ServerInfo.URL_PREFIX + "findStatRoute";
    public static final String APP_NORMAL_ROUTEPLAN = ServerInfo.URL_PREFIX + "findMultiRoute";

    public static final String APP_AIR_THREE_D_EXTENDED_MAP_NEW = ServerInfo.URL_PREFIX + "extendedNewMap";

    /**
     * Also a full path that URL_PREFIX does not affect.
     */
    public static final String APP_AIR_ENDING_REPORT = "/melvoTor/air/endingReport";

    /**
     * SNS
     */
    public static final String SNS_LOGIN = ServerInfo.URL_PREFIX + "snsLogin";
    public static final String SNS_LOGOUT = ServerInfo.URL_PREFIX + "snsLogout";
    public static final String SNS_MIGRATION_TO_TW = ServerInfo.URL_PREFIX + "snsTransLogin";
    public static final String SNS_CHECK = ServerInfo.URL_PREFIX + "snsCheck";
    public static final String SNS_MEMBER_INFO_INSERT = ServerInfo.URL_PREFIX + "snsMemberInfoInsert";
    public static final String SNS_SIGN_OUT = ServerInfo.URL_PREFIX + "signout";

    /**
     * SIRE
     */
    public static final String APP_SIRE_ROUTE_FRINGE_SEARCH = ServerInfo.URL_PREFIX + "sire/searchRouteAroundMulti";
    public static final String APP_CCTV_INFO = ServerInfo.URL_PREFIX + "cctvInfo";
    public static final String APP_OPTIMAL_POSITION = ServerInfo.URL_PREFIX + "sire/optimalPosition";


    /**
     * Endpoints under "sire/" put a subpath after the prefix. For example, this one resolves to
     * "/MelvoTor/sire/searchSubpoi".
     */
    public static final String APP_SIRE_SUB_POI_SEARCH = ServerInfo.URL_PREFIX + "sire/searchSubpoi";
    public static final String APP_SIRE_SUB_POI_REF_SEARCH = ServerInfo.URL_PREFIX + "sire/searchReference";
    public static final String APP_SIRE_COORD_ADDR_SEARCH = ServerInfo.URL_PREFIX + "sire/revgeocoding";
     public static final String APP_SIRE_CATEGORY_SEARCH = ServerInfo.URL_PREFIX + "sire/searchPoiAround";
    public static final String APP_SIRE_SQE_SEARCH = ServerInfo.URL_PREFIX + "sire/searchSQE";
    public static final String APP_SIRE_PID_SEARCH = ServerInfo.URL_PREFIX + "sire/searchPoiDetail";
    public static final String APP_SIRE_ICODE_SEARCH = ServerInfo.URL_PREFIX + "sire/searchICode";
    public static final String APP_SIRE_ROAD_ADDRESS_JIBUN = ServerInfo.URL_PREFIX + "sire/searchRoadNameJibun";
    public static final String APP_SIRE_POI_NUMBER = ServerInfo.URL_PREFIX + "sire/searchPoiNumber";
    public static final String APP_SIRE_OLD_ADDRESS_SEARCH = ServerInfo.URL_PREFIX + "sire/searchOldAddr";
    public static final String APP_SIRE_SUB_ADDRESS_LIST_SEARCH = ServerInfo.URL_PREFIX + "sire/searchSubAddr";
    public static final String APP_SIRE_SUB_ROAD_ADDRESS_SEARCH = ServerInfo.URL_PREFIX + "sire/searchSubAddrRoadName";

    public static final String APP_SIRE_SEARCH_TISM = ServerInfo.URL_PREFIX + "sire/searchTism";
    /**
     * 등록지 서버
     */
    public static final String APP_NAVI_REG_POINT_INSERT = ServerInfo.URL_PREFIX + "regPointInsert";
    public static final String APP_NAVI_REG_POINT_UPDATE = ServerInfo.URL_PREFIX + "regPointUpdate";
    public static final String APP_NAVI_REG_POINT_DELETE = ServerInfo.URL_PREFIX + "regPointDelete";
    public static final String APP_NAVI_REG_POINT_LIST_INSERT = ServerInfo.URL_PREFIX + "regPointListInsert";
    public static final String APP_NAVI_LABEL_INSERT = ServerInfo.URL_PREFIX + "makeLabel";
    public static final String APP_NAVI_LABEL_UPDATE = ServerInfo.URL_PREFIX + "updateLabel";
    public static final String APP_NAVI_LABEL_DELETE = ServerInfo.URL_PREFIX + "deleteLabel";
    public static final String APP_NAVI_REG_POINT_TO_LABEL_INSERT = ServerInfo.URL_PREFIX + "insertRegToLabel";
    public static final String APP_NAVI_REG_POINT_TO_LABEL_DELETE = ServerInfo.URL_PREFIX + "deleteLabelData";
    public static final String APP_NAVI_MOVE_REG_POINT = ServerInfo.URL_PREFIX + "moveRegPoint";
    public static final String APP_NAVI_REG_POINT_SYNC = ServerInfo.URL_PREFIX + "regPointsync";

    /**
     * 이벤트 정보
     */

    public static final String APP_EVENT = ServerInfo.URL_PREFIX + "event";

    /**
     * 길안내하는 중에 정체 구간을 만나면 와서 정보 가져오는것
     */

    public static final String APP_AIR_TRAFFIC_IN_ROUTE = ServerInfo.URL_PREFIX + "trafficInRoute";          // 길안내 중 혼잡구간 탐색

    /**
     * 경로 검색
     */

    public static final String APP_AIR_SEARCH_ROUTE_LIST = ServerInfo.URL_PREFIX + "agentRoute";                   // 길안내 요청
    public static final String APP_OLLEH_COMPARE_ROUTE = ServerInfo.URL_PREFIX + "agentRouteList";                   // 길안내 요청(olleh)
    public static final String APP_AIR_SEARCH_ROUTE_AGAIN = ServerInfo.URL_PREFIX + "findRouteAgain";               //에어 길안내 재탐색


    public static final String APP_ROUTE_FULL_ROAD_EVENT = ServerInfo.URL_PREFIX + "fullRoadEvent";

    public static final String APP_AIR_SEARCH_OIL_STATION = ServerInfo.URL_PREFIX + "searchOilStation";                        // 유류 정보 찾기

    public static final String APP_SIRE_SEARCH_ROAD = ServerInfo.URL_PREFIX + "sire/searchRoad";                          //주소검색 (지번, 도로명)
    public static final String APP_SIRE_SEARCH_CCTV = ServerInfo.URL_PREFIX + "sire/searchCctv";                          //CCTV 검색

    /**
     * 권한관련
     */
    public static final String APP_CERTIFICATE_ISSUE = "/melvoTor/air/certificate/issue";
    /**
     * The certificate and pass paths here are full paths, written without URL_PREFIX, so changing
     * the prefix leaves them unchanged.
     */
    public static final String APP_CERTIFICATE_CHECK = "/melvoTor/air/certificate/check";
    public static final String APP_PASS_USE = "/melvoTor/air/frame/pass/use";


    /**
     * The two literals join at compile time into "/melvoTor/air/inaviweb/AirDownloadInfo"; edit
     * them together as one path.
     */
    public static final String APP_INAVIWEB_AIR_DOWNLOAD_INFO = "/melvoTor/air/inaviweb/AirDownload" +
            "Info";
    /**
     * A full path, independent of URL_PREFIX.
     */
    public static final String APP_INAVIWEB_AIR_GUIDE_POINT = "/melvoTor/air/inaviweb/AirGuidePoint";

    public static final String APP_AIR_AUTO_COMPLETE_KEYWORD = ServerInfo.URL_PREFIX + "sire/searchProposer";                  // 자동완성 키워드
    public static final String APP_BRIDGE_LIST = ServerInfo.URL_PREFIX + "bridgeList";
    public static final String LATELY_POI_LIST_INSERT = ServerInfo.URL_PREFIX + "latelyPoiListInsert";
    public static final String LATELY_POI_LIST_SELECT = ServerInfo.URL_PREFIX + "latelyPoiListSelect";

    public static final String DRIVE_HISTORY_GROUP_LIST = ServerInfo.URL_PREFIX + "drivingHisGroupList";
    public static final String DRIVE_HISTORY_DAY_LIST = ServerInfo.URL_PREFIX + "drivingHisDayList";
    public static final String DRIVE_HISTORY_DAY_LIST_DETAIL = ServerInfo.URL_PREFIX + "drivingHisDayListDetail";
    public static final String DRIVE_HISTORY_DELETE = ServerInfo.URL_PREFIX + "drivingHisDelete";


    public static final String CONFUSIONLANE = ServerInfo.URL_PREFIX + "confusionLane";
    public static final String APP_DIRECTION_VOICE = ServerInfo.URL_PREFIX + "directionVoice";
    public static final String APP_SERVICEGATE = ServerInfo.URL_PREFIX + "serviceGate";

    public static final String ROAD_EVENT_DETAIL = ServerInfo.URL_PREFIX + "roadEventDetail";
    /**
     * A full path with a nested map segment, independent of URL_PREFIX.
     */
    public static final String APP_SEASPLIT_SRH_IN_RADIUS = "/melvoTor/air/map/seasplit/srhInRadius";

    public static final String MAKE_GROUP_DRIVE = ServerInfo.URL_PREFIX + "makeGroup";
    public static final String LEAVE_GROUP_DRIVE = ServerInfo.URL_PREFIX + "groupUpdate";
    /**
     * A nested endpoint that resolves to "/MelvoTor/rris/data/currentLoc" under the shown prefix.
     */
    public static final String UPLOAD_CURRENT_LOCATION = ServerInfo.URL_PREFIX + "rris/data/currentLoc";

    public static final String APP_MAP_DOWN_INFO = ServerInfo.URL_PREFIX + "mapDownloadInfo";
    public static final String APP_CLAUSECHECK = ServerInfo.URL_PREFIX + "clauseCheck";                   //약관 확인
    public static final String APP_CLAUSEAGREE = ServerInfo.URL_PREFIX + "clauseAgree";                   //약관 동의

    public static final String APP_SAVE_CONFIG = ServerInfo.URL_PREFIX + "saveConfig";
    /**
     * Holds the same path as APP_CLAUSECHECK, "/MelvoTor/clauseCheck", so both constants send to
     * one endpoint.
     */
    public static final String APP_CLAUSE_CHECK = ServerInfo.URL_PREFIX + "clauseCheck";
    public static final String APP_CLAUSE_OPTION_CLAUSE_SAVE = ServerInfo.URL_PREFIX + "saveAgreeStatus";


    public static final String WEATHER_INFO = ServerInfo.URL_PREFIX + "weather";                                      //날씨정보 조회
    public static final String MAIN_PAGE_INFO = ServerInfo.URL_PREFIX + "mainPageData";
    public static final String LUCKY_BOX_STATUS = ServerInfo.URL_PREFIX + "getLuckyBoxStatus";                        //럭키박스 상태정보 조회
    public static final String LUCKY_BOX_OPEN = ServerInfo.URL_PREFIX + "luckyBoxOpen";                               //럭키박스 열기
    public static final String LUCKY_COUPON_LIST = ServerInfo.URL_PREFIX + "luckyBoxList";                            //럭키박스 쿠폰리스트
    public static final String AIR_CASH_COUPON_LIST = ServerInfo.URL_PREFIX + "couponBox";                            //Air cash 쿠폰 리스트정보
    public static final String AIR_CASH_COUPON_DETAIL = ServerInfo.URL_PREFIX + "couponBoxDetail";                    //Air cash 쿠폰 상세정보

    public static final String FORTUNE_BIRTH_CHECK = ServerInfo.URL_PREFIX + "fortuneBirthCheck";                     //이용자 생년월일 확인
    public static final String SIMPLE_REPORT = ServerInfo.URL_PREFIX + "simpleReport";                                //간편 신고
    public static final String ACCIDENT_SOS = ServerInfo.URL_PREFIX + "roadAcdntNotiSos";                             //SOS 사고 선언 하기
    public static final String INTEGRATED_SIGN_OUT = ServerInfo.URL_PREFIX + "integratedSignout";                     //통합 탈퇴

    /**
     * 에어캐시 플러스 관련
     */
    public static final String AIR_CASH_INFO = ServerInfo.URL_PREFIX + "cashInfo";                                          // 에어캐시 플러스 정보
    public static final String AIR_CASH_STAMP_INFO = ServerInfo.URL_PREFIX + "cashStampInfo";                               // 에어스탬프 정보
    public static final String AIR_CASH_ROULETTE = ServerInfo.URL_PREFIX + "roulette";                                      // 에어캐시 룰렛
    public static final String AIR_CASH_STAMP_ROULETTE_GAME = ServerInfo.URL_PREFIX + "cashStampRouletteGame";                  //Air 스탬프 룰렛 게임
    public static final String AIR_CASH_STAMP_ROULETTE_TICKET = ServerInfo.URL_PREFIX + "cashStampRouletteTicket";              //Air 스탬프 룰렛 교환
    public static final String AIR_STAMP_HISTORY = ServerInfo.URL_PREFIX + "stampHistory";                                   //Air 스탬프 히스토리 정보
    public static final String AIR_CASH_STAMP_SAVE = ServerInfo.URL_PREFIX + "cashStampSave";                                 //Air 스탬프 적립
    public static final String AIR_STAMP_COMPLETE = ServerInfo.URL_PREFIX + "stampComplete";                               //Air 스탬프 미션 완료
    public static final String AIR_CASH_SAVE = ServerInfo.URL_PREFIX + "cashSave";                                              //Air 캐시 적립
    public static final String AIR_SHOPPING_PRODUCT_LIST = ServerInfo.URL_PREFIX + "productList";                             //Air 쇼핑 상품 리스트
    public static final String AIR_SHOPPING_PRODUCT_DETAIL = ServerInfo.URL_PREFIX + "productDetail";                         //Air 쇼핑 상품 상세 정보
    public static final String AIR_SHOPPING_BUY_COUPON = ServerInfo.URL_PREFIX + "couponPurchase";                             //Air 쇼핑 쿠폰 구매
    public static final String AIR_CASH_HISTORY = ServerInfo.URL_PREFIX + "airCashHistory";                                      //Air 캐시 이용내역 리스트
    public static final String AIR_CASH_RESEND_COUPON = ServerInfo.URL_PREFIX + "couponResend";                               //Air 캐시 쿠폰 재발급


    /**
     * 교통신호 연동 관련 추가
     */
    public static final String TRAFFIC_LIGHT_TOTAL_INFO = ServerInfo.URL_PREFIX + "trafficLightList"; //교통 신호 연동 정보 조회
    public static final String TRAFFIC_LIGHT_STATUS = ServerInfo.URL_PREFIX + "trafficLightStatus";   // 교통 신호 단일 신호 정보 조회
    public static final String TRAFFIC_LIGHT_WALKER = ServerInfo.URL_PREFIX + "trafficLightWalker";   // 교통 신호 보행 신호 정보 조회


    /**** ONAIR 관련 추가**/
    public static final String ONAIR_DAILY_COUNT = ServerInfo.URL_PREFIX + "onAirDailyCount"; //일 재생 횟수 조회
    public static final String ONAIR_VOICE_FILE_INFO = ServerInfo.URL_PREFIX + "onAirVoiceFileInfo"; // 음성 파일 정보 조회
    public static final String ONAIR_LISTEN_START = ServerInfo.URL_PREFIX + "onAirListenStart"; // 듣기 시작
    public static final String ONAIR_LISTEN_FINISH = ServerInfo.URL_PREFIX + "onAirListenFinish"; // 듣기 완료

    /**** 주변 ORDA 적립 정보 가져오기**/
    public static final String NEARBY_ORAD_STAMP = ServerInfo.URL_PREFIX + "orda/stamp";

    /****
     * what 3 words 관련 추가
     */
    public static final String W3W_AUTO_SUGGEST = ServerInfo.URL_PREFIX + "w3w/autoSuggest"; //자동완성서비스
    /**
     * Both w3w endpoints share the "w3w/" subpath. This one resolves to
     * "/MelvoTor/w3w/wordSearch".
     */
    public static final String W3W_SEARCH_SQE = ServerInfo.URL_PREFIX + "w3w/wordSearch"; //실 검색

    /**** 신고 **/
    public static final String REPORT_INSERT = ServerInfo.URL_PREFIX + "report/insert";
    public static final String REPORT_READ = ServerInfo.URL_PREFIX + "report/read";


    /*** hud 기기별 serial number 전송 시 전역변수 필요**/
    public static String auth_key = "";

    /**
     * Like auth_key above, this is a mutable static shared across the app. It starts as an empty
     * string, so a read before any assignment returns "" rather than null.
     */
    public static String source = "";

    /**
     * A mutable global with the same empty-string start as source.
     */
    public static String device = "";

    /**
     * A mutable global with the same empty-string start as source.
     */
    public static String mdn = "";

    public static final String AIR_HUD_EMG_SERIAL_NUMBER = ServerInfo.URL_PREFIX + "authSerialNumber";

    /***
     * air cash button 관련 요청 추가
     */
    public static final String AIR_CASH_BUTTON_CONVERSION = ServerInfo.URL_PREFIX + "cashButton/cashConversion";

    /***
     * 에어랩 로그 업로드
     */
    public static final String AIR_LABORATORY_UPLOAD = ServerInfo.URL_PREFIX + "uploadAirlabLog";


}
