/*
 * Sort choices for category results, each with a display title. rankFor maps a category code, a
 * sort choice and a row index to a number. opposite pairs PRICE with DIST and ROUTE with AROUND.
 */
package com.elrivan.carapp.screen

import com.elrivan.carapp.model.Titled

enum class SortCategory(override val title: String) : Titled {
    PRICE("가격순"),
    DIST("거리순"),
    ROUTE("경로상"),
    AROUND("내주변")
    ;

    // Only PRICE on category C0100 picks a value by index; every other case gives 1
    fun rankFor(cateCode: String, row: Int): Int {
        return when (cateCode) {
            "C0100" -> {
                if (this == PRICE) {
                    // For example, PRICE with "C0100" and row 2 gives 5, while row 7 gives 1.
                    when (row) {
                        0 -> 3
                        1 -> 4
                        2 -> 5
                        3 -> 6
                        else -> 1
                    }
                } else 1
            }
            else -> 1
        }
    }

    val opposite: SortCategory
        get() = when (this) {
            PRICE -> DIST
            DIST -> PRICE
            ROUTE -> AROUND
            AROUND -> ROUTE
        }
}
