/*
 * Maps the codes M and F to enum values, comparing case-insensitively in both directions.
 */
package com.zenrovel.cashblock.basement.model

enum class Gender(val value: String) {
    MALE("M"),
    FEMALE("F");

    fun equals(other: String): Boolean = this.value.equals(other, true)

    companion object {
        // Any other string, for example "x", returns null.
        fun from(value: String): Gender? {
            return values().find { it.value.equals(value, true) }
        }
    }
}
