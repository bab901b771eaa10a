package com.elrivan.carapp.model

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.car.app.model.CarIcon

data class CarIconData(
    val context: Context,
    @DrawableRes
    val resId: Int,
    val imageType: Int = 1
) {
    /**
     * Not constructor properties, so they are left out of data-class equality and copy.
     */
    var icon: CarIcon? = null
    /**
     * Null means no load was tried yet; false means the load failed.
     */
    var iconLoaded: Boolean? = null
    // Loads the icon on first call only; later calls return the cached result, even if it was null
    fun getOrLoadIcon() = if (iconLoaded != null) icon else {
        icon = context.createIcon(resId)
        iconLoaded = icon != null
        icon
    }
}
