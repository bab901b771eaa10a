/*
 * Holds one route result: string route data, an optional POI, and three nullable arrays, each
 * paired with a count stored as a separate field. Equality, hashing and printing are written by
 * hand because the data-class defaults would compare and print arrays by identity. All three use
 * array contents and cover the same twelve fields in the same order.
 */
package com.melvotor.adapter.route

import java.util.Arrays

data class RCRouteItem (
    val rid: String,
    val option_type: String,
    val rdata: String,
    val gdata: String,
    val tdata: String,
    val poi: OilPointInfo?,
    val eventlist_cnt: Int,
    val eventList: Array<RouteEvent?>?,
    val vvms_cnt: Int,
    var vvmsList: Array<RouteLinkInfo?>?,
    val smartVVMSCnt: Int,
    var smartVVMSList: Array<VvmsItem?>?
) {
    /**
     * The javaClass check makes any subclass instance unequal. contentEquals on nullable arrays
     * treats two nulls as equal, but a null and an empty array as unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RCRouteItem

        if (rid != other.rid) return false
        if (option_type != other.option_type) return false
        if (rdata != other.rdata) return false
        if (gdata != other.gdata) return false
        if (tdata != other.tdata) return false
        if (poi != other.poi) return false
        if (eventlist_cnt != other.eventlist_cnt) return false
        if (!eventList.contentEquals(other.eventList)) return false
        if (vvms_cnt != other.vvms_cnt) return false
        if (!vvmsList.contentEquals(other.vvmsList)) return false
        if (smartVVMSCnt != other.smartVVMSCnt) return false
        if (!smartVVMSList.contentEquals(other.smartVVMSList)) return false

        return true
    }

    /**
     * Folds the fields with multiplier 31. A null poi or array adds 0, while an empty array adds
     * its contentHashCode of 1, so null and empty stay distinct. Reassigning vvmsList or
     * smartVVMSList changes the hash.
     */
    override fun hashCode(): Int {
        var result = rid.hashCode()
        result = 31 * result + option_type.hashCode()
        result = 31 * result + rdata.hashCode()
        result = 31 * result + gdata.hashCode()
        result = 31 * result + tdata.hashCode()
        result = 31 * result + (poi?.hashCode() ?: 0)
        result = 31 * result + eventlist_cnt
        result = 31 * result + (eventList?.contentHashCode() ?: 0)
        result = 31 * result + vvms_cnt
        result = 31 * result + (vvmsList?.contentHashCode() ?: 0)
        result = 31 * result + smartVVMSCnt
        result = 31 * result + (smartVVMSList?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RCRouteItem(rid=$rid, option_type=$option_type, rdata=$rdata, gdata=$gdata, tdata=$tdata, poi=$poi, eventlist_cnt=$eventlist_cnt, eventList=${Arrays.toString(eventList)}, vvms_cnt=$vvms_cnt, vvmsList=${Arrays.toString(vvmsList)}, smartVVMSCnt=$smartVVMSCnt, smartVVMSList=${Arrays.toString(smartVVMSList)})"
    }
}
