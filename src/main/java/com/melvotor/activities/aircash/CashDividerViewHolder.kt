/*
 * Holder with no fields to bind; it only wraps the view it is given.
 */
package com.melvotor.activities.aircash

import android.view.View

class CashDividerViewHolder (view: View) : SimpleCashViewHolder (view) {
}
