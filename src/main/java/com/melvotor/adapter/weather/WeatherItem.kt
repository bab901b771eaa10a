/*
 * Holds one weather observation for an x/y point, with every value kept as a string that defaults
 * to empty, so an instance can exist before any field is set.
 */
package com.melvotor.adapter.weather

import com.google.gson.annotations.Expose
import com.pritabex.melvotor.Marker

data class WeatherItem(
    @Expose var x:String="",
    @Expose var y:String="",
    @Expose var obs_time:String="",// 관측 시간
    @Expose var wind_dir:String="",// 풍향
    @Expose var wind_speed:String="",// 풍속
    @Expose var temperature:String="",// 기온
    @Expose var rel_humidity:String="",// 상대습도
    @Expose var wti_code:String="",// 기상코드
    @Expose var wx:String="",// 기상상태
    @Expose var precipitation:String="",// 현재 강수량
    @Expose var precip_a_day:String="",// 24시간 강수량
    @Expose var snow_height:String=""// 적설
): Marker
{
    // Labels the output ResWeatherItem and lists all twelve properties in declaration order.
    override fun toString(): String {
        return "ResWeatherItem(x=$x, y=$y, obs_time=$obs_time, wind_dir=$wind_dir, wind_speed=$wind_speed, temperature=$temperature, rel_humidity=$rel_humidity, wti_code=$wti_code, wx=$wx, precipitation=$precipitation, precip_a_day=$precip_a_day, snow_height=$snow_height)"
    }
}
