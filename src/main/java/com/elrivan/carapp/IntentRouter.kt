/*
 * Turns an incoming car-app intent into a Route. It reads the intent's data string and action,
 * takes a "q" query parameter, and parses a "geo:" latitude,longitude pair into integer
 * coordinates. It then picks Navigate, Search, InvalidRoute or Empty. Only the NAVIGATE action
 * yields anything but Empty, and usable coordinates win over the query.
 */
package com.elrivan.carapp

import android.content.Intent
import android.net.Uri
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.utils.GeoCoordinateConverter

/**
 * 인텐트의 data/action 을 해석해 어떤 Route 로 갈지 결정한다.
 */
object IntentRouter {

    sealed class Route {
        object Empty : Route()
        data class Search(val query: String) : Route() {
            override fun toString(): String = "SEARCH(query=$query)"
        }
        data class Navigate(val regX: Int, val regY: Int, val name: String) : Route() {
            override fun toString(): String = "ROUTE(regX=$regX, regY=$regY, name=$name)"
        }
        data class InvalidRoute(
            val title: String = "알림",
            val msg: String = "길찾기가 불가능한 장소입니다.\n목적지를 다시 확인해 주세요.",
            val btn: String = "확인"
        ) : Route() {
            override fun toString(): String = "ROUTE_INVALID(title=$title, msg=$msg, btn=$btn)"
        }
    }

    fun resolve(intent: Intent): Route {
        val link = intent.dataString ?: return Route.Empty
        val actionStr = intent.action ?: return Route.Empty
        val sharedSearch = Uri.parse("http:///$link").getQueryParameter("q")

        var regX = 0
        var regY = 0
        try {
            // For "geo:37.5,127.0?q=cafe", start is 4 and end is 14, so sub is "37.5,127.0".
            // Without "geo:", indexOf returns -1 and start becomes 3.
            val start = link.indexOf("geo:", 0, true) + 4
            val end = link.indexOf("?")
            val sub = if (end == -1) link.substring(start) else link.substring(start, end)
            val latLon = sub.split(",")
            val latitude = latLon[0].toDouble()
            val longitude = latLon[1].toDouble()
            // A zero latitude or longitude counts as no coordinate and leaves both values at 0.
            // The converter takes longitude first.
            if (latitude != 0.0 && longitude != 0.0) {
                val coords = GeoCoordinateConverter.degreesToCoordPair(longitude, latitude)
                regX = coords[0]
                regY = coords[1]
            }
        } catch (e: Exception) {
            // 좌표 파싱 실패 시 0,0 으로 처리
            regX = 0
            // A missing comma, non-numeric text or a converter failure all end here, and both
            // values are reset to 0.
            regY = 0
        }

        return when {
            // Both converted values must be nonzero. isInRange then decides between Navigate,
            // which is named by "q" or "", and InvalidRoute.
            actionStr == "androidx.car.app.action.NAVIGATE" && (regX != 0 && regY != 0) -> {
                if (LocationManager2.isInRange(0, regX.toLong(), regY.toLong())) {
                    Route.Navigate(regX, regY, sharedSearch ?: "")
                } else {
                    Route.InvalidRoute()
                }
            }
            // With no coordinates, a query becomes a Search. It is also passed to Logger.logError,
            // which writes only when DEBUG is true.
            actionStr == "androidx.car.app.action.NAVIGATE" && sharedSearch != null -> {
                Logger.logError(sharedSearch)
                Route.Search(sharedSearch)
            }
            // NAVIGATE with neither coordinates nor a query gives InvalidRoute with its default
            // alert texts.
            actionStr == "androidx.car.app.action.NAVIGATE" -> Route.InvalidRoute()
            else -> Route.Empty
        }
    }
}
