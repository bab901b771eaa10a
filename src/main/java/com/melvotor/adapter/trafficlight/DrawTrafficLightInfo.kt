/*
 * Holds a signal type together with its remaining time and a timestamp.
 */
package com.melvotor.adapter.trafficlight

data class DrawTrafficLightInfo(
	val type: TrafficSignal,
	var remainTime: Int,
	var timeStamp: Int
)
