/*
 * Holds a bare View so that unrecognised view types render as an empty row.
 */
package com.skplanet.skpad.benefit.presentation.feed.tab

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class EmptyViewHolder(
    view: View
) : RecyclerView.ViewHolder(view)
