/*
 * Converts age-verification status between stored integer codes, booleans and three enum states.
 */
package com.zenrovel.cashblock.domain.model.user.entity

enum class AgeVerifiedType(val value: Int) {
    NONE(-1),
    VERIFIED(1),
    UNVERIFIED(0);

    fun equals(value: Int): Boolean {
        return this.value == value
    }

    companion object {
        /**
         * Any code other than 1 or 0, such as 5 or -1, yields NONE.
         */
        fun from(value: Int): AgeVerifiedType = when (value) {
            VERIFIED.value -> VERIFIED
            UNVERIFIED.value -> UNVERIFIED
            else -> NONE
        }

        fun from(value: Boolean): AgeVerifiedType = when (value) {
            true -> VERIFIED
            false -> UNVERIFIED
        }
    }
}
