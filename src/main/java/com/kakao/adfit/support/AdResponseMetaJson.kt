/*
 * Extension helpers that build AdResponseMeta from an object or a nested key's object.
 */
package com.kakao.adfit.support

import org.json.JSONObject

fun JSONObject.toAdResponseMeta(): AdResponseMeta = AdResponseMeta(this)

fun JSONObject.optAdResponseMeta(key: String): AdResponseMeta? =
    optJSONObject(key)?.toAdResponseMeta()
