/*
 * Common parent type that lets ChatGptAdapter hold every chat row holder.
 */
package com.melvotor.activities.ai

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
