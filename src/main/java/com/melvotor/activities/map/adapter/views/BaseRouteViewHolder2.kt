/*
 * Abstract base for route list view holders that adds no members to RecyclerView.ViewHolder.
 */
package com.melvotor.activities.map.adapter.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRouteViewHolder2(view: View) : RecyclerView.ViewHolder(view)
