// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches):
// a served ad; here only its tracking values.
package com.kakao.adfit.support

class AdData(val tracking: TrackingSources)
