/*
 * A deferred action that passes the held context and list to TWRouteCoreUtil.loadContacts.
 */
package com.melvotor.adapter.route

import android.content.Context

class ContextListAction(private val context: Context, private val list: List<String>) : () -> Unit {
    override fun invoke() {
        TWRouteCoreUtil.loadContacts(context, list)
    }
}
