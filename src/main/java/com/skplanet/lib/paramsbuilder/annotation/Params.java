/*
 * Declares the Params annotation, which attaches request settings to a type, or to a Kotlin class
 * or file, for reading by reflection at runtime.
 */
package com.skplanet.lib.paramsbuilder.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.CLASS, AnnotationTarget.FILE})
public @interface Params {
	// Required member with no default.
	String path();
	// Left false unless a use sets it explicitly.
	boolean isGson() default false;
}
