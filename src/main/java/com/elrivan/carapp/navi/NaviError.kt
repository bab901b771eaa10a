/*
 * Defines a closed set of navigation errors as subclasses of ModelException, so they can be thrown
 * and caught by type. Each error carries a fixed user-facing message and an exitAuto flag. Most
 * cases are singletons. The cases that need extra context (extMsg or moduleName) are classes, so
 * each throw creates a new instance that holds that detail while the message stays the same.
 */
package com.elrivan.carapp.navi

import com.elrivan.carapp.model.ModelException

/**
 * errMsg is also passed to ModelException as its message. exitAuto is true only for
 * NetworkCheckRequired, LocationSettingRequired, AppInstallFailed and StorageInsufficient.
 */
sealed class NaviError(val errMsg: String, val exitAuto: Boolean) : ModelException(errMsg) {
    object UnknownError : NaviError("알 수 없는 에러가 발생했습니다.\n안전하게 정차 후 모바일에서 로드메이트를 실행하세요.", false)
    object UpdateAvailable : NaviError("새로운 업데이트가 있습니다.\n안전하게 정차 후 모바일에서 앱 업데이트를 진행해주세요.", false)
    object NetworkCheckRequired : NaviError("모바일의 네트워크 상태를 확인해주세요.", true)
    object LocationSettingRequired : NaviError("위치 정확도 설정이 필요합니다.\n모바일 기기의 위치 설정을 확인하세요.", true)
    object AppInstallFailed : NaviError("앱 설치가 정상적으로 진행되지 않았습니다.\n모바일 기기를 재부팅 후 다시 실행하세요.", true)
    object StorageInsufficient : NaviError("저장공간이 부족합니다.\n모바일 기기의 저장공간을 확보해주세요.", true)
    object MapUpdateRequired : NaviError("지도 업데이트가 필요합니다.\n안전하게 정차 후 모바일에서 로드메이트를 실행하세요.", false)
    class DataDownloadFailed(val extMsg: String) : NaviError("데이터 다운로드에 실패했습니다.\n안전하게 정차 후 모바일에서 다시 시도해 주세요.", false)
    class DataDownloadRequired(val extMsg: String) : NaviError("데이터 다운로드가 필요합니다.\n안전하게 정차 후 모바일에서 로드메이트를 실행하세요.", false)
    object MapVersionUpdateRequired : NaviError("지도 버전 업데이트가 필요합니다.\n안전하게 정차 후 모바일에서 로드메이트를 실행하세요.", false)
    class InitFailed(val moduleName: String) : NaviError("초기화에 실패하였습니다.\n안전하게 정차 후 모바일에서 로드메이트를 실행하세요.", false)
    object PermissionRequired : NaviError("권한 허용이 필요합니다.\n안전하게 정차 후 모바일에서 필수 권한을 허용해 주세요.", false)
    object PermissionRequiredNotice : NaviError("권한 허용이 필요합니다.\n안전하게 정차 후 모바일에서 필수 권한을 허용해 주세요.", false)
    class ServiceEntryError(val extMsg: String) : NaviError("서비스 진입에 문제가 발생했습니다.\n안전하게 정차 후 모바일에서 다시 시도해 주세요.", false)
    object AgreementRequired : NaviError("약관 동의가 필요합니다.\n안전하게 정차 후 모바일에서 약관 동의를 진행해 주세요.", false)
    object ConfirmationNotice : NaviError("확인이 필요한 공지사항이 있습니다.\n안전하게 정차 후 모바일 앱에서 확인해 주세요.", false)
    object Success : NaviError("성공", false)
}
