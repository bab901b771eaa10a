/*
 * Stages of a HUD connection, reported through onStateChanged.
 */
package com.priterel.hudlib.bytes;

public enum ConnectionState {

    disconnected, scanning, gatt_connecting, gatt_connected, services_discovered, service_connected;
}
