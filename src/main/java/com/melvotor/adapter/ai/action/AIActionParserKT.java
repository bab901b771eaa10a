package com.melvotor.adapter.ai.action;

/**
 * Constants for one AI service's responses: action type codes, system act codes, and service ID
 * keys and values. All are Strings, so a code matches only by its exact text ("-2" is not "-02").
 * Lines are not in numeric order, so check a new code against every value here before adding it.
 */
public class AIActionParserKT {
    /**
     * Negative codes are generic controls (stop, paging, volume, agree or reject). The values have
     * gaps and are not sorted; CANCEL "-20" sits below the -2x volume codes.
     */
    public static final String ACT_TYPE_STOP = "-2";
    public static final String ACT_TYPE_SELECT_NUMBER = "-3";
    public static final String ACT_TYPE_CLOSE = "-4";
    public static final String ACT_TYPE_NOT_AVAILABLE = "-5";
    public static final String ACT_TYPE_NAVI_PREV = "-10";
    public static final String ACT_TYPE_NAVI_NEXT = "-11";
    public static final String ACT_TYPE_AGREE = "-13";
    public static final String ACT_TYPE_REJECT = "-14";
    public static final String ACT_TYPE_PREV_PAGE = "-15";
    public static final String ACT_TYPE_NEXT_PAGE = "-16";
    public static final String ACT_TYPE_VOLUME_UP = "-22"; //음량 업
    public static final String ACT_TYPE_VOLUME_DOWN = "-23";
    public static final String ACT_TYPE_VOLUME_SETTING = "-29"; //! 볼륨 조절 응답 (볼륨 숫자지정)
    public static final String ACT_TYPE_QUERY_VOLUME = "-31";
    public static final String ACT_TYPE_VOLUME_MUTE = "-24"; // 볼륨 뮤트
    public static final String ACT_TYPE_VOLUME_UNMUTE = "-25"; //! 볼륨 언뮤트
    public static final String ACT_TYPE_CANCEL = "-20";

    /**
     * The 2xx codes cover calls.
     */
    public static final String ACT_TYPE_MAKE_CALL = "200";
    public static final String ACT_TYPE_EMERGENCY_CALL = "201";
    public static final String ACT_TYPE_ACCEPT_CALL = "204";
    public static final String ACT_TYPE_DENY_CALL = "205";
    public static final String ACT_TYPE_DENY_CALL_WITH_SMS = "206";

    /**
     * The 6xx codes are information queries; QUERY_TIME "631" is out of sequence with its
     * neighbours.
     */
    public static final String ACT_TYPE_QUERY_OPENINFO = "601";
    public static final String ACT_TYPE_WEATHER_INFO = "603";
    public static final String ACT_TYPE_QUERY_TIME = "631";
    public static final String ACT_TYPE_QUERY_DAY = "607"; //날짜 질의에 대한 응답
    public static final String ACT_TYPE_QUERY_CURRENCY = "606"; //환율 질의에 대한 응답
    public static final String ACT_TYPE_QUERY_WEEKDAY = "608"; //요일 질의에 대한 응답

