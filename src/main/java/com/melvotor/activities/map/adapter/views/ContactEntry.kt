/*
 * Describes one contact by its source type, name and optional image Uri. Equality and hashing
 * cover exactly those three values. The two display strings are filled in later and play no part
 * in comparisons.
 */
package com.melvotor.activities.map.adapter.views

import android.net.Uri

data class ContactEntry(
    val nameType: ContactSourceType,
    val dpName: String,
    val contactsImgUri: Uri?
) {
    /**
     * Declared in the body rather than the constructor, so equals and hashCode ignore it. Two
     * entries that differ only in display text compare equal.
     */
    var displayName = ""
    var secondaryName = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactEntry) return false

        if (nameType != other.nameType) return false
        if (dpName != other.dpName) return false
        if (contactsImgUri != other.contactsImgUri) return false

        return true
    }

    /**
     * Uses the same three fields as equals, combined with factor 31; a null Uri adds 0.
     */
    override fun hashCode(): Int {
        var result = nameType.hashCode()
        result = 31 * result + dpName.hashCode()
        result = 31 * result + (contactsImgUri?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "TWContacts(nameType=$nameType, dpName=$dpName, contactsImgUri=$contactsImgUri)"
}
