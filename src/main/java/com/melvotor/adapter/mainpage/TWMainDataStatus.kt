/*
 * Lists the main-page data states, each carrying a fixed integer code.
 */
package com.melvotor.adapter.mainpage

enum class TWMainDataStatus(val code: Int) {
    NONE(-2),
    REQUEST(-1),
    SUCCESS(0),
    NOT_SUPPORT(300),
    NOT_FOUND(903),
    ERROR(999)
}
