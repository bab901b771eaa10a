/*
 * Exposes the current position and a coordinate type label, both read-only.
 */
package com.melvotor.adapter.route

import com.melvotor.adapter.location.CurLocPoint

interface CBParamCurrentLocation {
	val coordType: String
	val curPosition : CurLocPoint
}
