/*
 * Pairs a name with an integer code; listed under each Resion.
 */
package com.melvotor.activities.ai

data class Relation(val name: String, val code:Int) {
}
