/*
 * Adds no views or behavior to the base holder, so the passed view is shown as it is.
 */
package com.melvotor.activities.search.w3w

import android.view.View

class W3wPlaceholderViewHolder(view: View) : W3wViewHolderBase(view)
