/*
 * Holds one PointHome service's setup values. Its mutable fields default to empty strings or
 * false, so an empty value marks a field as not yet set for the start check, and appID can change
 * how it reads while develop mode is on.
 */
package com.zenrovel.pointhome.repository

import com.zenrovel.pointhome.PointHomeSDK

data class PointHomeServiceData(
    val serviceFlag: PointHomeSDK.ServiceTypeValue,
    var osType: String = "",
    var startPage: String = "",
    var renderType: String = "",
    var serviceType: String = "",
    var isChanneling: Boolean = false,
    var loginRaw: String = "",
) {
    var appSecret: String = ""
    /**
     * The backing field keeps the assigned value. The develop-mode flag is checked on every read.
     */
    var appID: String = ""
        get() {
            return field.let {
                // In develop mode the last four characters are replaced by "TEST"
                if (PointHomeSDK.setDevelopMode) {
                    // For example, "abcdefgh" reads as "abcdTEST", while a value of one to three
                    // characters reads as "test".
                    if (it.length >= 4) "${it.substring(0, it.length - 4)}TEST" else "test"
                } else {
                    it
                }
            }
        }
}
