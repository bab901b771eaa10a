/*
 * Defines the fixed codes and messages that report how a server lookup or a map or data download
 * ended, plus the key names used to store retry, completion and terms state. Each outcome is a
 * pair of constants, a *_CODE and its *_MSG, which callers use together. Nothing here computes or
 * checks a value. Every field is a public static final String compile-time constant, so Java
 * copies the literal into each class that reads it, and changing a value means recompiling those
 * classes.
 */
package com.melvotor.download;

/**
 * LOG 에 사용될 오류 코드 DEFINE CLASS
 */
public class LogCode {

    /**
     * Codes 4001 to 4015 report failed lookups; each message ends in "조회 error", a lookup error.
     * This one is for the urgent notice lookup.
     */
    public static final String ERROR_CUSTOM_URGENCY_CODE = "4001";
    public static final String ERROR_CUSTOM_URGENCY_MSG = "긴급공지 조회 error";

	/**
	 * Codes are strings, so a received code must be compared with equals(). The text "4002" never
	 * equals the number 4002.
	 */
	public static final String ERROR_CUSTOM_DOWNINFO_CODE = "4002";
	public static final String ERROR_CUSTOM_DOWNINFO_MSG = "맵 데이터 정보 조회 error";

	public static final String ERROR_CUSTOM_GUIDEPOINTINFO_CODE = "4003";
	public static final String ERROR_CUSTOM_GUIDEPOINTINFO_MSG = "안전운행 데이터 정보 조회 error";

	public static final String ERROR_CUSTOM_VERSIONINFO_CODE = "4004";
	public static final String ERROR_CUSTOM_VERSIONINFO_MSG = "서버 버전 정보 조회 error";

	public static final String ERROR_CUSTOM_DOWNXMLINFO_CODE = "4005";
	public static final String ERROR_CUSTOM_DOWNXMLINFO_MSG = "맵 상세 xml 정보 조회 error";

	public static final String ERROR_CUSTOM_COUPONINFO_CODE = "4006";
	public static final String ERROR_CUSTOM_COUPONINFO_MSG = "이용권 정보 조회 error";

	public static final String ERROR_CUSTOM_CLAUSEINFO_CODE = "4007";
	public static final String ERROR_CUSTOM_CLAUSEINFO_MSG = "이용약관 정보 조회 error";

	public static final String ERROR_CUSTOM_LOGININFO_CODE = "4008";
	public static final String ERROR_CUSTOM_LOGININFO_MSG = "로그인 정보 조회 error";

	public static final String ERROR_CUSTOM_LINKINFO_CODE = "4009";
	public static final String ERROR_CUSTOM_LINKINFO_MSG = "링크 정보 조회 error";

	public static final String ERROR_CUSTOM_USEADDINFO_CODE = "4010";
	public static final String ERROR_CUSTOM_USEADDINFO_MSG = "단말추가 정보 조회 error";

	public static final String ERROR_CUSTOM_PHONECHANGEINFO_CODE = "4011";
	public static final String ERROR_CUSTOM_PHONECHANGEINFO_MSG = "번호변경 정보 조회 error";

	public static final String ERROR_CUSTOM_CERTIFYINFO_CODE = "4012";
	public static final String ERROR_CUSTOM_CERTIFYINFO_MSG = "실명인증 정보 조회 error";

	public static final String ERROR_CUSTOM_DELPHONEINFO_CODE = "4013";
	public static final String ERROR_CUSTOM_DELPHONEINFO_MSG = "단말삭제 정보 조회 error";

	public static final String ERROR_CUSTOM_AGREETERMSINFO_CODE = "4014";
	public static final String ERROR_CUSTOM_AGREETERMSINFO_MSG = "이용약관 동의 정보 조회 error";

	public static final String ERROR_CUSTOM_ONAIRINFO_CODE = "4015";
	public static final String ERROR_CUSTOM_ONAIRINFO_MSG = "아이나비 에어 내역조회 error";

