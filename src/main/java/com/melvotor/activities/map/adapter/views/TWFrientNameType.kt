/*
 * Kinds of name a contact can have, held in TWContacts.nameType.
 */
package com.melvotor.activities.map.adapter.views

enum class TWFrientNameType {
    NONE,
    SNS,
    PHONE_CONTACTS,
    MDN_END,
    INVALID_MDN
}
