/*
 * Collects int and string constants for search results and requests: result and error codes,
 * flags, tags, states, categories, priorities, languages, modes, scopes, sort orders, result
 * counts and a default message. Groups reuse the same small numbers, so an int alone does not say
 * which group it came from; callers must know the context it belongs to.
 */
package com.melvotor.adapter.search.rsearch.def;

public class SearchConstants {


    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_PENDING = 2;
    /**
     * Result codes from 903 and from 930 to 939 share the int space with
     * SearchResponse.getResultCode, which returns -1 when a code cannot be parsed.
     */
    public static final int ERROR_INVALID_QUERY = 903;
    public static final int ERROR_NO_ROUTE = 930;
    public static final int ERROR_SERVER_BUSY = 931;
    public static final int ERROR_QUOTA_EXCEEDED = 932;
    public static final int ERROR_ACCESS_DENIED = 933;
    public static final int ERROR_NOT_FOUND = 934;
    public static final int ERROR_TIMEOUT = 935;
    public static final int ERROR_BAD_REQUEST = 936;
    public static final int ERROR_UNKNOWN_REGION = 937;
    public static final int ERROR_UNSUPPORTED = 938;
    public static final int ERROR_MAINTENANCE = 939;

    /**
     * Each of these repeats a value above: 903 equals ERROR_INVALID_QUERY, 934 equals
     * ERROR_NOT_FOUND and 935 equals ERROR_TIMEOUT, so one switch cannot use both names of a pair
     * as case labels.
     */
    public static final int ERROR_INVALID_QUERY_ALT = 903;
    public static final int ERROR_NOT_FOUND_ALT = 934;
    public static final int ERROR_NOT_FOUND_ALT2 = 935;

    /**
     * ERROR_CODE_LOCAL_1 at -1001 lies just below ERROR_CODE_MIN at -1000, and the remaining local
     * codes run from -3000 down to -3006.
     */
    public static final int ERROR_CODE_LOCAL_1 = -1001;
    public static final int ERROR_CODE_MIN = -1000;
    public static final int ERROR_CODE_LOCAL_2 = -3000;
    public static final int ERROR_CODE_LOCAL_3 = -3001;
    public static final int ERROR_CODE_LOCAL_4 = -3002;
    public static final int ERROR_CODE_LOCAL_5 = -3003;
    public static final int ERROR_CODE_LOCAL_6 = -3004;
    public static final int ERROR_CODE_LOCAL_7 = -3005;
    public static final int ERROR_CODE_LOCAL_8 = -3006;


    /**
     * Flags are strings, so they must be compared with equals rather than ==, and never against
     * the int constants.
     */
    public static final String FLAG_ON = "1";
    public static final String FLAG_OFF = "0";

    public static final String TEST_TAG = "Android_test";
    public static final String SERVICE_TAG = "rsearch";

    public static final int STATE_IDLE = 4;
    public static final int STATE_BUSY = 5;
    public static final int TYPE_POI = 3;

    public static final int MAX_RETRY_COUNT = 1002;


    public static final int CATEGORY_FOOD = 10;
    public static final int CATEGORY_SHOP = 11;

    public static final int PRIORITY_LOW = 0;
    public static final int PRIORITY_MEDIUM = 1;
    public static final int PRIORITY_HIGH = 2;
    public static final int PRIORITY_URGENT = 3;

    /**
     * Language, priority, mode and sort values all start at 0, so the same number means different
     * things in each group.
     */
    public static final int LANG_KO = 0;
    public static final int LANG_EN = 1;
    public static final int LANG_JA = 2;
    public static final int LANG_ZH = 3;

    public static final int MODE_NORMAL = 0;
    public static final int MODE_FAST = 1;
    public static final int MODE_EXACT = 2;
    public static final int MODE_FUZZY = 3;

    /**
     * Scope values run from 4 to 9 and so overlap STATE_IDLE at 4 and STATE_BUSY at 5.
     */
    public static final int SCOPE_ALL = 4;
    public static final int SCOPE_ADDR = 5;
    public static final int SCOPE_POI = 6;
    public static final int SCOPE_ROAD = 7;
    public static final int SCOPE_RECOMM = 8;
    public static final int SCOPE_ADM = 9;

    public static final int SORT_DISTANCE = 0;
    public static final int SORT_NAME = 1;
    public static final int SORT_RELEVANCE = 2;
    /**
     * SORT_NONE shares 0 with SORT_DISTANCE, so a sort value of 0 cannot tell them apart.
     */
    public static final int SORT_NONE = 0;

    /**
     * Each default count per result type lies well under MAX_RESULTS.
     */
    public static final int MAX_RESULTS = 1000;
    public static final int DEFAULT_ADDR_COUNT = 20;
    public static final int DEFAULT_POI_COUNT = 20;
    public static final int DEFAULT_ROAD_COUNT = 10;
    public static final int DEFAULT_RECOMM_COUNT = 10;
    public static final int DEFAULT_ADM_COUNT = 5;

    /**
     * Fixed Korean text, kept as a constant string.
     */
    public static final String DEFAULT_MESSAGE = "결과가 없습니다.";

}
