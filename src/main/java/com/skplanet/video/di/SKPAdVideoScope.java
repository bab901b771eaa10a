/*
 * Marks bindings that a component holds as a single instance each; the annotation stays visible at
 * runtime.
 */
package com.skplanet.video.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(
    RetentionPolicy.RUNTIME
)
@Scope
@kotlin.annotation.Retention(
    kotlin.annotation.AnnotationRetention.RUNTIME
)
public @interface SKPAdVideoScope {
}
