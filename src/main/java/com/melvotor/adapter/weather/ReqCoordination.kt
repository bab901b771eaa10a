/*
 * Carries one x,y coordinate pair, as strings, for request serialization.
 */
package com.melvotor.adapter.weather

import com.google.gson.annotations.Expose
import com.pritabex.melvotor.NaviObj

class ReqCoordination(
    @Expose
    var x: String,
    @Expose
    var y: String
):NaviObj {

}
