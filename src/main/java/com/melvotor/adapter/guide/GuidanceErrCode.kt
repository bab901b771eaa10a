package com.melvotor.adapter.guide

/**
 * These are init result codes. Zero means success; each other value names the component whose
 * creation failed.
 */
enum class GuidanceErrCode(val value: Int) {
    SG_INIT_SUCCESS(0),                 //!< MR(Map Resource) 초기화 성공
    SG_INIT_ERR_MAPPATH(1),             //!< MR(Map Resource) 초기화 중 ROOT 경로 오류
    SG_INIT_ERR_INAVIDATAPATH(2),       //!< MR(Map Resource) 초기화 중 iNaviData 경로 오류
    SG_INIT_ERR_MRREADER(3),            //!< JRMapResourceReader 생성 오류
    SG_INIT_ERR_MRREADEREVENT(4),       //!< JRMapResourceReaderEvent 생성 오류
    SG_INIT_ERR_CAMMANAGER(5),          //!< JRCameramanager 생성 오류
    SG_INIT_ERR_SAFEMANAGER(6),         //!< JRSafetyManager 생성 오류
    SG_INIT_ERR_SMRREADER(7),           //!< JRSenatorMapResourceReader 생성 오류
}
