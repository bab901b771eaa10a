/*
 * Shared base so one adapter can return any bottom-sheet row holder.
 */
package com.melvotor.common.component.popup.bottomsheet

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BottomSheetViewHolder(view: View) : RecyclerView.ViewHolder(view)
