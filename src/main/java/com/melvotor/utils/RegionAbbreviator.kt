package com.melvotor.utils

import kotlin.jvm.JvmStatic

object RegionAbbreviator {
    private val REGION_SUFFIXES = listOf<String>(
        "통합특별시",
        "특별자치시",
        "특별자치도",
        "광역시",
        "특별시",
        "도"
    )

    /***
     * 지역명 축약
     * - 광주광역시 = 광역시 제거
     * - 세종특별시 = 특별시 제거
     * - 제주특별자치도 = 특별자치도 제거
     * - 강원특별자치도 = 특별자치도 제거
     * - 통합청주시 = 4자까지만
     * - 충청북도 = 3자 축약
     * - 강원도 = 도 제거
     * - 경기도 = 도 제거
     * - 5자 이상 = 4자 축약
     */
    @JvmStatic
    fun abbreviate(region: String?): String? {
        if (region.isNullOrEmpty()) return region
        var result: String = region

        // 접미사 제거
        val suffix = REGION_SUFFIXES.find { region.endsWith(it) }
        if (suffix != null) {
            result = region.dropLast(suffix.length)
        }

        // 3자면 앞뒤 한 글자씩 남기기
        if (result.length == 3) return "${result.first()}${result.last()}"

        // 5자 이상일 때만 4자로 축약 (4자 이하면 그대로 사용)
        return if (result.length in 5..Int.MAX_VALUE) {
            result.take(4)
        } else {
            result
        }
    }
}
