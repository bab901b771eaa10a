/*
 * View holder for user messages that adds nothing to BaseViewHolder.
 */
package com.melvotor.activities.ai

import android.view.View

class UserMessageViewHolder(view: View) : BaseViewHolder(view)
