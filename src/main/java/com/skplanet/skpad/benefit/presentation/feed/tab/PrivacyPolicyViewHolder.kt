/*
 * Wraps the privacy-policy banner view that CpsListAdapter creates, with no binding of its own.
 */
package com.skplanet.skpad.benefit.presentation.feed.tab

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class PrivacyPolicyViewHolder(
    view: View
) : RecyclerView.ViewHolder(view)
