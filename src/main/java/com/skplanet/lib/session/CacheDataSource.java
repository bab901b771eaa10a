/*
 * Declares a runtime-retained injection qualifier that tells one cache-related binding apart from
 * others of the same type.
 */
package com.skplanet.lib.session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
public @interface CacheDataSource {
}
