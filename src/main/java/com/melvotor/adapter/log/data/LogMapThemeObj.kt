/*
 * Keeps one mutable theme name, chosen from an integer by setMapTheme, and writes it into a JSON
 * object.
 */
package com.melvotor.adapter.log.data

import com.google.gson.annotations.Expose
import com.pritabex.melvotor.Marker
import org.json.JSONObject

data class LogMapThemeObj(
    @Expose var maptheme: String = ""
) : JsonParams, Marker {
    // Maps a map theme index to the name used in the log
    fun setMapTheme(type : Int){
        // Only 1 to 3 map to special names; for example 0 or 7 gives NORMAL.
        maptheme = when(type){
            1 -> "EXTREME3D"
            2 -> "CARTOON"
            3 -> "NATURE"
            else -> "NORMAL"
        }
    }
    override fun getParams(params: JSONObject?): Boolean {
        return if (params != null) {
            params.put("maptheme", maptheme)
            true
        } else {
            false
        }
    }

}
