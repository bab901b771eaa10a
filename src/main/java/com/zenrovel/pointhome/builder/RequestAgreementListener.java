/*
 * Gives the implementer a Boolean-taking callback, through which the agreement request's outcome
 * is passed back.
 */
package com.zenrovel.pointhome.builder;

import androidx.annotation.Keep;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

@Keep
public interface RequestAgreementListener {
    void RequestAgreemenResult(@NotNull Function1<? super Boolean, Unit> requestAgreemenResult);
}
