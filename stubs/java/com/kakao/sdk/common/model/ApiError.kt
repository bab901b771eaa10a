// Stand-in for the Kakao SDK v2 (com.kakao.sdk, not served by any registry this project reaches):
// the common module's pieces that its bundled network code (src/main/java/com/kakao/sdk/network) names.
package com.kakao.sdk.common.model

/** A failed API call: the HTTP status, its cause and the error body. */
class ApiError(val statusCode: Int, val reason: ApiErrorCause, val response: ApiErrorResponse?) :
    RuntimeException(response?.msg)
