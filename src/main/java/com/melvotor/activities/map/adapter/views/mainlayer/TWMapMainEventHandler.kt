/*
 * Lets the map screen show, hide and check the visibility of its main layer.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

interface TWMapMainEventHandler {
    fun showMainLayer(visibleMainLayer: Boolean)
    fun hideMainLayer()
    fun isShowingMainLayer(): Boolean
}
