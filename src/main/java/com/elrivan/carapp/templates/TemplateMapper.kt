package com.elrivan.carapp.templates

import androidx.car.app.model.Template

/**
 * Builds the car template for one kind of state.
 */
interface TemplateMapper<T : RowSource> {
    fun toTemplate(state: T): Template
}
