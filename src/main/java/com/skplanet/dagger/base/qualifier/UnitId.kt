package com.skplanet.dagger.base.qualifier

import javax.inject.Qualifier

/**
 * Marks the String that is an ad unit's id in the SDK graphs.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UnitId
