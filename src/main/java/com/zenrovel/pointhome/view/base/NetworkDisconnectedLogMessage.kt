package com.zenrovel.pointhome.view.base

/**
 * Fixed text; one shared instance serves every log call.
 */
private object NetworkDisconnectedLogMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] httpError Detect - Network disconnected"
}
