package com.elrivan.carapp.screen

import androidx.car.app.model.Row
import com.elrivan.carapp.templates.RowSource

/**
 * A titled list of rows, shown by [ListTemplateProvider].
 */
interface ListState : RowSource {
    val title: String
    val rowData: List<Row>
}
