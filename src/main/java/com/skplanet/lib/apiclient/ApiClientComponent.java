/*
 * Dagger component that hands out the ad, event, session and unit service APIs and a
 * ClickUrlEncoder. ApiClientModule builds each of them from the Gson and Retrofit instances bound
 * through the builder.
 */
package com.skplanet.lib.apiclient;

import com.google.gson.Gson;
import com.skplanet.lib.apiclient.feature.ad.AdServiceApi;
import com.skplanet.lib.apiclient.feature.event.EventServiceApi;
import com.skplanet.lib.apiclient.feature.session.SessionServiceApi;
import com.skplanet.lib.apiclient.feature.unit.UnitServiceApi;

import dagger.BindsInstance;
import dagger.Component;

import retrofit2.Retrofit;

@Component(modules = ApiClientModule.class)
public interface ApiClientComponent {
    AdServiceApi adServiceApi();
    EventServiceApi eventServiceApi();
    SessionServiceApi sessionServiceApi();
    UnitServiceApi unitServiceApi();
    ClickUrlEncoder clickUrlEncoder();

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder gson(Gson gson);
        @BindsInstance
        Builder retrofit(Retrofit retrofit);
        /**
         * May be omitted; the builder then creates a default ApiClientModule.
         */
        Builder apiClientModule(ApiClientModule apiClientModule);
        ApiClientComponent build();
    }
}
