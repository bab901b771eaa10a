// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches):
// an error report of the SDK's own error reporting, kept on the device.
package com.kakao.adfit.common.matrix

import com.kakao.adfit.model.MatrixMessage

class MatrixEvent private constructor(val matrixMessage: MatrixMessage) {
    var tags: List<String> = listOf()
    var labels: List<String> = listOf()
    var keys: List<String> = listOf()
    var dimensions: Map<String, String> = mapOf()
    var extras: Map<String, String> = mapOf()

    override fun toString(): String =
        "MatrixEvent { message: ${matrixMessage.formatted}, keys: $keys, dimensions: $dimensions, extras: $extras }"

    companion object {
        fun create(message: MatrixMessage): MatrixEvent = MatrixEvent(message)
    }
}
