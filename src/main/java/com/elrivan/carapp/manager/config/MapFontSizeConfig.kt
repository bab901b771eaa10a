package com.elrivan.carapp.manager.config

/**
 * 지도 글자 크기 설정을 관리하는 클래스
 *
 * @property key 설정 키 식별자
 */
class MapFontSizeConfig : IntSetting<MapFontSizeConfig.FontSize>() {
    override val key: String = "keyFontSizeAutoNew"

    override val title: String = "지도 글자 크기"

    /**
     * Items come from the enum in declaration order, so indexOfItem gives 0, 1 and 2, equal to
     * each airValue.
     */
    override val items: List<FontSize>
        get() = FontSize.values().toList()

    override val defaultItem: FontSize = FontSize.DEFAULT

    /**
     * 글자 크기 옵션을 정의하는 열거형 클래스
     * @param airValue 시스템 내부에서 사용되는 값
     * @param text 사용자 인터페이스에 표시될 텍스트
     */
    enum class FontSize(
        override val airValue: Int,
        override val text: String
    ): SettingOption<Int> {
        SMALL(0, "작게"),
        DEFAULT(1,"기본"),
        LARGE(2, "크게");
    }
}
