package com.melvotor.adapter.route

import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken keeps the List<PushPoint> element type at runtime despite generic erasure.
 */
class ViaPointListType : TypeToken<List<PushPoint>>()
