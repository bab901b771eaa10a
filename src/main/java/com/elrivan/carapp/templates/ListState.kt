/*
 * Describes a list screen: a title, labeled item lists, and an optional action strip, loading flag
 * and header action (back by default).
 */
package com.elrivan.carapp.templates

import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.ItemList

data class ListState(
    val title:String,
    val itemLists:List<Pair<String,ItemList>>?,
    val actionStrip: ActionStrip? = null,
    val isLoading:Boolean? = null,
    val headerAction: Action = Action.BACK
):RowSource