	/**
	 * 4016 and 4017 do not follow the lookup pattern. They report the location-information
	 * provision history and the initial frame download.
	 */
	public static final String ERROR_CUSTOM_ONAIRLOCINFO_CODE = "4016";
	public static final String ERROR_CUSTOM_ONAIRLOCINFO_MSG = "위치정보 제공이력 error";

	public static final String ERROR_CUSTOM_FRAMEDOWNLOAD_CODE = "4017";
	public static final String ERROR_CUSTOM_FRAMEDOWNLOAD_MSG = "프레임 초기다운로드 error";

    /**
     * Codes from 6000 up cover the download itself and the local file work around it: sizes,
     * create, save, delete, move, zip, XML parsing and delta patching. They are not declared in
     * numeric order: 6001 comes before 6000, 6007 before 6006, and 6019 is last. Find a code by
     * its value, not by its position in this class.
     */
    public static final String ERROR_CUSTOM_SIZE_CODE = "6001";
    public static final String ERROR_CUSTOM_SIZE_MSG = "파일 다운로드 size error";

	/**
	 * 6000 is the catch-all for the app being forced to exit for other reasons.
	 */
	public static final String ERROR_CUSTOM_FORCE_EXIT_CODE = "6000";
	public static final String ERROR_CUSTOM_FORCE_EXIT_MSG = "기타 이유로 어플 강제 종료 error";

    public static final String ERROR_CUSTOM_FILE_CREATE_CODE = "6002";
    public static final String ERROR_CUSTOM_FILE_CREATE_MSG = "디렉토리 or 파일 생성 error";

	public static final String ERROR_CUSTOM_TEMPCONTENTSFILE_SAVE_CODE = "6003";
	public static final String ERROR_CUSTOM_TEMPCONTENTSFILE_SAVE_MSG = "임시 컨텐츠 파일 저장 error";

	/**
	 * The message for this code is named ERROR_CUSTOM_TEMPFILEBYTE_SAVE_MSG, with a _SAVE that the
	 * code's name lacks. The same holds for 6005 below, so search by the shared prefix to find
	 * both constants of a pair.
	 */
	public static final String ERROR_CUSTOM_TEMPFILEBYTE_CODE = "6004";
	public static final String ERROR_CUSTOM_TEMPFILEBYTE_SAVE_MSG = "받은파일 사이즈 파일 저장 error";

	public static final String ERROR_CUSTOM_TEMPTOTALRECEIVEBYTE_CODE = "6005";
	public static final String ERROR_CUSTOM_TEMPTOTALRECEIVEBYTE_SAVE_MSG = "받은 총 사이즈 파일 저장 error";

	/**
	 * 6007 is the save of the final map contents file. 6003 above is the save of the temporary
	 * contents file.
	 */
	public static final String ERROR_CUSTOM_CONTENTSFILE_SAVE_CODE = "6007";
	public static final String ERROR_CUSTOM_CONTENTSFILE_SAVE_MSG = "지도 맵 컨텐츠 파일 저장 error";

	public static final String ERROR_CUSTOM_TEMPFILE_DELETE_CODE = "6006";
	public static final String ERROR_CUSTOM_TEMPFILE_DELETE_MSG = "임시 디렉토리 or 파일 삭제 error";

	public static final String ERROR_CUSTOM_PREMAP_DELETE_CODE = "6008";
	public static final String ERROR_CUSTOM_PREMAP_DELETE_MSG = "이전 지도 맵 디렉토리 삭제 error";

	public static final String ERROR_CUSTOM_MAP_MOVE_CODE = "6009";
	public static final String ERROR_CUSTOM_MAP_MOVE_MSG = "지도 맵 디렉토리 MOVE error";

	/**
	 * 6010 to 6014 follow the safe-driving data zip through saving, unzipping, opening, deleting
	 * the zip and saving the final file. 6033 to 6036 repeat the unzip, open, delete and save
	 * steps for the frame zip.
	 */
	public static final String ERROR_CUSTOM_GUIDEPOINTZIPFILE_SAVE_CODE = "6010";
	public static final String ERROR_CUSTOM_GUIDEPOINTZIPFILE_SAVE_MSG = "안전운행 zip 파일 저장 error";

