/*
 * Bound Android service that owns one GATT client connection to a BLE device and passes its
 * callbacks to a single BluetoothListener. A caller binds through LocalBinder, calls initialize to
 * obtain the adapter and set the listener, then calls connect with a device address. A connected
 * state starts service discovery, and discovered services, notifications, read results and MTU
 * changes are reported to the listener. bluetoothGatt and connectionState are written by the
 * calling thread, by the main-looper Runnable that connect posts, and by the GATT callbacks. On
 * API levels above 30, every method that issues a GATT operation except getServices first checks
 * BLUETOOTH_CONNECT and returns without acting when it is not granted.
 */
package com.priterel.hudlib.bytes;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.List;
import java.util.UUID;

public class BluetoothLeService extends Service {

    private static final String TAG = BluetoothLeService.class.getSimpleName();

    private BluetoothManager            bluetoothManager;
    private BluetoothAdapter            bluetoothAdapter;

    /**
     * Package-private so HudBluetoothManager can write characteristics through it directly. It is
     * null until the Runnable posted by connect runs, and null again after closeGatt.
     */
    BluetoothGatt                       bluetoothGatt;
    /**
     * Address of the last new connection, compared by connect to decide whether the existing GATT
     * object can be reused.
     */
    private String                      bluetoothDeviceAddress;

    private static final int            STATE_DISCONNECTED  = 0;
    private static final int            STATE_CONNECTING    = 1;
    private static final int            STATE_CONNECTED     = 2;

    /**
     * Holds one of the STATE_ constants: connect sets CONNECTING, and onConnectionStateChange sets
     * CONNECTED or DISCONNECTED.
     */
    private int                         connectionState     = STATE_DISCONNECTED;

    /**
     * Null until initialize or setListener; every callback checks it before forwarding.
     */
    BluetoothListener listener;
    /**
     * Created lazily by connect on the main looper.
     */
    private Handler handler;

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notification payloads are forwarded unparsed, as the characteristic's current value.
            if( listener != null) listener.onDataReceived(characteristic.getValue( ));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Failed reads are dropped without any listener call.
            if( status == BluetoothGatt.GATT_SUCCESS) {
                if( listener != null) listener.onCharacteristicRead(characteristic.getUuid( ), characteristic.getValue( ));
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // The status argument is not consulted; only newState decides which branch runs.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connectionState = STATE_CONNECTED;
                Log.i(TAG, "Connected to GATT server.");
                if( listener != null) {
                    // The listener hears gatt_connected before discovery starts, so it sees that
                    // state ahead of services_discovered.
                    listener.onStateChanged(ConnectionState.gatt_connected);
                }
                // If permission is denied here, the connection has already been reported but
                // discovery never starts, so services_discovered never follows.
                if (android.os.Build.VERSION.SDK_INT > 30) if (ActivityCompat.checkSelfPermission(BluetoothLeService.this, android.Manifest.permission.BLUETOOTH_CONNECT ) != PackageManager.PERMISSION_GRANTED) return;
                // The boolean only says whether discovery was started; its result arrives in
                // onServicesDiscovered.
                Log.i(TAG, "Attempting to start service discovery:" +
                        bluetoothGatt.discoverServices());

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Intermediate states such as connecting or disconnecting fall through both
                // branches and are ignored.
                connectionState = STATE_DISCONNECTED;
                Log.i(TAG, "Disconnected from GATT server.");
                if( listener != null) listener.onStateChanged(ConnectionState.disconnected);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);

            logMessage("onServicesDiscovered7 "+mtu+" "+status);

