package com.melvotor.adapter.ai;

/**
 * Event codes start with GP, ED: or ES:, and status codes start with SU:. Query codes count down
 * from 99, but NEXT is 94 and PREV is 95. Each genre constant holds the genre code in its name and
 * the genre text as its value, partly English and partly Korean. TTS types run 0 to 7 and location
 * types 0 to 2 without gaps, while voice modes use only 0 and 2.
 */
public class AIDefine {

	/**
	 * 다른전화를 걸경우 전화거부
	 * */
	public static final String EVENT_CODE_PHONE_CALL = "GP100";

	/**
	 * 음성인식 시작 이벤트
	 * */
	public static final String EVENT_CODE_VOICE_START = "GP003";
	/**
	 * 음성 결과 처리
	 */
	public static final String EVENT_CODE_VOICE_RESULT = "GP004";
	/**
	 * 음성인식 에러 이벤트
	 * */
	public static final String EVENT_CODE_VOICE_ERROR = "GP005";
	/**
	 * TTS 읽기 완료
	 */
	public static final String EVENT_CODE_TTS_END = "GP006";
	/**
	 * TTS 읽기 취소
	 */
	public static final String EVENT_CODE_TTS_CANCEL = "GP007";
	/**
	 * 서버 에러 발생
	 */
	public static final String EVENT_CODE_SERVER_ERROR = "GP009";
	/**
	 * 원내비 초기화 이벤트
	 */
	public static final String EVENT_ONENAVI_INIT = "ED:D101E200";

	/**
	 * 최근 목적지 삭제 명령
	 */
	public static final String EVENT_CLEAR_HISTORY = "ES:910";

	/**
	 * 앱 실행 상태
	 */
	public static final String STATUS_RUNNING = "SU:200";
	/**
	 * 경로 탐색 시 리스트 선택
	 */
	public static final String STATUS_NUMBER_SELECT = "SU:031";
	/**
	 * 경로 설정단계의 예/아니오
	 */
	public static final String STATUS_YES_NO = "SU:030";
	/**
	 * 전화
	 */
	public static final String STATUS_PHONE_CALL = "SU:005";
	/**
	 * 경로설정
	 */
	public static final String STATUS_ROUTE_SETTING = "SU:201";
	/**
	 * 경로 탐색 후 확인 단계
	 */
	public static final String STATUS_ROUTE_CONFIRM = "SU:202";
	/**
	 * 경로안내 중
	 */
	public static final String STATUS_ON_ROUTE = "SU:203";
	/**
	 * 음악재생
	 */
	public static final String STATUS_ON_PLAY_MUSIC = "SU:301";
	/**
	 * 음악일시중지
	 */
	public static final String STATUS_ON_PAUSE_MUSIC = "SU:302";
	/**
	 * 지니뮤직재생
	 */
	public static final String STATUS_GENIE_MUSIC = "SU:300";
	/**
	 * 로그인 상태
	 */
	public static final int QUERY_LOGIN = 99;
	/**
	 * 로그아웃 상태
	 */
	public static final int QUERY_LOGOUT = 98;
	/**
	 * 중지 상태
	 */
	public static final int QUERY_PAUSE = 97;
	/**
	 * 재생 상태
	 */
	public static final int QUERY_RESUME = 96;
	/**
	 * 다음 상태
	 */
	public static final int QUERY_NEXT = 94;
	/**
	 * 이전곡 상태
	 */
	public static final int QUERY_PREV = 95;

	/** 현재위치 */
	public static final int LOCATION_TYPE_CURRENT = 0;
	/** 목적지 */
	public static final int LOCATION_TYPE_GOAL = 1;
	/** 경유지 */
	public static final int LOCATION_TYPE_VIA = 2;


	/**
	 * 장르: 가요
	 */
	public static final String GENRE_M0100 = "KOREA";
	/**
	 * 장르: 팝
	 */
	public static final String GENRE_M0200 = "POPULAR";
	/**
	 * 장르: OST
	 */
	public static final String GENRE_M0300 = "OST";
	/***
	 * 장르: 일본가요
	 */
	public static final String GENRE_M0400 = "JAPAN";
	/**
	 * 장르: 재즈
	 */
	public static final String GENRE_M0500 = "재즈";
	/**
	 * 장르: 클래식
	 */
	public static final String GENRE_M0600 = "클래식";
	/**
	 * 장르: CCM
	 */
	public static final String GENRE_M0800 = "CCM";
	/**
	 * 장르: 일렉트로닉
	 */
	public static final String GENRE_E0000 = "일렉트로닉";
	/**
	 * 장르: 국악
	 */
	public static final String GENRE_L0110 = "국악";
	/**
	 * 장르: 월드
	 */
	public static final String GENRE_L0207 = "월드";
	/**
	 * 장르: 중국
	 */
	public static final String GENRE_L0208 = "CHINA";
	/**
	 * 장르: 뉴에이지
	 */
	public static final String GENRE_L0701 = "뉴에이지";
	/**
	 * 장르: 동요
	 */
	public static final String GENRE_L0901 = "동요";
	/**
	 * 장르: 태교
	 */
	public static final String GENRE_L0902 = "태교";
	/**
	 * 장르: 뮤직테라피
	 */
	public static final String GENRE_L1006 = "뮤직테라피";
	/**
	 * 장르: 불교음악
	 */
	public static final String GENRE_L1007 = "불교음악";
	/**
	 * 서비스 앱 ID
	 */
	public static final String SERVICE_APP_ID = "ONENAVI";


	//TTS 사용
	/** TTS 사용하지 않음 */
	public static final int TTS_TYPE_NONE = 0;
	/** TTS 출력 후 STT 시작 */
	public static final int TTS_TYPE_START_STT = 1;
	/** TTS 이어서 출력 */
	public static final int TTS_TYPE_APPEND = 2;
	/** 검색 오픈 후에 STT 로 결과 받아야 할때 */
	public static final int TTS_TYPE_GO_SEARCH = 3;
	/** TTS 출력 후 내비 종료 */
	public static final int TTS_TYPE_EXIT_NAVI = 4;
	/** TTS 출력 후 문자로 전화 거절 */
	public static final int TTS_TYPE_DENY_CALL_WITH_SMS = 5;

	/** TTS 출력 후 즐겨찾기로 이동 */
	public static final int TTS_TYPE_GO_FAVORITE = 6;
	/** TTS 출력 후 다음 음악 재생 */
	public static final int TTS_TYPE_NEXT_MUSIC = 7;

	/** 웨이크업 키워드 인식 사용 */
	public static final int VOICE_MODE_KWS_ON = 0;
	/** 웨이크업 키워드 인식 사용하지 않음 */
	public static final int VOICE_MODE_KWS_OFF = 2;


	/** 잘못된 명령 때문에 발생한 에러 처리 */
	public static final String ERROR_CODE_NOTI_CMDREJECT = "NOTI_CMDREJECT";
	/**
	 * The error codes below have no doc of their own. The CFK_ ones split by cause: null, timeout,
	 * failed connection and others.
	 */
	public static final String ERROR_CODE_REC_FAILED = "REC_FAILED";
	public static final String ERROR_CODE_CFK_NULL = "CFK_NULL";
	public static final String ERROR_CODE_CFK_TIMEOUT = "CFK_TIMEOUT";
	public static final String ERROR_CODE_CFK_FAILED_CONN = "CFK_FAILED_CONN";
	public static final String ERROR_CODE_CFK_OTHERS = "CFK_OTHERS";

}
