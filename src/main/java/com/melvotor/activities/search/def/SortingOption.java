package com.melvotor.activities.search.def;

/**
 * The int sort codes form separate families (SQE, around-POI, route-around) that reuse the same
 * numbers. For example, 6 and 7 each name several options, so a code only has meaning together
 * with its search kind. PIVOT values are not numbered in declaration order (MAP is 1, CUR is 2).
 */
public class SortingOption {
	
	/**
	 * These are display labels for sort choices. The int constants below are the codes; changing
	 * this text does not change any code.
	 */
	public static final String SEARCH_SORT_TEXT_COST	= "가격순";
	public static final String SEARCH_SORT_TEXT_DIST	= "거리순";
	public static final String SEARCH_SORT_TEXT_SCORE	= "평점순";
	public static final String SEARCH_SORT_TEXT_NAME	= "정확도순";
	
	
	/**
	 * Each choice group starts with an ALL label that stands for every option in that group.
	 */
	public static final String SEARCH_OIL_BRAND_ALL	= "전체 브랜드";
	public static final String SEARCH_OIL_BRAND_SK	= "SK에너지";
	public static final String SEARCH_OIL_BRAND_GS	= "GS칼텍스";
	public static final String SEARCH_OIL_BRAND_HD	= "현대오일뱅크";
	public static final String SEARCH_OIL_BRAND_S_OIL= "S-OIL";
	public static final String SEARCH_OIL_BRAND_E1	= "E1";
	

	public static final String SEARCH_EVC_TYPE_ALL			= "전체 충전기";
	public static final String SEARCH_EVC_TYPE_AC_SLOW		= "AC완속";
	public static final String SEARCH_EVC_TYPE_AC_THREE_PHASE	= "AC3상";
	public static final String SEARCH_EVC_TYPE_DC_CHADEMO	= "DC차데모";
	public static final String SEARCH_EVC_TYPE_DC_COMBO		= "DC콤보";
	

	public static final String SEARCH_REGION_ALL		= "전국";
	
	/** 현재 위치 기준일 때 */
	public static final int PIVOT_CUR = 2;
	/** 맵에 있을 때 */	public static final int PIVOT_MAP = 1;
	/** 목적지에 있을 때 */	public static final int PIVOT_DEST = 3;
	/** 루트에 있을 때 */	public static final int PIVOT_ROUTE = 4;
	
	/** 거리 순서 */
	public static final int SORT_OPT_SQE_DIST = 2;
	/** 글자(가나다) 순서 */
	public static final int SORT_OPT_SQE_WORD = 1;
	/** 루트 주변 카테고리 거리  */
	public static final int SORT_OPT_ROUTE_AROUND_CATE_DIST = 0;
	/** 루트 주변 카테고리 휘발유 가격  */
	public static final int SORT_OPT_ROUTE_AROUND_CATE_GASOLINE_PRICE = 1;
	/** 루트 주변 카테고리 고급휘발유 가격  */
	public static final int SORT_OPT_ROUTE_AROUND_CATE_HIGE_GASOLINE_PRICE = 2;
	/** 루트 주변 카테고리 경유 가격  */
	public static final int SORT_OPT_ROUTE_AROUND_CATE_DIESEL_PRICE = 3;
	/** 루트 주변 카테고리 LPG 가격  */
	public static final int SORT_OPT_ROUTE_AROUND_CATE_LPG_PRICE = 4;
	/** 루트 주변 카테고리 글자 */
	public static final int SORT_OPT_ROUTE_AROUND_CATE_WORD = 5;
	
	/** 루트 주변 poi 가중치 */
	public static final int SORT_OPT_ROUTE_AROUND_POI_WEIGHT = 6;
	
	/** 즐겨찾기 카테고리 */
	public static final int SORT_OPT_SQE_FAVORITE_CATEGORY = 6;
	
	/** 최근 목적지 정렬 */
	public static final int SORT_OPT_SQE_RECENT_DATA = 7;
	
	/** 망고 정렬 */
	public static final int SORT_OPT_AROUND_POI_MANGOPLATE = 7;
	/** 망고 정렬  루트 */
	public static final int SORT_OPT_ROUTE_AROUND_MANGOPLATE = 7;
	
	/** SQE + 글자 가중치 */
	public static final int SORT_OPT_SQE_WORD_WEIGHT = 4;
	/** SQE + 글자 가중치 + 거리 가중치*/
	public static final int SORT_OPT_SQE_WORD_WEIGHT_LEN = 5;
	/** SQE + 글자 + 거리 가중치 */
	public static final int SORT_OPT_SQE_WORD_DIST = 3;
	
	/** 주변 검색 + 거리 순서 */
	public static final int SORT_OPT_AROUND_POI_DIST = 1;
	/** 주변 검색 + 글자(가나다) 순서 */
	public static final int SORT_OPT_AROUND_POI_WORD = 2;
	/** 주변 검색 + 휘발유 순서 */
	public static final int SORT_OPT_AROUND_POI_GASOLINE_PRICE = 3;
	/** 주변 검색 + 고급휘발유 순서 */
	public static final int SORT_OPT_AROUND_POI_HIGH_GASOLINE_PRICE = 4;
	
	/** 주변 검색 + 경유 순서 */
	public static final int SORT_OPT_AROUND_POI_DIESEL_PRICE = 5;
	
	/** 주변 검색 + LPG 순서 */
	public static final int SORT_OPT_AROUND_POI_LPG_PRICE = 6;
	
	/** 가격 */
	public static final int FILTER_INDEX_COST = 0;
	/** 거리 */
	public static final int FILTER_INDEX_DIST = 1;
	
}
