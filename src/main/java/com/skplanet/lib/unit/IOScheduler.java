/*
 * Qualifier that tells apart the Scheduler handed to the unit repository; retained at runtime.
 */
package com.skplanet.lib.unit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@Qualifier
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@Retention(RetentionPolicy.RUNTIME)
public @interface IOScheduler {
}
