package com.fenravan.sdk.callback;

/**
 * The settings an OM session was opened with (SessionHandler only checks that one is set).
 */
public interface SessionConfig {
}
