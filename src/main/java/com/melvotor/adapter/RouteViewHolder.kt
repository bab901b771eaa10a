/*
 * A sealed base that lets the adapter handle route holders and add holders as one type.
 */
package com.melvotor.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class RouteViewHolder(view: View) : RecyclerView.ViewHolder(view) {

}
