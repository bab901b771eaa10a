/*
 * Fixed presenter log line for an HTTP error detected on API level N or higher.
 */
package com.zenrovel.pointhome.view.base

internal object VersionCheckLogMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] httpError Detect But VERSION_CODES.N or higher"
}
