/*
 * Marks a String binding as the feed unit id so Dagger keeps it apart from other String bindings.
 */
package com.skplanet.skpad.benefit.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.RUNTIME)
public @interface FeedUnitId {
}
