/*
 * Reads and writes user settings through PreferenceManager2. Most settings keep two stored values,
 * and AppController.isLifecycleActive() picks the key at call time, so a getter and its setter
 * reach the same key only if that state does not change between the calls. Volume, previous
 * volume, log mode and the DSP level integer use one key in both states, and some settings exist
 * in only one state. applyVolumeTransform rescales the shared volume for a ConversionDirection and
 * stores that direction so a repeat does nothing.
 */
package com.melvotor.utils

import com.pritabex.melvotor.AppController

object AppPrefs {

    @JvmStatic
    fun getDspAutoLevel(): Int {
        return PreferenceManager2.getInstance().getInt("keyDspAutoLevelAuto", 0)
    }

    @JvmStatic
    fun isDspAutoLevelEnabled(): Boolean {
        // When active, enabled means the stored level is 0, which is also the default. Otherwise a
        // separate boolean that defaults to true decides.
        return AppController.isLifecycleActive().let { isAuto ->
            if (isAuto) {
                PreferenceManager2.getInstance().getInt("keyDspAutoLevelAuto", 0) == 0
            } else {
                PreferenceManager2.getInstance().getBoolean("keyDspAutoLevel", true)
            }
        }
    }

    @JvmStatic
    fun isVoiceAutoVolumeEnabled(): Boolean {
        return if (AppController.isLifecycleActive()) {
            PreferenceManager2.getInstance().getBoolean("keyVoiceAutoVolumeAuto", true)
        } else {
            PreferenceManager2.getInstance().getBoolean("keyVoiceAutoVolume", true)
        }
    }

    @JvmStatic
    fun setVoiceAutoVolumeEnabled(enabled: Boolean) {
        if (AppController.isLifecycleActive()) {
            PreferenceManager2.getInstance().putBoolean2("keyVoiceAutoVolumeAuto", enabled)
        } else {
            PreferenceManager2.getInstance().putBoolean2("keyVoiceAutoVolume", enabled)
        }
    }

    @JvmStatic
    fun isAutoVolumeNoticeOnly(): Boolean {
        // Outside the active state this always reports true, and the setter below ignores writes.
        return if (AppController.isLifecycleActive()) {
            PreferenceManager2.getInstance().getBoolean("keyAutoVolumeNoticeOnlyAutoNew", false)
        } else {
            true
        }
    }

    @JvmStatic
    fun setAutoVolumeNoticeOnly(value: Boolean) {
        if (AppController.isLifecycleActive()) {
            PreferenceManager2.getInstance().putBoolean2("keyAutoVolumeNoticeOnlyAutoNew", value)
        }
    }

    @JvmStatic
    fun getFontSize(): Int {

        return PreferenceManager2.getInstance().getInt(
            if (AppController.isLifecycleActive()) "keyFontSizeAutoNew" else "keyFontSizeNew", 1)
    }

    @JvmStatic
    fun setFontSize(size: Int) {
        PreferenceManager2.getInstance().putInt2(if (AppController.isLifecycleActive()) "keyFontSizeAutoNew" else "keyFontSizeNew", size)
    }

    @JvmStatic
    fun getFontScale(): Float {
        // The active state scales one step higher. Size 0 gives 1.0 when active or 0.84 otherwise,
        // size 2 gives 1.6 or 1.3, and any unknown size is treated like the default size 1.
        return when (getFontSize()) {
            2 -> if(AppController.isLifecycleActive()) 1.6f else 1.3f
            1 -> if(AppController.isLifecycleActive()) 1.3f else 1f
            0 -> if(AppController.isLifecycleActive()) 1f else 0.84f
            else -> if(AppController.isLifecycleActive()) 1.3f else 1f
        }
    }

    @JvmStatic
    fun isNaviVolumeMuted(): Boolean {
        return PreferenceManager2.getInstance().getBoolean(
            if (AppController.isLifecycleActive()) "KeyMuteNaviVolumeAuto" else "KeyMuteNaviVolume", false)
    }

    @JvmStatic
    fun setNaviVolumeMuted(muted: Boolean) {
        PreferenceManager2.getInstance().putBoolean2(
            if (AppController.isLifecycleActive()) "KeyMuteNaviVolumeAuto" else "KeyMuteNaviVolume", muted)
    }

    @JvmStatic
    fun getVolume(): Float {
        // Not split by state: both states read and write this one volume.
        return PreferenceManager2.getInstance().getFloat("keyVolume", 1f)
    }

    @JvmStatic
    fun setVolume(volume: Float) {
        return PreferenceManager2.getInstance().putFloat2("keyVolume", volume)
    }

