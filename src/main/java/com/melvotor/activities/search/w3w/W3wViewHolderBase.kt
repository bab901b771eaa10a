/*
 * Common supertype for both W3w holders, so one RecyclerView adapter can return either kind.
 */
package com.melvotor.activities.search.w3w

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class W3wViewHolderBase(view: View) : RecyclerView.ViewHolder(view)
