/*
 * Keeps one UserContext as Gson JSON under a single SharedPreferences key, and wraps clear, load
 * and save in RxJava sources that do their work only when subscribed. The two transform overloads
 * handle the conversion and yield null when Gson raises IncompatibleClassChangeError.
 */
package com.skplanet.skpad.benefit.core.usercontext.data.database

import android.content.SharedPreferences
import com.google.gson.Gson
import com.skplanet.skpad.benefit.core.usercontext.data.model.UserContext
import io.reactivex.Completable
import io.reactivex.Single

class UserContextSharedPreferenceDatabase(
    private val sharedPreferences: SharedPreferences
) : UserContextDatabase {

    override fun clear(): Completable {
        // Clears every key in this preferences file, not only the user context; apply() updates
        // memory at once and writes to disk later.
        return Completable.create { emitter ->
            sharedPreferences.edit().clear().apply()
            emitter.onComplete()
        }
    }

    override fun loadUserContext(): Single<UserContext> {
        return Single.create { emitter ->
            val c = transform(sharedPreferences.getString(USER_CONTEXT_KEY, null))
            // An absent key reads as null, which Gson turns into a null context, so a context that
            // was never saved surfaces as DatabaseNotFoundError.
            if (c != null) {
                emitter.onSuccess(c)
            } else {
                emitter.onError(DatabaseNotFoundError())
            }
        }
    }

    override fun saveUserContext(userContext: UserContext): Completable {
        return Completable.create { emitter ->
            sharedPreferences.edit().putString(USER_CONTEXT_KEY, transform(userContext)).apply()
            emitter.onComplete()
        }
    }

    fun transform(userContext: UserContext?): String? {
        return try {
            Gson().toJson(userContext)
        } catch (e: IncompatibleClassChangeError) {
            null
        }
    }

    fun transform(data: String?): UserContext? {
        return try {
            Gson().fromJson(data, UserContext::class.java)
        } catch (e: IncompatibleClassChangeError) {
            null
        }
    }

    companion object {
        private const val USER_CONTEXT_KEY = "user_context"
    }

}
