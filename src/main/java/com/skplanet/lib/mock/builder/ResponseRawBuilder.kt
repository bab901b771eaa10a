/*
 * Builds a mock ResponseRaw whose defaults are code 0 and message "mock", wrapping an AdsResponse.
 */
package com.skplanet.lib.mock.builder

import com.skplanet.lib.apiclient.feature.ad.AdsResponse
import com.skplanet.lib.apiclient.model.ResponseRaw

class ResponseRawBuilder() {
    var code: Int = 0
    var message: String = "mock"
    /**
     * It starts as a default AdsResponse, so build() works without adsResponse(), and each
     * adsResponse call replaces it entirely.
     */
    private var result: AdsResponse = AdsResponseBuilder().build()

    fun adsResponse(block: AdsResponseBuilder.() -> Unit) {
        result = AdsResponseBuilder().apply { block.invoke(this) }.build()
    }

    fun build() = ResponseRaw(
        message = message,
        code = code,
        result = result
    )
}
