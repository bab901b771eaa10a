/*
 * Carries a poiid and poiname pair, empty by default, and writes both into a caller's JSON object.
 */
package com.melvotor.adapter.log.data

import com.google.gson.annotations.Expose
import com.pritabex.melvotor.Marker
import org.json.JSONObject

data class LogFivefinObj(
    @Expose val poiid: String = "",
    @Expose val poiname: String = "",
) : JsonParams, Marker {
    override fun getParams(params: JSONObject?): Boolean {
        return if (params != null) {
            params.put("poiid", poiid)
            params.put("poiname", poiname)
            true
        } else {
            false
        }
    }

}
