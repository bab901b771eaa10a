package com.zenrovel.cashblock.domain.model.publisher.entity

/**
 * The publisher's block keys from "app/initialize"; code -1 until the server has answered.
 */
data class PublisherData(
    val code: Int = -1,
    val appID: String = "",
    val appSecret: String = "",
    val retryHours: Int = 0
)
