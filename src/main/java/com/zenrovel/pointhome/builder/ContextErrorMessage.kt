/*
 * Wraps a caller-given message in the widget's log prefix when invoked.
 */
package com.zenrovel.pointhome.builder

internal class ContextErrorMessage(private val message: String) : () -> String {
    override fun invoke(): String = "[PointHomeWidget] $message"
}
