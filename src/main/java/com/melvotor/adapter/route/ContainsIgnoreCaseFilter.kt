/*
 * Tests whether the captured text contains each candidate, ignoring case.
 */
package com.melvotor.adapter.route

class ContainsIgnoreCaseFilter(private val text: String) : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return text.contains(it, ignoreCase = true)
    }
}
