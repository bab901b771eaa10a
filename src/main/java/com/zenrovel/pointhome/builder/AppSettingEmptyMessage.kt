/*
 * Fixed log text for when no page key can be resolved after settings load.
 */
package com.zenrovel.pointhome.builder

internal object AppSettingEmptyMessage : () -> String {
    override fun invoke(): String {
        return "[PointHomeWidget] AppSetting isNullOrEmpty"
    }
}
