package com.zenrovel.pointhome.builder

import com.zenrovel.pointhome.core.utils.error.PointHomeError
import org.json.JSONObject

/**
 * Answer of PointHomeService.getUserProfile: the profile JSON, or the error.
 */
interface UserProfileCallback {
    fun success(result: JSONObject)

    fun fail(reason: PointHomeError)
}
