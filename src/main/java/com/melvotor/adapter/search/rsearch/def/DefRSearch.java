/*
 * Gathers the constants shared by the rsearch search code: reference types, screen types, detail
 * and result codes, page sizes, parse and network error codes, and layout types. The class has no
 * state or methods. Callers compare values against these fields, so the numbers themselves must
 * stay stable. Several groups reuse the same numbers, so a value alone does not tell which group
 * it came from.
 */
package com.melvotor.adapter.search.rsearch.def;

public class DefRSearch {
    public static final String TAG = "rsearch";
    public static final String SOURCE = "Android_test";

    /**
     * Reference types run from 0 to 5 with no gaps, so each one maps to a distinct int.
     */
    public static final int REF_TYPE_POI = 0;
    public static final int REF_TYPE_OLD_ADMIN = 1;
    public static final int REF_TYPE_NEW_ADMIN = 2;
    public static final int REF_TYPE_ROAD = 3;
    public static final int REF_TYPE_ADMIN = 4;
    public static final int REF_TYPE_CUR_POS = 5;

    public static final String COORDTYPE = "0"; // 0:WGS, 1:K
    public static final String CUT_FLAG = "1"; // 0:전체, 1:시.도 제거

    // 화면 타입
    public static final int VIEW_TYPE_UNKNOWN = 0;
    /**
     * Screen types use the values 1 to 0x0B with no repeats, but they are not in declaration
     * order: the lot-number address is 8 and the road-name address is 7. VIEW_TYPE_UNKNOWN is 0,
     * outside that range.
     */
    public static final int VIEW_TYPE_POI = 0x0001;
    public static final int VIEW_TYPE_ADDR = 0x0002; // 새 주소, 블록주소
    public static final int VIEW_TYPE_REF = 0x0003;
    public static final int VIEW_TYPE_TEL = 0x0004;
    public static final int VIEW_TYPE_ICODE = 0x0005;
    public static final int VIEW_TYPE_CATEGORY = 0x0006;
    public static final int VIEW_TYPE_JIBUN_ADDR = 0x0008; // 지번주소
    public static final int VIEW_TYPE_ROAD_ADDR = 0x0007; // 도로명주소
    public static final int VIEW_TYPE_RECENT_DEST = 0x0009; // 최근 목적지
    public static final int VIEW_TYPE_USER_POINT = 0x000A; // 즐겨찾기,저장리스트
    public static final int VIEW_TYPE_ROUTE_DETAIL = 0x000B;

    // 에러코드
    public static final int DETAIL_DATA_EXIST = 0;
    /**
     * Detail codes mix small states (0, 2 and 3) with 9xx codes. 903 is also RESULT_NOT_EXIST, so
     * a check against either constant matches the same value.
     */
    public static final int DETAIL_DATA_NOT_EXIST = 903;
    public static final int DETAIL_DATA_NEED_CALL = 2;
    public static final int DETAIL_DATA_RECEIVING = 3;
    public static final int DETAIL_DATA_SECURITY = 930;
    public static final int DETAIL_DATA_LON_LAT = 931;
    public static final int DETAIL_DATA_MOBILE_PHONE_NUMBER = 932;
    public static final int DETAIL_DATA_INVALID_QUERY = 933;
    public static final int DETAIL_DATA_RESERVED_934 = 934;
    public static final int DETAIL_DATA_RESERVED_935 = 935;
    public static final int DETAIL_DATA_RESERVED_936 = 936;
    public static final int DETAIL_DATA_RESERVED_937 = 937;
    public static final int DETAIL_DATA_RESERVED_938 = 938;
    public static final int DETAIL_DATA_RESERVED_939 = 939;

    // 기본 결과 타입
    public static final int RESULT_TYPE_NORMAL = 0;
    public static final int RESULT_TYPE_R_SEARCH = 1;
    public static final int RESULT_TYPE_CATEGORY = 2;
    public static final int RESULT_TYPE_ADDRESS = 3;

    /**
     * These are the same numbers as DETAIL_DATA_EXIST and DETAIL_DATA_NOT_EXIST, 0 and 903.
     */
    public static final int RESULT_EXIST = 0;
    public static final int RESULT_NOT_EXIST = 903;

    /**
     * 934 and 935 are also the values of DETAIL_DATA_RESERVED_934 and DETAIL_DATA_RESERVED_935.
     */
    public static final int RESULT_NOT_EXIST_IN_ADMIN = 934;
    public static final int RESULT_NOT_EXIST_IN_AREA = 935;

    public static final int MORE_DATA_COUNT = 20;
    public static final int PARKING_DATA_COUNT = 10;
    public static final int FIRST_OIL_DATA_COUNT = 5;
    public static final int SUB_DATA_COUNT = 10;
    public static final int MORE_DATA_COUNT_CATE = 20;

    // 에러
    public static final int ERR_PARSE = -3000;
    /**
     * Parse errors sit in a negative band from -3000 to -3006, apart from the network codes at
     * -1000 and -1001.
     */
    public static final int ERR_PARSE_CATEGORY = -3001;
    public static final int ERR_PARSE_ICODE = -3002;
    public static final int ERR_PARSE_POI_DETAIL = -3003;
    public static final int ERR_PARSE_SQE = -3004;
    public static final int ERR_PARSE_SUB_ADDR = -3005;
    public static final int ERR_PARSE_SUB_POI = -3006;

    public static final int RESULT_FAIL_NETWORK_CONNECTION = -1000;

    // 데이터를 받는 중입니다.
    public static final int RESULT_RECEIVING_DATA = -1001;

    public static final String EMPTY_TEXT = "결과가 없습니다.";

    /**
     * These codes are positive, so RESULT_ERROR_TCP (1000) differs from
     * RESULT_FAIL_NETWORK_CONNECTION (-1000) only by sign.
     */
    public static final int RESULT_ERROR_TCP = 1000;
    public static final int RESULT_ERROR_READ = 1002;

    /**
     * Layout types run from 0 to 2.
     */
    public static final int TYPE_FULL = 0;
    public static final int TYPE_COMPACT_TYPE_2_3 = 1;
    public static final int TYPE_COMPACT_TYPE_4_5 = 2;
}
