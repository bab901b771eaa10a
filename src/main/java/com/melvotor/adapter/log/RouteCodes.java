/*
 * Holds the string codes written into route, search, share and Android Auto logs, and maps route
 * option names onto short route codes. toRouteCode turns an option name into its code. The two
 * enums give search sources numeric codes and list route type names.
 */
package com.melvotor.adapter.log;

import android.text.TextUtils;

import com.melvotor.utils.CrashlyticsLogger;

import org.jetbrains.annotations.NotNull;

public class RouteCodes {

	public static final String EMPTY  = "";
	
	// OnOff
	public static final String ON  = "ON";
	public static final String OFF = "OFF";

	public static final String SEND  = "send";
	public static final String ROUTE 	= "route";
	public static final String START 	= "start";
	public static final String GOAL 	= "goal";
	public static final String AWAY 	= "away";
	
	public static final String SGST 	= "SGST";		// 추천경로

	public static final String FAST = "FAST";	// 시간우선
	public static final String CMFT = "CMFT";	// 쾌적
	public static final String TWO_WHEEL = "2W";	// 이륜차
	public static final String HIGH = "HIGH";	// 고속도로우선
	public static final String FREE = "FREE";	// 무료도로
	public static final String SHORT = "SHORT";	// 거리우선
	public static final String BEGINNER = "BEGI";	// 초보자

	// 화물
	public static final String TRUCK1				= "T1R";
	public static final String TRUCK1_FREE			= "T1RF";
	public static final String TRUCK2				= "T2R";
	public static final String TRUCK2_FREE			= "T2RF";
	public static final String TRUCK1_NATIONAL		= "T1N";
	public static final String TRUCK2_NATIONAL		= "T2N";
	/**
	 * Codes ending in F pair with the _freeroad option names in toRouteCode, and codes ending in N
	 * pair with the _nationalway names.
	 */
	public static final String TRUCK_EMPTY 			= "TES";
	public static final String TRUCK_EMPTY_FREE		= "TEF";
	public static final String TRUCK_EMPTY_NATIONAL	= "TEN";
	public static final String TRUCK_FULL 			= "TFS";
	public static final String TRUCK_FULL_FREE 		= "TFF";
	public static final String TRUCK_FULL_NATIONAL 	= "TFN";

	public static final String PASG = "PASG";
	public static final String DEST = "DEST";
	
	// 검색원천.
	public static final String UNITED	= "UNITED_EXTEND_SRCH";
	public static final String NEARBY	= "CATE_NEARBY_SRCH";
	public static final String CATE_ROUTE	= "CATE_ROUTE_SRCH";
	public static final String CATE_VIEW_POS	= "CATE_VIEW_POS";
	
	//공유방법
	public static final String SMS		= "SMS";
	public static final String COPY		= "COPY";
	public static final String KAKAO	= "KAKAO";
	public static final String LINE		= "LINE";
	public static final String BAND		= "BAND";
	
	//ANDROID AUTO 요청
	public static final String AUTO_UNITED		= "UNITED";
	public static final String AUTO_RECENT		= "RECENT";
	/**
	 * Has the same value as SGST, so the two constants cannot be told apart in a log.
	 */
	public static final String AUTO_SGST		= "SGST";
	public static final String AUTO_NEARBY		= "NEARBY";
	public static final String AUTO_AIRBOT		= "AIRBOT";
	
	public static final String SHORE		= "SHORE";
	public static final String BRDG		= "BRDG";
	public static final String GPS		= "GPS";
	public static final String OTHER		= "OTHER";

