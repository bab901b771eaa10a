/*
 * Wraps one x/y coordinate pair as strings for weather requests.
 */
package com.melvotor.adapter.weather

import com.google.gson.annotations.Expose
import com.pritabex.melvotor.Marker

class Coordinate(@Expose var x:String, @Expose var y:String):Marker
