/*
 * Maps a ListState to a car ListTemplate: its rows become a single item list under the state's
 * title, with a back header action.
 */
package com.elrivan.carapp.screen

import androidx.car.app.model.Action
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Template
import com.elrivan.carapp.toItemList
import com.elrivan.carapp.templates.TemplateMapper

class ListTemplateProvider : TemplateMapper<ListState> {
    override fun toTemplate(state: ListState): Template {
        return ListTemplate.Builder()
            .setSingleList(state.rowData.toItemList())
            .setTitle(state.title)
            .setHeaderAction(Action.BACK)
            .build()
    }
}
