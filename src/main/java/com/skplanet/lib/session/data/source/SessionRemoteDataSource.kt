/*
 * Fetches a session over the network and never stores one. It validates the domain request, maps
 * it to the API request type and builds the call parameters. It then turns the HTTP response into
 * either a Session or a SessionError. Store and invalidate always fail with
 * UnsupportedOperationException, so this source serves reads only and persistence stays with the
 * cache source.
 */
package com.skplanet.lib.session.data.source

import com.skplanet.lib.apiclient.feature.session.SessionRequest
import com.skplanet.lib.apiclient.feature.session.SessionServiceApi
import com.skplanet.lib.paramsbuilder.ParamsBuilder
import com.skplanet.lib.session.IOScheduler
import com.skplanet.lib.session.data.mapper.SessionMapper
import com.skplanet.lib.session.data.mapper.SessionRequestMapper
import com.skplanet.lib.session.domain.model.ErrorType
import com.skplanet.lib.session.domain.model.Session
import com.skplanet.lib.session.domain.model.SessionError
import com.skplanet.lib.session.domain.model.isValid
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.IOException
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class SessionRemoteDataSource @Inject constructor(
    private val sessionServiceApi: SessionServiceApi,
    @IOScheduler private val scheduler: Scheduler,
    private val sessionMapper: SessionMapper,
    private val sessionRequestMapper: SessionRequestMapper,
    private val paramsBuilder: ParamsBuilder<SessionRequest>
) : SessionDataSource {
    /**
     * The parameter type is fully qualified because the short name SessionRequest refers to the
     * imported API request class.
     */
    override fun getSession(sessionRequest: com.skplanet.lib.session.domain.model.SessionRequest): Single<Session> {
        // An invalid request fails at once, before any network call is made.
        if (!sessionRequest.isValid()) {
            return Single.error(SessionError("Request param is invalid. param: $sessionRequest"))
        }
        // The domain request is mapped to the API request, then paramsBuilder produces the service
        // parameters, and the call is subscribed on the I/O scheduler.
        return sessionServiceApi.requestSession(paramsBuilder.build(sessionRequestMapper.transform(sessionRequest)))
            .subscribeOn(scheduler)
            .flatMap {
                val response = it.body()
                // Success needs a 2xx status plus a non-null body and result. A successful
                // response that lacks either falls through to the error branch, where Retrofit
                // gives a null errorBody, so it ends as EMPTY_RESPONSE.
                if (it.raw().isSuccessful && response != null && response.result != null) {
                    // A null or empty session key is treated as an empty response even when the
                    // HTTP status is successful.
                    if (response.result!!.sessionKey.isNullOrEmpty()) {
                        Single.error(SessionError(ErrorType.EMPTY_RESPONSE))
                    } else {
                        Single.just(sessionMapper.transformFrom(response.result!!))
                    }
                } else {
                    val errorBody = it.errorBody()
                    if (errorBody != null) {
                        // For example, an error body of {"error":"x"} yields SessionError("x"). A
                        // body that cannot be read, is not JSON or has no "error" field yields
                        // UNKNOWN instead.
                        val sessionError = try {
                            SessionError(JSONObject(errorBody.string()).getString("error"))
                        } catch (e: IOException) {
                            SessionError(ErrorType.UNKNOWN)
                        } catch (e: JSONException) {
                            SessionError(ErrorType.UNKNOWN)
                        } catch (e: IllegalStateException) {
                            SessionError(ErrorType.UNKNOWN)
                        } catch (e: NullPointerException) {
                            SessionError(ErrorType.UNKNOWN)
                        }
                        Single.error(
                            sessionError
                        )
                    } else {
                        // The response failed and has no error body to explain why.
                        Single.error(SessionError(ErrorType.EMPTY_RESPONSE))
                    }
                }
            }
    }

    /**
     * The repository writes sessions only to the cache source, never to this one.
     */
    override fun storeSession(session: Session): Completable {
        return Completable.error(UnsupportedOperationException())
    }

    override fun invalidateSession(): Completable {
        return Completable.error(UnsupportedOperationException())
    }
}
