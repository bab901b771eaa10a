/*
 * Gender enum holding one-letter codes that are compared ignoring case.
 */
package com.zenrovel.cashblock.domain.model.user.entity

enum class UserGender(val value: String) {
    MALE("M"),
    FEMALE("F");

    fun equals(value: String): Boolean {
        return this.value.equals(value, ignoreCase = true)
    }

    companion object {
        /**
         * "f" gives FEMALE, and an unmatched string such as "X" falls back to MALE.
         */
        fun from(value: String): UserGender = values().find {
            it.value.equals(value, ignoreCase = true)
        } ?: MALE
    }
}