	public static final String ERROR_CUSTOM_GUIDEPOINTFILE_UNZIP_CODE = "6011";
	public static final String ERROR_CUSTOM_GUIDEPOINTFILE_UNZIP_MSG = "안전운행 Unzip error";

	public static final String ERROR_CUSTOM_GUIDEPOINTFILE_ZIPOPEN_CODE = "6012";
	public static final String ERROR_CUSTOM_GUIDEPOINTFILE_ZIPOPEN_MSG = "안전운행 zip Open error";

	public static final String ERROR_CUSTOM_GUIDEPOINTZIPFILE_DELETE_CODE = "6013";
	public static final String ERROR_CUSTOM_GUIDEPOINTZIPFILE_DELETE_MSG = "안전운행 zip 파일 삭제 error";

	public static final String ERROR_CUSTOM_GUIDEPOINTFILE_SAVE_CODE = "6014";
	public static final String ERROR_CUSTOM_GUIDEPOINTFILE_SAVE_MSG = "안전운행 파일 저장 error";

	public static final String ERROR_CUSTOM_PART_DELETE_CODE = "6015";
	public static final String ERROR_CUSTOM_PART_DELETE_MSG = "부분업데이트 파일 삭제 error";

	public static final String ERROR_CUSTOM_PART_SAVE_CODE = "6016";
	public static final String ERROR_CUSTOM_PART_SAVE_MSG = "부분업데이트 파일 저장 error";

	/**
	 * 6017 means a retried rename of the map folder still failed.
	 */
	public static final String ERROR_CUSTOM_MAP_FOLDER_RETRY_RENAME_CODE = "6017";
	public static final String ERROR_CUSTOM_MAP_FOLDER_RETRY_RENAME_MSG = "폴더 이름 변경 재시도 실패";

    public static final String ERROR_CUSTOM_DOWNLOAD_CODE = "6018";
    public static final String ERROR_CUSTOM_DOWNLOAD_MSG = "파일다운로드 실패";

	/**
	 * 6020 is a failed rename of downloaded safe-driving data. Its matching delete failure, 6019,
	 * is declared at the end of the error list.
	 */
	public static final String ERROR_CUSTOM_RENAME_GPOIL_CODE = "6020";
	public static final String ERROR_CUSTOM_RENAME_GPOIL_MSG = "다운로드 받은 데이터(안전) 이름변경 실패";

	/**
	 * 6021 to 6024 cover the version XML files: creating the version-info XML, creating the local
	 * UpVer XML, and parsing the local and the server XML.
	 */
	public static final String ERROR_CUSTOM_MAP_XMLVERFILE_CODE = "6021";
	public static final String ERROR_CUSTOM_MAP_XMLVERFILE_MSG = "버전정보  XML file 생성 실패";

	public static final String ERROR_CUSTOM_MAP_UPVER_FILE_CODE = "6022";
	public static final String ERROR_CUSTOM_MAP_UPVER_FILE_MSG = "로컬 UpVer XML file 생성 실패";

	public static final String ERROR_CUSTOM_MAP_LOCALXML_FILE_CODE = "6023";
	public static final String ERROR_CUSTOM_MAP_LOCALXML_FILE_MSG = "로컬 XML file 파싱 실패";

	public static final String ERROR_CUSTOM_MAP_SERVERXML_FILE_CODE = "6024";
	public static final String ERROR_CUSTOM_MAP_SERVERXML_FILE_MSG = "서버 XML file 파싱 실패";

	/**
	 * 6025 to 6027 report server-side checks: the file was not found, its size differs from the
	 * size in the XML, or the XML file itself was not found.
	 */
	public static final String ERROR_CUSTOM_SERVER_FILE_FOUND_CODE = "6025";
	public static final String ERROR_CUSTOM_SERVER_FILE_FOUND_MSG = "서버 파일을 찾을 수 없음.";

