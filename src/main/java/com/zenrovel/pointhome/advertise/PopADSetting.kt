/*
 * Groups the popup banner's close timing, placement and close-button sizing values.
 */
package com.zenrovel.pointhome.advertise

data class PopADSetting (
    val closeDelay: Long,
    val positionX: Int,
    val positionY: Int,
    val interval: Int,
    val closeButtonSize: Int,
    val closeButtonMargin: Int
)
