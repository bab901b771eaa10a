/*
 * Two sort options for search results, each with a title, a fixed priority of 4 or 2, and the
 * other option as its opposite.
 */
package com.elrivan.carapp.screen

import com.elrivan.carapp.model.Titled

enum class SortOption(override val title: String) : Titled {
    ACCURACY("정확도순"),
    DIST("거리순")
    ;

    val priority: Int
        get() = when (this) {
            ACCURACY -> 4
            DIST -> 2
        }

    val opposite: SortOption
        get() = when (this) {
            ACCURACY -> DIST
            DIST -> ACCURACY
        }
}
