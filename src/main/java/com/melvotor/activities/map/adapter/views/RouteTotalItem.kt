package com.melvotor.activities.map.adapter.views

/**
 * 경로안내 전체보기 리스트 아이템
 */
sealed class RouteTotalItem {

    /**
     * Used for both the first and the end entry of the route list. The icon defaults to -1 when
     * none is passed.
     */
    data class RouteTotalFirstEndItem(
        var icon: Int = -1,
        var title: CharSequence,
        var selected: Boolean = false) : RouteTotalItem()

    /**
     * @param roadType 경로 전체보기 타입 콘 타입 반환
     * @param roadNumber 경로 전체보기 타입 콘 인덱스 반환
     * */
    data class RouteTotalGeneralDrive(
        var roadType: Int = -1,
        var roadNumber: Int = -1,
        var title: CharSequence,
        var dist: Int,
        var selected: Boolean = false) : RouteTotalItem()

    /**
     * 그룹 도착지 정보 전환시
     */
    data class RouteTotalGroupDrive(
        var friend: TWFriend,
        var selected: Boolean = false) : RouteTotalItem()
}
