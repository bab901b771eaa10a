/*
 * Declares the Key annotation, which attaches a string value to a field or a type, or to a Kotlin
 * class or file, for reading by reflection at runtime.
 */
package com.skplanet.lib.paramsbuilder.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.FIELD, AnnotationTarget.CLASS, AnnotationTarget.FILE})
public @interface Key {
	// The one required member, with no default, so every use must supply it.
	String value();
}
