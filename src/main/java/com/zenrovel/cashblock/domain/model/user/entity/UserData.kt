/*
 * Immutable user record where every field has a default, so UserData() builds with gender and join
 * time null.
 */
package com.zenrovel.cashblock.domain.model.user.entity

import org.joda.time.DateTime

data class UserData(
    val appId: String = "",
    val userId: String = "",
    val uniqueId: String = "",
    val gender: UserGender? = null,
    val birthDate: String = "",
    val ageVerified: Boolean = false,
    val deviceAdid: String = "",
    val joinDateTime: DateTime? = null
)
