/*
 * Read-only group drive data: group and SNS identifiers, allow list, destination, remaining
 * distance and time.
 */
package com.melvotor.adapter.route

interface CBParamGroupFriends {
	val groupID: String
	val sNSType: String
	val allowList: ArrayList<String>
	val sNSID: String
	val destX: Int
	val destY: Int
	val destPOIID: Int
	val remainDist: Int
	val remainTime: Int
}
