/*
 * Supplies a log message with the localized message of an exception raised in
 * initializeBottomSheetBehavior.
 */
package com.zenrovel.pointhome.builder

internal class BottomSheetInitErrorLog(private val exception: Exception) : () -> String {
    override fun invoke(): String = "Error in initializeBottomSheetBehavior: ${exception.localizedMessage}"
}
