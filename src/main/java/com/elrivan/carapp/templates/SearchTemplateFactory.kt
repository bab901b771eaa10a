/*
 * Builds a SearchTemplate around the state's search listener, with a fixed back header action,
 * either a loading state or rows converted to an item list, and the keyboard, initial text and
 * hint taken from the state.
 */
package com.elrivan.carapp.templates

import androidx.car.app.model.Action
import androidx.car.app.model.Template
import com.elrivan.carapp.toItemList
import androidx.car.app.model.SearchTemplate

class SearchTemplateFactory : TemplateMapper<SearchState> {
    override fun toTemplate(state: SearchState): Template {
        val builder = SearchTemplate.Builder(state.searchListener).apply {
            setHeaderAction(Action.BACK)
            state.actionStrip?.let(::setActionStrip)
            // While loading, the rows are not converted; otherwise rowData is turned into the item
            // list through toItemList.
            if (state.isLoading) {
                setLoading(state.isLoading)
            } else {
                setItemList(state.rowData.toItemList())
            }
            setShowKeyboardByDefault(state.showKeyboardByDefault)
            setInitialSearchText(state.mSearchText)
            setSearchHint(state.mSearchHint)
        }.build()

        return builder
    }
}
