/*
 * Holds one weather observation for an x,y point; every field is a string defaulting to empty, so
 * absent values read as empty text and numbers need parsing before arithmetic.
 */
package com.melvotor.adapter.weather

import com.google.gson.annotations.Expose
import com.pritabex.melvotor.NaviObj

data class ResWeatherItem(
    @Expose
    var x: String = "",
    @Expose
    var y: String = "",
    @Expose
    var obs_time: String = "",
    @Expose
    var wind_dir: String = "",
    @Expose
    var wind_speed: String = "",
    @Expose
    var temperature: String = "",
    @Expose
    var rel_humidity: String = "",
    @Expose
    var wti_code: String = "",
    @Expose
    var wx: String = "",
    @Expose
    var precipitation: String = "",
    @Expose
    var precip_a_day: String = "",
    @Expose
    var snow_height: String = "",
): NaviObj
