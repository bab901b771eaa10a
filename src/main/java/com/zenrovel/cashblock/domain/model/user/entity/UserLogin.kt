/*
 * Login result whose fields default to empty strings, null or NONE, so it can be built with only
 * some values known.
 */
package com.zenrovel.cashblock.domain.model.user.entity

import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

data class UserLogin(
    val sdkUserID: String = "",
    val ageVerifiedType: AgeVerifiedType = AgeVerifiedType.NONE,
    val blockAccessToken: String = "",
    val blockNetworkTokenType: BlockNetworkTokenType? = null,
    val blockUnitType: String = ""
)
