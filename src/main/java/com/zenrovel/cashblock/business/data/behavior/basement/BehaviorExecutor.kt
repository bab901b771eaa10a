/*
 * Runs one HTTP call to the block server on a worker thread and delivers the outcome on the main
 * thread. A contract builds an executor, may chain withTag and withIgnoreError, then calls
 * execute. execute wraps request in a FutureTask on the shared pool and files it in queues under
 * the tag. request does the whole network exchange and returns a closure, which mainHandler runs
 * unless the task was cancelled first. The pool, handler and tag map live in the companion and are
 * shared by every executor, so cancelToQueue and cancelToAllQueue reach calls made by any
 * contract.
 */
package com.zenrovel.cashblock.business.data.behavior.basement

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.zenrovel.cashblock.domain.model.basement.entity.BlockDataBehaviorVerifier
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One call to the block server: the path and version name the API, GET/DELETE send the fields as a
 * query and POST/PUT as a JSON body. The answer comes back on the main thread through
 * responseCallback, parsed by a new modelClass instance; 401, 403, 410 and 503 also tell the
 * verifier, which ends or pauses the block session.
 */
class BehaviorExecutor<T : BehaviorFactory>(
    private val context: Context,
    private val appId: String,
    private val networkTokenType: BlockNetworkTokenType,
    private val behaviorVerifier: BlockDataBehaviorVerifier,
    private val path: String,
    private val version: String,
    private val method: Method,
    private val manualQueryFields: Map<String, Any?>? = null,
    private val modelClass: Class<T>,
    private val responseCallback: IResponse<T>
) {
    /**
     * The constant's name is sent as the HTTP method. GET and DELETE carry the fields in the query
     * string, and POST and PUT carry them in a JSON body, never both.
     */
    enum class Method {
        GET,
        POST,
        PUT,
        DELETE
    }

    /**
     * Both methods run on the main thread, at most once per execute. Neither runs if the call is
     * cancelled before its posted answer runs.
     */
    interface IResponse<T> {
        fun onFailure(failure: Failure)
        fun onSuccess(success: T)
    }

    /**
     * The queue this call is filed under, for cancelToQueue; the path unless named.
     */
    private var tag: String = path

    /**
     * When set, a refused call does not end or pause the block session.
     */
    private var ignoreError: Boolean = false

    /**
     * Chainable, and must come before execute, which copies the tag at that moment.
     */
    fun withTag(tag: String): BehaviorExecutor<T> = apply { this.tag = tag }

    /**
     * Chainable. The flag is read only when a failure answer runs on the main thread.
     */
    fun withIgnoreError(ignoreError: Boolean): BehaviorExecutor<T> = apply { this.ignoreError = ignoreError }

    /**
     * statusCode 0 marks a call that threw before or while talking to the server, and errorCode
     * then holds the exception's simple class name.
     */
    data class Failure(
        val statusCode: Int,
        val errorCode: String,
        val message: String
    )

    fun execute() {
        /**
         * Copied so that filing and removal use the same key, even if withTag is called again
         * later.
         */
        val tag = this.tag
        /**
         * Set by cancel and checked on the main thread, because cancelling cannot recall a block
         * that is already posted to mainHandler.
         */
        val cancelled = AtomicBoolean(false)
        val future = object : FutureTask<Unit>(Runnable {
            val answer = request()
            // The network work is finished by this point, and only the callbacks run on the main
            // thread.
            mainHandler.post {
                removeFromQueue(tag)
                if (!cancelled.get()) answer()
            }
        }, Unit) {
            // super.cancel(true) also interrupts a running worker, and a task cancelled before it
            // starts never runs.
            override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
                cancelled.set(true)
                return super.cancel(mayInterruptIfRunning)
            }
        }
        executorService.execute(future)
        /**
         * Guarded by synchronizing on queues itself, the same lock that removeFromQueue and both
         * cancel methods take.
         */
        synchronized(queues) {
            queues.getOrPut(tag) { mutableListOf() }.add(future)
        }
    }

    private fun request(): () -> Unit {
        var connection: HttpURLConnection? = null
        return try {
            // Null values are dropped, so a key mapped to null is never sent, and a null map sends
            // no fields.
            val fields = manualQueryFields?.filterValues { it != null } ?: emptyMap()
            val uriBuilder = Uri.parse(baseUrl() + path).buildUpon()
            if (method == Method.GET || method == Method.DELETE) {
                // Each value goes through toString, so 5 is sent as "5" and true as "true".
                fields.forEach { (key, value) -> uriBuilder.appendQueryParameter(key, value.toString()) }
            }
            connection = (URL(uriBuilder.build().toString()).openConnection() as HttpURLConnection).apply {
                requestMethod = method.name
                connectTimeout = TIMEOUT_MILLIS
                readTimeout = TIMEOUT_MILLIS
                setRequestProperty("accept-version", version)
                setRequestProperty("x-service-id", appId)
                setRequestProperty("x-device-os", "android")
                setRequestProperty("x-device-os-version", Build.VERSION.SDK_INT.toString())
                setRequestProperty("x-package-name", context.packageName)
                // A fresh token is asked for on every request. The Authorization header is set
                // only when the result is non-empty, and x-meta-data follows the same rule.
                val accessToken = behaviorVerifier.createAccessToken(networkTokenType)
                if (accessToken.isNotEmpty()) {
                    setRequestProperty("Authorization", accessToken)
                }
                if (behaviorVerifier.metaData.isNotEmpty()) {
                    setRequestProperty("x-meta-data", behaviorVerifier.metaData)
                }
            }
            if (method == Method.POST || method == Method.PUT) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                // For example, the fields advertiseID=ad1 give the body {"advertiseID":"ad1"}, and
                // no fields give {}.
                connection.outputStream.use { it.write(JSONObject(fields).toString().toByteArray(Charsets.UTF_8)) }
            }
            // Sends the request and blocks for the status. A connect or read timeout throws, and
            // the catch turns it into a status-0 Failure.
            val statusCode = connection.responseCode
            // errorStream can be null for an error with no body, which leaves body empty.
            val stream = if (statusCode in 200..299) connection.inputStream else connection.errorStream
            val body = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
            if (statusCode in 200..299) {
                // Needs a no-argument constructor, and isAccessible allows a non-public one. A
                // missing constructor or a mapper exception falls to the catch and becomes a
                // status-0 Failure.
                val model = modelClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
                // An empty body, as with a 204, is parsed as an empty object.
                model.mapper(body.ifEmpty { "{}" })
                val answer: () -> Unit = { responseCallback.onSuccess(model) }
                answer
            } else {
                val failure = makeFailure(statusCode, body)
                val answer: () -> Unit = {
                    if (!ignoreError) {
                        // The verifier acts before onFailure, so the caller hears of the failure
                        // after the session change. Other codes, such as 404 or 500, only reach
                        // onFailure.
                        when (statusCode) {
                            401 -> behaviorVerifier.actionUnauthorized()
                            403 -> behaviorVerifier.actionForbidden()
                            410 -> behaviorVerifier.actionServiceClosed()
                            503 -> behaviorVerifier.actionInspection()
                        }
                    }
                    responseCallback.onFailure(failure)
                }
                answer
            }
        } catch (e: Exception) {
            // For example, a timeout gives errorCode "SocketTimeoutException" together with the
            // exception's message.
            val failure = Failure(statusCode = 0, errorCode = e.javaClass.simpleName, message = e.message ?: "")
            val answer: () -> Unit = { responseCallback.onFailure(failure) }
            answer
        } finally {
            // Runs before the closure is posted, and no closure reads the connection.
            connection?.disconnect()
        }
    }

    /**
     * A body that is not JSON, such as an HTML page, gives an empty errorCode and the raw body as
     * the message.
     */
    private fun makeFailure(statusCode: Int, body: String): Failure {
        val json = try {
            JSONObject(body)
        } catch (e: Exception) {
            null
        }
        return Failure(
            statusCode = statusCode,
            errorCode = json?.toStringValue("error") ?: "",
            message = json?.toStringValue("message") ?: body
        )
    }

    companion object {
        private const val TIMEOUT_MILLIS = 15_000
        /**
         * Idle threads are reused, and a new thread is made when all are busy, so concurrent calls
         * have no cap.
         */
        private val executorService: ExecutorService = Executors.newCachedThreadPool()
        private val mainHandler = Handler(Looper.getMainLooper())
        /**
         * Maps each tag to the futures filed under it, and one tag can hold several calls on the
         * same path.
         */
        private val queues = HashMap<String, MutableList<Future<*>>>()

        /**
         * With the melvotor.server setting, the block server is the "cashblock" folder on that
         * server.
         */
        private fun baseUrl(): String =
            System.getProperty("melvotor.server")?.let { "$it/cashblock/" } ?: "https://application.zenrovel.com/"

        /**
         * Removes every finished future under the tag, not only the caller's.
         */
        private fun removeFromQueue(tag: String) {
            synchronized(queues) {
                queues[tag]?.removeAll { it.isDone }
            }
        }

        /**
         * Cancels every filed call with interruption and empties the map. Answers already posted
         * are dropped by their cancelled flag.
         */
        fun cancelToAllQueue(context: Context) {
            synchronized(queues) {
                queues.values.forEach { futures -> futures.forEach { it.cancel(true) } }
                queues.clear()
            }
        }

        /**
         * Only calls under this tag are cancelled, and an unknown tag does nothing.
         */
        fun cancelToQueue(context: Context, tag: String) {
            synchronized(queues) {
                queues.remove(tag)?.forEach { it.cancel(true) }
            }
        }
    }
}
