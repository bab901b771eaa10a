/*
 * Common base type so one adapter can hold both place and edit holders.
 */
package com.melvotor.activities.map.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class RecentPlaceViewHolder(view: View) : RecyclerView.ViewHolder(view)
