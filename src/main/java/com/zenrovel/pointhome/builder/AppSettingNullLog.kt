package com.zenrovel.pointhome.builder

/**
 * Error text logged whenever the success path finds no page to open, that is when a successful
 * result has no openPage.pointhome value.
 */
internal object AppSettingNullLog : kotlin.Function0<String> {
    override fun invoke(): String = "[PointHomeSlider] AppSetting is Null"
}
