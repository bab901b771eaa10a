package com.melvotor.activities.setting

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shared base type for the view holders of settings lists.
 */
abstract class SettingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
