/*
 * Pairs button content with a typed payload and builds a car Action whose click hands that payload
 * to the stored callback.
 */
package com.elrivan.carapp.model

import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.OnClickListener

data class ActionData<T>(
    val title: CharSequence,
    val onClickListener: (data: T) -> Unit,
    val icon: CarIcon? = null,
    val backgroundColor: CarColor? = null,
    val data: T
) {
    /**
     * A listener passed here replaces the payload callback entirely.
     */
    fun toAction(listener: OnClickListener? = null) =
        buildAction(
            title,
            listener ?: OnClickListener {
                onClickListener(data)
            },
            icon,
            backgroundColor
        )
}
