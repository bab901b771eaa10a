// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches):
// the text of an error report.
package com.kakao.adfit.model

class MatrixMessage(val formatted: String)
