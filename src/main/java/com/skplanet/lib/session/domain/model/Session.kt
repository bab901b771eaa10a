/*
 * Immutable value pairing a session id with device and vd ids.
 */
package com.skplanet.lib.session.domain.model

data class Session(
  val sessionId: String,
  val deviceId: String,
  val vdId: String
)
