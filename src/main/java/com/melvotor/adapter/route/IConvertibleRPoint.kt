/*
 * Four string coordinates, two DP and two RP, as read-only values.
 */
package com.melvotor.adapter.route

interface IConvertibleRPoint {
    val DPX: String
    val DPY: String
    val RPX: String
    val RPY: String
}
