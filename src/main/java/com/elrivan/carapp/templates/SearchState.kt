package com.elrivan.carapp.templates

import androidx.car.app.model.ActionStrip
import androidx.car.app.model.Row
import androidx.car.app.model.SearchTemplate

/**
 * **Search** 템플릿의 상태 스냅샷입니다.
 *
 * 이 스냅샷은 `SearchTemplate`을 구성하는 다음 요소들을 캡처합니다:
 * * SearchCallback 리스너 ([searchListener])
 * * 선택적인 ActionStrip ([actionStrip])
 * * 로딩 상태 ([isLoading])
 * * 자동 키보드 표시 플래그 ([showKeyboardByDefault])
 * * 표시할 [Row] 컬렉션 ([rowData])
 * * 현재 검색 텍스트 ([mSearchText])
 * * 힌트 문자열 ([mSearchHint])
 *
 * @property searchListener     검색 동작을 받는 콜백.
 * @property rowData            검색 결과를 나타내는 현재 `Row` 목록.
 * @property isLoading          로딩 중인지 여부.
 * @property showKeyboardByDefault 키보드를 기본으로 표시할지 여부.
 * @property mSearchText        현재 검색 텍스트.
 * @property mSearchHint        검색 힌트 텍스트.
 * @property actionStrip        선택적인 [ActionStrip]. 기본값은 null입니다.
 */
data class SearchState(
    val searchListener: SearchTemplate.SearchCallback,
    val isLoading: Boolean,
    val showKeyboardByDefault: Boolean,
    val rowData: List<Row>,
    val mSearchText: String,
    val mSearchHint: String,
    val actionStrip: ActionStrip? = null,
) : RowSource
