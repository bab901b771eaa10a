package com.elrivan.carapp.model

import androidx.car.app.model.Metadata
import androidx.car.app.model.OnClickListener
import androidx.car.app.model.Row

data class RowData(
    val title: CharSequence,
    val text: CharSequence? = null,
    val textList: List<CharSequence>? = null,
    val icon: CarIconData? = null,
    val isBrowsable: Boolean? = null,
    val metadata: Metadata? = null,
    val onClickListener: OnClickListener? = null,
    val toggleChecked: Boolean? = null,
    val toggleListener: ((CharSequence, Boolean) -> Unit)? = null
) {
    /**
     * A non-null clickHandler overrides the stored onClickListener for this row only; otherwise
     * the stored one is used.
     */
    fun toRow(clickHandler: OnClickListener? = null):Row =
        createRow(title, text, textList, icon, isBrowsable, metadata, clickHandler ?: onClickListener, toggleChecked, toggleListener)
}
