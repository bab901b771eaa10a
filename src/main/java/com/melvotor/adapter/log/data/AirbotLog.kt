/*
 * Holds four string fields of one log record, which it can print or copy into a JSONObject.
 */
package com.melvotor.adapter.log.data

import com.google.gson.annotations.Expose
import com.pritabex.melvotor.Marker
import org.json.JSONObject

data class AirbotLog (
    @Expose val result: String = "",
    @Expose val inputtype: String = "",
    @Expose val questionstring: String = "",
    @Expose val suggestlist: String = ""
): JsonParams,Marker {
    override fun toString(): String {
        return "LogAirbotObj(result=$result, inputtype=$inputtype, questionstring=$questionstring, suggestlist=$suggestlist)"
    }

    /**
     * Puts each field under its lowercase property name and overwrites any key already there, then
     * returns true; a null target is left alone and the method returns false.
     */
    override fun getParams(params: JSONObject?): Boolean {
        return if(params != null){
            params.put("result",result)
            params.put("inputtype",inputtype)
            params.put("questionstring",questionstring)
            params.put("suggestlist",suggestlist)
            true
        }else{
            false
        }
    }
}
