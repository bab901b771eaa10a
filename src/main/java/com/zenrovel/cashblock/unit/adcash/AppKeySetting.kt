/*
 * Holds an app id, secret and age-verifier flag as data.
 */
package com.zenrovel.cashblock.unit.adcash

data class AppKeySetting(val appId: String, val appSecret: String, val ageVerifier: Boolean)
