// Stand-in for the Kakao SDK v2 (com.kakao.sdk, not served by any registry this project reaches):
// the common module's pieces that its bundled network code (src/main/java/com/kakao/sdk/network) names.
package com.kakao.sdk.common.model

/** The error body of a failed API call: Kakao's error code and message. */
data class ApiErrorResponse(val code: Int, val msg: String)
