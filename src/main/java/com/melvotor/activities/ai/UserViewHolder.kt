package com.melvotor.activities.ai

import android.view.View

/**
 * Holder that ChatGptAdapter creates for user rows and unknown view types.
 */
class UserViewHolder(view: View) : BaseViewHolder(view) {
}
