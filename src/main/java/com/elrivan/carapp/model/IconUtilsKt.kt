/*
 * Wraps drawable resources or bitmaps as car icons, with screen shortcuts that use the screen's
 * car context.
 */
package com.elrivan.carapp.model

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.car.app.model.CarIcon
import androidx.core.graphics.drawable.IconCompat
import com.elrivan.carapp.screen.BaseScreen

/**
 * Any exception while building the resource icon yields null instead of propagating.
 */
fun Context.createIcon(@DrawableRes drawableId: Int) : CarIcon? {
    return try {
            val icon = CarIcon.Builder(
                IconCompat.createWithResource(
                    this, drawableId
                )
            ).build()
            icon
        } catch (e: java.lang.Exception) {
            null
        }
    }

fun createIconFromBitmap(bitmap: Bitmap): CarIcon {
    return  CarIcon.Builder(
        IconCompat.createWithBitmap(bitmap)
    ).build()
}

fun BaseScreen.createIcon(@DrawableRes drawableId: Int) = carContext.createIcon(drawableId)

/**
 * Creates no icon yet; CarIconData loads it on the first getOrLoadIcon call.
 */
fun BaseScreen.createIconData(@DrawableRes drawableId: Int, imageType: Int = 1) = CarIconData(carContext, drawableId, imageType)
