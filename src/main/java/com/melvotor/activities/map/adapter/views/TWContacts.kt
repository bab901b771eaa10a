/*
 * Data holder for a contact's display name, name type and optional image Uri.
 */
package com.melvotor.activities.map.adapter.views

import android.net.Uri

data class TWContacts(
    val nameType: TWFrientNameType,
    val dpName : String,
    val contactsImgUri : Uri?
){
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var originName = "" // original name
    var originPNumber = "" // original phone number
}
