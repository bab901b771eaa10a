/*
 * Builds the x/y nearby-stamp request and sends it as a string request, with results going to the
 * given callback.
 */
package com.melvotor.adapter.orda

import com.melvotor.network.module.RequestEngine

class NearbyStampLoader {
    fun requestNearbyStamps(x: String, y: String, cb: (respCode: Int, info: ResNearbyStampInfo?, errMsg: String?) -> Unit) {
        RequestEngine<String>().requestForString(ReqNearbyStamInfo(x, y), NearbyStampListener(cb))
    }
}
