package com.melvotor.activities.search.def;

/**
 * These are plain int codes, not an enum, so the compiler accepts any int where one of these six
 * is meant.
 */
public class SearchWordCode {
	/**
	 * 0(NO_DATA) : 아무입력이 없는 초기상태
	 * 1(TEXT) : 텍스트만 검색할 경우
	 * 2(TITLE_OR_ADDRESS) : 따로 메인/서브 구분없이 검색할 경우
	 * 3(TEL_OR_ICODE) : 전화번호, icode번호로 검색할 경우
	 * 4(CATEGORY) : 카테고리를 선택할경우
	 * 5(ADDRESS) : 주소로 검색할 경우
	 */
	
	public static final int NO_DATA					= 0;
	public static final int TEXT						= 1;
	public static final int TITLE_OR_ADDRESS			= 2;
	public static final int TEL_OR_ICODE			= 3;
	public static final int CATEGORY					= 4;
	public static final int ADDRESS					= 5;
}
