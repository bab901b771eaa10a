package com.skplanet.dagger.base.qualifier

import javax.inject.Qualifier

/**
 * Marks the String that is the host app's id in the SDK graphs.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppId
