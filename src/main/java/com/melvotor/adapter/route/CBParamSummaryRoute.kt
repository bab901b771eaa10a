/*
 * Points here may be null, unlike CBParamSingleRoute, and it adds a version string and two boolean
 * flags.
 */
package com.melvotor.adapter.route

interface CBParamSummaryRoute {
	fun getStartPoint(): RPoint?
	fun getGoalPoint(): RPoint?
	fun getViaPoints(): Array<RPoint>?
	fun getSMRVer(): String
	fun getDirectivity(): Boolean
	fun getSync(): Boolean
}
