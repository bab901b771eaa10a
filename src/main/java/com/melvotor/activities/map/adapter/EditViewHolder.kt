/*
 * Holder class for edit-mode recent place cards, which bindEdit fills in.
 */
package com.melvotor.activities.map.adapter

import android.view.View

class EditViewHolder(view: View) : RecentPlaceViewHolder(view)
