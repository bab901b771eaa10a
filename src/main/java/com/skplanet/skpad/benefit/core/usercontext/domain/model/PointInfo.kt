/*
 * Point name and unit in the domain model, without the storage serialization annotations.
 */
package com.skplanet.skpad.benefit.core.usercontext.domain.model

data class PointInfo(
    val name: String,
    val unit: String
)
