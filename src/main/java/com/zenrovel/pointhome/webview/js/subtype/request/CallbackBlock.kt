package com.zenrovel.pointhome.webview.js.subtype.request

import org.json.JSONObject

/**
 * Sends a request's answer back to the page: a JSONObject made by putResultAndCallback.
 */
internal typealias CallbackBlock = (JSONObject) -> Unit
