/*
 * Empty RecyclerView holder base that route detail rows extend.
 */
package com.melvotor.activities.map.adapter.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class RouteItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
