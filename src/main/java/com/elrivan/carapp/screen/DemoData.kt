/*
 * Holds a changeable title and a fixed list of rows, which together serve as a list state.
 */
package com.elrivan.carapp.screen

import androidx.car.app.model.Row

data class DemoData(
    override var title: String,
    override val rowData: List<Row>,
) : ListState
