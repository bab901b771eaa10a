/*
 * Common base for the adapter's two holder types, so one adapter can create and bind either kind.
 */
package com.melvotor.activities.aircash

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class CashRowViewHolder (view: View) : RecyclerView.ViewHolder(view) {
}
