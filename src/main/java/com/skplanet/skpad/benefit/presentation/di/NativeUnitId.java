/*
 * Qualifier for the unit-id String bound in NativeComponent, kept at runtime for both Java and
 * Kotlin.
 */
package com.skplanet.skpad.benefit.presentation.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
public @interface NativeUnitId {
}
