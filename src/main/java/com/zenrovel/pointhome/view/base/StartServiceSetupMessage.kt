/*
 * Formats the setup parameters into a log line, so a null actionId appears as the literal text
 * "actionID=null".
 */
package com.zenrovel.pointhome.view.base

internal class StartServiceSetupMessage(
    private val baseHost: String,
    private val widgetId: String,
    private val actionId: String?,
) : () -> String {
    override fun invoke(): String =
        "[BasePointHomePresenter] startServiceSetup called with baseHost=$baseHost, widgetID=$widgetId, actionID=$actionId"
}
