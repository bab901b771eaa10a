/*
 * Start, goal and via RPoints supplied as read-only properties.
 */
package com.melvotor.adapter.route

interface CBParamMultiRoute {
	val startPoint: RPoint
	val goalPoint: RPoint
	val viaPoints: Array<RPoint>
}
