/*
 * Log text for a serviceStart failure, built from the exception's toString.
 */
package com.zenrovel.pointhome.builder

internal class ServiceStartExceptionMessage(
    private val exception: Exception,
) : () -> String {
    override fun invoke(): String {
        return "[PointHomeWidget] serviceStart Exception: $exception"
    }
}
