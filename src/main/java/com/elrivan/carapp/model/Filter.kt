/*
 * Holds a filter's title, its selectable options and the option currently chosen.
 */
package com.elrivan.carapp.model

data class Filter(
    val title: String,
    val actions: List<Titled>,
    val curValue: Titled
)
