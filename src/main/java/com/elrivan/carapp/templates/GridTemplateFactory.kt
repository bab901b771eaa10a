/*
 * Turns a GridState into a car app GridTemplate, always setting the title and adding each optional
 * part only when it is non-null.
 */
package com.elrivan.carapp.templates

import androidx.car.app.model.GridTemplate
import androidx.car.app.model.Template

class GridTemplateFactory : TemplateMapper<GridState> {
    override fun toTemplate(state: GridState): Template {
        return GridTemplate.Builder().apply {
            setTitle(state.title)
            // Loading and the list are exclusive: while loading, the item list is never set, even
            // when present.
            if (state.isLoading)
                setLoading(state.isLoading)
            else
                state.itemList?.let(::setSingleList)
            state.headerAction?.let(::setHeaderAction)
            state.actionStrip?.let(::setActionStrip)
        }.build()
    }
}
