/*
 * Maps each main-page card kind to what is needed to request and build it: the server request
 * type, title text, icon, content layout and view holder class. TWMainCardAdapter turns a view
 * type back into a constant with TWCardType.values(). It then checks getContentLayoutID to decide
 * whether to inflate content, and calls makeViewHolder on the inflated frame. Some constants come
 * in pairs that share a title, layout and holder class and differ only in request type, as
 * AROUND_GAS and AROUND_GAS_MULTI do.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import androidx.constraintlayout.widget.ConstraintLayout
import com.melvotor.R
import com.melvotor.adapter.mainpage.ReqMainCardType

/**
 * The order of constants is part of the contract. The adapter uses an index into values() as the
 * RecyclerView view type, so inserting or reordering constants changes which layout and holder a
 * view type resolves to.
 */
enum class TWCardType {
    NONE,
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
     * Gives the request type's enum name, or an empty string for the three constants without one
     * (NONE, POI_FAVORITE, POI_RECENT), so callers always get a non-null string.
     */
    fun reqTypeName(): String {
        return reqType()?.name ?: ""
    }

    /**
     * Null marks cards with no request type. POI_HOME and POI_OFFICE both map to
     * InterestingPlaceWeather, so the request type alone cannot tell them apart.
     */
    fun reqType(): ReqMainCardType? {
        return when (this) {
            NONE -> null
            MILE_SUMMARY_V2 -> ReqMainCardType.AirMileU
            MILE_DRIVING_HISTORY -> ReqMainCardType.LastDrivingRecord
            MILE_TODAY -> ReqMainCardType.TodayAccumulateMileage
            MILE_DRIVING_SCORE -> ReqMainCardType.MyDrivingScore
            POI_FAVORITE -> null
            POI_HOME -> ReqMainCardType.InterestingPlaceWeather
            POI_OFFICE -> ReqMainCardType.InterestingPlaceWeather
            POI_RECENT -> null
            AROUND_GAS -> ReqMainCardType.NearLowestOil
            AROUND_ATTRACTION -> ReqMainCardType.NearHotPlace
            AROUND_GAS_MULTI -> ReqMainCardType.NearLowestOils
            AROUND_ATTRACTION_MULTI -> ReqMainCardType.NearHotPlaces
            FORTUNE_TODAY -> ReqMainCardType.todaysFortune
        }
    }

    /**
     * NONE and FORTUNE_TODAY return an empty title, while each single and multi pair shares one
     * title.
     */
    fun getTitle(): String {
        return when (this) {
            NONE -> ""
            MILE_SUMMARY_V2 -> "나의 에어마일"
            MILE_DRIVING_HISTORY -> "마지막 주행"
            MILE_TODAY -> "오늘 적립될 에어마일"
            MILE_DRIVING_SCORE -> "나의 운전점수"
            POI_FAVORITE -> "내장소"
            POI_HOME -> "집 까지"
            POI_OFFICE -> "자주가는곳 까지"
            POI_RECENT -> "최근장소"
            AROUND_GAS -> "주변 최저가"
            AROUND_ATTRACTION -> "주변 인기장소"
            AROUND_GAS_MULTI -> "주변 최저가"
            AROUND_ATTRACTION_MULTI -> "주변 인기장소"
            FORTUNE_TODAY -> ""
        }
    }

    /**
     * 0 is not a valid resource ID, so it marks NONE and FORTUNE_TODAY as having no icon.
     */
    fun getIconResID(): Int {
        return when (this) {
            NONE -> 0
            MILE_SUMMARY_V2 -> R.drawable.ic_mileage
            MILE_DRIVING_HISTORY -> R.drawable.ic_flag
            MILE_TODAY -> R.drawable.ic_mileage
            MILE_DRIVING_SCORE -> R.drawable.ic_mileage
            POI_FAVORITE -> R.drawable.ic_like
            POI_HOME -> R.drawable.ic_like
            POI_OFFICE -> R.drawable.ic_like
            POI_RECENT -> R.drawable.ic_like
            AROUND_GAS -> R.drawable.ic_drop
            AROUND_ATTRACTION -> R.drawable.ic_drop
            AROUND_GAS_MULTI -> R.drawable.ic_drop
            AROUND_ATTRACTION_MULTI -> R.drawable.ic_drop
            FORTUNE_TODAY -> 0
        }
    }

    /**
     * The adapter inflates content only when this is greater than 0. NONE is the only constant
     * mapped to 0, so it gets an empty card frame with the base holder.
     */
    fun getContentLayoutID(): Int {
        return when (this) {
            NONE -> 0
            MILE_SUMMARY_V2 -> R.layout.mainpage_content_mile_summary_v2
            MILE_DRIVING_HISTORY -> R.layout.mainpage_content_2
            MILE_TODAY -> R.layout.mainpage_content_mile_today
            MILE_DRIVING_SCORE -> R.layout.mainpage_content_3
            POI_FAVORITE -> R.layout.mainpage_content_poi_favorite
            POI_HOME -> R.layout.mainpage_content_poi_weather
            POI_OFFICE -> R.layout.mainpage_content_poi_weather
            POI_RECENT -> R.layout.mainpage_content_poi_recent
            AROUND_GAS -> R.layout.mainpage_content_4
            AROUND_ATTRACTION -> R.layout.mainpage_content_5
            AROUND_GAS_MULTI -> R.layout.mainpage_content_4
            AROUND_ATTRACTION_MULTI -> R.layout.mainpage_content_5
            FORTUNE_TODAY -> R.layout.mainpage_content_8
        }
    }

    /**
     * Wraps the already inflated card frame in a type-specific holder, passing the CardType
     * constant with the same name. CardType.valueOf throws IllegalArgumentException if CardType
     * has no constant of that name. Returning null for NONE tells the adapter to keep its base
     * holder, and the multi variants reuse the single-card holder classes.
     */
    fun makeViewHolder(view: ConstraintLayout): CardViewHolder? {
        return when (this) {
            NONE -> null
            MILE_SUMMARY_V2 -> MileSummaryCardViewHolderV2(view, CardType.valueOf(name))
            MILE_DRIVING_HISTORY -> MileDrivingHistoryCardViewHolder(view, CardType.valueOf(name))
            MILE_TODAY -> MileTodayCardViewHolder(view, CardType.valueOf(name))
            MILE_DRIVING_SCORE -> MileDrivingScoreCardViewHolder(view, CardType.valueOf(name))
            POI_FAVORITE -> PoiFavoriteCardViewHolder(view, CardType.valueOf(name))
            POI_HOME -> PoiWeatherCardViewHolder(view, CardType.valueOf(name))
            POI_OFFICE -> PoiWeatherCardViewHolder(view, CardType.valueOf(name))
            POI_RECENT -> PoiRecentCardViewHolder(view, CardType.valueOf(name))
            AROUND_GAS -> AroundGasCardViewHolder(view, CardType.valueOf(name))
            AROUND_ATTRACTION -> AroundAttractionCardViewHolder(view, CardType.valueOf(name))
            AROUND_GAS_MULTI -> AroundGasCardViewHolder(view, CardType.valueOf(name))
            AROUND_ATTRACTION_MULTI -> AroundAttractionCardViewHolder(view, CardType.valueOf(name))
            FORTUNE_TODAY -> FortuneCardViewHolder(view, CardType.valueOf(name))
        }
    }

}
