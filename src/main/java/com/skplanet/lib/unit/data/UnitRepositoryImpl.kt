/*
 * Fetches a unit's settings from UnitServiceApi, turns a good response into a domain Unit via
 * UnitMapper, stores it through the data source and emits it. Error status codes become a
 * UnitError through ErrorTypeMapper. getUnit reads only what an earlier fetchUnit stored.
 */
package com.skplanet.lib.unit.data

import com.skplanet.lib.SKPAdLog
import com.skplanet.lib.apiclient.feature.unit.UnitServiceApi
import com.skplanet.lib.unit.IOScheduler
import com.skplanet.lib.unit.data.mapper.ErrorTypeMapper
import com.skplanet.lib.unit.data.mapper.UnitMapper
import com.skplanet.lib.unit.domain.model.Unit
import com.skplanet.lib.unit.domain.model.UnitError
import com.skplanet.lib.unit.domain.model.settings.Settings
import com.skplanet.lib.unit.domain.repository.UnitRepository
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import kotlin.reflect.KClass

internal class UnitRepositoryImpl @Inject constructor(
    private val unitServiceApi: UnitServiceApi,
    private val unitLocalDataSource: UnitDataSource,
    @IOScheduler private val scheduler: Scheduler,
    private val unitMapper: UnitMapper,
    private val errorTypeMapper: ErrorTypeMapper
) : UnitRepository {

    override fun <T : Settings> fetchUnit(unitId: String, clazz: KClass<T>): Single<Unit<T>> {
        // subscribeOn runs the request on the IO scheduler. A UnitError thrown by unitMapper
        // inside flatMap reaches the subscriber as onError.
        return unitServiceApi.requestUnitSetting(unitId)
            .subscribeOn(scheduler)
            .flatMap {
                SKPAdLog.d(TAG, "fetchUnit() called! unitId:$unitId, clazz:${clazz.simpleName}")
                // A 2xx response with a null body also takes the else branch, where
                // ErrorTypeMapper maps a code such as 204 to UNKNOWN.
                if (it.isSuccessful && it.body() != null) {
                    SKPAdLog.d(TAG, "fetchUnit() called! response:${it.body()!!.settings}")
                    val unit = unitMapper.transform(it.body()!!, clazz)
                    // The unit is cached before it is emitted, so getUnit already sees it once the
                    // Single succeeds.
                    unitLocalDataSource.putUnit(unit)
                    Single.just<Unit<T>>(unit as Unit<T>)
                } else {
                    val errorType = errorTypeMapper.transform(it.code())
                    SKPAdLog.e(TAG, "${errorType.name} (${it.code()})")
                    Single.error<Unit<T>>(UnitError(errorType))
                }
            }
    }

    /**
     * Makes no network call and returns null until fetchUnit has stored this id. The cast does not
     * check clazz against the stored settings type.
     */
    override fun <T : Settings> getUnit(unitId: String, clazz: KClass<T>): Unit<T>? {
        return unitLocalDataSource.getUnit(unitId) as Unit<T>?
    }

    companion object {
        private const val TAG = "UnitRepository"
    }
}
