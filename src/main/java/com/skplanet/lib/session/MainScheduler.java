/*
 * Declares a runtime-retained qualifier that marks the Scheduler binding meant for main-thread
 * work.
 */
package com.skplanet.lib.session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
public @interface MainScheduler {
}
