/*
 * One picker entry pairing a stored value with its displayed text.
 */
package com.melvotor.activities.mymenu

data class PickerItem(val value: String, val text: String)
