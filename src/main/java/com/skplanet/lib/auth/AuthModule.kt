/*
 * Dagger module that builds the authentication chain by hand. The use case wraps a repository that
 * combines private shared preferences, a remote data source over a Retrofit-created service, and
 * an advertising-id source. Each provider calls the other providers directly rather than taking
 * injected parameters, so each call to providesAuthUseCase constructs a new repository and new
 * data sources.
 */
package com.skplanet.lib.auth

import android.content.Context
import android.content.SharedPreferences

import com.skplanet.auth.api.AuthServiceApi
import com.skplanet.lib.auth.repo.AdIdDataSource
import com.skplanet.lib.auth.repo.AdIdDataSourceImpl
import com.skplanet.lib.auth.repo.AuthDataSource
import com.skplanet.lib.auth.repo.AuthRemoteDataSource
import com.skplanet.lib.auth.repo.AuthRepositoryImpl

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
open class AuthModule(
    private val context: Context,
    val retrofit: Retrofit,
    private val sharedPreferenceName: String
) {

    @Provides
    fun providesAuthUseCase(): AuthUseCase =
        AuthUseCase(repository = providesAuthRepository())

    @Provides
    fun providesAuthRepository(): AuthRepository =
        AuthRepositoryImpl(
            preferences = providesSharedPreferences(),
            dataSource = providesAuthDataSource(),
            adIdDataSource = providesAdIdDataSource()
        )

    @Provides
    fun providesAdIdDataSource(): AdIdDataSource = AdIdDataSourceImpl(context)

    @Provides
    fun providesAuthDataSource(): AuthDataSource =
        AuthRemoteDataSource(
            authApi = providesAuthServiceApi()
        )


    /**
     * MODE_PRIVATE limits the file to this app, and the file name comes from the constructor, so
     * modules built with different names use separate preference files.
     */
    @Provides
    fun providesSharedPreferences(): SharedPreferences =
        context.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE)

    /**
     * Retrofit generates the implementation of the annotated AuthServiceApi interface, using the
     * base URL and converters configured on the injected instance.
     */
    @Provides
    fun providesAuthServiceApi(): AuthServiceApi = retrofit.create(AuthServiceApi::class.java)
}
