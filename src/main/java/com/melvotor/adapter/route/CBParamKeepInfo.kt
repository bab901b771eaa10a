/*
 * Single call returning the RCGroupDriveInfo to keep; CBParamSingleRoute inherits it.
 */
package com.melvotor.adapter.route

interface CBParamKeepInfo {
	fun keepGroupDriveInfo(): RCGroupDriveInfo
}
