/*
 * Callbacks carrying GATT state changes, notification data, read results and MTU changes.
 */
package com.priterel.hudlib.bytes;

import java.util.UUID;

public interface BluetoothListener {

    void onStateChanged(ConnectionState state);
    void onDataReceived(byte[]dataValue);
    void onCharacteristicRead(UUID uuid, byte[]dataValue);
    void onMtuChanged(int mtu);
}
