/*
 * Declares one callback that starts a route plan from an intent and the main data.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.content.Intent

import com.melvotor.activities.search.view.IMainData

interface TWMapRouteHandler {
    fun runRoutePlan(data: Intent, mainData: IMainData?, bIsHoliday: Boolean, strName: String?)
}
