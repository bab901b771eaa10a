/*
 * Dagger module that supplies the unit feature's graph. Its two Scheduler providers are told apart
 * by the MainScheduler and IOScheduler qualifiers. The nested module binds each interface to one
 * local class, so injecting UnitRepository, UnitCache or UnitDataSource yields UnitRepositoryImpl,
 * MemoryCache and UnitLocalDataSource.
 */
package com.skplanet.lib.unit

import com.skplanet.lib.unit.data.UnitDataSource
import com.skplanet.lib.unit.data.UnitLocalDataSource
import com.skplanet.lib.unit.data.UnitRepositoryImpl
import com.skplanet.lib.unit.data.cache.MemoryCache
import com.skplanet.lib.unit.data.cache.UnitCache
import com.skplanet.lib.unit.domain.model.Unit
import com.skplanet.lib.unit.domain.model.settings.Settings
import com.skplanet.lib.unit.domain.repository.UnitRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Module(includes = [UnitModule.UnitBindModule::class])
internal class UnitModule {

    /**
     * No scope annotation is present, so each injection gets a new empty map.
     */
    @Provides
    fun provideMutableMap(): MutableMap<String, Unit<out Settings>> {
        return mutableMapOf()
    }

    @Provides
    @MainScheduler
    fun provideMainScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    @Provides
    @IOScheduler
    fun provideIoScheduler(): Scheduler {
        return Schedulers.io()
    }

    @Module
    abstract class UnitBindModule {

        @Binds
        abstract fun bindsUnitRepository(unitRepositoryImpl: UnitRepositoryImpl): UnitRepository

        @Binds
        abstract fun bindsUnitCache(memoryCache: MemoryCache): UnitCache

        @Binds
        abstract fun bindsUnitDataSource(unitLocalDataSource: UnitLocalDataSource): UnitDataSource
    }
}
