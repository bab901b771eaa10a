/*
 * Decides whether the main page's card data must be fetched again, sends one combined request for
 * all card groups, and writes each card's status and server data back from the reply. request()
 * compares the new card layout and user settings with the last sent request and the cached cards.
 * Only when something differs does it copy the cards, stamp them with coordinates, mark them
 * pending, cache them and send the request. The private listener then fills in each copied card by
 * card type, or marks all of them as errors, stores them as cachedCards and runs the caller's
 * Runnable. The oil and EV charger filters read the same stored fuel preference that request()
 * uses for the category code and sort option.
 */
package com.melvotor.adapter.mainpage

import android.graphics.Point
import com.melvotor.activities.ai.JsonHelper
import com.melvotor.activities.map.adapter.views.MessageLogger
import com.melvotor.activities.map.adapter.views.mainlayer.CardType
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.search.data.rsearch.POIAObj
import com.melvotor.adapter.weather.Coordinate
import com.melvotor.network.module.RequestEngine
import com.melvotor.network.module.RequestProcessListener
import com.melvotor.socialmedia.SocialMediaManager
import com.melvotor.utils.PreferenceManager2
import com.elrivan.carapp.Logger
import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.UIActivity
import java.util.StringTokenizer
import java.util.concurrent.TimeUnit

/**
 * Single shared instance: the constructor is private and the companion object creates the only
 * object eagerly.
 */
class MainPageRequestAdapter private constructor() {
    /**
     * Copy of the last request sent, which the skip checks in request() compare against. It is
     * replaced before the network call, so a second call made while a reply is pending compares
     * against the pending request.
     */
    private var lastRequest: ReqMainPage = ReqMainPage()
    /**
     * Card groups from the latest request. The same CardInfo objects are handed to the listener,
     * which updates their status in place and then assigns the list here again.
     */
    var cachedCards: List<List<CardInfo>> = emptyList()
        private set
    /**
     * Set from the lbsLuckyBox section of a successful reply, and reset to false on every failure
     * path of the listener.
     */
    var showLuckyBox = false

    /**
     * Drops cached groups whose first card type is not the first card type of any given group. For
     * example, cached groups led by types A, B and C, given groups led by A and C, leave A and C.
     * Every group must be non-empty, or first() throws. A shorter cache makes the size check in
     * the next request() fire.
     */
    fun retainCashCard(cardListTemp: List<List<CardInfo>>) {
        val cardTypes = cardListTemp.map { cards -> cards.first().cardType }
        cachedCards = cachedCards.filter { cards ->
            cardTypes.contains(cards.first().cardType)
        }
    }

