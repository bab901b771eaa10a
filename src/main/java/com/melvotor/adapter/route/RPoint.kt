/*
 * Holds one route point with a fixed PointType, a name, a set of integer position and identifier
 * fields, a via flag, a category code and two address strings. The same data can move between
 * Android components as a Parcelable or be written with Java serialization. An optional Bundle
 * travels only in the parcel form and is left out of equality, hashing and toString. set copies
 * one point's values into another in place, and apply wraps it for chaining.
 */
package com.melvotor.adapter.route

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * type is a val fixed at construction, while every other field is a var so that set can overwrite
 * an existing instance in place.
 */
data class RPoint(
    val type : PointType = PointType.UNKNOWN,
    var name: String = "",
    var lon: Int = 0,
    var lat: Int = 0,
    /// srch rp x.
    var regSrchRpX: Int = 0,

    /// srch rp y.
    var regSrchRpY: Int = 0,

    /// srch dp x.
    var regSrchDpX: Int = 0,

    /// srch dp y.
    var regSrchDpY: Int = 0,

    var mapid: Int = 0,
    var linkid: Int = 0,
    var nodeid: Int = 0,
    var dir: Int = 0,
    var poiid: Int = 0,

    var viaPassed: Boolean = false,

    var cateCode: Int = 0,
    var oldAddr: String = "",
    var newAddr: String = "",
): Parcelable, Serializable {
    /**
     * Builds a point of the given type with every other field at its default value.
     */
    constructor(type: PointType): this(type, "", 0, 0)

    @Transient
    var box: Bundle? = null


    /**
     * Returns the same instance after set, so a copy can be chained, for example
     * RPoint(t).apply(src). The lambda resolves to the standard-library scope function, not to
     * this overload.
     */
    fun apply(pt: RPoint): RPoint = this.apply {
        set(pt)
    }

    /**
     * Copies every field of pt except type, which is a val, so the target keeps its own type.
     */
    fun set(pt: RPoint) {
        this.name = pt.name
        this.lon = pt.lon
        this.lat = pt.lat
        this.regSrchRpX = pt.regSrchRpX
        this.regSrchRpY = pt.regSrchRpY
        this.regSrchDpX = pt.regSrchDpX
        this.regSrchDpY = pt.regSrchDpY
        this.mapid = pt.mapid
        this.linkid = pt.linkid
        this.nodeid = pt.nodeid
        this.dir = pt.dir
        this.poiid = pt.poiid
        this.viaPassed = pt.viaPassed
        // The bundle is copied into a new Bundle rather than shared. When pt has no bundle, this
        // point keeps whatever bundle it already had.
        pt.box?.let {
            this.box = Bundle(it)
        }
        this.cateCode = pt.cateCode
        this.oldAddr = pt.oldAddr
        this.newAddr = pt.newAddr
    }

    /**
     * Mixes the same fields that equals compares, each step computing 31 * result + value, with
     * Int overflow simply wrapping. Two points that differ only in box therefore hash alike and
     * compare equal.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + lon
        result = 31 * result + lat
        result = 31 * result + regSrchRpX
        result = 31 * result + regSrchRpY
        result = 31 * result + regSrchDpX
        result = 31 * result + regSrchDpY
        result = 31 * result + mapid
        result = 31 * result + linkid
        result = 31 * result + nodeid
        result = 31 * result + dir
        result = 31 * result + poiid
        result = 31 * result + viaPassed.hashCode()
        result = 31 * result + cateCode
        result = 31 * result + oldAddr.hashCode()
        result = 31 * result + newAddr.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR = PointCreator()
    }
    class PointCreator : Parcelable.Creator<RPoint> {
        override fun createFromParcel(parcel: Parcel): RPoint {
            return RPoint(parcel)
        }

        override fun newArray(size: Int): Array<RPoint?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, so reordering either side
     * assigns values to the wrong fields. A null string becomes empty, and the first string must
     * match a PointType constant name or valueOf throws.
     */
    constructor(parcel: Parcel) : this(
        PointType.valueOf(parcel.readString() ?: ""),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "") {
        // The bundle is read after the constructor arguments because writeToParcel writes it last.
        box = parcel.readBundle()
    }

    override fun toString(): String =
        "RPoint(type=$type, name=$name, lon=$lon, lat=$lat, regSrchRpX=$regSrchRpX, regSrchRpY=$regSrchRpY, regSrchDpX=$regSrchDpX, regSrchDpY=$regSrchDpY, mapid=$mapid, linkid=$linkid, nodeid=$nodeid, dir=$dir, poiid=$poiid, viaPassed=$viaPassed, cateCode=$cateCode, oldAddr=$oldAddr, newAddr=$newAddr)"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(name)
        dest.writeInt(lon)
        dest.writeInt(lat)
        dest.writeInt(regSrchRpX)
        dest.writeInt(regSrchRpY)
        dest.writeInt(regSrchDpX)
        dest.writeInt(regSrchDpY)
        dest.writeInt(mapid)
        dest.writeInt(linkid)
        dest.writeInt(nodeid)
        dest.writeInt(dir)
        dest.writeInt(poiid)
        // The Boolean travels as one byte, 1 or 0, and the Parcel constructor reads any nonzero
        // byte back as true.
        dest.writeByte(if (viaPassed) 1 else 0)
        dest.writeInt(cateCode)
        dest.writeString(oldAddr)
        dest.writeString(newAddr)
        dest.writeBundle(box)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RPoint) return false

        // type is compared first, so points of different types never compare equal even when all
        // other values match.
        if (type != other.type) return false
        if (name != other.name) return false
        if (lon != other.lon) return false
        if (lat != other.lat) return false
        if (regSrchRpX != other.regSrchRpX) return false
        if (regSrchRpY != other.regSrchRpY) return false
        if (regSrchDpX != other.regSrchDpX) return false
        if (regSrchDpY != other.regSrchDpY) return false
        if (mapid != other.mapid) return false
        if (linkid != other.linkid) return false
        if (nodeid != other.nodeid) return false
        if (dir != other.dir) return false
        if (poiid != other.poiid) return false
        if (viaPassed != other.viaPassed) return false
        if (cateCode != other.cateCode) return false
        if (oldAddr != other.oldAddr) return false
        if (newAddr != other.newAddr) return false

        return true
    }

}
