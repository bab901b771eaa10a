/*
 * Pairs a user point with a mutable selected flag for the edit list.
 */
package com.melvotor.activities.userpoints

import com.tw.cynebex.NUserPoint

data class UserPointEditItem(val userPoint: NUserPoint, var selected: Boolean = false)
