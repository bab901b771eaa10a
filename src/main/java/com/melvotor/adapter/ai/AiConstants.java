/*
 * String and int constants for the AI voice features. They cover a rejected-command notice, a tag,
 * music genre names, category numbers 0 to 7, channel and source numbers, group codes each paired
 * with a falling priority, and prefixed result and failure codes. There are no methods and no
 * state.
 */
package com.melvotor.adapter.ai;

public class AiConstants {
     
	public static final String CMD_REJECT_NOTICE = "NOTI_CMDREJECT";
	


	public static final String CFK_OTHERS_TAG = "CFK_OTHERS";

	
	/**
	 * 음악장르 정의
	 */
	public static final String GENRE_KOREA = "KOREA";
	/**
	 * Genre values mix upper-case English tokens with Korean genre names. Each value is a fixed
	 * literal, so editing one changes the value that users of the constant get, not just a label.
	 */
	public static final String GENRE_POPULAR = "POPULAR";
	public static final String GENRE_OST = "OST"; 	                            // OST
	public static final String GENRE_ELECTRONIC = "일렉트로닉";                 // 일렉트로닉
	public static final String GENRE_JAZZ = "재즈";                             // 재즈
	public static final String GENRE_CLASSIC = "클래식";                        // 클래식
	public static final String GENRE_JAPAN = "JAPAN";
	public static final String GENRE_WORLD = "월드";                            // 월드
	public static final String GENRE_CHILDREN =  "동요";                        // 동요
	public static final String GENRE_PRENATAL = "태교";                         // 태교
	public static final String GENRE_CCM = "CCM";                               // CCM
	public static final String GENRE_CHINA = "CHINA";
	public static final String GENRE_GUGAK = "국악";                            // 국악
	public static final String GENRE_NEW_AGE = "뉴에이지";                      // 뉴에이지
	public static final String GENRE_MUSIC_THERAPY = "뮤직테라피";              // 뮤직테라피
	public static final String GENRE_BUDDHIST = "불교음악";                    	// 불교음악

	
	
	/**
	 * category 정의
	 */
	public static final int  CATEGORY_0 = 0;
	/**
	 * Each CATEGORY_n constant equals n.
	 */
	public static final int  CATEGORY_1 = 1;
	public static final int  CATEGORY_2 = 2;
	public static final int  CATEGORY_3= 3;
	public static final int  CATEGORY_4 = 4;
	public static final int  CATEGORY_5 = 5;
	public static final int  CATEGORY_6 = 6;
	public static final int  CATEGORY_7 = 7;

	
	/**
	 * 채널 구분
	 */
	public static final String CHANNEL_ONENAVI = "ONENAVI";
	
	
	public static final int    SOURCE_0 = 0;
	/**
	 * CHANNEL_ZERO equals SOURCE_0 and CHANNEL_TWO equals SOURCE_2, so as ints they compare equal
	 * even though they are named for different groups.
	 */
	public static final int    CHANNEL_ZERO = 0;
	public static final int    SOURCE_1 = 1;
	public static final int    CHANNEL_TWO = 2;
	public static final int    SOURCE_2 = 2;

	
	/**
	 * Each group code is followed by its priority, falling by one from 99 for GP003 to 94 for
	 * GP009. GP100 has no matching priority constant.
	 */
	public static final String GP_CODE_003 = "GP003";
	public static final int    PRIORITY_99 = 99;
	public static final String GP_CODE_004 = "GP004";
	public static final int    PRIORITY_98 = 98;
	public static final String GP_CODE_005 = "GP005";
	public static final int    PRIORITY_97 = 97;
	public static final String GP_CODE_006 = "GP006";
	public static final int    PRIORITY_96 = 96;
	public static final String GP_CODE_007 = "GP007";
	public static final int    PRIORITY_95 = 95;
	public static final String GP_CODE_009 = "GP009";
	public static final int    PRIORITY_94 = 94;
	public static final String GP_CODE_100 = "GP100";


	/**
	 * The two-letter prefix and colon are part of each string value, e.g. "SU:200" rather than
	 * 200.
	 */
	public static final String ED_CODE_D101E200 = "ED:D101E200";
	  


	public static final String ES_CODE_910 = "ES:910";
	public static final String SU_CODE_005 = "SU:005";
	public static final String SU_CODE_030 = "SU:030";
	public static final String SU_CODE_031 = "SU:031";
	public static final String SU_CODE_200 = "SU:200";
	public static final String SU_CODE_201 = "SU:201";
	public static final String SU_CODE_202 = "SU:202";
	public static final String SU_CODE_203 = "SU:203";
	public static final String SU_CODE_300 = "SU:300";
	public static final String SU_CODE_301 = "SU:301";
	public static final String SU_CODE_302 = "SU:302";


	/**
	 * Failure reason strings. Three of them share the CFK prefix also used by CFK_OTHERS_TAG.
	 */
	public static final String  REC_FAILED = "REC_FAILED";
	public static final String  CFK_NULL = "CFK_NULL";
	public static final String  CFK_TIMEOUT = "CFK_TIMEOUT";
	public static final String  CFK_FAILED_CONN = "CFK_FAILED_CONN";
    
    
}
