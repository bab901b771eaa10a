/*
 * Resolves the SDK's primary colors and reward icon from the app theme, falling back to library
 * defaults. Each lookup wraps the context with the application's manifest theme and reads one
 * SKPAdSKPAd styleable attribute. It returns the default when that attribute is unset. The light
 * variants default to the resolved primary with reduced alpha, so theming only the primary also
 * tints them.
 */
package com.skplanet.skpad.benefit.presentation

import android.content.Context
import android.view.ContextThemeWrapper

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.skplanet.skpad.benefit.base.R

class SKPAdTheme {
    companion object {
        /**
         * These hold resource ids, not color values; ContextCompat.getColor resolves them at
         * lookup time.
         */
        private val primaryBaseColor = R.color.skpad_primary_base
        private val primaryDarkColor = R.color.skpad_primary_dark

        @DrawableRes
        private val rewardIcon = R.drawable.skpad_ic_reward
    }

    @ColorInt
    fun getStyledColor(context: Context, @ColorInt defColor: Int, index: Int): Int {
        val themeWrapper = ContextThemeWrapper(
            context,
            context.applicationInfo.theme,
        )
        val theme = themeWrapper.theme

        theme.obtainStyledAttributes(
            null,
            R.styleable.SKPAdSKPAd,
            0, 0
        ).run {
            try {
                return getColor(index, defColor)
            } finally {
                recycle()
            }
        }
    }

    @ColorInt
    fun getSKPAdColorPrimary(context: Context): Int {
        return getStyledColor(
            context,
            ContextCompat.getColor(context, primaryBaseColor),
            R.styleable.SKPAdSKPAd_skpadColorPrimary
        )
    }

    @ColorInt
    fun getSKPAdColorPrimaryDark(context: Context): Int {
        return getStyledColor(
            context,
            ContextCompat.getColor(context, primaryDarkColor),
            R.styleable.SKPAdSKPAd_skpadColorPrimaryDark
        )
    }

    /**
     * The default is the resolved primary with alpha 153 of 255, about 60 percent: a primary of
     * 0xFF112233 becomes 0x99112233.
     */
    @ColorInt
    fun getSKPAdColorPrimaryLight(context: Context): Int {
        return getStyledColor(
            context,
            ColorUtils.setAlphaComponent(getSKPAdColorPrimary(context), 153),
            R.styleable.SKPAdSKPAd_skpadColorPrimaryLight
        )
    }

    @ColorInt
    fun getSKPAdColorPrimaryLighter(context: Context): Int {
        // The default uses alpha 45 of 255, about 18 percent, so 0xFF112233 becomes 0x2D112233.
        return getStyledColor(
            context,
            ColorUtils.setAlphaComponent(getSKPAdColorPrimary(context), 45),
            R.styleable.SKPAdSKPAd_skpadColorPrimaryLighter
        )
    }

    @ColorInt
    fun getSKPAdColorPrimaryLightest(context: Context): Int {
        // The default uses alpha 25 of 255, about 10 percent, so 0xFF112233 becomes 0x19112233.
        return getStyledColor(
            context,
            ColorUtils.setAlphaComponent(getSKPAdColorPrimary(context), 25),
            R.styleable.SKPAdSKPAd_skpadColorPrimaryLightest
        )
    }

    @DrawableRes
    fun getSKPAdRewardIcon(context: Context): Int {
        val themeWrapper = ContextThemeWrapper(
            context,
            context.applicationInfo.theme,
        )
        val theme = themeWrapper.theme
        theme.obtainStyledAttributes(
            null,
            R.styleable.SKPAdSKPAd,
            0, 0
        ).run {
            try {
                // Returns the library's rewardIcon drawable id when the theme does not set
                // skpadRewardIcon.
                return getResourceId(R.styleable.SKPAdSKPAd_skpadRewardIcon, rewardIcon)
            } finally {
                recycle()
            }
        }
    }
}
