/*
 * Supplies the fixed log message sent when initializeBottomSheetBehavior is called.
 */
package com.zenrovel.pointhome.builder

internal object BottomSheetInitLog : () -> String {
    override fun invoke(): String = "[PointHomeSlider] initializeBottomSheetBehavior called"
}
