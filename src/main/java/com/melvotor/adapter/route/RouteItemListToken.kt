/*
 * Captures List<PushPoint> as a subclass so Gson can read its type despite generic erasure.
 */
package com.melvotor.adapter.route

import com.google.gson.reflect.TypeToken

internal class RouteItemListToken : TypeToken<List<PushPoint>>()
