/*
 * Holds reward content settings whose defaults give news content, a 20-item list limit, and an
 * enabled widget.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

data class RewardContentSetting(
    val name: String = "컨텐츠 적립",
    val contentType: String = "news",
    val listLimitCount: Int = 20,
    val allowOutBrowser: Boolean = true, // 내장 브라우저 or 외부 브라우저
    val widget: Widget = Widget(),
) {
    /**
     * Widget settings keep their own list limit, default 3, separate from the outer
     * listLimitCount.
     */
    data class Widget(
        val allow: Boolean = true,
        val listLimitCount: Int = 3,
    )
}
