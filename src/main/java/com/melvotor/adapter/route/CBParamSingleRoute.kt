/*
 * Endpoints, via points, passed tolls and option name as getters, plus keepGroupDriveInfo
 * inherited from CBParamKeepInfo.
 */
package com.melvotor.adapter.route

interface CBParamSingleRoute : CBParamKeepInfo {
	fun getStartPoint(): RPoint
	fun getGoalPoint(): RPoint
	fun getViaPoints(): Array<RPoint>
	fun getPassedTollType(): Array<String>
	fun getPassedTollIndex(): Array<String>
	fun getOptionName(): String
}
