/*
 * Holds one route search result: a response code, id and raw data strings, item counts and lists,
 * endpoints, and remaining time and distance. Parceling passes a reference instead of copying
 * fields: writeToParcel stores the object itself in RouteCacheAccess(0) under a fresh sequence key
 * and writes only that Int. The Parcel constructor reads the key and asks restoreInto to fill a
 * blank instance. Each read therefore needs a matching earlier write into the same cache.
 */
package com.melvotor.adapter.route

import android.os.Parcel
import android.os.Parcelable
import com.melvotor.adapter.guide.RoadInfo
import com.melvotor.adapter.route.data.RouteResult
import java.io.Serializable

/**
 * As a data class, equals, copy and toString use only these constructor properties, so the body
 * properties below never affect them.
 */
data class RouteCore (
    var retcode: RouteErrorCode = RouteErrorCode.SUCCESS,
    var optiontype: String = "",
    var rid: String = "",
    var rdata: String = "",
    var gdata: String = "",
    var tdata: String = "",
    var eventlistcnt: Int = 0,
    var vvmscnt: Int = 0,
    var smartVVMSCnt: Int = 0,
    var cctvOtherCnt: Int = 0,
    var oilOtherCnt: Int = 0,
    var evcOtherCnt: Int = 0,
    var eventOtherCnt: Int = 0,
    var disasterOtherCnt: Int = 0,
    var disasterCarOtherCnt: Int = 0,
): Parcelable, Serializable  {
    var motorCycleNoWay: Boolean = false
    var groupFriends: GroupFriends? = null
    var groupDriveInfo: GroupShortLink? = null
    var trafficBuffer: ByteArray? = null
    var guideBuffer: ByteArray? = null
    var routeBuffer: ByteArray? = null
    var vvmslist: Array<VvmsRoute>? = null
    var smartVVMSList: Array<SmartVvms>? = null
    var cctvOtherList: Array<RouteIconKit>? = null
    var oilOtherList: Array<OilInfo>? = null
    var evcOtherList: Array<EvcInfo>? = null
    var eventOtherList: Array<RCOtherDefault>? = null
    var disasterOtherList: Array<RCOtherDefault>? = null
    var disasterCarOtherList: Array<RCOtherDefault>? = null
    var eventlist: Array<RouteEventInfo>? = null
    var poi: AroundOil? = null
    var via: Array<RPoint>? = null
    var goal: RPoint? = null
    var start: RPoint? = null
    var startLinkID: Int = 0
    var avoidSchool: Boolean = false
    var remainTime: Int = 0
    var remainDist: Int = 0
    var passedTollType: Array<String>? = null
    var passedTollIdx: Array<String>? = null
    var trafficList: Array<TrafficInfo>? = null

    // --- ▼▼▼ 시리얼라이즈 제외 필드 (@Transient) ---
    @Transient
    var rtbl: RouteResult? = null                  // 시리얼라이즈 제외

    @Transient
    var dpEngineTrf: IntArray? = null

    @Transient
    var roadInfos: Array<RoadInfo>? = null

    @Transient
    var barSummaryTrf: Array<RCBarLinkTrf>? = null

    @Transient
    var schoolInfo: Array<SchoolInfo>? = null

    @Transient
    var majorRoad: Array<MajorRoad>? = null
    // -------------------------------------------------

    // Parcel 읽기: 키값으로 보관소의 객체 내용을 자신에게 복원
    constructor(parcel: Parcel) : this(RouteErrorCode.UNKNOWN, "", "", "", "", "", 0, 0, 0, 0, 0, 0, 0, 0) {
        // The blank instance starts with UNKNOWN rather than the SUCCESS default before
        // restoreInto fills it from the cached entry.
        val key = parcel.readInt()
        RouteCacheAccess(0).restoreInto(key, this)
    }

    // Parcel 쓰기: 자신의 객체 자체를 보관소에 넣고 키값 전송
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val cacheAccess = RouteCacheAccess(0)
        // Every call takes a new sequence value, so writing the same object twice gives two keys
        // and two cache entries.
        val newKey = cacheAccess.nextSequence()
        parcel.writeInt(newKey)

        // 객체 자체를 캐시에 저장
        cacheAccess.put(newKey, this)
    }

    // 데이터 기반 해시 (equals 와 같은 기본 생성자 필드 사용)
    override fun hashCode(): Int = java.util.Objects.hash(
        retcode, optiontype, rid, rdata, gdata, tdata, eventlistcnt, vvmscnt, smartVVMSCnt,
        cctvOtherCnt, oilOtherCnt, evcOtherCnt, eventOtherCnt, disasterOtherCnt, disasterCarOtherCnt
    )

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcel lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<RouteCore> {
        override fun createFromParcel(parcel: Parcel): RouteCore = RouteCore(parcel)
        override fun newArray(size: Int): Array<RouteCore?> = arrayOfNulls(size)
    }
}
