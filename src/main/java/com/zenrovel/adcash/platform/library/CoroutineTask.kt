package com.zenrovel.adcash.platform.library

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class CoroutineTask<Params, Result> {

    private var job: Job? = null
    private val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main)
    }

    /**
     * 현재 동작중인 백그라운드 작업을 종료합니다.
     */
    fun cancel() {
        if (this.job?.isActive == true) {
            job?.cancel()
        }
    }

    /**
     * 동작중인 scope에 대하여 백그라운드로 구동되고 있는 모든 Coroutine을 종료합니다.
     */
    fun cancelAll() {
        if (coroutineScope.isActive) {
            // Cancelling the scope is permanent: later execute() calls launch into a cancelled
            // scope and never run.
            coroutineScope.cancel()
        }
    }

    /**
     * 백그라운드 작업을 시작합니다.
     * <p>
     * 백그라운드 동작 이전에 onPreExecute()가 Main thread 에서 동작합니다.
     * doInBackground()에 의해 결과가 반환되면 onPostExecute()가 Main thread 에서 동작합니다.
     *
     * @param params Void or Build-in Type
     */
    fun execute(vararg params: Params) {
        // Replaces the stored job, so cancel() only reaches the most recent execute() call.
        job = coroutineScope.launch {
            onPreExecute()
            // Background work runs on IO; the outer coroutine resumes on Main.
            val result = async(Dispatchers.IO) {
                doInBackground(*params)
            }.await()
            // Not reached if the job is cancelled while awaiting the background result.
            onPostExecute(result)
        }
    }

    /**
     * 비동기로 백그라운드 작업이 진행됩니다.
     *
     * @param params Void or Build-in Type
     * @return 백그라운드 작업에 대한 Result value.
     */
    abstract fun doInBackground(vararg params: Params): Result?

    /**
     * 백그라운드 작업 이전에 동작합니다. (Main thread)
     */
    open fun onPreExecute() {}

    /**
     * 백그라운드 작업이 종료되면 호출됩니다. (Main thread)
     *
     * @param result 백그라운드 작업의 결과값. Null일 수 있음.
     */
    open fun onPostExecute(result: Result?) {}
}
