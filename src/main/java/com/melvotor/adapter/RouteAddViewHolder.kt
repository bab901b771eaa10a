/*
 * Holder for the add-route row; it adds nothing to the base holder.
 */
package com.melvotor.adapter

import androidx.constraintlayout.widget.ConstraintLayout

class RouteAddViewHolder(view: ConstraintLayout) : RouteViewHolder(view)
