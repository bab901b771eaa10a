package com.zenrovel.pointhome.builder

/**
 * Logged when a successful result has no openPage.pointhome value.
 */
internal object AppSettingNullLog : () -> String {
    override fun invoke(): String = "[PointHomeSlider] AppSetting is Null"
}