	public static final String ERROR_CUSTOM_SERVER_FILE_SIZE_CODE = "6026";
	public static final String ERROR_CUSTOM_SERVER_FILE_SIZE_MSG = "서버 파일사이즈가 xml과 다름.";

	public static final String ERROR_CUSTOM_SERVER_XMLFILE_FOUND_CODE = "6027";
	public static final String ERROR_CUSTOM_SERVER_XMLFILE_FOUND_MSG = "서버 xml 파일을 찾을 수 없습니다.";

	/**
	 * 6028 groups the other failures during a download, such as a failed network connection.
	 */
	public static final String ERROR_CUSTOM_ETC_CODE = "6028";
	public static final String ERROR_CUSTOM_ETC_MSG = "다운로드중 기타에러 (네트워크 접속실패 등)";

	/**
	 * 6029 to 6032 cover delta patching: an MD5 check failure, a patch failure, a missing patch
	 * file, and a "New" patch file when a local file is already present.
	 */
	public static final String ERROR_CUSTOM_DELTAPATCH_MD5_CODE = "6029";
	public static final String ERROR_CUSTOM_DELTAPATCH_MD5_MSG = "MD5체크 실패";

    public static final String ERROR_CUSTOM_DELTAPATCH_CODE = "6030";
    public static final String ERROR_CUSTOM_DELTAPATCH_MSG = "델타패치실패";

	public static final String ERROR_CUSTOM_DELTAPATCH_FILE_NOTFOUND_CODE = "6031";
	public static final String ERROR_CUSTOM_DELTAPATCH_FILE_NOTFOUND_MSG = "델타패치파일 없음.";

	public static final String ERROR_CUSTOM_DELTAPATCH_FILE_NEW_CODE = "6032";
	public static final String ERROR_CUSTOM_DELTAPATCH_FILE_NEW_MSG = "델타패치파일  New-로컬파일있음 ";

	public static final String ERROR_CUSTOM_FRAME_UNZIP_CODE = "6033";
	public static final String ERROR_CUSTOM_FRAME_UNZIP_MSG = "Frame Unzip error";

	public static final String ERROR_CUSTOM_FRAME_ZIPOPEN_CODE = "6034";
	public static final String ERROR_CUSTOM_FRAME_ZIPOPEN_MSG = "Frame zip Open error";

	public static final String ERROR_CUSTOM_FRAME_DELETE_CODE = "6035";
	public static final String ERROR_CUSTOM_FRAME_DELETE_MSG = "Frame zip 파일 삭제 error";

	public static final String ERROR_CUSTOM_FRAME_SAVE_CODE = "6036";
	public static final String ERROR_CUSTOM_FRAME_SAVE_MSG = "Frame 파일 저장 error";

	/**
	 * 6037 is a failure to delete the downxml directory.
	 */
	public static final String ERROR_CUSTOM_DOWNXML_DELETE_CODE = "6037";
	public static final String ERROR_CUSTOM_DOWNXML_DELETE_MSG = "downxml 디렉토리 삭제 error";

	/**
	 * 6019 is declared after 6037 but belongs between 6018 and 6020.
	 */
	public static final String ERROR_CUSTOM_DELETE_GPOIL_CODE = "6019";
	public static final String ERROR_CUSTOM_DELETE_GPOIL_MSG = "기존 데이터(안전) 삭제 실패";

    /**
     * 정상 처리 SSUCESS
     */
    public static final String SUCCESS_CUSTOM_DOWNLOAD_CANCEL_CODE = "9";
    /**
     * Codes 9, 8 and 7 report outcomes that are not errors: download cancelled, download started,
     * and a cancel or failure that, per its message, sends no log.
     */
    public static final String SUCCESS_CUSTOM_DOWNLOAD_CANCEL_MSG = "다운로드 취소";

    public static final String SUCCESS_CUSTOM_DOWNLOAD_START_CODE = "8";
    public static final String SUCCESS_CUSTOM_DOWNLOAD_START_MSG = "다운로드 시작";

    public static final String SUCCESS_CUSTOM_DOWNLOAD_NONE_CODE = "7";
    public static final String SUCCESS_CUSTOM_DOWNLOAD_NONE_MSG = "파일 다운로드 취소 또는 실패나 로그는 안보냄";

