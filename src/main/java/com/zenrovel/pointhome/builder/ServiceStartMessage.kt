/*
 * Log text echoing all four serviceStart arguments, customData included, as key=value pairs; empty
 * defaults show nothing after the equals sign.
 */
package com.zenrovel.pointhome.builder

internal class ServiceStartMessage(
    private val key: String,
    private val widgetID: String,
    private val actionID: String,
    private val customData: String,
) : () -> String {
    override fun invoke(): String {
        return "[PointHomeWidget] serviceStart called with key=$key, widgetID=$widgetID, actionID=$actionID, customData=$customData"
    }
}
