/*
 * Describes the three row kinds the bottom-sheet adapter can show; the class is sealed, so the
 * adapter's when needs no else branch. All fields are mutable, and -1 marks a missing icon.
 */
package com.melvotor.common.component.popup.bottomsheet

sealed class BottomSheetItem {

    /// 한글자 라디오
    data class RadioItem(
        var title: CharSequence,
        var iconRes: Int = -1,
        var selected: Boolean = false) : BottomSheetItem() {

        /**
         * Custom label for logs; equals and hashCode still use all three properties.
         */
        override fun toString(): String {
            return "BottomSheetRadio(title=$title, icon=$iconRes, selected=$selected)"
        }
    }

    /// 두글자 라디오
    data class RadioTwoLineItem(
        var title: CharSequence,
        var subTitle: CharSequence,
        var selected: Boolean = false) : BottomSheetItem() {

        override fun toString(): String {
            return "BottomSheetRadioTwoLine(title=$title, subTitle=$subTitle, selected=$selected)"
        }
    }

    /// 두개 글자
    data class TextItem(
        var title: CharSequence,
        var subTitle: CharSequence,
        var icon: Int = -1,
        var subIcon: Int = -1) : BottomSheetItem() {

        override fun toString(): String {
            return "BottomSheetText(title=$title, subTitle=$subTitle, icon=$icon, subIcon=$subIcon)"
        }
    }

}
