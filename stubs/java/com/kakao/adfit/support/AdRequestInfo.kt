// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches):
// what a failed tracking call is reported against.
package com.kakao.adfit.support

class AdRequestInfo
