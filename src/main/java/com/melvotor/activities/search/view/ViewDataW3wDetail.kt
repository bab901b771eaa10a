/*
 * Represents a place result as a search result item, holding a title, a type code, three address
 * strings, and registered and route-point coordinate pairs. Route-point getters fall back to the
 * registered pair when their value is zero, while display coordinates always come from the
 * registered pair. The main title is passed through TextHelper.highlightKeywords. Most other
 * interface methods return fixed empty values. Instances travel as a Parcelable whose write and
 * read order mirror each other.
 */
package com.melvotor.activities.search.view

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.melvotor.adapter.search.data.rsearch.ExternalLinkObj
import com.melvotor.adapter.search.data.rsearch.SrchRPPointObj
import com.melvotor.utils.TextHelper
import java.util.ArrayList

/**
 * type is only stored and parceled. address feeds both subtitle getters, while addressRoad and
 * addressJibun feed getNewAddr and getOldAddr.
 */
class ViewDataW3wDetail(
        var title: String = "",
        var type: Int = 0,
        var address: String = "",
        var addressJibun: String = "",
        var addressRoad: String = "",
        var regX: Int = 0,
        var regY: Int = 0,
        var rpX: Int = 0,
        var rpY: Int = 0
) : AbsRsearchDetailView(), SearchResultItem, PoiSearchItem, Parcelable {
    override fun getSubTitle(): CharSequence {
        return address
    }

    override fun getAdminCode(): String? {
        return null
    }

    override fun getCateCode(): String? {
        return null
    }

    override fun getPOIID(): Int {
        return 0
    }

    // Falls back to the registered coordinate when no route point is set
    override fun getRPX(): String {
        // Zero counts as unset, so rpX 0 with regX 1234 gives "1234". Each axis falls back on its
        // own, so a nonzero rpX with a zero rpY pairs rpX with regY.
        if (this.rpX == 0) {
            return this.regX.toString()
        }
        return this.rpX.toString()
    }

    override fun getRPY(): String {
        if (this.rpY == 0) {
            return this.regY.toString()
        }
        return this.rpY.toString()
    }

    override fun getRPointName(): CharSequence? {
        return if (TextUtils.isEmpty(title)) null else title
    }

    override fun isProgressView(): Boolean {
        return false
    }

    override fun isEmptyItem(): Boolean {
        return false
    }

    override fun getDistance(): CharSequence? {
        return null
    }

    /**
     * Reports one info row, but getInfoIcon and getInfos return 0 and null for every index.
     */
    override fun getInfoCount(): Int {
        return 1
    }

    override fun getInfoIcon(index: Int): Int {
        return 0
    }

    override fun getInfos(index: Int, isKorean: Boolean): CharSequence? {
        return null
    }

    override fun isClickableInfos(index: Int): Boolean {
        return false
    }

    override fun hasSubPoiData(): Boolean {
        return false
    }

    override fun getExternalLink(): ArrayList<ExternalLinkObj>? {
        return null
    }

    /**
     * Ignores the flag and returns the same address as getSubTitle().
     */
    override fun getSubTitle(isJibun: Boolean): CharSequence {
        return address
    }

    override fun getRightButtonImage(): Int {
        return 0
    }

    override fun getRightButtonText(): CharSequence? {
        return null
    }

    override fun getSrchRPoint(): ArrayList<SrchRPPointObj>? {
        return null
    }

    override fun getSubOtherTitle(ignoreHighlight: Boolean): CharSequence? {
        return null
    }

    override fun getSubOtherTitleImage(): Int {
        return 0
    }

    override fun isHoliday(): Boolean {
        return false
    }

    /**
     * Always uses the registered pair, unlike getRPX and getRPY, which prefer the route point when
     * it is nonzero.
     */
    override fun getDPX(): String {
        return this.regX.toString()
    }

    override fun getDPY(): String {
        return this.regY.toString()
    }

    override fun getMainTitle(): CharSequence? {
        // Passes title as both the text and the keyword, with SPAN_TEXT_COLOR. An empty title
        // yields null instead of an empty string.
        return if (TextUtils.isEmpty(title)) null else TextHelper.highlightKeywords(title, title, AbsRsearchMainView.SPAN_TEXT_COLOR)
    }


    override fun getRefKeyword(): String? {
        return null
    }

    override fun getRefRadius(): Int {
        return 0
    }

    override fun getRefType(): Int {
        return 0
    }

    override fun isPopularPOI(): Boolean {
        return false
    }

    override fun getNewAddr(): CharSequence {
        return addressRoad
    }

    override fun getOldAddr(): CharSequence {
        return addressJibun
    }


    /**
     * Fields are written in the order the Parcel constructor reads them; changing either side
     * shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(this.title)
        parcel.writeInt(this.type)
        parcel.writeString(this.address)
        parcel.writeString(this.addressJibun)
        parcel.writeString(this.addressRoad)
        parcel.writeInt(this.regX)
        parcel.writeInt(this.regY)
        parcel.writeInt(this.rpX)
        parcel.writeInt(this.rpY)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the fields in writeToParcel order and turns any null string into "".
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
    )
    companion object {
        // @JvmField exposes CREATOR as a static field, which is where the Android Parcelable
        // mechanism looks to recreate instances.
        @JvmField
        val CREATOR = object : Parcelable.Creator<ViewDataW3wDetail> {
            override fun createFromParcel(parcel: Parcel): ViewDataW3wDetail {
                return ViewDataW3wDetail(parcel)
            }

            override fun newArray(size: Int): Array<ViewDataW3wDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