    /**
     * Matches the name case-insensitively against a fixed list, so "TIME_PRIORITY" and
     * "time_priority" both give "FAST". Null or empty input gives the empty string, while any
     * other unmatched name falls back to SGST. A new option name must be added here, or it is
     * logged as the recommended route.
     */
    public static String toRouteCode(String routeCode) {
    	
    	if ( TextUtils.isEmpty(routeCode) )
    		return "";
		// 추천경로
        if (routeCode.equalsIgnoreCase("recommendation")) {
            return SGST;
        }
		// 시간 우선
        if (routeCode.equalsIgnoreCase("time_priority")) {
            return FAST;
        }
		// 무료도로 우선
        if (routeCode.equalsIgnoreCase("real_traffic_freeroad")) {
            return FREE;
        }
		// 고속도로 우선
        if (routeCode.equalsIgnoreCase("highway_priority")) {
            return HIGH;
        }
		// 거리 우선
        if (routeCode.equalsIgnoreCase("short_distance_priority")) {
            return SHORT;
        }
		// 이륜차
        if (routeCode.equalsIgnoreCase("motorcycle")) {
            return TWO_WHEEL;
        }
		// 초보자용
        if (routeCode.equalsIgnoreCase("beginner")) {
            return BEGINNER;
        }
        if (routeCode.equalsIgnoreCase("truck1")) {
            return TRUCK1;
        }
        if (routeCode.equalsIgnoreCase("truck1_freeroad")) {
            return TRUCK1_FREE;
        }
        if (routeCode.equalsIgnoreCase("truck2")) {
            return TRUCK2;
		}
        if (routeCode.equalsIgnoreCase("truck2_freeroad")) {
            return TRUCK2_FREE;
        }
        if (routeCode.equalsIgnoreCase("truck1_nationalway")) {
            return TRUCK1_NATIONAL;
		}
        if (routeCode.equalsIgnoreCase("truck2_nationalway")) {
            return TRUCK2_NATIONAL;
		}
        if (routeCode.equalsIgnoreCase("truck_empty")) {
			return TRUCK_EMPTY;
		}
        if (routeCode.equalsIgnoreCase("truck_empty_freeroad")) {
			return TRUCK_EMPTY_FREE;
		}
        if (routeCode.equalsIgnoreCase("truck_empty_nationalway")) {
			return TRUCK_EMPTY_NATIONAL;
		}
        if (routeCode.equalsIgnoreCase("truck_full")) {
			return TRUCK_FULL;
		}
        if (routeCode.equalsIgnoreCase("truck_full_freeroad")) {
			return TRUCK_FULL_FREE;
		}
        if (routeCode.equalsIgnoreCase("truck_full_nationalway")) {
			return TRUCK_FULL_NATIONAL;
		}

        // Reached by every non-empty name not listed above; for example, "unknown_option" gives
        // "SGST".
        return SGST;
    }

		/**
		 * Pairs each search source with a numeric code. The codes are not contiguous, since 2 and
		 * 5 have no source, so use fromNumber rather than ordinal(); FAV has ordinal 2 but code 3.
		 */
		public enum SearchSource {
			/**
			 * 통합검색
			 */
			UNITED(0),
			/**
			 * 최근목적지
			 */
			RECENT(1),
			/**
			 * 즐겨찾기
			 */
			FAV(3),
			PDEST(4),
			TM(6),
			AI(7),
			MAP(8),
			/**
			 * 메인카드
			 */
			MAINCARD(9),
			INTR(10),
			NEARBY(11),
			ADDR(12),
			UNDEF(13);

			private int num;

			SearchSource(int no) {
				setNum(no);
			}

			private void setNum(int num) {
				this.num = num;
			}

			public int getNum() {
				return num;
			}

			/**
			 * A linear search over all constants. An unknown code such as 2, 5 or any negative
			 * number returns UNDEF.
			 */
			public static SearchSource fromNumber(int i) {
				for (SearchSource type : SearchSource.values()) {
					if (type.getNum() == i) return type;
				}
				return UNDEF;
			}
			/**
			 * valueOf needs the exact constant name, so "fav" or "Fav" fail. The exception is
			 * reported through CrashlyticsLogger and UNDEF is returned. A null name also ends
			 * here, because valueOf throws for it and the catch takes any Exception.
			 */
			public static SearchSource fromName(@NotNull String name) {
				try {
					return SearchSource.valueOf(name);
				} catch (Exception e) {
					CrashlyticsLogger.logException(e);
				}
				return UNDEF;
			}

			/**
			 * For example, TM prints as INMETHOD{num=6, name='TM'}.
			 */
			@Override
			public String toString() {
				return "INMETHOD{" +
							   "num=" + num +
							   ", name='" + name() + '\'' +
							   '}';
			}
		}

	/**
	 * Plain names with no numeric code attached, unlike SearchSource.
	 */
	public enum RouteType {
		SMRT,
		SHORE,
		DIFF,
		NORM,
		PROUTE,
		AI,
		CHOPT,
		UNDEF
	}
}