            Log.e("gatt", mtu+"state"+status);
            // The MTU is forwarded whatever the status value is.
            if(listener!=null) listener.onMtuChanged(mtu);
        }

        @Override
        public void onServiceChanged(@NonNull BluetoothGatt gatt) {
            super.onServiceChanged(gatt);
            if (android.os.Build.VERSION.SDK_INT > 30) {
                if (ActivityCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
            }
            // Repeats discovery when the remote service table changes, so onServicesDiscovered
            // runs again and resends services_discovered.
            Log.e("gatt", "change "+gatt.discoverServices());
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.i(TAG, "onServicesDiscovered: " + gatt);
            Log.i(TAG, "status = " + status);

            logMessage("onServicesDiscovered1");



            // Only a successful discovery is reported; on failure the listener hears nothing and
            // the connection stays up.
            if( status == BluetoothGatt.GATT_SUCCESS) {
                if( listener != null) listener.onStateChanged(ConnectionState.services_discovered);

                logMessage("onServicesDiscovered3");
            } else {
                Log.d(TAG, "onServicesDiscovered received: " + status);
            }

        }
    };

    public void logMessage(String str)
    {
        Log.d(TAG, str);
        Message m = new Message();
        m.what = 0;
        m.getData().putString("log", str);
    }

    /**
     * Releases the GATT client and clears the reference so the next connect builds a new one. It
     * does nothing when there is no client, and keeps the reference when permission is denied.
     */
    public void closeGatt() {
        Log.i(TAG, "Disconnected from GATT server.");
        if (this.bluetoothGatt == null) {
            return;
        }

        if (android.os.Build.VERSION.SDK_INT > 30) if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT ) != PackageManager.PERMISSION_GRANTED) return;
        this.bluetoothGatt.close( );
        this.bluetoothGatt = null;
    }


    /**
     * Returns true when a connection was started or queued. On the new-device path, true means
     * only that the Runnable was posted; the real outcome arrives through onConnectionStateChange.
     */
    public boolean connect(final String address) {
        Log.d(TAG, "connect = "+address );
        if (this.bluetoothAdapter == null || address == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address." );
            return false;
        }

        // The same address with a live GATT object reconnects on that object instead of creating a
        // new one.
        if ( this.bluetoothDeviceAddress != null && address.equals(this.bluetoothDeviceAddress) && this.bluetoothGatt != null) {
            Log.d(TAG, "Trying to use an existing mBluetoothGatt for connection.");
            if (android.os.Build.VERSION.SDK_INT > 30) if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT ) != PackageManager.PERMISSION_GRANTED) return false;

            if ( bluetoothGatt.connect( )) {
                this.connectionState = STATE_CONNECTING;
                return true;
            } else {
                return false;
            }
        }

        // getRemoteDevice throws IllegalArgumentException for a malformed address rather than
        // returning null.
        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice( address );
        if (device == null) {
            Log.w(TAG, "Device not found.  Unable to connect." );
            return false;
        }


        // connectGatt runs later on the main thread, after this method has already returned true.
        if(handler==null) handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (android.os.Build.VERSION.SDK_INT > 30) if (ActivityCompat.checkSelfPermission(BluetoothLeService.this, android.Manifest.permission.BLUETOOTH_CONNECT ) != PackageManager.PERMISSION_GRANTED) return;
                // Closes any previous client before replacing it, so at most one GATT object is
                // held.
                if (bluetoothGatt != null) bluetoothGatt.close();
                // autoConnect false asks for a direct connection attempt instead of waiting in the
                // background.
                bluetoothGatt = device.connectGatt(BluetoothLeService.this, false, gattCallback );

                Log.d(TAG, "Trying to create a new connection." );
                // The address is recorded only after connectGatt, so a later connect to the same
                // address takes the reuse path.
                bluetoothDeviceAddress = address;
                connectionState = STATE_CONNECTING;
            }
        });

        return true;
    }


    /**
     * Disconnects but keeps the GATT object so connect can reuse it. Completion is reported
     * through onConnectionStateChange as disconnected.
     */
    public void disconnect() {
        if( this.bluetoothAdapter == null || this.bluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        if (android.os.Build.VERSION.SDK_INT > 30) if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT ) != PackageManager.PERMISSION_GRANTED) return;
        this.bluetoothGatt.disconnect( );
    }

    /**
     * Returns null when no GATT object exists; otherwise it returns whatever the client has
     * discovered so far.
     */
    public List<BluetoothGattService> getServices( ) {
        if( this.bluetoothGatt == null) {
            return null;
        }

        return this.bluetoothGatt.getServices( );
    }

    /**
     * The manager is looked up once and cached, while the adapter is fetched again on each call.
     * The listener is stored only when both lookups succeed.
     */
    public boolean initialize(Context c, BluetoothListener l) {

        if (this.bluetoothManager == null) {
            this.bluetoothManager = (BluetoothManager)getSystemService(BLUETOOTH_SERVICE);
            if (this.bluetoothManager == null) {
                Log.e( TAG, "Unable to initialize BluetoothManager." );
                return false;
            }
        }

        this.bluetoothAdapter = this.bluetoothManager.getAdapter( );
        if( this.bluetoothAdapter == null) {
            Log.e( TAG, "Unable to obtain a BluetoothAdapter." );
            return false;
        }
        this.listener = l;

        logMessage("test = 2");

        return true;
    }



    // Request a read on a given BluetoothGattCharacteristic. The read result is reported
    // asynchronously through the BluetoothGattCallback onCharacteristicRead() callback.
    public void readCharacteristic( BluetoothGattCharacteristic bgc) {
        if( this.bluetoothAdapter == null || this.bluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }

        if (android.os.Build.VERSION.SDK_INT > 30) if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT ) != PackageManager.PERMISSION_GRANTED) return;
        // The boolean result is ignored; data reaches the listener only through
        // onCharacteristicRead, and only on success.
        this.bluetoothGatt.readCharacteristic( bgc);
    }


    // Enables or disables notification on a give characteristic.
    // @param characteristic Characteristic to act on.
    // @param enabled If true, enable notification. False otherwise
    public void setNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if( this.bluetoothAdapter == null || this.bluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        if (android.os.Build.VERSION.SDK_INT > 30) if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT ) != PackageManager.PERMISSION_GRANTED) return;
        // This only enables local delivery of notifications; the remote device must also be told,
        // through the descriptor write below.
        boolean b = this.bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        Log.w(TAG, "setCharacteristicNotification = "+b);
        // The standard Client Characteristic Configuration Descriptor, whose value switches
        // notifications on the peer.
        UUID uuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(uuid);
        descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        // The descriptor write is asynchronous and its result is not checked.
        this.bluetoothGatt.writeDescriptor(descriptor);
    }

    public void setListener(BluetoothListener listener) {
        this.listener = listener;
    }

    /**
     * Overwriting the address controls whether the next connect reuses the GATT object, since
     * reuse needs an exact match.
     */
    public void setDeviceAddress(String address)
    {
        this.bluetoothDeviceAddress = address;
    }

    /**
     * Local binder for in-process clients, which hands out the service instance itself.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService( ) {
            return BluetoothLeService.this;
        }
    }




    private final IBinder binder         = new LocalBinder( );

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind");
        return this.binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "onUnbind");

        closeGatt();

        return super.onUnbind(intent);
    }
}
