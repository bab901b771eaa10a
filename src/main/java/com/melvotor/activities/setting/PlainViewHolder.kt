/*
 * Row holder that adds no view references beyond those of SettingViewHolder.
 */
package com.melvotor.activities.setting

import android.view.View

class PlainViewHolder(view: View) : SettingViewHolder(view)
