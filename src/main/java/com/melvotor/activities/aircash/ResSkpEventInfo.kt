/*
 * Holds an event url and its date, both kept as plain strings.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep

@Keep
data class ResSkpEventInfo(var url: String = "", var date: String = "")
