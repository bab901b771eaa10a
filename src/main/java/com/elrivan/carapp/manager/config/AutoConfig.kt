package com.elrivan.carapp.manager.config

import com.melvotor.utils.PreferenceManager2

/**
 * 설정 항목을 정의하기 위한 기본 클래스
 * @param T 설정 값의 타입
 * @param S T 타입의 값과 표시 텍스트를 가진 선택지 클래스
 */
abstract class AutoConfig<T, S : SettingOption<T>>{
    /**
     * The settings store is fetched on the first getSettings call and then shared by all
     * subclasses.
     */
    companion object {
        private val defaultSettingsLazy = lazy {
            createDefaultSettings()
        }

        /** The lazy's initializer; SettingDefaultsProvider calls it as AutoConfig.createDefaultSettings(). */
        @JvmStatic
        fun createDefaultSettings(): PreferenceManager2 = PreferenceManager2.getInstance()

        fun getSettings(): PreferenceManager2 {
            return defaultSettingsLazy.value
        }
    }
    /** 설정 항목의 고유 키 값 */
    abstract val key: String

    /** 사용자에게 표시될 설정 항목의 제목 */
    abstract val title: String

    /** 설정 항목의 기본값 */
    abstract val defaultValue: T

    /** 사용 가능한 선택지 목록 */
    abstract val items: List<S>

    /** 일치하는 선택지가 없을 때 사용되는 기본 선택지 */
    abstract val defaultItem: S

    /**
     * 입력된 값과 일치하는 선택지를 찾습니다.
     * 일치하는 값이 없을 경우 기본값 항목을 반환합니다.
     *
     * @param value 찾고자 하는 설정 값
     * @return 일치하는 설정 항목 또는 기본값 항목
     */
    fun findItemByValue(value: T): S =
        items.find { it.airValue == value } ?: defaultItem

    /**
     * Matches on the display text, and falls back to defaultItem when nothing matches.
     */
    fun findItemByText(value: String): S =
        items.find { it.text == value } ?: defaultItem

    /**
     * 주어진 항목의 인덱스를 반환합니다.
     *
     * @param value 찾고자 하는 설정 항목
     * @return 항목의 인덱스 또는 -1 (항목이 없는 경우)
     */
    fun indexOfItem(value: S): Int =
        items.indexOf(value)

    /**
     * Compares items with defaultValue, which IntSetting, FloatSetting and BooleanSetting read from
     * the stored setting, and falls back to defaultItem.
     */
    fun findSelectedItem(): S =
        items.find { it.airValue == defaultValue } ?: defaultItem

    abstract fun setCurrentValue(value: T)
}
