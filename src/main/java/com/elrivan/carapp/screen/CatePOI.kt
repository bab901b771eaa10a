/*
 * Mutable record tying a category view entry to display text, distance and oil price values.
 */
package com.elrivan.carapp.screen

import com.melvotor.activities.search.view.ViewDataCategory

data class CatePOI  (
    var viewData: ViewDataCategory,
    var name: String = "",
    var description: String = "",
    var distance : Int = 0,
    var oilPrice : Int = 0,
    var oilOption :String =""

)
