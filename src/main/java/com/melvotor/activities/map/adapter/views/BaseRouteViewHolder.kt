/*
 * Common RecyclerView holder base for route list rows; it adds nothing of its own.
 */
package com.melvotor.activities.map.adapter.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRouteViewHolder(view: View) : RecyclerView.ViewHolder(view)
