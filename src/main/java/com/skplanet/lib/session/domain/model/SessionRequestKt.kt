/*
 * A request counts as valid only when all five constructor strings are non-empty, and optional
 * properties are ignored.
 */
@file:JvmName("SessionRequestKt")

package com.skplanet.lib.session.domain.model

import android.text.TextUtils

fun SessionRequest.isValid() =
  !TextUtils.isEmpty(adId) &&
    !TextUtils.isEmpty(appId) &&
    !TextUtils.isEmpty(deviceName) &&
    !TextUtils.isEmpty(locale) &&
    !TextUtils.isEmpty(resolution)
