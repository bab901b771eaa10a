/*
 * Contract with a reset call plus queries for a running flag and an integer status.
 */
package com.elrivan.carapp.navi;

public interface NaviState {

    void reset();

    boolean isRunning();

    int getStatus();
}
