package com.skplanet.skpad.benefit.di

import javax.inject.Scope

/**
 * One instance per SKPAdBenefit component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SKPAdBenefitScope
