/*
 * Abstract holder base with no members of its own; CashTitleViewHolder is the holder here that
 * extends it.
 */
package com.melvotor.activities.aircash

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class CashBaseViewHolder (view: View) : RecyclerView.ViewHolder (view) {
}
