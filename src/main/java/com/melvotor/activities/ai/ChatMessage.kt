/*
 * Sealed set of chat row kinds that ChatGptAdapter maps to view types; only User and Assiant carry
 * data.
 */
package com.melvotor.activities.ai

import android.text.SpannableStringBuilder

sealed class ChatMessage {
    data class User(
        val question: String,
        val currentTime: String): ChatMessage()

    data class Assiant(
        val answer: SpannableStringBuilder,
        val currentTime: String = ""): ChatMessage()

    object AirbotMessage: ChatMessage()
    object GuideInfoMessage: ChatMessage()
}
