/*
 * Turns a JSON login reply into a UserLogin kept in result, which PutLogin reads in onSuccess.
 * Until mapper has run, result holds a default UserLogin.
 */
package com.zenrovel.cashblock.business.data.behavior.service.user.response.login

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.user.entity.AgeVerifiedType
import com.zenrovel.cashblock.domain.model.user.entity.UserLogin
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

internal class ResLogin : BehaviorFactory() {
    override fun mapper(responseValue: String) {
        // JSONObject throws JSONException when the text is not a JSON object, so a malformed reply
        // never replaces result. The userID key lands in sdkUserID, and the ageVerified flag and
        // tokenType string go through the enum-style from converters.
        JSONObject(responseValue).let {
            this.result = UserLogin(
                sdkUserID = it.toStringValue(key = "userID"),
                ageVerifiedType = it.toBooleanValue(key = "ageVerified").let { AgeVerifiedType.from(it) },
                blockAccessToken = it.toStringValue(key = "accessToken"),
                blockNetworkTokenType = it.toStringValue(key = "tokenType").let { BlockNetworkTokenType.from(it) },
                blockUnitType = it.toStringValue(key = "unitType")
            )
        }
    }
    /**
     * The private setter means only mapper can replace the parsed login.
     */
    var result: UserLogin = UserLogin()
        private set
}
