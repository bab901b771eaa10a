/*
 * Runs background work in coroutines, much like AsyncTask. execute launches on a Main-dispatcher
 * scope, calls onPreExecute there, runs doInBackground on IO and awaits it, then calls
 * onPostExecute on Main with the result. cancel stops only the most recent launch. cancelAll
 * cancels the shared scope, and once that happens any later execute starts nothing.
 */
package com.zenrovel.pointhome.core.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal abstract class CoroutineTaskExtension<Params, Result> {
    private var job: Job? = null
    private val coroutineScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main) }

    fun cancel() {
        job.takeIf { it != null && it.isActive }?.apply {
            cancel()
        }
    }

    fun cancelAll() {
        if (coroutineScope.isActive) {
            coroutineScope.cancel()
        }
    }

    fun execute(vararg params: Params) {
        // Each call replaces job, so earlier launches still running can no longer be reached by
        // cancel().
        job = coroutineScope.launch {
            onPreExecute()

            val result = async(Dispatchers.IO) {
                doInBackground(*params)
            }.await()
            onPostExecute(result)
        }
    }

    open fun onPreExecute() = Unit

    abstract fun doInBackground(vararg args: Params): Result

    open fun onPostExecute(result: Result) = Unit
}
