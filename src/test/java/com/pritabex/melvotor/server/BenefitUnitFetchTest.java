/*
 * Builds the ad-benefit unit fetch chain by hand and points it at the base URL from the
 * melvotor.server system property. The chain is a Retrofit client, an in-memory cache, the
 * mappers, the repository and the use case. It then fetches one known and one unknown unit id. The
 * known id must map into benefit-feed settings, and the unknown one must fail with a UnitError
 * whose message is CLIENT_ERROR. Trampoline schedulers run all the work on the test thread, so
 * blockingGet returns without any other threads.
 */
package com.pritabex.melvotor.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pritabex.melvotor.start.AppProcess;
import com.skplanet.lib.apiclient.feature.unit.UnitServiceApi;
import com.skplanet.lib.unit.data.UnitLocalDataSource;
import com.skplanet.lib.unit.data.UnitRepositoryImpl;
import com.skplanet.lib.unit.data.cache.MemoryCache;
import com.skplanet.lib.unit.data.mapper.BenefitSettingsMapper;
import com.skplanet.lib.unit.data.mapper.ErrorTypeMapper;
import com.skplanet.lib.unit.data.mapper.LockScreenSettingsMapper;
import com.skplanet.lib.unit.data.mapper.UnitMapper;
import com.skplanet.lib.unit.data.mapper.UnitTypeMapper;
import com.skplanet.lib.unit.domain.FetchBenefitUnitUseCase;
import com.skplanet.lib.unit.domain.model.ErrorType;
import com.skplanet.lib.unit.domain.model.Unit;
import com.skplanet.lib.unit.domain.model.UnitError;
import com.skplanet.lib.unit.domain.model.UnitType;
import com.skplanet.lib.unit.domain.model.settings.BenefitSettings;

import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The reward feed's ad-unit settings, fetched by the ad-benefit SDK's own unit repository from the
 * stand-in server named by the melvotor.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public class BenefitUnitFetchTest {

    /**
     * As a class rule it wraps the whole class, so the server is up for every test here.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void benefitUnitSettingsComeFromTheServer() throws Exception {
        // The app process is started before the fetch chain is built.
        AppProcess.start();
        // The SDK's base URL, as SKPAdBenefitCore.baseUrl reads it (its Retrofit factory is not in the build yet).
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("melvotor.server", "https://screen.prd.adplatform.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // The cache starts from an empty HashMap, so the first fetch must reach the server. Both
        // trampoline schedulers keep subscription and delivery on the calling thread.
        FetchBenefitUnitUseCase fetchUnit = new FetchBenefitUnitUseCase(
                new UnitRepositoryImpl(
                        retrofit.create(UnitServiceApi.class),
                        new UnitLocalDataSource(new MemoryCache(new HashMap<>())),
                        Schedulers.trampoline(),
                        new UnitMapper(new BenefitSettingsMapper(), new LockScreenSettingsMapper(), new UnitTypeMapper()),
                        new ErrorTypeMapper()),
                Schedulers.trampoline());

        // The id is passed as a string and comes back as the long 100001.
        Unit<BenefitSettings> unit = fetchUnit.execute("100001").blockingGet();

        assertEquals(100001L, unit.getId());
        assertSame(UnitType.BENEFIT_FEED, unit.getType());
        // The reward and hour limit must match the values the server returns for this unit.
        assertEquals(2, unit.getSettings().getBaseReward());
        assertEquals(6, unit.getSettings().getBaseHourLimit());
        // Integer.valueOf makes this compare boxed values, matching the map's Integer values.
        assertEquals(Integer.valueOf(3), unit.getSettings().getFeedRatio().get("ad"));

        // ignoreElement turns the Single into a Completable, and Completable.blockingGet returns
        // the error rather than throwing it. It returns null on success, so a null here would fail
        // the instanceof check below.
        Throwable unknown = fetchUnit.execute("999").ignoreElement().blockingGet();
        assertTrue(unknown instanceof UnitError);
        // The error message is the enum constant's name.
        assertEquals(ErrorType.CLIENT_ERROR.name(), unknown.getMessage());
    }
}