    /**
     * Five success pairs all use code "0": map save, guide point save, partial save, delta patch
     * and frame save. A receiver that checks only the code cannot tell which upgrade succeeded;
     * only the paired message tells them apart.
     */
    public static final String SUCCESS_CUSTOM_MAP_SAVE_CODE = "0";
    public static final String SUCCESS_CUSTOM_MAP_SAVE_MSG = "지도 맵 데이터 업그레이드 성공";

    public static final String SUCCESS_CUSTOM_GUIDEPOINT_SAVE_CODE = "0";
    public static final String SUCCESS_CUSTOM_GUIDEPOINT_SAVE_MSG = "안전운행 데이터 업그레이드 성공";

	public static final String SUCCESS_CUSTOM_PART_SAVE_CODE = "0";
	public static final String SUCCESS_CUSTOM_PART_SAVE_MSG = "지도 맵 데이터 부분 업그레이드 성공";

	public static final String SUCCESS_CUSTOM_DELTA_PATCH_CODE = "0";
	public static final String SUCCESS_CUSTOM_DELTA_PATCH_MSG = "델터패치 부분 업그레이드 성공";

	public static final String SUCCESS_CUSTOM_FRAME_SAVE_CODE = "0";
	public static final String SUCCESS_CUSTOM_FRAME_SAVE_MSG = "스트리밍 초기 지도 맵 데이터 업그레이드 성공";

    /**
     * PREFERENCES KEY
     */
    public static final String PREF_KEY_RETRY_AIR_FLAG = "RetryAirFlag";
    /**
     * The RetryAir keys, starting with RetryAirFlag above, hold the state of a pending retry: app
     * version, map version, reason and date here, then build version, map size, server type,
     * install type and an internal-only setting below.
     */
    public static final String PREF_KEY_RETRY_AIR_APP_VER = "RetryAirAppVer";
    public static final String PREF_KEY_RETRY_AIR_MAP_VER = "RetryAirMapVer";
    public static final String PREF_KEY_RETRY_AIR_REASON = "RetryAirReason";
    public static final String PREF_KEY_RETRY_AIR_DATE = "RetryAirDate";

    /**
     * Each key literal is the stored name, so it must stay exactly as written. Otherwise values
     * saved earlier under that name are no longer found.
     */
    public static final String PREF_KEY_RETRY_AIR_APPBUILD_VER = "RetryAirAppBulidVer";
    public static final String PREF_KEY_RETRY_AIR_MAP_SIZE = "RetryAirMapSize";
    public static final String PREF_KEY_RETRY_AIR_SERVER_TYPE = "RetryAirServerType";
    public static final String PREF_KEY_RETRY_AIR_INSTALL_TYPE = "RetryAirInstallType";
    public static final String PREF_KEY_RETRY_AIR_ONLY_INTERNAL = "RetryAirOnlyInternal";
    /**
     * The CompleteAir keys match the retry keys for map version, date and size, but for the
     * completed state.
     */
    public static final String PREF_KEY_COMPLETE_AIR_MAP_VER = "CompleteAirMapVer";
    public static final String PREF_KEY_COMPLETE_AIR_DATE = "CompleteAirDate";
    public static final String PREF_KEY_COMPLETE_AIR_MAP_SIZE = "CompleteAirMapSize";
    /**
     * These keys hold the terms-of-service check, the environment terms check and the SMS receiver
     * check.
     */
    public static final String PREF_TERMS_SERVICE = "TermsServiceCheck";
    public static final String PREF_TERMS_ENVIRONMENT = "TermsEnviromentCheck";
    public static final String SMS_RECEIVE_CHECK = "SMSReceiverCheck";

    /**
     * This key for the delta patch total download sits with the preference keys but has neither
     * the PREF_ nor the PREF_KEY_ prefix.
     */
    public static final String DELTAPATCH_TOTAL_DOWNLOAD = "DeltaPatch_TotalDown";
}
