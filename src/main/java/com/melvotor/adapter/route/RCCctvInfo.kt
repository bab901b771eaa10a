/*
 * Serializable record of CCTV position, map, link and direction with optional data; every field
 * has a default.
 */
package com.melvotor.adapter.route

import java.io.Serializable

data class RCCctvInfo(var dpx: Int = 0
	, var dpy: Int = 0
	, var mapid: Int = 0
	, var linkid: Int = 0
	, var direction: Int = 0
	, var cctvdata: RCCctvData? = null) : Serializable
