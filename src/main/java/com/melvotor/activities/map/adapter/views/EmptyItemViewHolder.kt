/*
 * Wraps a route-list row view and looks up none of its child views.
 */
package com.melvotor.activities.map.adapter.views

import android.view.View

class EmptyItemViewHolder(view: View): RouteItemViewHolder(view) {
}
