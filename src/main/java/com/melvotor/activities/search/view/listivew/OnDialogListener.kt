package com.melvotor.activities.search.view.listivew

/**
 * Lets the owner react when the dialog is shown and dismissed.
 */
interface OnDialogListener {
    /**
     * Dialog 가 Show 될 때 호출.
     */
    fun show()
    /**
     * Dialog 가 Dismiss 될 때 호출.
     */
    fun dismiss()
}