    @JvmStatic
    fun getNightMode(): Int {
        // The default depends on the state: 3 when active, 0 otherwise.
        return PreferenceManager2.getInstance().getInt(
            if (AppController.isLifecycleActive()) "keyNightModeAuto" else "keyNightMode", if (AppController.isLifecycleActive()) 3 else 0)
    }

    @JvmStatic
    fun setNightMode(mode: Int) {
        PreferenceManager2.getInstance().putInt2(
            if (AppController.isLifecycleActive()) "keyNightModeAuto" else "keyNightMode", mode)
    }

    @JvmStatic
    fun getPrevVolume(): Float {
        return PreferenceManager2.getInstance().getFloat("keyPrevVolume", 1f)
    }

    @JvmStatic
    fun setPrevVolume(volume: Float) {
        return PreferenceManager2.getInstance().putFloat2("keyPrevVolume", volume)
    }

    @JvmStatic
    fun getRouteLineColor(): Int {
        // Defaults to 0 when active and 5 otherwise.
        return PreferenceManager2.getInstance().getInt(
            if (AppController.isLifecycleActive()) "keySelectedRouteLineColorAuto" else "keySelectedRouteLineColor",
            if (AppController.isLifecycleActive()) 0 else 5)
    }

    @JvmStatic
    fun setRouteLineColor(color: Int) {
        PreferenceManager2.getInstance().putInt2(
            if (AppController.isLifecycleActive()) "keySelectedRouteLineColorAuto" else "keySelectedRouteLineColor", color)
    }

    @JvmStatic
    fun isRouteTrafficTypeShown(): Boolean {
        // Traffic-type display is stored only for the inactive state. When active it always reads
        // false, and the setter returns without writing.
        return if(AppController.isLifecycleActive().not()) {
            PreferenceManager2.getInstance().getBoolean("keySelectedRouteLineTrafficType", false)
        } else false
    }

    @JvmStatic
    fun setRouteTrafficTypeShown(showTrafficType: Boolean) {
        if(AppController.isLifecycleActive()) return
        PreferenceManager2.getInstance().putBoolean2(
            "keySelectedRouteLineTrafficType", showTrafficType)
    }

    @JvmStatic
    fun getSpecialMapTheme(): Int {
        return PreferenceManager2.getInstance().getInt(
            if (AppController.isLifecycleActive()) "KEY_USING_SPECIAL_MAP_THEME_AUTO" else "KEY_USING_SPECIAL_MAP_THEME", 0)
    }

    @JvmStatic
    fun setSpecialMapTheme(theme: Int) {
        PreferenceManager2.getInstance().putInt2(
            if (AppController.isLifecycleActive()) "KEY_USING_SPECIAL_MAP_THEME_AUTO" else "KEY_USING_SPECIAL_MAP_THEME", theme)
    }

    @JvmStatic
    fun getViewMode(): Int {
        return PreferenceManager2.getInstance().getInt(
            if (AppController.isLifecycleActive()) "keyViewModeAuto" else "keyViewMode", 0)
    }

    @JvmStatic
    fun setViewMode(mode: Int) {
        PreferenceManager2.getInstance().putInt2(
            if (AppController.isLifecycleActive()) "keyViewModeAuto" else "keyViewMode", mode)
    }

    @JvmStatic
    fun getLogMode(): Int {
        return PreferenceManager2.getInstance().getInt("keyLogMode", 0)
    }

    @JvmStatic
    fun applyVolumeTransform(transform: ConversionDirection) {
        // The code of the last applied direction is stored and defaults to AUTOtoAIR. A first
        // AUTOtoAIR call therefore finds it already applied and returns, as does any repeat of the
        // same direction.
        val prevValue = PreferenceManager2.getInstance().getInt("KeyVolumeTransform", ConversionDirection.AUTOtoAIR.code)
        if (transform.code == prevValue) return

        val current = getVolume()
        val newValue = if (transform == ConversionDirection.AUTOtoAIR) {
            // Only the exact steps 0, 0.25, 0.5 and 0.75 map down, so 0.25 becomes 0.1. A volume
            // of 1.0, or any other value, becomes 1.0.
            when (current) {
                0f -> 0f
                0.25f -> 0.1f
                0.5f -> 0.4f
                0.75f -> 0.7f
                else -> 1.0f
            }
        } else {
            // Buckets any value into a quarter step and so undoes the mapping above. For example,
            // 0.1 is not below 0.1 but is below 0.3, so it returns to 0.25, and 0.7 returns to
            // 0.75.
            when {
                current < 0.1f -> 0f
                current < 0.3f -> 0.25f
                current < 0.6f -> 0.5f
                current < 0.9f -> 0.75f
                else -> 1.0f
            }
        }

        setVolume(newValue)
        PreferenceManager2.getInstance().putInt2("KeyVolumeTransform", transform.code)
    }
}
