/*
 * Defines every kind of card on the main map layer and maps each one to its resources, its
 * empty-state label, its view holder and its optional summary key. Each property and createCard is
 * an exhaustive `when` expression with no `else`, so a new constant will not compile until every
 * mapping has a branch for it. Several constants share a layout and a holder class, for example
 * all four POI_RECENT_n_V2 and both ADVERTISEMENT constants. Because createCard passes `this` to
 * each holder, the holder can still tell which constant built it. NONE yields 0, "" or null from
 * every mapping.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import androidx.constraintlayout.widget.ConstraintLayout
import com.melvotor.adapter.mainpage.MainPageItem
import com.pritabex.melvotor.R

enum class CardType {
    NONE,
    AIR_QUIZ,
    SKP_AD,
    AIR_QUIZ_LOGIN,
    LOGIN_PROMPT,
    KAKAO_BIZBOARD,
    POI_FAVORITE_V2,
    POI_RECENT_1_V2,
    POI_RECENT_2_V2,
    POI_RECENT_3_V2,
    POI_RECENT_4_V2,
    CCTV_LABORATORY_V2,
    ADVERTISEMENT,
    ADVERTISEMENT_2,
    CASH_SUMMARY,
    MILE_SUMMARY_V2,
    MILE_DRIVING_HISTORY,
    MILE_TODAY,
    MILE_DRIVING_SCORE,
    POI_FAVORITE,
    POI_HOME,
    POI_OFFICE,
    POI_RECENT,
    AROUND_GAS,
    AROUND_ATTRACTION,
    AROUND_GAS_MULTI,
    AROUND_ATTRACTION_MULTI,
    FORTUNE_TODAY;

    /**
     * Layout resource to inflate for the card. NONE returns 0, which is never a valid Android
     * resource id, so it means "no layout". Constants that share a holder also share a layout:
     * POI_HOME and POI_OFFICE both use the weather layout, and the *_MULTI variants reuse the
     * single-item layouts.
     */
    val layoutRes: Int
        get() = when (this) {
            NONE -> 0
            AIR_QUIZ -> R.layout.tw_main_layer_card_air_quiz
            SKP_AD -> R.layout.tw_main_layer_card_ad_skp
            AIR_QUIZ_LOGIN -> R.layout.tw_main_layer_card_air_quiz_login
            LOGIN_PROMPT -> R.layout.tw_main_layer_login_prompt
            KAKAO_BIZBOARD -> R.layout.tw_main_layer_card_kakao_bizboard
            POI_FAVORITE_V2 -> R.layout.tw_main_layer_card_poi_favorite_content_v2
            POI_RECENT_1_V2 -> R.layout.tw_main_layer_card_poi_recent_v2
            POI_RECENT_2_V2 -> R.layout.tw_main_layer_card_poi_recent_v2
            POI_RECENT_3_V2 -> R.layout.tw_main_layer_card_poi_recent_v2
            POI_RECENT_4_V2 -> R.layout.tw_main_layer_card_poi_recent_v2
            CCTV_LABORATORY_V2 -> R.layout.tw_main_layer_card_poi_favorite_content_v2
            ADVERTISEMENT -> R.layout.tw_main_layer_card_advertisement
            ADVERTISEMENT_2 -> R.layout.tw_main_layer_card_advertisement
            CASH_SUMMARY -> R.layout.tw_main_layer_card_cash_summary_content
            MILE_SUMMARY_V2 -> R.layout.tw_main_layer_card_mile_summary_content_v2
            MILE_DRIVING_HISTORY -> R.layout.tw_main_layer_card_mile_history_content
            MILE_TODAY -> R.layout.tw_main_layer_card_mile_today_content
            MILE_DRIVING_SCORE -> R.layout.tw_main_layer_card_mile_score_content
            POI_FAVORITE -> R.layout.tw_main_layer_card_poi_favorite_content
            POI_HOME -> R.layout.tw_main_layer_card_poi_weather_content
            POI_OFFICE -> R.layout.tw_main_layer_card_poi_weather_content
            POI_RECENT -> R.layout.tw_main_layer_card_poi_recent_content
            AROUND_GAS -> R.layout.tw_main_layer_card_around_gas_content
            AROUND_ATTRACTION -> R.layout.tw_main_layer_card_around_poi_content
            AROUND_GAS_MULTI -> R.layout.tw_main_layer_card_around_gas_content
            AROUND_ATTRACTION_MULTI -> R.layout.tw_main_layer_card_around_poi_content
            FORTUNE_TODAY -> R.layout.tw_main_layer_card_fortune
        }

    /**
     * Header icon drawable, or 0 for cards without one. Only the mileage, driving-history, POI_*
     * (non-V2) and AROUND_* constants carry an icon. MILE_SUMMARY_V2, MILE_TODAY and
     * MILE_DRIVING_SCORE share one drawable, and all four AROUND_* constants share another.
     */
    val iconRes: Int
        get() = when (this) {
            NONE -> 0
            AIR_QUIZ -> 0
            SKP_AD -> 0
            AIR_QUIZ_LOGIN -> 0
            LOGIN_PROMPT -> 0
            KAKAO_BIZBOARD -> 0
            POI_FAVORITE_V2 -> 0
            POI_RECENT_1_V2 -> 0
            POI_RECENT_2_V2 -> 0
            POI_RECENT_3_V2 -> 0
            POI_RECENT_4_V2 -> 0
            CCTV_LABORATORY_V2 -> 0
            ADVERTISEMENT -> 0
            ADVERTISEMENT_2 -> 0
            CASH_SUMMARY -> 0
            MILE_SUMMARY_V2 -> R.drawable.inv_main_card_ic_mileage
            MILE_TODAY -> R.drawable.inv_main_card_ic_mileage
            MILE_DRIVING_SCORE -> R.drawable.inv_main_card_ic_mileage
            MILE_DRIVING_HISTORY -> R.drawable.inv_main_card_ic_drive
            POI_FAVORITE -> R.drawable.inv_main_card_ic_my
            POI_HOME -> R.drawable.inv_main_card_ic_my
            POI_OFFICE -> R.drawable.inv_main_card_ic_my
            POI_RECENT -> R.drawable.inv_main_card_ic_my
            AROUND_GAS -> R.drawable.inv_main_card_ic_poi
            AROUND_ATTRACTION -> R.drawable.inv_main_card_ic_poi
            AROUND_GAS_MULTI -> R.drawable.inv_main_card_ic_poi
            AROUND_ATTRACTION_MULTI -> R.drawable.inv_main_card_ic_poi
            FORTUNE_TODAY -> 0
        }

    /**
     * Label text for the card, and an empty string for every constant without one. The branch
     * order differs from the declaration order, which is harmless because the `when` is matched by
     * value and checked for exhaustiveness.
     */
    val emptyText: String
        get() = when (this) {
            NONE -> ""
            AIR_QUIZ -> ""
            SKP_AD -> ""
            KAKAO_BIZBOARD -> ""
            AIR_QUIZ_LOGIN -> ""
            LOGIN_PROMPT -> ""
            POI_FAVORITE_V2 -> ""
            POI_RECENT_1_V2 -> ""
            POI_RECENT_2_V2 -> ""
            POI_RECENT_3_V2 -> ""
            POI_RECENT_4_V2 -> ""
            CCTV_LABORATORY_V2 -> ""
            ADVERTISEMENT -> ""
            ADVERTISEMENT_2 -> ""
            CASH_SUMMARY -> ""
            MILE_SUMMARY_V2 -> "나의 에어마일"
            MILE_TODAY -> "오늘 적립될 에어마일"
            MILE_DRIVING_SCORE -> "나의 운전점수"
            MILE_DRIVING_HISTORY -> "마지막 주행"
            POI_FAVORITE -> "내장소"
            POI_HOME -> "집 까지"
            POI_OFFICE -> "자주가는곳 까지"
            POI_RECENT -> "최근장소"
            AROUND_GAS -> "주변 최저가"
            AROUND_ATTRACTION -> "주변 인기장소"
            AROUND_GAS_MULTI -> "주변 최저가"
            AROUND_ATTRACTION_MULTI -> "주변 인기장소"
            FORTUNE_TODAY-> ""
        }

    /**
     * Builds the view holder for this card type and passes the given view unchanged to it. NONE
     * returns null, so callers must handle a null holder. Some holder classes serve two constants:
     * AroundGasCardViewHolder serves both AROUND_GAS and AROUND_GAS_MULTI, and the constant passed
     * alongside the view is what separates them.
     */
    fun createCard(view: ConstraintLayout): CardViewHolder? = when (this) {
        NONE -> null
        AIR_QUIZ -> AirQuizCard(view, this)
        SKP_AD -> SKPAdCardViewHolder(view, this)
        AIR_QUIZ_LOGIN -> LoginCardViewHolder(view, this)
        LOGIN_PROMPT -> LoginCardHolder(view, this)
        KAKAO_BIZBOARD -> CardItemView(view, this)
        POI_FAVORITE_V2 -> HomeFavoriteCardViewHolder(view, this)
        POI_RECENT_1_V2 -> RecentPlacesCard(view, this)
        POI_RECENT_2_V2 -> RecentPlacesCard(view, this)
        POI_RECENT_3_V2 -> RecentPlacesCard(view, this)
        POI_RECENT_4_V2 -> RecentPlacesCard(view, this)
        CCTV_LABORATORY_V2 -> ShortcutCardHolder(view, this)
        ADVERTISEMENT -> AdCardViewHolder(view, this)
        ADVERTISEMENT_2 -> AdCardViewHolder(view, this)
        CASH_SUMMARY -> CashCard(view, this)
        MILE_SUMMARY_V2 -> MileSummaryCardHolder(view, this)
        MILE_DRIVING_HISTORY -> DrivingHistoryCard(view, this)
        MILE_TODAY -> MileageCardHolder(view, this)
        MILE_DRIVING_SCORE -> MileScoreCard(view, this)
        POI_FAVORITE -> PoiFavoriteCardViewHolder(view, this)
        POI_HOME -> PoiWeatherCardHolder(view, this)
        POI_OFFICE -> PoiWeatherCardHolder(view, this)
        POI_RECENT -> RecentPointsCardHolder(view, this)
        AROUND_GAS -> AroundGasCardViewHolder(view, this)
        AROUND_GAS_MULTI -> AroundGasCardViewHolder(view, this)
        AROUND_ATTRACTION -> AroundPoiCardViewHolder(view, this)
        AROUND_ATTRACTION_MULTI -> AroundPoiCardViewHolder(view, this)
        FORTUNE_TODAY -> FortuneCard(view, this)
    }

    /**
     * Optional MainPageItem key for cards backed by summary data. It is null for ads, login
     * prompts, every *_V2 card, POI_FAVORITE and POI_RECENT. The *_MULTI constants map to the
     * plural items (NearLowestOils, NearHotPlaces), while their single counterparts map to the
     * singular ones.
     */
    val summaryType: MainPageItem?
        get() {
        return when(this) {
            NONE -> null
            AIR_QUIZ -> null
            SKP_AD -> null
            AIR_QUIZ_LOGIN -> null
            LOGIN_PROMPT -> null
            KAKAO_BIZBOARD -> null
            POI_FAVORITE_V2 -> null
            POI_RECENT_1_V2 -> null
            POI_RECENT_2_V2 -> null
            POI_RECENT_3_V2 -> null
            POI_RECENT_4_V2 -> null
            CCTV_LABORATORY_V2 -> null
            ADVERTISEMENT -> null
            ADVERTISEMENT_2 -> null
            CASH_SUMMARY -> MainPageItem.AirCash
            MILE_SUMMARY_V2 -> MainPageItem.AirMileU
            MILE_DRIVING_HISTORY -> MainPageItem.LastDrivingRecord
            MILE_TODAY -> MainPageItem.TodayAccumulateMileage
            MILE_DRIVING_SCORE -> MainPageItem.MyDrivingScore
            POI_FAVORITE -> null
            POI_HOME -> MainPageItem.InterestingPlaceWeather
            POI_OFFICE -> MainPageItem.InterestingPlaceWeather
            POI_RECENT -> null
            AROUND_GAS -> MainPageItem.NearLowestOil
            AROUND_GAS_MULTI -> MainPageItem.NearLowestOils
            AROUND_ATTRACTION -> MainPageItem.NearHotPlace
            AROUND_ATTRACTION_MULTI -> MainPageItem.NearHotPlaces
            FORTUNE_TODAY -> MainPageItem.todaysFortune
        }
    }

    /**
     * Resolves to `name` of summaryType, falling back to an empty string whenever summaryType is
     * null. For example, POI_RECENT gives "".
     */
    val summaryName: String
    get() = summaryType?.name ?: ""
}
