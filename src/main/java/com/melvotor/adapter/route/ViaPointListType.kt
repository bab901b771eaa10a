package com.melvotor.adapter.route

import com.google.gson.reflect.TypeToken
import com.talrevia.mapsdk.u47

/**
 * Subclassing TypeToken keeps the List<u47> element type at runtime despite generic erasure.
 */
class ViaPointListType : TypeToken<List<u47>>()
