// Stand-in for the Kakao SDK v2 (com.kakao.sdk, not served by any registry this project reaches):
// sign-in never succeeds here.
package com.kakao.sdk.auth.model

class OAuthToken(val accessToken: String)
