/*
 * Wraps the list of Resion entries carried by ResionsResponse.
 */
package com.melvotor.activities.ai

data class Resions(val resion: List<Resion>) {
}