    /**
     * The 21xxx codes are navigation actions. They are grouped by meaning, not by value: 21039 and
     * 21037 sit next to 21006, and 21040 to 21043 are listed out of order.
     */
    public static final String ACT_TYPE_SEARCH_DESTINATION = "21001"; // 목적지 검색
    public static final String ACT_TYPE_QUERY_FAV_LOCATION = "21002"; // 즐겨찾기 질의에 대한 응답
    public static final String ACT_TYPE_PAST_DESTINATION = "21003"; // 과거 도착지 질의에 대한 응답
    public static final String ACT_TYPE_ADD_WAYPOINT = "21004"; // 경유지 추가 응답
    public static final String ACT_TYPE_ADD_WAYPOINT_FL = "21005"; // path list를 경유지와 함께 제공
    public static final String ACT_TYPE_SEARCH_NEARBY_LOC = "21006"; // 주변 검색(DESTINATION) 질의에 대한 응답 경로 List를 제공
    /**
     * This is a separate code from SEARCH_NEARBY_LOC. Handling both needs two checks.
     */
    public static final String ACT_TYPE_SEARCH_NEARBY_LOC2 = "21039"; //주변 검색 list//검색결과 List 에서 필터링한 결과
    public static final String ACT_TYPE_ADD_DEST_AND_WAY_POINT = "21037"; // 경유지와 도착지 추가 질의에 대한 응답
    public static final String ACT_TYPE_CANCEL_ROUTE = "21007"; // 경로안내 취소 질의에 대한 응답
    public static final String ACT_TYPE_RUN_SEARCHING_ROUTE = "21008";
    public static final String ACT_TYPE_RUN_RECOM_ROUTE = "21010"; // (추천)경로안내 실행 질의에 대한 응답
    public static final String ACT_TYPE_SELECT_ROUTE_OPT = "21011";
    public static final String ACT_TYPE_QUERY_ACCIDENT = "21012";
    public static final String ACT_TYPE_QUERY_CCTV = "21013";
    public static final String ACT_TYPE_CALL_NAVISVCCENTER = "21014";
    public static final String ACT_TYPE_SET_TRAFFIC_INFO = "21015"; // 교통 설정 변경 정보 요청 응답
    public static final String ACT_TYPE_CANCEL_TRAFFIC_INFO = "21016"; // 교통 설정 변경 정보 요청 취소 응답
    public static final String ACT_TYPE_RUNTIME_MACHINE = "21017";
    public static final String ACT_TYPE_START_REC_BLACKBOX = "21018"; // BlackBox 녹화 시작 응답
    public static final String ACT_TYPE_QUIT_REC_BLACKBOX = "21019"; // 블랙박스 녹화 종료
    public static final String ACT_TYPE_SHOW_BLACKBOX_DB = "21020"; //블랙박스 영상 목록에 대한 응답
    public static final String ACT_TYPE_TURNON_AUTO_RESPONDER = "21021";
    public static final String ACT_TYPE_TURNOFF_AUTO_RESPONDER = "21022";

    public static final String ACT_TYPE_RUN_ROUTE_GUIDE = "21023"; //경로 안내 실행
    public static final String ACT_TYPE_SORTING_LIST = "21024";
    public static final String ACT_TYPE_FILTERING_LIST = "21025";
    public static final String ACT_TYPE_RESEARCHING_ROUTE = "21026";
    public static final String ACT_TYPE_QUERY_OTHER_PATH = "21027";
    public static final String ACT_TYPE_LAUNCH_VOICE_MEMO = "21028";
    public static final String ACT_TYPE_READ_VOICE_MEMO = "21029";
    public static final String ACT_TYPE_READ_VOICE_MEMO_DEST = "21030";
    public static final String ACT_TYPE_QUERY_INFO_ON_PATH = "21031"; // 경로 상 정보 질의에 대한 응답
    public static final String ACT_TYPE_READ_SMS = "21032"; // SMS 읽기
    public static final String ACT_TYPE_CHANGE_DESTINATION = "21033"; // 목적지 변경
    public static final String ACT_TYPE_QUERY_SPEED_CAMERA = "21034";  //이동경로 상의 과속감시 카메라 질의에 대한 응답
    public static final String ACT_TYPE_EXIT_NAVI = "21035"; // 내비게이션 종료
    public static final String ACT_TYPE_QUERY_NAVI_GUIDE = "21036"; // 내비게이션 안내 질의
    public static final String ACT_TYPE_DELETE_WAY_POINT = "21038"; // 경유지 삭제 질의에 대한 응답

    public static final String ACT_TYPE_QUERY_CURRENT_LOCATION = "21041"; // 현재위치 질의에 대한 응답
    public static final String ACT_TYPE_QUERY_REMAIN_TIME = "21040";// 경로 질의에 대한 응답 - 남은 거리나 시간
    public static final String ACT_TYPE_QUERY_REMAIN_TIME_SIMPLE = "21043"; // 남은 시간/거리 응답
    public static final String ACT_TYPE_QUERY_TOLLGATE_FEE = "21042"; // 이동 경로상 통행료 질의 응답

    /**
     * "99" is also SYS_ACT_OPERATE. Action type codes and system act codes are separate sets, so a
     * value must only be compared against constants from its own set.
     */
    public final static String ACT_TYPE_CHATTING = "99";
    public final static String ACT_GROUP_ONENAVI = "6";

