/*
 * Session request payload with five required strings fixed at construction, plus mutable optional
 * fields set afterwards that default to null.
 */
package com.skplanet.lib.session.domain.model

data class SessionRequest(
  val adId: String,
  val appId: String,
  val deviceName: String,
  val locale: String,
  val resolution: String,
)
{

  var appVersion: Int? = null
  var appVersionCode: Int? = null
  var appVersionName: String? = null
  var birthday: String? = null
  var birthYear: Int? = null
  var carrier: String? = null
  var deviceId: String? = null
  var gender: String? = null
  var hmac: String? = null
  /**
   * These two flags default to false instead of null, so unset and false cannot be told apart.
   */
  var isBackgroundRestricted: Boolean = false
  var isInBatteryOptimizations: Boolean = false
  var packageName: String? = null
  var sdkVersion: Int? = null
  var serialNumber: String? = null
  var vd_id: String? = null
}
