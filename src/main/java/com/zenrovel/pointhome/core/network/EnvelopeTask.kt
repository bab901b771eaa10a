/*
 * Runs one HTTP request and reports its outcome to a callback. The constructor checks the URL
 * scheme and fixes the final URL, putting the body into the query string for GET and DELETE.
 * execute stores the callback and starts a RequestCoroutineTaskExtension. Its doInBackground opens
 * the connection, writes a JSON body for POST and PUT, and reads the status, body and headers into
 * a TaskResult. onPostExecute then routes that result by status code, either filling a new
 * responseClass instance or building an EnvelopeFailure, and logs the exchange on each path.
 */
package com.zenrovel.pointhome.core.network

import com.zenrovel.pointhome.core.network.Envelope.FailureType
import com.zenrovel.pointhome.core.network.Envelope.FailureType.ERROR
import com.zenrovel.pointhome.core.network.Envelope.MethodType
import com.zenrovel.pointhome.core.network.Envelope.MethodType.DELETE
import com.zenrovel.pointhome.core.network.Envelope.MethodType.GET
import com.zenrovel.pointhome.core.network.Envelope.MethodType.POST
import com.zenrovel.pointhome.core.network.Envelope.MethodType.PUT
import com.zenrovel.pointhome.core.utils.CoroutineTaskExtension
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.toIntValue
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.core.utils.urlEncode
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLHandshakeException
import org.json.JSONObject

/**
 * T needs a public no-argument constructor, because processSuccess creates it by reflection before
 * filling it from the response. reqHeader entries become request properties as given. reqBody is
 * sent as JSON for POST and PUT and as a query string for GET and DELETE.
 */
