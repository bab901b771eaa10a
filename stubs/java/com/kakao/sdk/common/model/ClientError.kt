// Stand-in for the Kakao SDK v2 (com.kakao.sdk, not served by any registry this project reaches):
// sign-in never succeeds here.
package com.kakao.sdk.common.model

/** An error found on the device, before or without any call to Kakao's servers. */
class ClientError(val reason: ClientErrorCause, val msg: String = reason.toString()) : RuntimeException(msg)

enum class ClientErrorCause {
    /** The user closed the login before it finished. */
    Cancelled,

    /** No token is stored: nobody is signed in. */
    TokenNotFound,
}
