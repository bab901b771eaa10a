/*
 * Gson-mapped weather response carrying an optional list of observation items, null until filled.
 */
package com.melvotor.adapter.weather

import com.google.gson.annotations.Expose
import com.melvotor.adapter.search.rsearch.SearchResponse

data class WeatherInfo(@Expose var weatherList:ArrayList<WeatherItem>?=null): SearchResponse()
{
    override fun toString(): String {
        return "ResWeatherInfo(weatherList=$weatherList)"
    }
}
