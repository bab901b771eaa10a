/*
 * User profile with a validity check on id and birth year.
 */
package com.zenrovel.cashblock.domain.model.user.entity

data class UserProfile(
    val userId: String = "",
    val birthYear: Int = 0,
    val gender: UserGender = UserGender.FEMALE,
    val ageVerifiedType: AgeVerifiedType? = null
) {
    /**
     * The defaults, an empty id and year 0, make a profile invalid.
     */
    fun isValid(): Boolean {
        return userId.isNotEmpty() && birthYear > 0
    }
}