    @Synchronized
    fun request(
        forceRequest: Boolean,
        currentLocalX: Int,
        currentLocalY: Int,
        cardListTemp: List<List<CardInfo>>,
        runnable: Runnable,
    ): Boolean {
        var reallyRequest = forceRequest
        val currMillis = System.currentTimeMillis()
        val prevMillis = lastRequest.requestTime

        // Works on copies so the caller's CardInfo objects do not receive requestedXY. The copies
        // become the new cache and are what the listener fills in.
        val reqCardList = ArrayList<ArrayList<CardInfo>>(cardListTemp.size)
        for (cardList in cardListTemp) {
            val reqCardGroup = ArrayList<CardInfo>()
            for (cardInfo in cardList) {
                val reqCardInfo = cardInfo.copy()
                val routeInput = cardInfo.routeData

                // Weather cards with route data use the route's coordinates. Text that does not
                // parse as an integer becomes 0, so "abc" gives Point(0, 0). All other cards use
                // the current location.
                if (cardInfo.cardType.summaryType == MainPageItem.InterestingPlaceWeather && routeInput != null) {
                    reqCardInfo.requestedXY = Point(
                        routeInput.rpx.toIntOrNull() ?: 0,
                        routeInput.rpy.toIntOrNull() ?: 0
                    )
                } else {
                    reqCardInfo.requestedXY = Point(currentLocalX, currentLocalY)
                }
                reqCardGroup.add(reqCardInfo)
            }
            reqCardList.add(reqCardGroup)
        }

        if (reallyRequest) {
            MessageLogger.log("UpdateMain - request isForcibly($reallyRequest)")
        }
        if (!reallyRequest) {
            // Config entry 323 is read as a Boolean with false as the default. A true value forces
            // one request.
            reallyRequest = ConfigCache.getInstance().get(323, false) as Boolean
            if (reallyRequest) {
                MessageLogger.log("UpdateMain - request CoreConfig Forcibly")
            }
        }
        // Cleared on every call, even when forceRequest already decided, so a stored force flag is
        // consumed by the next call whatever its outcome.
        ConfigCache.getInstance().put(323, false)

        if (!reallyRequest) {
            // A different number of groups always triggers a request. This also guarantees equal
            // sizes for the per-card loop further down.
            reallyRequest = cachedCards.size != reqCardList.size
            if (reallyRequest) {
                MessageLogger.log("UpdateMain - request diff List1 cachedCardList.size(${cachedCards.size}) != reqCardList.size(${reqCardList.size})")
            }
        }

        if (!reallyRequest) {
            val diffTime = currMillis - prevMillis
            // Requests again when the last request is older than five minutes (300000 ms). A gap
            // of 300001 ms fires, while exactly 300000 ms does not.
            reallyRequest = diffTime > TimeUnit.MINUTES.toMillis(5)
            if (reallyRequest) {
                MessageLogger.log("UpdateMain - request diffTime($diffTime)")
            }
        }

        if (!reallyRequest) {
            val prevOilType = lastRequest.requestOilType
            val currOilType = PreferenceManager2.getInstance().getInt("keySetMyOil", 0)
            // A null stored fuel type means no request has recorded it yet, which also triggers a
            // request.
            reallyRequest = (prevOilType == null || prevOilType != currOilType)
            if (reallyRequest) {
                MessageLogger.log("UpdateMain - request diffOilType prev($prevOilType != cur $currOilType)")
            }
        }

        if (!reallyRequest) {
            val prevIsLogin = lastRequest.bLogin
            val currIsLogin = SocialMediaManager.getInstance().isLoggedIn()
            // Compares the login state stored with the last request against the current one, so
            // logging in or out forces new data.
            reallyRequest = (prevIsLogin != currIsLogin)
            if (reallyRequest) {
                MessageLogger.log("UpdateMain - request diffOilType prev($lastRequest.bLogin != cur $currIsLogin)")
            }
        }

        if (!reallyRequest) {
            // Joins the four stored profile values with '|' in the same order used when building
            // the request, so an unchanged profile gives an equal string.
            val curUserData = "${PreferenceManager2.getInstance().getString("keySocialMediaBirthday", "")}|" +
                    "${PreferenceManager2.getInstance().getString("keySocialMediaBirthType", "")}|" +
                    "${PreferenceManager2.getInstance().getString("keySocialMediaBirthTime", "")}|" +
                    "${PreferenceManager2.getInstance().getString("keySocialMediaGender", "")}"
            reallyRequest = lastRequest.userInfo != curUserData
            if (reallyRequest) {
                MessageLogger.log("UpdateMain - request diffOilType prev(${lastRequest.userInfo} != cur $curUserData)")
            }
        }

        if (!reallyRequest) {
            // 카드 위치 등 정보가 바뀌었으면 리퀘스트 보내야 함.
            for ((cardIdx, cachedList) in cachedCards.withIndex()) {
                // The inner loop only leaves its own loop when a card needs refresh, so this check
                // stops the outer loop on the next group.
                if (reallyRequest) break
                val reqList = reqCardList.getOrNull(cardIdx)

                // Because group counts are already equal here, reqList is found by index. A group
                // whose card count differs still forces a request.
                reallyRequest = (reqList == null || cachedList.size != reqList.size)
                if (reallyRequest) {
                    MessageLogger.log("UpdateMain - request diff List2 cachedList.size(${cachedList.size}) != reqCardList.getOrNull(listIdx)?.size(${reqCardList.getOrNull(cardIdx)?.size})")
                    break
                }
                for ((itemIdx, cachedCard) in cachedList.withIndex()) {
                    // Compares each cached card with the card at the same index in the new group.
                    // A missing counterpart is passed as null.
                    reallyRequest = cachedCard.needsRefresh(reqList?.getOrNull(itemIdx))
                    if (reallyRequest) {
                        break
                    }
                }
            }
        }

        // No condition fired, so the cached cards and lastRequest stay as they are and the
        // Runnable is not run.
        if (!reallyRequest) {
            // 요청 불필요.
            return false
        }
        // Builds the request from the current settings and location, not from lastRequest. Nothing
        // is changed until this point.
        val request = ReqMainPage().apply {
            requestTime = currMillis
            bLogin = SocialMediaManager.getInstance().isLoggedIn()
            userInfo = "${
                PreferenceManager2.getInstance()
                    .getString("keySocialMediaBirthday", "")
            }|" +
                    "${
                        PreferenceManager2.getInstance()
                            .getString("keySocialMediaBirthType", "")
                    }|" +
                    "${
                        PreferenceManager2.getInstance()
                            .getString("keySocialMediaBirthTime", "")
                    }|" +
                    "${
                        PreferenceManager2.getInstance()
                            .getString("keySocialMediaGender", "")
                    }"
            val oilType = PreferenceManager2.getInstance()
                .getInt("keySetMyOil", 0)
            // Fuel types 0, 1 and 2 share "C0100", 3 gives "C0200", and 4 or any other value gives
            // "C0250".
            oilCateCode = when (oilType) {
                0 -> "C0100"
                1 -> "C0100"
                2 -> "C0100"
                3 -> "C0200"
                else -> "C0250"
            }
            // Maps the fuel type to a sort option. For example, 3 gives "6" and 4 gives "1", while
            // an unknown value such as 7 falls back to "3".
            val sortType = when (oilType) {
                0 -> 3
                1 -> 4
                2 -> 5
                3 -> 6
                4 -> 1
                else -> 3
            }
            oilSortopt = sortType.toString()
            // The raw setting is stored so the fuel check in the next call compares setting
            // values, not derived codes.
            requestOilType = oilType
            currentLocX = currentLocalX.toString()
            currentLocY = currentLocalY.toString()

            for (cardList in reqCardList) {
                // Cards with an empty summaryName are never named in the request. Their status is
                // not reset here, and the listener does not update them.
                val requestCardInfos =
                    cardList.filter { cardInfo ->
                        cardInfo.cardType.summaryName.isNotEmpty()
                    }
                for (requestInfo in requestCardInfos) {
                    if (requestInfo.cardType.summaryType == MainPageItem.InterestingPlaceWeather) {
                        // Adds one coordinate per weather card, in card order, with no removal of
                        // repeats.
                        weatherCoordinations.add(
                            Coordinate(
                                requestInfo.requestedXY.x.toString(),
                                requestInfo.requestedXY.y.toString()
                            )
                        )
                    }

                    val requestedCardTypes = requestInfo.cardType.summaryName
                    // Each summary name is added to requestType only once, however many cards
                    // share it.
                    val typeCardCount = requestType.filter { cardName -> cardName == requestedCardTypes }
                    if (typeCardCount.isEmpty()) {
                        requestType.add(requestInfo.cardType.summaryName)
                    }
                }
            }
            // Appended after all card names, so the lucky box section is requested exactly once on
            // every request.
            requestType.add("lbsLuckyBox")
        }

        // Stored before sending, so the next call's checks compare against what was actually
        // requested.
        lastRequest = request.copy()
        for (cardList in reqCardList) {
            val requestCardInfos =
                cardList.filter { cardInfo ->
                    cardInfo.cardType.summaryName.isNotEmpty()
                }
            for (requestInfo in requestCardInfos) {
                // Marks each requested card as pending and clears old data. The listener later
                // overwrites these fields on the same objects.
                requestInfo.dataStatus = ResultCode.REQUEST
                requestInfo.serverData = null
            }
        }

        // The pending cards are cached right away, so the per-card comparison in the next call
        // uses them even before the reply arrives.
        cachedCards = reqCardList
        // The listener receives the same group list that was just cached, so its updates show up
        // in cachedCards.
        RequestEngine<String>().requestForString(
            request,
            MainPageRequestListener(reqCardList, this, runnable)
        )
        return true
    }

    /**
     * Checks whether the POI sells the fuel in the stored preference. Type 1 accepts premium or
     * regular gasoline, and unknown types fall back to regular gasoline. A null POI or null price
     * data counts as 0, so it fails every type except 4.
     */
    fun hasMatchingOil(poi: POIAObj?): Boolean {
        val oilType = PreferenceManager2.getInstance().getInt("keySetMyOil", 0)
        val hasMatched = when (oilType) {
            0 -> (poi?.oildata?.gasoline ?: 0) > 0
            1 -> (poi?.oildata?.highGasoline ?: 0) > 0 || (poi?.oildata?.gasoline ?: 0) > 0
            2 -> (poi?.oildata?.diesel ?: 0) > 0
            3 -> (poi?.oildata?.lpg ?: 0) > 0
            // Type 4 returns true from the whole function without looking at the POI.
            4 -> return true
            else -> (poi?.oildata?.gasoline ?: 0) > 0
        }
        return hasMatched
    }

    /**
     * Only applies a filter when the stored fuel type is 4. Any other type accepts every POI.
     */
    fun hasMatchingEvcType(poi: POIAObj?): Boolean {
        val type = PreferenceManager2.getInstance().getInt("keySetMyOil", 0)
        if (type != 4) {
            return true
        }
        // The stored value is a '|' separated list of charger type names, with "전체" as its
        // default.
        val evcTypes = PreferenceManager2.getInstance().getString("keyMySetEvcType", "전체")
        val typeList = ArrayList<String>()
        val tokenizer = StringTokenizer(evcTypes, "|")
        while (tokenizer.hasMoreTokens())
            typeList.add(tokenizer.nextToken())
        // Returns true from the function as soon as any charger option name of the POI is in the
        // stored list. For example, the list "A|B" and an option named "B" pass.
        poi?.evcstation?.summarySimple?.forEach { option ->
            if (typeList.contains(option.name)) {
                return true
            }
        }
        // Reached when nothing matched, including a null POI or null charger summary. The POI
        // passes only when the stored value is exactly the default.
        return evcTypes == "전체"
    }

    /**
     * Handles the reply for one request. Each shown path ends by setting cachedCards and running
     * the Runnable once, either here or in restoreAndFinish.
     */
    private class MainPageRequestListener(
        private val cardList: List<ArrayList<CardInfo>>,
        private val adapter: MainPageRequestAdapter,
        private val runnable: Runnable
    ) : RequestProcessListener<String>() {

        override fun successCommand(result: String?) {
            // A null or empty body is treated like a failure.
            if (result?.isNotEmpty() != true) {
                restoreAndFinish()
                return
            }

            val response: ResMainCard? = JsonHelper.fromJson2(result, ResMainCard::class.java)
            // An expired token is reported to the UI listeners with the server's message after the
            // cards are marked as errors.
            if (response?.isTokenExpired == true) {
                val mainMsg = MainMessage()
                mainMsg.msgType = 6
                mainMsg.code = MainMessageType.MAIN_MSG_EXPIRE_AGENT_AUTH_TOKEN
                mainMsg.str1 = response.resultMessage

                // Cards are marked, cached and the Runnable is run before the listeners are
                // notified of the expired token.
                restoreAndFinish()
                UIActivity.notifyListeners(mainMsg)
                return
            }

            MessageLogger.log("${response ?: "null"}")
            // A null response also takes this branch, because null differs from 0. After it,
            // response is known to be non-null.
            if (response?.resultCode != 0) {
                restoreAndFinish()
                return
            }

            // Only cards with a non-empty summaryName were sent, so only those are updated.
            for (cardList in cardList) {
                val requestCardInfos =
                    cardList.filter { cardInfo ->
                        cardInfo.cardType.summaryName.isNotEmpty()
                    }
                for (item in requestCardInfos) {
                    // Each section follows the same rule: the server SUCCESS code stores the
                    // section as serverData, the NOT_FOUND or NOT_SUPPORT codes set that status
                    // with no data, and a missing section or any other code gives ERROR. Types not
                    // listed stay REQUEST.
                    when (item.cardType) {
                        CardType.NONE -> item.dataStatus = ResultCode.SUCCESS
                        CardType.MILE_TODAY -> {
                            if (response.todayAccumulateMileInfo?.resultCode == ResultCode.SUCCESS.code) {
                                item.dataStatus = ResultCode.SUCCESS
                                item.serverData = response.todayAccumulateMileInfo
                            } else if (response.todayAccumulateMileInfo?.resultCode == ResultCode.NOT_SUPPORT.code) {
                                item.dataStatus = ResultCode.NOT_SUPPORT
                                item.serverData = null
                            } else {
                                item.dataStatus = ResultCode.ERROR
                                item.serverData = null
                            }
                        }

                        CardType.MILE_DRIVING_HISTORY -> {
                            if (response.lastDrivingInfo?.resultCode == ResultCode.SUCCESS.code) {
                                item.dataStatus = ResultCode.SUCCESS
                                item.serverData = response.lastDrivingInfo
                            } else if (response.lastDrivingInfo?.resultCode == ResultCode.NOT_FOUND.code) {
                                item.dataStatus = ResultCode.NOT_FOUND
                                item.serverData = null
                            } else if (response.lastDrivingInfo?.resultCode == ResultCode.NOT_SUPPORT.code) {
                                item.dataStatus = ResultCode.NOT_SUPPORT
                                item.serverData = null
                            } else {
                                item.dataStatus = ResultCode.ERROR
                                item.serverData = null
                            }
                        }

                        CardType.MILE_DRIVING_SCORE -> {
                            if (response.myDirivingScoreInfo?.resultCode == ResultCode.SUCCESS.code) {
                                item.dataStatus = ResultCode.SUCCESS
                                item.serverData = response.myDirivingScoreInfo
                            } else if (response.myDirivingScoreInfo?.resultCode == ResultCode.NOT_SUPPORT.code) {
                                item.dataStatus = ResultCode.NOT_SUPPORT
                                item.serverData = null
                            } else {
                                item.dataStatus = ResultCode.ERROR
                                item.serverData = null
                            }
                        }

                        CardType.MILE_SUMMARY_V2 -> {
                            // SUCCESS also needs both the total and the weekly data, otherwise the
                            // card becomes ERROR.
                            if (response.myAirMileInfoU?.resultCode == ResultCode.SUCCESS.code &&
                                response.myAirMileInfoU?.totalMileInfo != null &&
                                response.myAirMileInfoU?.weekMileInfo != null) {
                                item.dataStatus = ResultCode.SUCCESS
                                item.serverData = response.myAirMileInfoU
                            } else if (response.myAirMileInfoU?.resultCode == ResultCode.NOT_SUPPORT.code) {
                                item.dataStatus = ResultCode.NOT_SUPPORT
                                item.serverData = null
                            } else {
                                item.dataStatus = ResultCode.ERROR
                                item.serverData = null
                            }
                        }

                        CardType.CASH_SUMMARY -> {
                            Logger.logDebugTagged("cash", " maincard cash - result : ${response.myAirCashInfo}")
                            // SUCCESS also needs all three amounts to be present. Only then are
                            // the reply's cash flag and message copied onto the card.
                            if (response.myAirCashInfo?.resultCode == ResultCode.SUCCESS.code &&
                                response.myAirCashInfo?.totalAirCash != null &&
                                response.myAirCashInfo?.todayDrivingDistance != null &&
                                response.myAirCashInfo?.saveableAirCash != null) {
                                item.dataStatus = ResultCode.SUCCESS
                                item.serverData = response.myAirCashInfo
                                item.cashExists = response.newCashExists
                                item.cashPrsnMsg = response.cashPrsnMsg
                            } else if (response.myAirCashInfo?.resultCode == ResultCode.NOT_SUPPORT.code) {
                                item.dataStatus = ResultCode.NOT_SUPPORT
                                item.serverData = null
                            } else {
                                item.dataStatus = ResultCode.ERROR
                                item.serverData = null
                            }
                        }

                        CardType.AROUND_ATTRACTION -> {
                            if (response.nearHotPlaceInfo?.resultCode == ResultCode.SUCCESS.code) {
                                item.dataStatus = ResultCode.SUCCESS
                                item.serverData = response.nearHotPlaceInfo
                            } else if (response.nearHotPlaceInfo?.resultCode == ResultCode.NOT_FOUND.code) {
                                item.dataStatus = ResultCode.NOT_FOUND
                                item.serverData = null
                            } else if (response.nearHotPlaceInfo?.resultCode == ResultCode.NOT_SUPPORT.code) {
                                item.dataStatus = ResultCode.NOT_SUPPORT
                                item.serverData = null
                            } else {
                                item.dataStatus = ResultCode.ERROR
                                item.serverData = null
                            }
                        }

                        CardType.AROUND_ATTRACTION_MULTI -> {
                            if (response.nearHotPlacesInfo?.resultCode == ResultCode.SUCCESS.code) {
                                item.dataStatus = ResultCode.SUCCESS
                                item.serverData = response.nearHotPlacesInfo
                            } else if (response.nearHotPlacesInfo?.resultCode == ResultCode.NOT_FOUND.code) {
                                item.dataStatus = ResultCode.NOT_FOUND
                                item.serverData = null
                            } else if (response.nearHotPlacesInfo?.resultCode == ResultCode.NOT_SUPPORT.code) {
                                item.dataStatus = ResultCode.NOT_SUPPORT
                                item.serverData = null
                            } else {
                                item.dataStatus = ResultCode.ERROR
                                item.serverData = null
                            }
                        }

                        CardType.AROUND_GAS -> {
                            if (response.nearLowestOilInfo?.resultCode == ResultCode.SUCCESS.code) {
                                // Even on SUCCESS, a station that does not match the stored fuel
                                // type is shown as NOT_FOUND.
                                if (adapter.hasMatchingOil(response.nearLowestOilInfo?.poi)) {
                                    item.dataStatus = ResultCode.SUCCESS
                                    item.serverData = response.nearLowestOilInfo
                                } else {
                                    item.dataStatus = ResultCode.NOT_FOUND
                                    item.serverData = null
                                }
                            } else if (response.nearLowestOilInfo?.resultCode == ResultCode.NOT_FOUND.code) {
                                item.dataStatus = ResultCode.NOT_FOUND
                                item.serverData = null
                            } else if (response.nearLowestOilInfo?.resultCode == ResultCode.NOT_SUPPORT.code) {
                                item.dataStatus = ResultCode.NOT_SUPPORT
                                item.serverData = null
                            } else {
                                item.dataStatus = ResultCode.ERROR
                                item.serverData = null
                            }
                        }

                        CardType.AROUND_GAS_MULTI -> {
                            if (response.nearLowestOilsInfo?.resultCode == ResultCode.SUCCESS.code) {
                                // Keeps only stations passing both the fuel and the charger
                                // filters. A null POI array becomes empty.
                                val filteredPoi = response.nearLowestOilsInfo?.poi?.let { poi ->
                                    poi.filter { item -> adapter.hasMatchingOil(item) && adapter.hasMatchingEvcType(item)}
                                } ?: emptyList()
                                // Replaces the array in the reply itself, so the filtered list is
                                // what the card keeps as serverData. An empty result gives
                                // NOT_FOUND.
                                response.nearLowestOilsInfo?.poi = filteredPoi.toTypedArray()

                                if (response.nearLowestOilsInfo?.poi?.isNotEmpty() == true) {
                                    item.dataStatus = ResultCode.SUCCESS
                                    item.serverData = response.nearLowestOilsInfo
                                } else {
                                    item.dataStatus = ResultCode.NOT_FOUND
                                    item.serverData = null
                                }
                            } else if (response.nearLowestOilsInfo?.resultCode == ResultCode.NOT_FOUND.code) {
                                item.dataStatus = ResultCode.NOT_FOUND
                                item.serverData = null
                            } else if (response.nearLowestOilsInfo?.resultCode == ResultCode.NOT_SUPPORT.code) {
                                item.dataStatus = ResultCode.NOT_SUPPORT
                                item.serverData = null
                            } else {
                                item.dataStatus = ResultCode.ERROR
                                item.serverData = null
                            }
                        }

                        CardType.POI_HOME, CardType.POI_OFFICE -> {
                            // Picks the first weather entry whose coordinates equal the card's
                            // requestedXY, with a null x or y read as 0. SUCCESS also needs a
                            // temperature.
                            val foundItem = response.weatherInfoList?.firstOrNull { weatherItem ->
                                Point(weatherItem.x ?: 0, weatherItem.y ?: 0) == item.requestedXY
                            }
                            if (foundItem?.resultCode == ResultCode.SUCCESS.code &&
                                foundItem.temperature != null) {
                                item.dataStatus = ResultCode.SUCCESS
                                item.serverData = foundItem
                            } else if (foundItem?.resultCode == ResultCode.NOT_SUPPORT.code) {
                                item.dataStatus = ResultCode.NOT_SUPPORT
                                item.serverData = null
                            } else {
                                item.dataStatus = ResultCode.ERROR
                                item.serverData = null
                            }
                        }

                        // Marked SUCCESS without server data; serverData stays null from the reset
                        // done at request time.
                        CardType.POI_FAVORITE -> {
                            item.dataStatus = ResultCode.SUCCESS
                        }

                        CardType.POI_RECENT -> {
                            item.dataStatus = ResultCode.SUCCESS
                        }

                        CardType.FORTUNE_TODAY -> {
                            if (response.todaysFortune?.resultCode == ResultCode.SUCCESS.code) {
                                item.dataStatus = ResultCode.SUCCESS
                                item.serverData = response.todaysFortune
                            } else if (response.todaysFortune?.resultCode == ResultCode.NOT_SUPPORT.code) {
                                item.dataStatus = ResultCode.NOT_SUPPORT
                                item.serverData = null
                            } else {
                                item.dataStatus = ResultCode.ERROR
                                item.serverData = null
                            }
                        }

                        else -> Unit
                    }
                }
            }

            // A missing lucky box section means the box is hidden.
            adapter.showLuckyBox = response.lbsLuckyBox?.showBox ?: false
            // Reassigns the same list that request() cached, now holding the updated card states.
            adapter.cachedCards = cardList
            runnable.run()
        }

        /**
         * The error code and message are not used: every requested card becomes ERROR.
         */
        override fun failedCommand(code: Int, srvMsg: String?) {
            restoreAndFinish()
        }

        /**
         * Shared failure path: marks every requested card ERROR with no data, hides the lucky box,
         * stores the cards and runs the Runnable.
         */
        private fun restoreAndFinish() {
            for (cardList in cardList) {
                val requestCardInfos =
                    cardList.filter { cardInfo ->
                        cardInfo.cardType.summaryName.isNotEmpty()
                    }
                for (requestInfo in requestCardInfos) {
                    requestInfo.dataStatus = ResultCode.ERROR
                    requestInfo.serverData = null
                }
            }
            adapter.showLuckyBox = false
            adapter.cachedCards = cardList
            runnable.run()
        }
    }

    companion object {
        /**
         * Created when the companion object is initialized. getInstance() always returns this same
         * object.
         */
        private val instance = MainPageRequestAdapter()

        fun getInstance(): MainPageRequestAdapter {
            return instance
        }
    }
}
