package com.melvotor.activities.search.view

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.melvotor.activities.search.utils.SpecialPlateChecker
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.adapter.search.data.rsearch.ExternalLinkObj
import com.melvotor.adapter.search.data.rsearch.POIDetailObj
import com.melvotor.adapter.search.data.rsearch.SrchRPPointObj
import com.melvotor.adapter.servicegate.ServiceGateCache
import com.melvotor.firebase.DynamicLinkHelper
import com.melvotor.firebase.LinkCallback
import com.pritabex.melvotor.R
import java.util.ArrayList

/**
 * A saved user place whose coordinates and addresses are fixed at construction, while reqType and
 * w3wWords stay mutable. mnID picks the list icon: 0 and 1 get their own icons, and every other
 * value, including the default -1, gets the favorites icon.
 */
class ViewDataUser(
        val mnID: Int = -1,
        val poiId: Int = 0,
        val dpX: Int = 0,
        val dpY: Int = 0,
        val rpX: Int = 0,
        val rpY: Int = 0,
        val name: String = "",
        val oldAddr: String = "",
        val newAddr: String = "",
        var w3wWords: String = ""
) : AbsRsearchDetailView(), SearchResultItem, PoiSearchItem, Parcelable {
    var reqType: Int = -1

    /**
     * Returns "" when both addresses are equal (including both empty), when the chosen address is
     * empty, or when it has fewer than two space-separated tokens. reversed reads newAddr and
     * otherwise oldAddr, which is the address getAddress does not show by default.
     */
    private fun getCompactAddress(reversed: Boolean): String {
        var address1: String? = oldAddr
        val address2: String? = newAddr

        if (TextUtils.equals(address1, address2))
            return ""

        address1 = if (reversed) address2 else address1

        if (TextUtils.isEmpty(address1))
            return ""

        // dropLastWhile removes only the empty tokens left by trailing spaces. Empty tokens from
        // leading or doubled spaces stay in the list.
        val splitedAddr = address1!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
        if (splitedAddr.size < 2)
            return ""

        var res = splitedAddr[splitedAddr.size - 2]
        val lastElem = splitedAddr[splitedAddr.size - 1]
        var suffix = ""

        // A trailing number-like token is appended to the preceding token, otherwise the last token is used alone
        if (lastElem.matches(Regex("^.*([0-9]+(-[0-9]+)*)+.*$"))) {
            suffix = " $lastElem"
        } else {
            res = lastElem
        }

        return "%s%s".format(res, suffix)
    }

    /**
     * When not reversed, shows newAddr, or oldAddr if newAddr is empty. When reversed, always
     * shows oldAddr. The compact form of the other field is appended in brackets, so newAddr "X-ro
     * 10" with oldAddr "Y-dong 123" gives "X-ro 10 [Y-dong 123]".
     */
    fun getAddress(reversed: Boolean): String {
        val compactAdress = getCompactAddress(reversed)

        var res = if (!reversed) {
            if (!TextUtils.isEmpty(newAddr))
                "%s".format(newAddr) else
                "%s".format(oldAddr)
        } else
            "%s".format(oldAddr)


        if (!TextUtils.isEmpty(compactAdress))
            res = "%s [%s]".format(res, compactAdress)

        return res
    }

    /**
     * The label depends on reqType. The default -1 and any unlisted code keep the initial label.
     */
    fun getRightText(): String {
        var res = "길찾기"

        when (reqType) {
            301 -> res = "출발지"
            302 -> res = "도착지"
            303, 304 -> res = "경유지"
            305, 306 -> res = "등록"
            308 -> res = "등록"
            313 -> res = "등록"
            321, 322 -> res = "도착지"
            323, 324 -> res = "경유지"
            330 -> res = "출발지"
            331 -> res = "경유지"
            334 -> res = "경유지"
            337 -> res = "경유지"
            340 -> res = "출발지"
            341 -> res = "도착지"
            342, 343, 344, 345, 346 -> res = "경유지"
        }

        return res
    }

    override fun getRPX(): String {
        return rpX.toString()
    }

    override fun getRPY(): String {
        return rpY.toString()
    }

    override fun getRPointName(): CharSequence? {
        return if (TextUtils.isEmpty(name)) null else name
    }

    override fun getDPX(): String {
        return dpX.toString()
    }

    override fun getDPY(): String {
        return dpY.toString()
    }

    override fun getMainTitle(): CharSequence? {
        return ""
    }

    fun getImageIcon(): Int {
        return when (mnID) {
            0 -> R.drawable.inv_map_common_icon_home
            1 -> R.drawable.inv_map_common_icon_company
            else -> R.drawable.inv_map_common_icon_favorites
        }
    }

    override fun getSubTitle(): CharSequence {
        return name
    }

    fun getRunRouteRightIcon(): Int {
        return when (reqType) {
            // all route point requests share the same icon
            301, 302, 303, 304, 313, 321, 322, 323, 324, 330, 331, 334, 337,
            340, 341, 342, 343, 344, 345, 346 -> 2131232869
            // Only these three codes get the registration icon, and unlisted codes get the search
            // selector.
            305, 306, 308 -> R.drawable.inv_map_ic_regist
            else -> R.drawable.selector_tw_listsel_ic_search
        }
    }


    override fun isProgressView(): Boolean {
        return false
    }

    override fun isEmptyItem(): Boolean {
        return false
    }


    override fun getPOIID(): Int {
        return 0
    }
    override fun hasSubPoiData(): Boolean {
        return false
    }

    override fun getCateCode(): String? {
        return null
    }

    override fun getDistance(): CharSequence? {
        return null
    }

    override fun getInfoCount(): Int {
        return 1
    }

    override fun getInfoIcon(index: Int): Int {
        return 0
    }

    override fun getInfos(infoIndex: Int, reversed: Boolean): CharSequence? {
        return null
    }

    override fun isClickableInfos(index: Int): Boolean {
        return false
    }

    override fun getExternalLink(): ArrayList<ExternalLinkObj>? {
        return null
    }

    override fun getSubTitle(reversed: Boolean): CharSequence {
        return name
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

    override fun getSubOtherTitle(reversed: Boolean): CharSequence? {
        return null
    }

    override fun getSubOtherTitleImage(): Int {
        return 0
    }

    override fun getAdminCode(): String? {
        return null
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

    /**
     * True as soon as one detail field is present. The checks run in order, so earlier fields
     * short-circuit the external-link scan.
     */
    fun isAvailableData(obj: POIDetailObj): Boolean {
        when {
            obj.isHoliday() -> return true
            !TextUtils.isEmpty(obj.getBusinessHours()) -> return true
            !TextUtils.isEmpty(obj.getTel1()) || !TextUtils.isEmpty(obj.getTel2()) -> return true
            !TextUtils.isEmpty(obj.getParking()) -> return true
        }
        val externalLink = obj.getExternalLink()
        if (externalLink != null) {
            for (extLinkObj in externalLink) {
                // For sites that are not special plates the value must be non-null, because the !!
                // throws otherwise. The "Plog" match ignores case.
                val site = extLinkObj.getSite()
                if (SpecialPlateChecker.isSpecialPlate(site)) {
                    return true
                } else if (site!!.contains(
                                "Plog",
                                true
                        )) {
                    return true
                }
            }
        }
        return obj.getEvcstation() != null
    }

    override fun isHoliday(): Boolean {
        return false
    }

    /**
     * The share URL is built from the route point (rpX, rpY), not the display point, and the
     * shortened link is delivered asynchronously through handler.
     */
    fun showShareDialog(handler: LinkCallback) {
        val message = arrayOfNulls<String>(1)

        message[0] = RouteCoreUtil2.buildShareUrl(ServiceGateCache.getInstance().data.smsshare_url, name, rpX, rpY, poiId)
        DynamicLinkHelper.requestShortLink(message[0]!!, handler)
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // These writes must stay in the same order and types as the reads in the Parcel
        // constructor. reqType is not written, so a restored instance has reqType -1 and shows the
        // default label and icon.
        parcel.writeInt(this.mnID)
        parcel.writeInt(this.poiId)
        parcel.writeInt(this.dpX)
        parcel.writeInt(this.dpY)
        parcel.writeInt(this.rpX)
        parcel.writeInt(this.rpY)
        parcel.writeString(this.name)
        parcel.writeString(this.oldAddr)
        parcel.writeString(this.newAddr)
        parcel.writeString(this.w3wWords)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null string read from the parcel becomes "", which keeps the non-null String properties
     * valid.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ViewDataUser> {
            override fun createFromParcel(parcel: Parcel): ViewDataUser {
                return ViewDataUser(parcel)
            }

            override fun newArray(size: Int): Array<ViewDataUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
