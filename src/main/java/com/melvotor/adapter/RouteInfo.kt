/*
 * Models the two kinds of rows in the route list: a route carrying ready-to-show strings and a
 * mutable selected flag, and an add entry with one shared instance.
 */
package com.melvotor.adapter

sealed class RouteInfo {
    data class RouteInfoList(
        var opt: String,
        var dist: String,
        var time: String,
        var arrivalTime: String,
        var fee: String,
        var selected: Boolean = false
    ) : RouteInfo()

    class RouteInfoAddItem : RouteInfo() {
        companion object {
            val DEFAULT = RouteInfoAddItem()
        }
    }
}
