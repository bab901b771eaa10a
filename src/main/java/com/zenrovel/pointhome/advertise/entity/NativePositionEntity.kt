/*
 * Holds native ad display settings: a close delay, a position, an interval, the close button's
 * size and margin, and flags for the backdrop and the close button.
 */
package com.zenrovel.pointhome.advertise.entity

data class NativePositionEntity(val closeDelay: Long,
                                val positionX: Int,
                                val positionY: Int,
                                val interval: Int,
                                val closeButtonSize: Int,
                                val closeMargin: Int,
                                val backdrop: Boolean,
                                val closeButton: Boolean
)
