/*
 * Immutable button description: integer type code, label text, and an enabled flag defaulting to
 * true.
 */
package com.melvotor.activities.map.adapter.views

data class TWButtonItem(
    val type: Int,
    val text: String,
    val enabled: Boolean = true
)
