/*
 * Abstract base with no members, extended by the divider, footer, header and spacer holders.
 */
package com.melvotor.activities.aircash

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class SimpleCashViewHolder (view: View) : RecyclerView.ViewHolder(view)
