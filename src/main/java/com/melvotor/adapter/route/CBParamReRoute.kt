/*
 * Read-only inputs: endpoints, via points, two option names, start link, remaining distance and
 * time, route type, and passed toll arrays.
 */
package com.melvotor.adapter.route

interface CBParamReRoute {
	val startPoint: RPoint
	val goalPoint: RPoint
	val optionName: String
	val optionNameOrg: String
	val viaPoints: Array<RPoint>
	val startLinkID: Int
	val remainDist: Int
	val remainTime: Int
	val routeType: Int
	val passedTollType: Array<String>
	val passedTollIndex: Array<String>
}
