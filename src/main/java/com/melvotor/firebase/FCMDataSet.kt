/*
 * Carries one push payload as twelve string fields and lets it travel inside Intent bundles as a
 * Parcelable. The map constructor fills it from FCM data. The parcel constructor rebuilds it from
 * what writeToParcel wrote, so both must use the same field order.
 */
package com.melvotor.firebase

import android.os.Parcel
import android.os.Parcelable

data class FCMDataSet  constructor(
    var pt : String,
    val pc : String,
    val nt : String,
    val type : String,
    val url : String,
    val imgUrl : String,
    val icode : String,
    val sLoc : String,
    val eLoc : String,
    val vLocs : String,
    val status : String,
    val subtype : String
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, and a null string becomes
     * empty; adding or moving a field means changing both places.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    /**
     * Some payload keys differ from the property names: iu feeds imgUrl, and startLoc, endLoc and
     * viaLocs feed sLoc, eLoc and vLocs. A missing key becomes an empty string.
     */
    constructor(data : MutableMap<String, String>) : this(
        "${data["pt"] ?: ""}",
        "${data["pc"] ?: ""}",
        "${data["nt"] ?: ""}",
        "${data["type"] ?: ""}",
        "${data["url"] ?: ""}",
        "${data["iu"] ?: ""}",
        "${data["icode"] ?: ""}",
        "${data["startLoc"] ?: ""}",
        "${data["endLoc"] ?: ""}",
        "${data["viaLocs"] ?: ""}",
        "${data["status"] ?: ""}",
        "${data["subtype"] ?: ""}")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pt)
        parcel.writeString(pc)
        parcel.writeString(nt)
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeString(imgUrl)
        parcel.writeString(icode)
        parcel.writeString(sLoc)
        parcel.writeString(eLoc)
        parcel.writeString(vLocs)
        parcel.writeString(status)
        parcel.writeString(subtype)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android parcel framework looks up the companion named CREATOR to rebuild instances;
     * newArray returns an array of nulls for it to fill.
     */
    companion object CREATOR : Parcelable.Creator<FCMDataSet> {
        override fun createFromParcel(parcel: Parcel): FCMDataSet {
            return FCMDataSet(parcel)
        }

        override fun newArray(size: Int): Array<FCMDataSet?> {
            return arrayOfNulls(size)
        }
    }

}
