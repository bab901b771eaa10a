/*
 * Looks up an enum constant by its exact name and returns null instead of throwing when none
 * matches.
 */
@file:JvmName("ProfileValidationServiceImplKt")

package com.skplanet.skpad.benefit.profile.domain.service.impl

inline fun <reified T : Enum<*>> enumValueOrNull(name: String): T? = T::class.java.enumConstants?.firstOrNull { it.name == name }
