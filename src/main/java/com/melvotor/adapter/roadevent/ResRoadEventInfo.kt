package com.melvotor.adapter.roadevent

import com.melvotor.adapter.search.rsearch.ResBase

/* 도로 이벤트 상세정보 응답 예시
"resultCode": 0,
"resultMessage": "정상 처리",
"id": "1",
"comment": "제한속도 100km 구간"
 */
data class ResRoadEventInfo (
    var id: String = "",
    var comment: String = ""
) : ResBase()
