/*
 * Pairs a summed distance with a summed speed, both mutable Ints that callers must supply.
 */
package com.melvotor.adapter.route

data class SumLink(var sumDist: Int,
                   var sumSpeed: Int)
