/*
 * Wraps the weather response's item list, which stays null unless populated.
 */
package com.melvotor.adapter.weather

import com.google.gson.annotations.Expose
import com.melvotor.adapter.search.rsearch.ResBase

data class ResWeatherInfo(
    @Expose
    var weatherList: ArrayList<ResWeatherItem>? = null
): ResBase()
