/*
 * Builds a ListTemplate from a ListState, choosing between sectioned lists and one plain list,
 * then adding the action strip, loading flag and header action.
 */
package com.elrivan.carapp.templates

import androidx.car.app.model.ListTemplate
import androidx.car.app.model.SectionedItemList
import androidx.car.app.model.Template

class ListTemplateFactory :TemplateMapper<ListState>{
    override fun toTemplate(state: ListState): Template {
        return ListTemplate.Builder().apply {
            // An empty title leaves the header title unset.
            if (state.title.isNotEmpty()) setTitle(state.title)
            when {
                state.itemLists.isNullOrEmpty() -> {}

                // Several lists, or one list with a non-empty label, become sections; for example
                // one list labeled "Recent" yields a single section headed "Recent".
                state.itemLists.size > 1 || (state.itemLists.size == 1 && state.itemLists.first().first.isNotEmpty()) -> {
                    state.itemLists.forEach { (label, itemList) ->
                        addSectionedList(SectionedItemList.create(itemList, label))
                    }
                }
                // Reached only by exactly one list with an empty label, which is shown without a
                // section header.
                state.itemLists.size == 1 -> {
                    setSingleList(state.itemLists.first().second)
                }

            }
            state.actionStrip?.let(this::setActionStrip)
            // A null flag leaves loading unset, unlike false, which is passed on.
            if (state.isLoading != null) setLoading(state.isLoading)
            setHeaderAction(state.headerAction)
        }.build()
    }
}
