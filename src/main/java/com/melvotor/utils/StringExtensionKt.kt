/*
 * Checks whether a whole string matches any of several Korean vehicle plate layouts, such as two
 * or three digits, one Hangul syllable and four digits.
 */
package com.melvotor.utils

import java.util.regex.Pattern

fun String.isKoreanPlateNumber(): Boolean {
    val reg = listOf(
        "^\\d{2,3}\\s{0,1}[가-힣]\\s{0,1}\\d{4}/*\$", // 45가3123
        "^[가-힣]{2,2}\\s{0,1}\\d{2,3}\\s{0,1}[가-힣]\\s{0,1}\\d{4}/*\$",// 서울34가3123
        "^[가-힣]{2}\\s{0,1}\\d{1}\\s{0,1}\\d{3}\\s{0,1}\\d{3}/*\$",// 서울 3802 000
        "^[가-힣]{2}\\s{0,1}\\d{1}\\s{0,1}\\d{3}\\s{0,1}[-]\\s{0,1}\\d{3}/*\$",// 서울 3802 - 000
        "^[가-힣]{2}\\s{0,1}\\d{1}\\s{0,1}\\d{3,6}/*\$",
        "^[가-힣]{2}\\s{0,1}\\d{3}\\s{0,1}\\d{3}/*\$",
        "^[가-힣]{2}\\s{0,1}\\d{3}\\s{0,1}[-]\\s{0,1}\\d{3}/*\$",
        "^[가-힣]{2}\\s{0,1}\\d{6}/*\$",
        "^[가-힣]{2}\\s{0,1}[가-힣]{1,3}\\s{0,1}\\d{4}/*\$", // 서울무6202
        "^[가-힣]{2}\\s{0,1}[가-힣]{1,3}\\s{0,1}[가-힣]\\s{0,1}\\d{4}/*\$", // 서울사기0311
    )
    // Patterns are compiled again on every call; any stops at the first full match, and an empty
    // string matches none.
    return reg.any {
        Pattern.compile(it).matcher(this).matches()
    }
}
