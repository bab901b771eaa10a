package com.elrivan.carapp.manager.config

/**
 * airValue supplies the fallback when a setting is unset, and text is the label shown for the
 * choice.
 */
interface SettingOption<T> {
    val airValue: T

    val text: String
}
