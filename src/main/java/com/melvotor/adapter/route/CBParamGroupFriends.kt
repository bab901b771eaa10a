package com.melvotor.adapter.route

/**
 * Supplies group, SNS identity, allow list, destination and remaining distance/time.
 */
interface CBParamGroupFriends {
	fun getGroupID(): String
	fun getSNSType(): String
	fun getAllowList(): ArrayList<String>
	fun getSNSID(): String
	fun getDestX(): Int
	fun getDestY(): Int
	fun getDestPOIID(): Int
	fun getRemainDist(): Int
	fun getRemainTime(): Int
}
