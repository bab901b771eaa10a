package com.zenrovel.pointhome.builder

/**
 * Error text logged whenever the success path finds no page to open.
 */
internal object AppSettingNullLog : kotlin.Function0<String> {
    override fun invoke(): String = "[PointHomeSlider] AppSetting is Null"
}
