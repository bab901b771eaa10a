/*
 * Names the events the main layer can raise, from showing screens to signing in or out and running
 * a route.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

enum class TWMainLayerEvent {
    SHOW_MAP,
    SHOW_CCTV,
    SHOW_CATE,
    SHOW_SETTING,
    SNS_LOGIN,
    SNS_LOGOUT,
    FAVORITE_POINT,
    HOME,
    OFFICE,
    RECENT_POINT,
    RUN_ROUTE,
    WEB_POI,
    DRIVING_HISTORY,
    CHANGE_MILE_DATE_TYPE,
    SHOW_LUCKY_BOX,
    SHOW_FORTUNE
}
