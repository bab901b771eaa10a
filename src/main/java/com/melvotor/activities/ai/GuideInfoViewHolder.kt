/*
 * ChatGptAdapter creates this holder for GUIDEINFO rows and binds nothing into it.
 */
package com.melvotor.activities.ai

import android.view.View

class GuideInfoViewHolder(view: View) : BaseViewHolder(view) {
}
