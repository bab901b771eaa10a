package com.melvotor.activities.search.w3w

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

@Keep
data class ResW3wWordSearch(
    var admcode: String = "",           // 행정동 코드
    var x : String = "",                // 경도
    var y : String = "",                // 위도
    var address : String = "",          // 요청된 지번주소
    var cut_address : String = "",      // 시/구로 표현 된 지번주소
    var road_address : String = "",     // 요청된 도로명주소
    var cut_road_address : String = "", // 시/구로 표현 된 도로명주소
    var jibun : String = "",            // 지번 번호
    var bldnum : String = "",           // 건물번호
    var address_type : String = ""
): SearchResponse()
