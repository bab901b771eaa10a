/*
 * Contract for objects that report a layout mode as an Int.
 */
package com.melvotor.activities.map.adapter.views

interface TWIGuideHelper {
     fun getLayoutMode() : Int
}
