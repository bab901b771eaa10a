// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches):
// a tracking event; its data is built only when a tracking is sent.
package com.kakao.adfit.support

class TrackingEvent private constructor() {
    class Data(val provider: () -> Any?)
}
