/*
 * Error text FloatingButtonClickCoroutine logs when no pointhome page value is found.
 */
package com.zenrovel.pointhome.builder

internal object FloatingButtonAppSettingNullLog : kotlin.Function0<String> {
    override fun invoke(): String = "[PointHomeSlider] AppSetting is Null"
}
