// Stand-in for the Kakao SDK v2 (com.kakao.sdk, not served by any registry this project reaches):
// the common module's pieces that its bundled network code (src/main/java/com/kakao/sdk/network) names.
package com.kakao.sdk.common.json

/** Marks a Date to be sent as seconds since the epoch. */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class UnixTimestamp
