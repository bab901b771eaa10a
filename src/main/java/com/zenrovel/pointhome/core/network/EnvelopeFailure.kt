/*
 * Holds a failed call's category plus the server's message, HTTP status and code; rawValue prints
 * these four as lines but leaves out responseValue.
 */
package com.zenrovel.pointhome.core.network

data class EnvelopeFailure(
    val failureType: Envelope.FailureType,
    val serverMessage: String = "",
    val serverStatus: Int,
    val serverCode: String,
    val responseValue: String
) {
    val rawValue: String
        get() = """
                |failureType:${failureType.name} 
                |serverMessage:$serverMessage 
                |serverStatus:$serverStatus
                |serverCode:$serverCode
                """.trimMargin()
}
