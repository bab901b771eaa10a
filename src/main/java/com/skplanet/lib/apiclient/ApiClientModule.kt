/*
 * Supplies Dagger bindings: each of the four service API interfaces is built by Retrofit.create
 * from a Retrofit instance bound elsewhere in the graph, and the click URL encoder is built around
 * an injected Gson.
 */
package com.skplanet.lib.apiclient

import com.google.gson.Gson
import com.skplanet.lib.apiclient.feature.ad.AdServiceApi
import com.skplanet.lib.apiclient.feature.event.EventServiceApi
import com.skplanet.lib.apiclient.feature.session.SessionServiceApi
import com.skplanet.lib.apiclient.feature.unit.UnitServiceApi

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
class ApiClientModule {

    /**
     * With no scope annotation, Dagger calls this method for each injection, so every request gets
     * a new Retrofit proxy.
     */
    @Provides
    fun provideSessionServiceApi(retrofit: Retrofit): SessionServiceApi =
        retrofit.create(SessionServiceApi::class.java)

    @Provides
    fun provideUnitServiceApi(retrofit: Retrofit): UnitServiceApi =
        retrofit.create(UnitServiceApi::class.java)

    @Provides
    fun provideAdServiceApi(retrofit: Retrofit): AdServiceApi =
        retrofit.create(AdServiceApi::class.java)

    @Provides
    fun provideEventServiceApi(retrofit: Retrofit): EventServiceApi =
        retrofit.create(EventServiceApi::class.java)

    @Provides
    fun provideClickUrlEncoder(gson: Gson) = ClickUrlEncoder(gson)
}
