/*
 * Lists the login providers, each tied to the type string used to store or transmit it.
 */
package com.melvotor.socialmedia.data

enum class SnsKind(
    val type: String
) {
    PRITABEX(""),
    FACEBOOK("FACEBOOK"),
    NAVER("NAVER"),
    GOOGLE("GOOGLE"),
    KAKAO("KAKAO");

    companion object {
        fun fromType(type: String?): SnsKind? {
            // Returns null for null or for any string that matches no entry's type.
            return when(type) {
                FACEBOOK.type-> FACEBOOK
                NAVER.type-> NAVER
                GOOGLE.type-> GOOGLE
                KAKAO.type-> KAKAO
                PRITABEX.type-> PRITABEX
                else-> null

            }
        }
    }

}
