/*
 * Inflates a layout resource with the LayoutInflater of this ViewGroup's context. By default the
 * view has no parent and is not attached, so the caller adds the returned view itself.
 */
package com.melvotor.activities.ai

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

internal fun ViewGroup.inflate(
    @LayoutRes layoutRes: Int,
    root: ViewGroup? = null,
    attachToRoot: Boolean = false
): View =
    LayoutInflater.from(context).inflate(layoutRes, root, attachToRoot)
