/*
 * A profile is valid only with a nonempty userId and a positive birthYear; gender isn't checked.
 */
package com.zenrovel.cashblock.basement.model

data class Profile(
    val userId: String,
    val birthYear: Int,
    val gender: Gender,
) {
    internal fun isValid(): Boolean {
        return userId.isNotEmpty() && birthYear > 0
    }
}
