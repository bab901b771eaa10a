/*
 * Named, coded entry that holds its own list of Relation entries.
 */
package com.melvotor.activities.ai

data class Resion(val name: String, val code:Int, val relation: List<Relation>) {
}
