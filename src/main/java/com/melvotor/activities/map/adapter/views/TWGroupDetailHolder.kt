/*
 * Common base type for the group detail list's RecyclerView view holders.
 */
package com.melvotor.activities.map.adapter.views

import androidx.recyclerview.widget.RecyclerView
import android.view.View

abstract class TWGroupDetailHolder(view: View): RecyclerView.ViewHolder(view)
