// Stand-in for the Kakao SDK v2 (com.kakao.sdk, not served by any registry this project reaches):
// the common module's pieces that its bundled network code (src/main/java/com/kakao/sdk/network) names.
package com.kakao.sdk.common.model

/** Why an API call failed, read from the error body's code; a code not known here reads as null. */
enum class ApiErrorCause {
    Unknown,
}
