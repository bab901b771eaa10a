/*
 * Contract mapping a drawable resource id to a Bitmap, which may be null.
 */
package com.elrivan.carapp.navi;

import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;

import org.jetbrains.annotations.Nullable;

public interface IconProvider {

    @Nullable
    Bitmap loadIcon(@DrawableRes int resourceId);
}
