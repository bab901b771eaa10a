/*
 * Gives implementing models one read-only title string.
 */
package com.elrivan.carapp.model

interface Titled {

    val title: String
}
