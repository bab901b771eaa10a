// Stand-in for the Kakao SDK v2 (com.kakao.sdk, not served by any registry this project reaches):
// sign-in never succeeds here.
// Never created here: nobody is signed in.
package com.kakao.sdk.user.model

class User(val id: Long?, val kakaoAccount: Account?)

class Account(val email: String?)
