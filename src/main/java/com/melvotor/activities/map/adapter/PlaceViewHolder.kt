/*
 * Holder class for normal recent place cards, which bindPlace fills in.
 */
package com.melvotor.activities.map.adapter

import android.view.View

class PlaceViewHolder(view: View) : RecentPlaceViewHolder(view)
