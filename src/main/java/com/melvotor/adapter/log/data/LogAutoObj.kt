/*
 * Holds nine string-valued settings, all empty unless given, and copies them into a
 * caller-supplied JSON object for a log entry.
 */
package com.melvotor.adapter.log.data

import com.google.gson.annotations.Expose
import com.pritabex.melvotor.Marker
import org.json.JSONObject

data class LogAutoObj(
    @Expose val platform: String = "",
    @Expose val guidevolume: String = "",
    @Expose val autovolumeflag: String = "",
    @Expose val lanecolor: String = "",
    @Expose val daynightmode: String = "",
    @Expose val viewmode: String = "",
    @Expose val maptheme: String = "",
    @Expose val mapfontsize: String = "",
    @Expose val mapzoom: String = "",
) : JsonParams, Marker {
    /**
     * Fills the caller's JSONObject in place, one key per field, named after it. An existing key
     * of the same name is replaced. A null argument writes nothing and returns false, so the
     * Boolean tells the caller whether params were added.
     */
    override fun getParams(params: JSONObject?): Boolean {
        return if (params != null) {
            params.put("platform", platform)
            params.put("guidevolume", guidevolume)
            params.put("autovolumeflag", autovolumeflag)
            params.put("lanecolor", lanecolor)
            params.put("daynightmode", daynightmode)
            params.put("viewmode", viewmode)
            params.put("maptheme", maptheme)
            params.put("mapfontsize", mapfontsize)
            params.put("mapzoom", mapzoom)
            true
        } else {
            false
        }
    }

}
