package com.elrivan.carapp.manager;

import com.melvotor.adapter.route.RouteCore;
import com.elrivan.carapp.model.Poi;
import com.elrivan.carapp.model.RouteResult;
import com.elrivan.carapp.model.RouteSummary;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * These are Kotlin suspend functions seen from Java. Each returns either the result or the
 * coroutine suspension marker, and the typed result goes through the Continuation.
 */
public interface RouteRepository {

    @Nullable
    public abstract java.lang.Object requestRoute(@NotNull
    RouteCore originalRoute, @NotNull
    java.lang.String routeId, boolean refresh, boolean manual, @NotNull
    Continuation<? super RouteCore> $completion);

    /**
     * This resumes with a Deferred, not the summary itself, and the caller awaits it.
     */
    @Nullable
    public abstract java.lang.Object fetchRouteAsync(@NotNull
    Poi poi, @NotNull
    CoroutineScope scope, @NotNull
    Continuation<? super Deferred<RouteSummary>> $completion);

    @Nullable
    public abstract java.lang.Object loadRouteSummary(@NotNull
    Poi poi, @NotNull
    java.util.List<java.lang.String> transportMode, boolean updateVehicleAddress, @NotNull
    Continuation<? super RouteResult> $completion);
}
