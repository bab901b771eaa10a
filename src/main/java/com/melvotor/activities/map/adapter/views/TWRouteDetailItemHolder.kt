/*
 * Common base type for the route detail list's RecyclerView view holders.
 */
package com.melvotor.activities.map.adapter.views

import androidx.recyclerview.widget.RecyclerView
import android.view.View

abstract class TWRouteDetailItemHolder(view: View): RecyclerView.ViewHolder(view)
