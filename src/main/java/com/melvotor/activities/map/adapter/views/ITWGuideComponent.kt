/*
 * Callbacks for guidance UI components. Only onUpdateMapUI must be implemented, since the
 * visibility and clear hooks default to no-ops.
 */
package com.melvotor.activities.map.adapter.views

import com.melvotor.activities.map.data.UIGuideData

interface ITWGuideComponent {
    fun onChangedVisibleState(prevVisibility: Int, currentVisibility: Int, uiGuideData: UIGuideData){}
    fun onUpdateMapUI(uiGuideData: UIGuideData): Boolean
    fun onClearState() {}
}
