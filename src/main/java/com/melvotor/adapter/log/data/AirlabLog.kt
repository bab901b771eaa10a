/*
 * A log record of six string fields that works like AirbotLog: it can be printed or copied into a
 * JSONObject.
 */
package com.melvotor.adapter.log.data

import com.google.gson.annotations.Expose
import com.pritabex.melvotor.Marker
import org.json.JSONObject

data class AirlabLog (
    @Expose val airbot: String = "",
    @Expose val hudsetting: String = "",
    @Expose val routeopt: String = "",
    @Expose val voicecancel: String = "",
    @Expose val smartsig: String = "",
    @Expose val homesetting: String = ""
): JsonParams,Marker {
    /**
     * The printed label is LogAirlabObj, not the class name, so search log output for that prefix.
     */
    override fun toString(): String {
        return "LogAirlabObj(airbot=$airbot, hudsetting=$hudsetting, routeopt=$routeopt, voicecancel=$voicecancel, smartsig=$smartsig, homesetting=$homesetting)"
    }

    /**
     * For example, a default instance adds six keys that all map to "" and returns true; with null
     * nothing is written and the method returns false.
     */
    override fun getParams(params: JSONObject?): Boolean {
        return if(params != null){
            params.put("airbot",airbot)
            params.put("hudsetting",hudsetting)
            params.put("routeopt",routeopt)
            params.put("voicecancel",voicecancel)
            params.put("smartsig",smartsig)
            params.put("homesetting",homesetting)
            true
        }else{
            false
        }
    }
}
