/*
 * Holds one turn notification's values: a turn resource id, an optional distance, direction name,
 * description and optional lane and junction bitmaps. The properties are private, so callers read
 * them only through the getters.
 */
package com.elrivan.carapp.navi

import android.graphics.Bitmap

public data class TurnNotification(
    private val turnResID: Int,
    private val dist: Int?,
    private val dirName: CharSequence,
    private val turnDesc: CharSequence,
    private val laneBitmap: Bitmap? = null,
    private val junctionImg: Bitmap? = null,
) {
    public fun getJunctionImgValue(): Bitmap? {
        return junctionImg
    }

    public fun getTurnDescValue(): CharSequence {
        return turnDesc
    }

    public fun getDirNameValue(): CharSequence {
        return dirName
    }

    /**
     * The distance is nullable, so callers must handle a notification that has no distance.
     */
    public fun getDistValue(): Int? {
        return dist
    }

    public fun getTurnResIDValue(): Int {
        return turnResID
    }

    public fun getLaneBitmapValue(): Bitmap? {
        return laneBitmap
    }
}