internal class EnvelopeTask<T : EnvelopeSuccess>(
    private val reqType: MethodType,
    private val reqUrl: String,
    private val reqHeader: HashMap<String, String>? = null,
    private val reqBody: HashMap<String, Any>? = null,
    private val responseClass: Class<T>,
) {

    /**
     * Sent as the Content-type of every request, including GET and DELETE, which carry no body.
     */
    private val contentTypeValue = "application/json"
    /**
     * Fixed once in init. For GET and DELETE it already holds the encoded query, so
     * makeURLConnection only has to open it.
     */
    private val requestURL: URL

    /**
     * Set by execute and read by onHandleResponse and onHandleFailure. While it is null the
     * outcome is still computed and logged but reaches no one.
     */
    private var envelopeCallback: IEnvelopeCallback<in T>? = null

    /**
     * Building the task throws an Exception when the URL is not https, unless the environment is
     * DEV or the melvotor.server property is set. The same two conditions later decide whether the
     * connection is cast to HttpsURLConnection, so that cast only meets https URLs.
     */
    init {
        // The melvotor.server setting (this machine's stand-in server, plain http) is let through too.
        if (Settings.property.environmentType != BehaviorEnvironmentType.DEV && reqUrl.startsWith("https").not() && System.getProperty("melvotor.server") == null) {
            throw Exception("support only https protocol")
        }
        // An invalid reqUrl makes URL throw MalformedURLException here, at construction. Example:
        // a GET with reqBody page=1 and size=20 gives reqUrl?page=1&size=20, in whatever order the
        // HashMap yields. A null or empty body leaves reqUrl unchanged.
        this.requestURL = when (this.reqType) {
            POST, PUT -> URL(reqUrl)
            GET, DELETE -> {
                val tempBody = makeQueryBodyString()
                if (tempBody.isNotEmpty()) {
                    URL("$reqUrl?$tempBody")
                } else {
                    URL(reqUrl)
                }
            }
        }
    }

    /**
     * A null body yields "{}", so POST and PUT always write a payload. Each entry goes through
     * JSONObject.put, which throws for values it rejects, such as a non-finite Double. That
     * exception reaches makeURLConnection, which logs it and returns null.
     */
    private fun makeJSONBodyString(): String {
        val reqBody = this.reqBody ?: return "{}"
        val json = JSONObject()
            .apply {
                for ((key, value) in reqBody) {
                    put(key, value)
                }
            }
        return json.toString()
    }

    /**
     * Builds key=value pairs joined by &, with both sides passed through urlEncode and each value
     * converted with toString. Any exception during the build is swallowed and yields "", so the
     * request goes out with no query at all. Pair order follows HashMap iteration and is not
     * guaranteed.
     */
    private fun makeQueryBodyString(): String {
        return try {
            val reqBody = this.reqBody
                ?: return ""

            val stringBuilder = StringBuilder()
            for ((key, value) in reqBody) {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append("&")
                }
                stringBuilder.append(key.urlEncode())
                stringBuilder.append('=')
                stringBuilder.append(value.toString().urlEncode())
            }
            stringBuilder.toString()
        } catch (ignored: Exception) {
            ""
        }
    }

    /**
     * Configures the connection and, for POST and PUT, also writes the body, which sends the
     * request. Any failure here is logged and turned into null, and doInBackground reports that as
     * a connection-is-null failure.
     */
    private fun makeURLConnection(): HttpURLConnection? {
        try {
            val connection = if (Settings.property.environmentType == BehaviorEnvironmentType.DEV || System.getProperty("melvotor.server") != null) {
                requestURL.openConnection() as HttpURLConnection
            } else {
                requestURL.openConnection() as HttpsURLConnection
            }
            // 30_000 ms allows up to 30 seconds to connect and, separately, up to 30 seconds of
            // waiting between reads.
            connection.useCaches = false
            connection.connectTimeout = 30_000
            connection.readTimeout = 30_000
            connection.requestMethod = this@EnvelopeTask.reqType.value

            // Caller headers are applied before Content-type is set below, so a caller value
            // stored under the same key is replaced for every method.
            this@EnvelopeTask.reqHeader?.let { reqHeaders ->
                for ((key, value) in reqHeaders) {
                    connection.setRequestProperty(key, value)
                }
            }

            when (this@EnvelopeTask.reqType) {
                POST, PUT -> {
                    connection.setRequestProperty("Content-type", contentTypeValue)
                    connection.doInput = true
                    connection.doOutput = true

                    // doOutput must be true before outputStream is requested. The writer is closed
                    // right after flushing so the whole body is sent before responseCode is read.
                    val bodyString = makeJSONBodyString()
                    if (bodyString.isNotEmpty()) {
                        val writer = OutputStreamWriter(connection.outputStream)
                        writer.write(bodyString)
                        writer.flush()
                        writer.close()
                    }
                }

                GET, DELETE -> {
                    // GET and DELETE set only doInput, because their data already sits in
                    // requestURL.
                    connection.setRequestProperty("Content-type", contentTypeValue)
                    connection.doInput = true
                }
            }
            return@makeURLConnection connection
        } catch (ignored: Exception) {
            LogTracer.e { "makeURLConnection -> Exception : ${ignored.message}" }
        }
        return@makeURLConnection null
    }

    /**
     * Returns the first value listed under key, or null when headers is null or has no such key.
     * An empty list for the key makes get(0) throw.
     */
    private fun headerValue(headers: Map<String, List<String>>?, key: String): String? {
        return headers?.get(key)?.get(0)
    }

    /**
     * Both handlers forward to the callback stored by execute and do nothing when it is null.
     */
    private fun onHandleResponse(response: T) {
        envelopeCallback?.onSuccess(response)
    }

    private fun onHandleFailure(failure: EnvelopeFailure) {
        envelopeCallback?.onFailure(failure)
    }

    /**
     * All three log methods build their text inside the LogTracer lambda and catch any exception
     * from it, so logging never interrupts the routing that follows. They log the request headers
     * and body exactly as given.
     */
    private fun logFailure(responseCode: Int, responseBody: String) {
        try {
            LogTracer.i {
                StringBuilder()
                    .append("-->").append('\n')
                    .append("----------------------------------------------------------------------------------------------------").append('\n')
                    .append("EnvelopeTask -> onPostExecute -> Failure {").append('\n')
                    .append('\t')
                    .append("requestUrl: ").append(this@EnvelopeTask.reqType.value)
                    .append('#')
                    .append(reqUrl).append('\n')
                    .append('\t')
                    .append(", requestHeader: ").append(this@EnvelopeTask.reqHeader.toString()).append('\n')
                    .append('\t')
                    .append(", requestBody: ").append(this@EnvelopeTask.reqBody.toString()).append('\n')
                    .append('\t')
                    .append(", responseCode: ").append(responseCode).append('\n')
                    .append('\t')
                    .append(", responseBody: ").append(responseBody)
                    .append('\n')
                    .append('}').append('\n')
                    .append("----------------------------------------------------------------------------------------------------")
                    .toString()
            }
        } catch (ignored: Exception) {
            LogTracer.e { "EnvelopeTask -> onPostExecute -> log -> Exception -> ${ignored.message}" }
        }
    }

    /**
     * Same layout as logFailure with a Success title. It is called only after setProperty has
     * succeeded.
     */
    private fun logSuccess(responseCode: Int, responseBody: String) {
        try {
            LogTracer.i {
                StringBuilder()
                    .append("-->").append('\n')
                    .append("----------------------------------------------------------------------------------------------------").append('\n')
                    .append("EnvelopeTask -> onPostExecute -> Success {").append('\n')
                    .append('\t')
                    .append("requestUrl: ").append(this@EnvelopeTask.reqType.value)
                    .append('#')
                    .append(reqUrl).append('\n')
                    .append('\t')
                    .append(", requestHeader: ").append(this@EnvelopeTask.reqHeader.toString()).append('\n')
                    .append('\t')
                    .append(", requestBody: ").append(this@EnvelopeTask.reqBody.toString()).append('\n')
                    .append('\t')
                    .append(", responseCode: ").append(responseCode).append('\n')
                    .append('\t')
                    .append(", responseBody: ").append(responseBody)
                    .append('\n')
                    .append('}').append('\n')
                    .append("----------------------------------------------------------------------------------------------------")
                    .toString()
            }
        } catch (ignored: Exception) {
            LogTracer.e { "EnvelopeTask -> onPostExecute -> log -> Exception -> ${ignored.message}" }
        }
    }

    /**
     * Adds the exception message to the logged exchange. processSuccess calls it when setProperty
     * throws, and then calls logFailure as well.
     */
    private fun logException(responseCode: Int, responseBody: String, ex: Exception) {
        try {
            LogTracer.i {
                StringBuilder()
                    .append("-->").append('\n')
                    .append("----------------------------------------------------------------------------------------------------").append('\n')
                    .append("EnvelopeTask -> onPostExecute -> Exception {").append('\n')
                    .append('\t')
                    .append("requestUrl: ").append(this@EnvelopeTask.reqType.value)
                    .append('#')
                    .append(reqUrl).append('\n')
                    .append('\t')
                    .append(", requestHeader: ").append(this@EnvelopeTask.reqHeader.toString()).append('\n')
                    .append('\t')
                    .append(", requestBody: ").append(this@EnvelopeTask.reqBody.toString()).append('\n')
                    .append('\t')
                    .append(", responseCode: ").append(responseCode).append('\n')
                    .append('\t')
                    .append(", responseBody: ").append(responseBody).append('\n')
                    .append('\t')
                    .append(", exception: ").append(ex.message)
                    .append('\n')
                    .append('}').append('\n')
                    .append("----------------------------------------------------------------------------------------------------")
                    .toString()
            }
        } catch (ignored: Exception) {
            LogTracer.e { "EnvelopeTask -> onPostExecute -> log -> Exception -> ${ignored.message}" }
        }
    }

    /**
     * The callback is stored before the task starts because every result path reads
     * envelopeCallback. A null callback still runs the request. Only exceptions thrown while
     * starting the task are caught here; failures of the request itself arrive through
     * onHandleFailure.
     */
    fun execute(callback: IEnvelopeCallback<in T>? = null) {
        this.envelopeCallback = callback

        try {
            RequestCoroutineTaskExtension().execute()
        } catch (ignored: Exception) {
            LogTracer.e { "EnvelopeTask -> execute -> executeOnExecutor { ${ignored.message}" }
        }
    }

    /**
     * Splits the work in two. doInBackground does the blocking network I/O and returns a
     * TaskResult, and onPostExecute turns that result into callback calls.
     */
    inner class RequestCoroutineTaskExtension : CoroutineTaskExtension<Void, RequestCoroutineTaskExtension.TaskResult>() {

        /**
         * The defaults describe a failed request: responseCode 0 and failureType ERROR. Success
         * results overwrite only the code, body and headers, so failureType stays ERROR, but
         * onPostExecute never reads it.
         */
        inner class TaskResult {
            var responseCode: Int = 0
            var responseBody: String = ""
            var responseHeaders: Map<String, List<String>>? = null
            var failureType: FailureType = ERROR
            var failureMessage: String? = null
        }

        /**
         * Each exit returns a TaskResult rather than throwing. The catch order matters:
         * SSLHandshakeException, MalformedURLException and SocketTimeoutException all extend
         * IOException, so clauses placed after the IOException one would never be matched. The
         * finally block disconnects on every path once a connection exists.
         */
        override fun doInBackground(vararg params: Void): TaskResult {
            val connection = makeURLConnection()
            if (connection != null) {
                try {
                    var inputLine: String?
                    val tempResponse = StringBuilder()

                    // Reading responseCode sends the request. A 2xx status reads the body from
                    // inputStream and any other status from errorStream. errorStream can be null
                    // when the server sent no body, which leaves the body empty.
                    val resultCode = connection.responseCode
                    // Only 200 through 299 count as success here, the same range as the success
                    // branch of onPostExecute.
                    val isSuccess = (resultCode in 200..299)

                    val reader = if (isSuccess) {
                        BufferedReader(InputStreamReader(connection.inputStream))
                    } else {
                        connection.errorStream?.let { BufferedReader(InputStreamReader(it)) }
                    }
                    // readLine drops line terminators, so a body whose lines are {, then "a":1,
                    // then } is stored as {"a":1}. JSON still parses, but any text that relies on
                    // newlines loses them. When reader is null the loop body never runs and the
                    // body stays empty.
                    while (reader?.readLine().also { inputLine = it } != null) {
                        tempResponse.append(inputLine)
                    }
                    reader?.close()

                    // headerFields is read here, before the finally block disconnects.
                    return TaskResult().apply {
                        responseCode = resultCode
                        responseBody = tempResponse.toString()
                        responseHeaders = connection.headerFields
                    }
                } catch (ex: SSLHandshakeException) {
                    return TaskResult().apply {
                        failureType = ERROR
                        failureMessage = "envelope-failure:ssl-handshake: ${ex.message}"
                    }
                } catch (mufe: MalformedURLException) {
                    return TaskResult().apply {
                        failureType = ERROR
                        failureMessage = "envelope-failure:malformed-url: ${mufe.message}"
                    }
                } catch (ste: SocketTimeoutException) {
                    return TaskResult().apply {
                        failureType = ERROR
                        failureMessage = "envelope-failure:socket-timeout: ${ste.message}"
                    }
                } catch (ioe: IOException) {
                    return TaskResult().apply {
                        failureType = ERROR
                        failureMessage = "envelope-failure:io: ${ioe.message}"
                    }
                } catch (ex: Exception) {
                    return TaskResult().apply {
                        failureType = ERROR
                        failureMessage = "envelope-failure:unknown: ${ex.message}"
                    }
                } finally {
                    connection.disconnect()
                }
            }
            // Reached only when makeURLConnection returned null.
            return TaskResult().apply {
                failureType = ERROR
                failureMessage = "envelope-failure:unknown: connection is null"
            }
        }

        /**
         * A failed doInBackground leaves responseCode at 0, which falls to processFailure. With
         * its empty body that gives an ERROR failure with serverStatus 0 and an empty serverCode.
         */
        override fun onPostExecute(result: TaskResult) {
            when (result.responseCode) {
                in 200..299 -> processSuccess(result)

                /* Failure: Unauthenticated */
                401 -> processUnAuthenticated(result)

                /* Failure: Forbidden */
                403 -> processForbidden(result)

                /* Failure: Inspection */
                503 -> processInspection(result)

                /* Default: Failure */
                else -> processFailure(result)
            }
        }

        /**
         * getConstructor requires a public no-argument constructor on responseClass and is not
         * inside the try below. If setProperty throws, both the exception and the failure are
         * logged, and the callback gets an ERROR failure carrying the original status and body.
         */
        private fun processSuccess(result: TaskResult) {
            val responseModel = responseClass.getConstructor().newInstance()
            val parsingResult = try {
                responseModel.setProperty(result.responseCode, result.responseBody)
                true
            } catch (ignored: Exception) {
                logException(result.responseCode, result.responseBody, ignored)
                false
            }

            when (parsingResult) {
                true -> {
                    logSuccess(result.responseCode, result.responseBody)
                    onHandleResponse(responseModel)
                }
                false -> {
                    logFailure(result.responseCode, result.responseBody)
                    onHandleFailure(EnvelopeFailure(failureType = FailureType.ERROR, serverStatus = result.responseCode, serverCode = "", responseValue = result.responseBody))
                }
            }
        }

        /**
         * If a 401 body is not JSON, json is null and serverMessage falls back to "".
         */
        private fun processUnAuthenticated(result: TaskResult) {
            logFailure(result.responseCode, result.responseBody)
            val json = parseJSONError(result.responseBody)
            onHandleFailure(failure = EnvelopeFailure(failureType = FailureType.UNAUTHENTICATED, serverMessage = json?.toStringValue(key = "message") ?: "", serverStatus = result.responseCode, serverCode = "envelope-failure:unauthenticated", responseValue = result.responseBody))
        }

        /**
         * Same shape as processUnAuthenticated, for status 403 with type FORBIDDEN.
         */
        private fun processForbidden(result: TaskResult) {
            logFailure(result.responseCode, result.responseBody)
            val json = parseJSONError(result.responseBody)
            onHandleFailure(failure = EnvelopeFailure(failureType = FailureType.FORBIDDEN, serverMessage = json?.toStringValue(key = "message") ?: "", serverStatus = result.responseCode, serverCode = "envelope-failure:forbidden", responseValue = result.responseBody))
        }

        /**
         * The reported serverMessage is always the fixed text in message, and serverCode is empty.
         * A body without appendix.reason.body, or one that is not JSON at all, only logs the
         * exception and still produces the INSPECTION failure.
         */
        private fun processInspection(result: TaskResult) {
            val message = "서비스 점검 중입니다"
            try {
                val bodies = JSONObject(result.responseBody)
                val status = bodies.getJSONObject("appendix").getJSONObject("reason").getJSONObject("body")
                status?.toStringValue(key = "startDateTime")
                status?.toStringValue(key = "endDateTime")
                status?.toStringValue(key = "message")
                if (status.isNull("link").not()) {
                    status.getString("link")
                }
            } catch (ignored: Exception) {
                LogTracer.e { "EnvelopeTask -> onPostExecute -> processInspection -> Exception -> ${ignored.message}" }
            }
            logFailure(result.responseCode, result.responseBody)
            onHandleFailure(failure = EnvelopeFailure(failureType = FailureType.INSPECTION, serverMessage = message, serverStatus = result.responseCode, serverCode = "", responseValue = result.responseBody))
        }

        /**
         * For a JSON body, serverStatus comes from its status field, with responseCode passed as
         * the default. Example: a 400 with {"status":422,"code":"E1","message":"m"} gives
         * serverStatus 422, serverCode E1 and serverMessage m. An empty body, or one that fails to
         * parse, gives serverStatus 400 and serverCode "".
         */
        private fun processFailure(result: TaskResult) {
            logFailure(result.responseCode, result.responseBody)

            if (result.responseBody.isNotEmpty()) {
                try {
                    val json = JSONObject(result.responseBody)
                    val status = json.toIntValue(key = "status", default = result.responseCode)
                    val code = json.toStringValue(key = "code")
                    val message = json.toStringValue(key = "message")
                    onHandleFailure(failure = EnvelopeFailure(failureType = FailureType.ERROR, serverMessage = message, serverStatus = status, serverCode = code, responseValue = result.responseBody))
                    if (code.contains("err_need_phone_verification", ignoreCase = true)) {
                        // no further handling for this error code
                    }
                } catch (ignored: Exception) {
                    onHandleFailure(EnvelopeFailure(failureType = FailureType.ERROR, serverStatus = result.responseCode, serverCode = "", responseValue = result.responseBody))
                }
            } else {
                onHandleFailure(EnvelopeFailure(failureType = FailureType.ERROR, serverStatus = result.responseCode, serverCode = "", responseValue = result.responseBody))
            }
        }

        /**
         * Returns null, after logging, for any text JSONObject cannot parse, including an empty
         * body.
         */
        private fun parseJSONError(json: String): JSONObject? {
            var bodies: JSONObject? = null
            try {
                bodies = JSONObject(json)
            } catch (ignored: Exception) {
                LogTracer.e { "EnvelopeTask -> parseJSONError { exception: ${ignored.message} }" }
            }
            return bodies
        }

        /**
         * Reads a UTC timestamp in the form yyyy-MM-dd'T'HH:mm:ss.SSS'Z' and reformats it with the
         * display pattern in Asia/Seoul time. That zone is UTC plus nine hours with no daylight
         * saving, so 00:00 UTC shows as 09:00. Input that does not match makes parse throw
         * ParseException to the caller.
         */
        private fun String.jodaToDate(): String {
            val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            val krFormat = SimpleDateFormat("yyyy년 MM월 d일 HH:mm", Locale.getDefault())
            utcFormat.timeZone = TimeZone.getTimeZone("GMT")
            val utcDate: Date? = utcFormat.parse(this)
            krFormat.timeZone = TimeZone.getTimeZone("Asia/Seoul")
            return utcDate?.let { krFormat.format(it) } ?: ""
        }
    }
}