    /**
     * System act codes are a set separate from the ACT_TYPE codes above.
     */
    public static final String SYS_ACT_CONFIRM = "1";      // 확인
    public static final String SYS_ACT_REJECT = "3";       // 거절
    public static final String SYS_ACT_SPECIFY = "0";      // 특정
    public static final String SYS_ACT_OPERATE = "99";     // 시스템 연산
    public static final String SYS_ACT_NOTHING = "14";     // 의미 없음
    public static final String SYS_ACT_ALL = "100";        // 모두

    /**
     * Key names differ in case: "name" and "tel" are lowercase, the rest are capitalised. Keep the
     * exact spelling when matching.
     */
    public static final String SERVICE_ID_KEY_NAME = "name";
    public static final String SERVICE_ID_KEY_TEL = "tel";
    public static final String SERVICE_ID_KEY_CATEGORY = "Category";
    public static final String SERVICE_ID_KEY_DESTINATION = "Destination";
    public static final String SERVICE_ID_KEY_VALUE = "Value";
    public static final String SERVICE_ID_KEY_TIME = "Time";
    public static final String SERVICE_ID_KEY_FAVLOC = "FavLoc";
    public static final String SERVICE_ID_KEY_SRCHWORD = "SrchWord";
    public static final String SERVICE_ID_KEY_ROUTEOPT = "RouteOpt";
    public static final String SERVICE_ID_KEY_OPTION = "Option";
    public static final String SERVICE_ID_KEY_LOC_CATE = "LocCate";
    public static final String SERVICE_ID_KEY_POINT = "Point";
    public static final String SERVICE_ID_KEY_WAY_POINT = "WayPoint";
    /**
     * These values are compared as literal Korean text, so their wording must stay as it is.
     */
    public static final String SERVICE_ID_VALUE_GOAL = "목적지";
    public static final String SERVICE_ID_VALUE_HOME = "집";
    /**
     * The L/H pairs for price and distance are kept as separate values.
     */
    public static final String SERVICE_ID_VALUE_PRICE_L = "PriceL";
    public static final String SERVICE_ID_VALUE_PRICE_H = "PriceH";
    public static final String SERVICE_ID_VALUE_DISTANCE_L = "DistanceL";
    public static final String SERVICE_ID_VALUE_DISTANCE_H = "DistanceH";
    public static final String SERVICE_ID_VALUE_VIA = "경유지";
    public static final String SERVICE_ID_VALUE_OFFICE = "자주가는곳";

    // 검색 목록 화면에서 처리하는 AI 응답 Action 타입
    public static final String[] SEARCH_LIST_ACCEPTED_ACT_TYPE = {
            ACT_TYPE_WEATHER_INFO,
            ACT_TYPE_QUERY_TIME,
            ACT_TYPE_QUERY_DAY,
            ACT_TYPE_QUERY_WEEKDAY,
            ACT_TYPE_QUERY_OPENINFO,
            ACT_TYPE_QUERY_CURRENCY,

            ACT_TYPE_VOLUME_UP,
            ACT_TYPE_VOLUME_DOWN,
            ACT_TYPE_VOLUME_SETTING,
            ACT_TYPE_QUERY_VOLUME,
            ACT_TYPE_VOLUME_MUTE,
            ACT_TYPE_VOLUME_UNMUTE,

            ACT_TYPE_SET_TRAFFIC_INFO,
            ACT_TYPE_CANCEL_TRAFFIC_INFO,

            ACT_TYPE_RESEARCHING_ROUTE,
            ACT_TYPE_QUERY_INFO_ON_PATH,

            ACT_TYPE_QUERY_SPEED_CAMERA,

            ACT_TYPE_QUERY_REMAIN_TIME,
            ACT_TYPE_QUERY_REMAIN_TIME_SIMPLE,
            ACT_TYPE_QUERY_TOLLGATE_FEE,
            ACT_TYPE_QUERY_CURRENT_LOCATION,

            ACT_TYPE_SEARCH_DESTINATION,
            ACT_TYPE_PAST_DESTINATION,

            ACT_TYPE_SEARCH_NEARBY_LOC,
            ACT_TYPE_SEARCH_NEARBY_LOC2,
            ACT_TYPE_ADD_DEST_AND_WAY_POINT,
            ACT_TYPE_ADD_WAYPOINT,
            ACT_TYPE_QUERY_NAVI_GUIDE
    };
}
