package com.melvotor.adapter.mainpage

import android.graphics.Point
import com.melvotor.activities.map.adapter.views.MessageLogger
import com.melvotor.activities.map.adapter.views.mainlayer.CardType
import com.melvotor.adapter.advertisement.AIRAdManager
import com.melvotor.adapter.advertisement.AirAdSkpManager
import com.melvotor.adapter.route.RoutePointCoords
import com.melvotor.utils.GeoCoordinateConverter

data class CardInfo(
    var cardType: CardType = CardType.NONE,
    var routeData: RoutePointCoords? = null,
    var requestedXY: Point = Point(),
    var serverData: Any? = null,
    var cashExists: Boolean = false,
    var cashPrsnMsg: String = "",
    var dataStatus: ResultCode = ResultCode.NONE
) {

    // 카드 종류와 데이터 상태에 따라 화면에 보여줄 수 있는 카드인지 확인
    // 광고 카드는 해당 광고가 준비되어 있는지로 판단
    fun isDisplayable(): Boolean {
        // Ad cards ignore dataStatus and depend only on ad readiness. Around cards also hide
        // NOT_FOUND, and FORTUNE_TODAY needs SUCCESS. Other types still show with status NONE.
        when(cardType) {
            CardType.AROUND_GAS, CardType.AROUND_ATTRACTION, CardType.AROUND_GAS_MULTI, CardType.AROUND_ATTRACTION_MULTI ->
                return dataStatus != ResultCode.ERROR && dataStatus != ResultCode.NOT_SUPPORT && dataStatus != ResultCode.NOT_FOUND
            CardType.FORTUNE_TODAY ->
                return dataStatus == ResultCode.SUCCESS
            CardType.ADVERTISEMENT_2 ->
                return AIRAdManager.hasAd(AIRAdManager.AdInventory.AD_AIR_CASH)
            CardType.ADVERTISEMENT ->
                return AIRAdManager.hasAd(AIRAdManager.AdInventory.AD_MAINCARD)
            CardType.SKP_AD -> {
                return AirAdSkpManager.isMainAdReady()
            }
            else ->
                return dataStatus != ResultCode.ERROR && dataStatus != ResultCode.NOT_SUPPORT
        }
    }

    /**
     * Checks run in order, so an ERROR status forces a refresh even when target is null. The
     * distance result is scaled by 1000 and compared strictly to 500: 0.6 becomes 600 and
     * refreshes, while exactly 0.5 does not.
     */
    fun needsRefresh(target: CardInfo?): Boolean {
        // 요청결과가 에러일 경우 새로 요청하도록 먼저 처리
        if (dataStatus == ResultCode.ERROR) {
            MessageLogger.log("UpdateMain - request diff Card Error")
            return true
        }

        // 비교 대상이 없는 경우 새로 요청하도록 처리
        if (target == null) {
            MessageLogger.log("UpdateMain - request diff Card target null")
            return true
        }

        // CardType 이 다를 경우 새로 요청하도록 처리
        if (cardType != target.cardType) {
            MessageLogger.log("UpdateMain - request diff Card Type")
            return true
        }

        // 현재 위치와 요청한 과거 위치와의 거리가 500미터를 넘는 경우 새로 요청하도록 처리
        if (GeoCoordinateConverter.distanceBetweenRegs(requestedXY.x, requestedXY.y, target.requestedXY.x, target.requestedXY.y) * 1000 >
            500.0) {
            MessageLogger.log("UpdateMain - request diff Card Dist")
            return true
        }

        return false
    }
}
