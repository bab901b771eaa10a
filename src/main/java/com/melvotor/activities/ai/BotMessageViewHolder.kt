/*
 * View holder for bot messages that adds nothing to BaseViewHolder.
 */
package com.melvotor.activities.ai

import android.view.View

class BotMessageViewHolder(view: View) : BaseViewHolder(view)
