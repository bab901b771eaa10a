package com.skplanet.skpad.benefit.core.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object LayoutUtils {
    private fun isNightMode(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic
    fun applyInsetsArea(activity: Activity) {
        if (Build.VERSION.SDK_INT < 35) {
            // NOTE : Android OS 15 Version 미만은 미대응
            return
        }

        if (!AppUtils.checkTargetAOS15(activity)) {
            // NOTE : targetSdk 가 35 보다 낮으면 Edge To Edge 강제 적용이 되지 않음.
            return
        }

        // NOTE : System Bar Inset 값을 가져오기 위한 decorView 설정
        val windowBaseView = activity.window.decorView
        val contentBaseView = activity.findViewById<View>(android.R.id.content)

        // Each inset pass sets padding to absolute values, so a repeated dispatch replaces the
        // previous padding instead of adding to it.
        ViewCompat.setOnApplyWindowInsetsListener(windowBaseView.rootView) { view, windowInsets ->
            return@setOnApplyWindowInsetsListener applyWindowInsets(windowBaseView, contentBaseView, view, windowInsets)
        }
    }

    @JvmStatic
    fun applyStatusBarMode(context: Context?, window: Window) {
        if (Build.VERSION.SDK_INT < 35) {
            // NOTE : Android OS 15 Version 미만은 미대응
            return
        }

        if (!AppUtils.checkTargetAOS15(context)) {
            // NOTE : targetSdk 가 35 보다 낮으면 Edge To Edge 강제 적용이 되지 않음.
            return
        }

        val decorView = window.decorView
        val lightBarController = window.insetsController

        if (lightBarController == null) {
            return
        }

        if (!isNightMode(context)) {
            decorView.setBackgroundColor(Color.WHITE)
            // In day mode the first argument sets both flags, so the status and navigation bar
            // icons draw dark on the white background.
            lightBarController.setSystemBarsAppearance(
                APPEARANCE_LIGHT_STATUS_BARS or APPEARANCE_LIGHT_NAVIGATION_BARS,
                APPEARANCE_LIGHT_STATUS_BARS or APPEARANCE_LIGHT_NAVIGATION_BARS
            )

        } else {
            // In night mode a value of 0 under the same mask clears both flags, so the icons draw
            // light.
            lightBarController.setSystemBarsAppearance(
                0, APPEARANCE_LIGHT_STATUS_BARS or APPEARANCE_LIGHT_NAVIGATION_BARS
            )
        }
    }

    private fun applyWindowInsets(windowView: View, contentView: View?,  @Suppress("UNUSED_PARAMETER") view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val ImeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

        val imeBottom = ImeInsets.bottom
        val navigationBarBottom = systemBarInsets.bottom
        // KeyPad 영역을 Padding 값으로 사용하거나, Navigation Bar 의 bottom 값을 사용함
        val bottomPadding = if(imeBottom > navigationBarBottom) {
            imeBottom
        }else{
            navigationBarBottom
        }

        // NOTE : Status Bar 와 Navigation Bar 의 영역에 대해서만 inset 처리함
        windowView.setPadding(systemBarInsets.left, systemBarInsets.top, systemBarInsets.right, 0)
        contentView!!.setPadding(contentView.paddingLeft, contentView.paddingTop, contentView.paddingRight, bottomPadding)
        // CONSUMED keeps child views from applying these insets again.
        return WindowInsetsCompat.CONSUMED
    }
}
