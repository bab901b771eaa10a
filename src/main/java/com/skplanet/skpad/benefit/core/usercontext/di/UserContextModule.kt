/*
 * Wires the user-context feature by hand, and each provide method builds new objects on every call
 * instead of caching them. Each of the three use cases gets its own new repository. That
 * repository in turn gets a new database backed by SharedPreferences, plus a default point info
 * read from string resources. As a result, the instances share stored state only through the named
 * preferences file, never through shared objects.
 */
package com.skplanet.skpad.benefit.core.usercontext.di

import android.content.Context
import android.content.SharedPreferences

import com.skplanet.skpad.benefit.base.R
import com.skplanet.skpad.benefit.core.usercontext.data.database.UserContextDatabase
import com.skplanet.skpad.benefit.core.usercontext.data.database.UserContextSharedPreferenceDatabase
import com.skplanet.skpad.benefit.core.usercontext.data.model.PointInfo
import com.skplanet.skpad.benefit.core.usercontext.data.repository.UserContextRepositoryImpl
import com.skplanet.skpad.benefit.core.usercontext.domain.repository.UserContextRepository
import com.skplanet.skpad.benefit.core.usercontext.domain.usecase.ClearUserContextUsecase
import com.skplanet.skpad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase
import com.skplanet.skpad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase
import com.skplanet.skpad.benefit.di.SKPAdBenefitScope

import javax.inject.Inject

@SKPAdBenefitScope
class UserContextModule @Inject constructor(
    private val context: Context
) {

    fun provideClearUserContextUsecase(): ClearUserContextUsecase {
        return ClearUserContextUsecase(
            provideUserContextRepository()
        )
    }

    /**
     * Name and unit are resolved from string resources against the context's current configuration
     * each time this is called.
     */
    fun provideDefaultPointInfo(): PointInfo {
        val defaultName = context.getString(R.string.skpad_user_context_default_point_name)
        val defaultUnit = context.getString(R.string.skpad_user_context_default_point_unit)

        return PointInfo(
            name = defaultName,
            unit = defaultUnit
        )
    }

    /**
     * Builds the use case that reads the whole user context, backed by a newly built repository.
     */
    fun provideGetPointInfoUsecase(): GetUserContextUsecase {
        return GetUserContextUsecase(
            provideUserContextRepository()
        )
    }

    fun provideSetPointInfoUsecase(): SetPointInfoUsecase {
        return SetPointInfoUsecase(
            provideUserContextRepository()
        )
    }

    /**
     * Uses private-mode preferences with a fixed file name, so every database built here reads and
     * writes the same file.
     */
    fun provideUserContextDatabase(): UserContextDatabase {
        val sharedPref: SharedPreferences = context.getSharedPreferences(
            "com.skplanet.skpad.benefit.core.usercontext",
            Context.MODE_PRIVATE
        )

        return UserContextSharedPreferenceDatabase(
            sharedPref
        )
    }

    /**
     * Each call creates a new database and a new default point info, so repositories from separate
     * calls share no in-memory state.
     */
    fun provideUserContextRepository(): UserContextRepository {
        return UserContextRepositoryImpl(
            database = provideUserContextDatabase(),
            defaultPointInfo = provideDefaultPointInfo()
        )
    }
}
