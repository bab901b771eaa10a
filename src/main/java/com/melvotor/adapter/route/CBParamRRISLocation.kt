/*
 * Read-only map, link, node, heading and speed values plus a map version string.
 */
package com.melvotor.adapter.route

interface CBParamRRISLocation {
	val mapID: Int
	val direction: Int
	val linkID: Int
	val nodeID: Int
	val heading: Int
	val speed: Int
	val mapVersion: String
}
