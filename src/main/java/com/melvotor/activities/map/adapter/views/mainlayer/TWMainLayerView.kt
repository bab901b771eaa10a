/*
 * Hosts the main card layer over the map: a vertical RecyclerView of card rows, a bottom tab bar
 * and a pulsing lucky-box button. Every user action from these parts is turned into a
 * MainLayerAction and sent to mainLayerEventHandler. getCardList decides which rows exist from
 * orientation, login, survey and recent-destination state. updateCardList then expands the
 * nearby-gas and attraction rows into one card per POI. The adapter is built lazily from
 * getCardList and attached in onAttachedToWindow, so the child views must be inflated before then.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import air.component.NaviButton
import com.melvotor.activities.map.adapter.views.MapTab
import com.melvotor.activities.map.adapter.views.MessageLogger
import com.melvotor.activities.map.adapter.views.TWConstraintLayout
import com.melvotor.activities.map.adapter.views.TWMainBottomView
import com.melvotor.activities.map.adapter.views.filterRecentPoints
import com.melvotor.activities.map.adapter.views.mainlayer.CardType.*
import com.melvotor.adapter.advertisement.AirAdSkpManager
import com.melvotor.adapter.airquiz.RemoteManager
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.mainpage.NearHotPlaceInfo
import com.melvotor.adapter.mainpage.NearHotPlaceInfoList
import com.melvotor.adapter.mainpage.NearLowestOilInfo
import com.melvotor.adapter.mainpage.NearLowestOilInfos
import com.melvotor.adapter.recentpositions.RecentDestinations
import com.melvotor.socialmedia.SocialMediaManager
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.R

class TWMainLayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TWConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read only when an event fires, not captured, so it may be set or replaced at any time after
     * construction.
     */
    var mainLayerEventHandler: MainLayerEventListener? = null

    /**
     * These lookups run on first access, so they depend on the children with these ids already
     * being inflated inside this layout.
     */
    private val shadow by lazy { findShadowView(this) }
    private val mRcyRecyclerView by lazy { findRecyclerView(this) }
    private val luckyBoxButton by lazy { findLuckyBoxButton(this) }
    private val bottomButtons by lazy { findBottomView(this) }

    private val mLayoutManager by lazy { createLayoutManager(context) }
    /**
     * First access calls getCardList, so the initial rows reflect orientation and login state at
     * that moment, usually during onAttachedToWindow.
     */
    val mRcyAdapter: CardListAdapter by lazy { createCardAdapter(this) }

    fun hide() {
        // Returns early when already gone, so markUserScrolling runs only on a real
        // visible-to-gone change.
        if (visibility == GONE) return

        visibility = GONE

        // The same call is made on tab selection, configuration change, list dragging and every
        // forwarded card event.
        TWMainRcyView.markUserScrolling()
    }

    fun isLayerVisible() = visibility == VISIBLE

    fun setBottomButtonsEnabled(enable : Boolean){
        bottomButtons?.setCashHighlighted(enable)
    }

    fun resetBottomButtons(){
        bottomButtons?.updateSettingIcon()
    }

    fun show(animation: Boolean) {
        // Acts only on a change to VISIBLE; stopping the list then halts any fling left over from
        // before it was hidden.
        if (visibility != VISIBLE) {
            MessageLogger.log("show")
            visibility = VISIBLE

            mRcyRecyclerView.stopScroll()
        }
    }

    fun updateLuckyBox(show: Boolean, animation: Boolean) {

        luckyBoxButton.visibility = if (show) VISIBLE else GONE

        if (show && animation) {
            // Scales between 90% and 110% around the absolute pixel point (68, 68), 650 ms each
            // way, reversing forever until onLuckyBoxClick clears it.
            luckyBoxButton.startAnimation(
                ScaleAnimation(
                    0.9f, 1.1f, 0.9f, 1.1f, 68.0f, 68.0f
                ).apply {
                    duration = 650
                    repeatMode = Animation.REVERSE
                    repeatCount = Animation.INFINITE
                })
        }
    }

    fun updateBottomCards(cards : List<List<CardInfo>>?) {
        bottomButtons?.updateCashTooltip(cards)
    }

    fun refreshCards() {
        MessageLogger.log("updateAdapter")

        // Rebinds every row without changing the list; new rows come only through updateCardList.
        mRcyAdapter.notifyDataSetChanged()

        // The main ad is requested only in portrait, the same condition under which getCardList
        // adds the SKP_AD row.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            AirAdSkpManager.loadAd2(AirAdSkpManager.AdType2.AD_MAIN)
        }

        // Posted so the scroll stop runs after the layout pass that the data change schedules.
        post { stopRecyclerScroll(this) }
    }

    fun updateCardList(tempCardList: List<List<CardInfo>>) {
        // Drops non-displayable cards from each row and works on copies, so the caller's CardInfo
        // objects are never put into the adapter.
        val recentlyAdData = tempCardList.map { cardList -> cardList.filter { it.isDisplayable() }.map { it.copy() } }
        val calcAdData = recentlyAdData.map { oneLineCardList ->
            val oldCard = oneLineCardList.firstOrNull()

            // Only the first card of a row decides its type; a row left empty by filtering gives
            // null and is kept as it is.
            when (oldCard?.cardType) {
                AROUND_GAS_MULTI -> {
                    // For example, an AROUND_GAS_MULTI row whose NearLowestOilInfos has 3 POIs
                    // becomes one row of 3 AROUND_GAS cards that share the route data, requested
                    // position and status.
                    val list = (oldCard.serverData as? NearLowestOilInfos)?.poi?.map { poi ->
                        CardInfo().apply {
                            cardType = AROUND_GAS
                            routeData = oldCard.routeData
                            requestedXY = oldCard.requestedXY
                            dataStatus = oldCard.dataStatus
                            serverData = NearLowestOilInfo().apply {
                                this.poi = poi
                            }
                        }
                    }

                    // If serverData has another type or no poi list, the original row stays
                    // unchanged.
                    return@map list ?: oneLineCardList
                }

                AROUND_ATTRACTION_MULTI -> {
                    val list = (oldCard.serverData as? NearHotPlaceInfoList)?.poi?.map { poi ->
                        CardInfo().apply {
                            cardType = AROUND_ATTRACTION
                            routeData = oldCard.routeData
                            requestedXY = oldCard.requestedXY
                            dataStatus = oldCard.dataStatus
                            serverData = NearHotPlaceInfo().apply {
                                this.poi = poi
                            }
                        }
                    }

                    return@map list ?: oneLineCardList
                }

                else -> {
                    return@map oneLineCardList
                }
            }
        }

        mRcyAdapter.itemList = calcAdData
    }

    /**
     * Builds rows top to bottom; each inner list is one row, and a row holds two cards only in
     * landscape. Example: portrait, no survey, logged out, 7 recent points and pref 1 gives
     * SKP_AD, LOGIN_PROMPT, POI_FAVORITE_V2, ADVERTISEMENT_2, RECENT_1, RECENT_2, ADVERTISEMENT,
     * RECENT_3, then CCTV, CASH_SUMMARY, both MULTI rows and FORTUNE_TODAY. RECENT_4 is left out
     * because 7 is not above 9.
     */
    fun getCardList(): ArrayList<List<CardInfo>> {
        val tempCardList: ArrayList<List<CardInfo>> = ArrayList()

        val isPortraitLayout = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        if (isPortraitLayout) {
            /* 최상단 Preview 광고 */
            tempCardList.add(listOf(CardInfo(SKP_AD)))

            /* 에어퀴즈, 설문조사 */
            if (RemoteManager.getInstance().shouldShowSurvey()) {
                tempCardList.add(listOf(CardInfo(AIR_QUIZ)))
            } else {
                if (!SocialMediaManager.getInstance().isLoggedIn) {
                    tempCardList.add(listOf(CardInfo(LOGIN_PROMPT)))
                }
            }
        }

        /* 단골 */
        tempCardList.add(listOf(CardInfo(POI_FAVORITE_V2)))

        /* 상세형 최근목적지 3개 + 광고*/
        if (isPortraitLayout) {
            if (!SocialMediaManager.getInstance().isLoggedIn) {
                tempCardList.add(listOf(CardInfo(ADVERTISEMENT_2)))
            }
            /* 최근목적지 3개 */
            tempCardList.add(listOf(CardInfo(POI_RECENT_1_V2)))


            // The preference defaults to 0; only the value 1 allows the third and fourth recent
            // rows.
            val maincardRecentCount = PreferenceManager2.getInstance().getInt("keyMaincardRecentCount", 0)
            // Only the first element of the pair from filterRecentPoints is counted.
            val recentPoiCount = RecentDestinations.getInstance().filterRecentPoints().first.size


            // Thresholds are strict: exactly 3 points gives just the first recent row.
            if (recentPoiCount > 3) {
                tempCardList.add(listOf(CardInfo(POI_RECENT_2_V2)))
            }

            /* 광고 */
            tempCardList.add(listOf(CardInfo(ADVERTISEMENT)))

            if (maincardRecentCount == 1) {
                /* 최근목적지 6개 */
                if (recentPoiCount > 6) {
                    tempCardList.add(listOf(CardInfo(POI_RECENT_3_V2)))
                }
                if (recentPoiCount > 9) {
                    tempCardList.add(listOf(CardInfo(POI_RECENT_4_V2)))
                }
            }
        } else {
            // In landscape RECENT_1 and RECENT_2 share one row with no count check, and RECENT_3
            // and RECENT_4 are added as a pair only above 6 points with the preference at 1.
            val card = mutableListOf<CardInfo>().apply {
                add(CardInfo(POI_RECENT_1_V2))
                add(CardInfo(POI_RECENT_2_V2))
            }
            tempCardList.add(card)

            val maincardRecentCount = PreferenceManager2.getInstance().getInt("keyMaincardRecentCount", 0)
            val recentPoiCount = RecentDestinations.getInstance().filterRecentPoints().first.size

            if (maincardRecentCount == 1) {
                /* 최근목적지 6개 */
                if (recentPoiCount > 6) {
                    val card2 = mutableListOf<CardInfo>().apply {
                        add(CardInfo(POI_RECENT_3_V2))
                        add(CardInfo(POI_RECENT_4_V2))
                    }

                    tempCardList.add(card2)
                }
            }
        }

        /* 지금 순간 CCTV */
        tempCardList.add(listOf(CardInfo(CCTV_LABORATORY_V2)))

        /* 캐시백 */
        tempCardList.add(listOf(CardInfo(CASH_SUMMARY)))

        /* 주변 최저가 */
        tempCardList.add(listOf(CardInfo(AROUND_GAS_MULTI)))

        /* 주변 관광지 */
        tempCardList.add(listOf(CardInfo(AROUND_ATTRACTION_MULTI)))

        /* 오늘의 운세 */
        tempCardList.add(listOf(CardInfo(FORTUNE_TODAY)))

        return tempCardList
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Each non-null tab maps to exactly one action; a null tab is ignored after
        // markUserScrolling.
        bottomButtons.setListener(object : TWMainBottomView.TabListener {
            override fun onTabSelected(tab: MapTab?) {
                TWMainRcyView.markUserScrolling()
                when (tab ?: return) {
                    MapTab.SETTING -> mainLayerEventHandler?.onMainLayerEvent(MainLayerAction.SHOW_SETTING)
                    MapTab.MAP -> mainLayerEventHandler?.onMainLayerEvent(MainLayerAction.SHOW_MAP)
                    MapTab.CASH -> mainLayerEventHandler?.onMainLayerEvent(MainLayerAction.SHOW_CASH)
                    MapTab.CATE -> mainLayerEventHandler?.onMainLayerEvent(MainLayerAction.SHOW_CATE)
                    MapTab.MYPLACE -> mainLayerEventHandler?.onMainLayerEvent(MainLayerAction.SHOW_MYPLACE)
                }
            }
        })

        mRcyRecyclerView.apply {
            // Reading mRcyAdapter here is usually what first builds the card list.
            layoutManager = this@TWMainLayerView.mLayoutManager
            adapter = this@TWMainLayerView.mRcyAdapter

            // The listener always returns false, so RecyclerView still gets every touch; it only
            // notes when a drag is in progress.
            setOnTouchListener { _, event ->
                onRecyclerTouch(this, event)
            }
        }

        luckyBoxButton.setOnClickListener { onLuckyBoxClick(this)}
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration skips both the scroll mark and the adapter reset.
        if (newConfig == null) return


        TWMainRcyView.markUserScrolling()
        // Setting the same adapter again makes RecyclerView drop and rebind all of its views for
        // the new configuration; it is posted so this runs after the configuration pass.
        post{resetAdapter(this)}

    }

    private fun onRecyclerTouch(recycler: RecyclerView, event: MotionEvent): Boolean {
        val state = recycler.scrollState
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            TWMainRcyView.markUserScrolling()
        }
        return false
    }

    private fun onLuckyBoxClick(v: TWMainLayerView) {
        // Clears the endless pulse from updateLuckyBox before the lucky box is opened.
        v.luckyBoxButton.clearAnimation()

        mainLayerEventHandler?.onMainLayerEvent(MainLayerAction.SHOW_LUCKY_BOX)
    }

    private fun resetAdapter(v: TWMainLayerView) {
        v.mRcyRecyclerView.adapter = mRcyAdapter
    }

    companion object {

        private fun createLayoutManager(context: Context): LinearLayoutManager {
            return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        private fun createCardAdapter(v: TWMainLayerView): CardListAdapter {
            // Applies the same filtering and copying as updateCardList, but MULTI rows stay
            // unexpanded until updateCardList is called.
            val displayablePoints = v.getCardList().map { listTemp ->
                listTemp.filter { it.isDisplayable() }.map { it.copy() }
            }

            return CardListAdapter(
                itemList = displayablePoints, eventHandler = EventForwarder(v)
            )
        }

        private fun findShadowView(v: TWMainLayerView): View {
            return v.findViewById(R.id.view_main_layer_top_shadow)
        }

        private fun findRecyclerView(v: TWMainLayerView): RecyclerView {
            return v.findViewById(R.id.rcv_main_layer_recycler_view)
        }

        private fun findLuckyBoxButton(v: TWMainLayerView): NaviButton {
            return v.findViewById(R.id.btnLucky)
        }

        private fun findBottomView(v: TWMainLayerView): TWMainBottomView {
            return v.findViewById(R.id.view_main_layer_bottom_view)
        }

        private fun stopRecyclerScroll(v: TWMainLayerView){
            v.mRcyRecyclerView.stopScroll()
        }

    }

    private class EventForwarder(private val view: TWMainLayerView) : MainLayerEventListener {
        /**
         * Forwards card events with their data unchanged, reading the outer handler at event time
         * so a handler set later still gets them.
         */
        override fun onMainLayerEvent(eventType: MainLayerAction, data: Any?) {
            TWMainRcyView.markUserScrolling()
            view.mainLayerEventHandler?.onMainLayerEvent(eventType, data)
        }
    }
}
