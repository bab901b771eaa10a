/*
 * Holds the birth year and gender string that are validated and saved together.
 */
package com.skplanet.skpad.benefit.profile.domain.model

data class ProfileInformation(val birthYear: Int, val gender: String)
