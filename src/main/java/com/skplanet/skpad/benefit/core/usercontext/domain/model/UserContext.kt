/*
 * Domain user context whose point info is mutable and exposed to Java as a plain field.
 */
package com.skplanet.skpad.benefit.core.usercontext.domain.model

import kotlin.jvm.JvmField

data class UserContext(
    @JvmField
    var pointInfo: PointInfo
)
