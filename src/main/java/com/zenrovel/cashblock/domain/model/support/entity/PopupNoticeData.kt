package com.zenrovel.cashblock.domain.model.support.entity

/**
 * A notice shown as a popup: its image and the page it links to.
 */
data class PopupNoticeData(
    val popupId: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val linkUrl: String = ""
)
