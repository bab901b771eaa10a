/*
 * Holds a banner's on-screen position, its size and its background colour, with the colour kept as
 * text.
 */
package com.zenrovel.pointhome.advertise.entity

data class BannerPositionEntity(val positionX: Int,
                                val positionY: Int,
                                val width: Int,
                                val height: Int,
                                val bgColor: String
)
