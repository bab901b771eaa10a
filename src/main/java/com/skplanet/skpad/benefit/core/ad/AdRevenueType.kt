/*
 * Maps each ad revenue code string to an enum constant and records whether that code counts as an
 * action type. Every lookup goes through getAdRevenueTypeFromName, which matches ignoring case, so
 * the is-helpers accept any casing and return false for null or unknown codes. buildArrayString
 * turns a set of constants into a quoted, lowercased JSON-style array.
 */
package com.skplanet.skpad.benefit.core.ad

import java.util.Locale

enum class AdRevenueType(private val revenueType: String, private val actionType: Boolean) {
    CPINSTA("CPInsta", true),
    CPA("CPA", true),
    CPE("CPE", true),
    CPI("CPI", true),
    CPL("CPL", true),
    CPS("CPS", true),
    CPYOUTUBE("CPYoutube", true),
    CPQ("CPQ", true),
    CPK("CPK", true),
    CPC("CPC", false),
    CPM("CPM", false),
    CPY("CPY", false),
    CPV("CPV", false),
    EXCPS("-CPS", false),
    CPQE("CPQE", false),
    CPCA("CPCA", false);

    companion object {
        @JvmStatic
        fun isActionType(name: String?): Boolean {
            // An unknown or null name yields null here, so the comparison with true gives false
            // rather than throwing.
            return getAdRevenueTypeFromName(name)?.actionType == true
        }

        @JvmStatic
        fun getAdRevenueTypeFromName(type: String?): AdRevenueType? =
            values().find { it.revenueType.equals(type, ignoreCase = true) }

        @JvmStatic
        fun isCPQE(revenueTypeName: String?): Boolean =
            getAdRevenueTypeFromName(revenueTypeName)?.revenueType == CPQE.revenueType

        @JvmStatic
        fun isCPCA(revenueCode: String?): Boolean =
            getAdRevenueTypeFromName(revenueCode)?.revenueType == CPCA.revenueType

        @JvmStatic
        fun isCps(revenueCode: String?): Boolean =
            getAdRevenueTypeFromName(revenueCode)?.revenueType == CPS.revenueType

        @JvmStatic
        fun buildArrayString(types: Array<AdRevenueType>): String {
            // Locale.US keeps lowercasing independent of the device locale; for example [CPA, CPC]
            // becomes "cpa" and "cpc".
            val formattedList = types.map { "\"${it.revenueType.lowercase(Locale.US)}\"" }  // Wrap each value in quotes
            return "[${formattedList.joinToString(",")}]"
        }
    }
}
