/*
 * Process-wide coordinator that finds a HUD by scanning for either of two device names, connects
 * it through a bound BluetoothLeService, and locates its notify and write characteristics.
 * Construction binds the service and registers a Bluetooth on/off receiver. connect() starts a
 * scan with a ten-second timeout, and a matching result stops the scan and calls connectToAddress.
 * The service's services_discovered report then triggers findCharacteristics, after which state
 * becomes service_connected and writeData can send bytes. It implements BluetoothListener itself,
 * so it updates state, connected and idle before forwarding each event to the app's listener.
 * close() must be called to stop scanning, unregister the receiver and unbind the service.
 */
package com.priterel.hudlib.bytes;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.util.List;
import java.util.UUID;

public class HudBluetoothManager implements BluetoothListener {

	private final String 							TAG = "BTManager";

	// HUD device names matched while scanning
	private String                                  primaryDeviceName = "i HUD plus";
	private String                                  secondaryDeviceName = "i HUD";
	/**
	 * These UUIDs are compared against upper-cased UUID strings, so they must be stored in upper
	 * case to match.
	 */
	private 	 String	                       	notifyUuid                  = "0000FFF1-0000-1000-8000-00805F9B34FB";
	private 	 String	                        serviceUuid                 = "11110002-4455-6677-8899-AABBCCDDEEFF";
	private 	 String	                        writeUuid           		 = "0000FFF2-0000-1000-8000-00805F9B34FB";
	private static final long                       SCAN_TIMEOUT_MS             = 10000;
	private static final int                        RETRY_DELAY_MS              = 5000;

	private boolean                                 autoReconnect               = true;

	private BluetoothLeService 						bleService;
	private BluetoothListener                       listener;
	private Context 								context 			        = null;
	private Handler handler                         = null;

	private BluetoothAdapter             			bluetoothAdapter		    = null;
	/**
	 * Set by every connectToAddress call and replayed when the service binds after a pending
	 * request.
	 */
	private String                                 	lastAddress				    = "";

	private ConnectionState 						state                       = ConnectionState.disconnected;
	/**
	 * True until connect() and again after disconnect(). While true, matching scan results are
	 * ignored, and a services_discovered report leads to a disconnect.
	 */
	private boolean                                 idle                        = true;
	/**
	 * Becomes true on services_discovered, and false on a disconnected state, on adapter off, or
	 * on disconnect().
	 */
	private boolean                                 connected                   = false;
	private boolean                                 scanning                    = false;
	/**
	 * Makes onServiceConnected replay connectToAddress(lastAddress) when a connect was requested
	 * before binding finished.
	 */
	private boolean                                 connectPending              = false;

	private BluetoothGattCharacteristic        		readCharacteristic;
	private BluetoothGattCharacteristic         	notifyCharacteristic;
	private BluetoothGattCharacteristic         	writeCharacteristic;

	private ScanCallback 						    scanCallback;


	/**
	 * volatile so the double-checked locking in getOrCreateInstance never publishes a partly built
	 * instance.
	 */
	private static volatile HudBluetoothManager 	instance = null;


	public static void release()
	{
		synchronized (HudBluetoothManager.class) {
			if( instance != null) instance.close();
			instance = null;
		}
	}

	/**
	 * Reacts only to the adapter turning off, and only when a listener is set. Clearing the
	 * service's stored address forces the next connect to build a new GATT client.
	 */
	private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if( BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,  -1);
				if ( state == BluetoothAdapter.STATE_OFF && listener != null) {
					connected       = false;
					HudBluetoothManager.this.state = ConnectionState.disconnected;
					listener.onStateChanged(HudBluetoothManager.this.state);
					if( bleService != null) bleService.setDeviceAddress("");
				}
			}
		}
	};

	// 서비스에 접속되면 BluetoothLeService 획득, 초기화 시킨다
	private final ServiceConnection serviceConnection = new ServiceConnection( ) {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			bleService = ((BluetoothLeService.LocalBinder)service).getService();

			// A failure is only logged. A pending connect then fails inside bleService.connect,
			// because the adapter is null, and is reported as disconnected.
			if ( !bleService.initialize(context, HudBluetoothManager.this) ) {
				Log.e(TAG, "Unable to initialize Bluetooth");
			}

			if( connectPending) {
				connectToAddress( lastAddress);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			Log.e("disconnect", "onServiceDisconnected");
			// After this, connectToAddress queues requests through connectPending again.
			bleService = null;
		}
	};

	/**
	 * Returns null until getOrCreateInstance runs, and again after close or release.
	 */
	public static HudBluetoothManager getInstance( ) {
		return instance;
	}


	/**
	 * c and h are used only when the instance is first created; later calls ignore them.
	 */
	public static HudBluetoothManager getOrCreateInstance( Context c, Handler h) {
		if( instance == null) {
			synchronized( HudBluetoothManager.class) {
				if( instance == null) {
					instance = new HudBluetoothManager(c, h);
				}
			}
		}

		return instance;
	}

	public boolean isConnected   ( ) { return this.connected;   }



	/**
	 * Also posted immediately by disconnect to end a running scan. It resets state only if it is
	 * still scanning, so it never overwrites a state reached by a connection.
	 */
	private Runnable scanTimeoutTask    = new Runnable( ) {
		@Override
		public void run( ) {
			stopScan2();
			if( state == ConnectionState.scanning) {
				state = ConnectionState.disconnected;
				if( listener != null) listener.onStateChanged(state);
			}
		}
	};


	/**
	 * The timeout is posted first. The no-scanner and no-adapter branches cancel it, but on denied
	 * BLUETOOTH_SCAN it is left to fire, and by then state is no longer scanning so nothing
	 * further is reported.
	 */
	private void startScan2( ) {
		// Non-Blocking, Rest is callbacks
		state = ConnectionState.scanning;
		this.handler.postDelayed(scanTimeoutTask, SCAN_TIMEOUT_MS);



		if( this.scanCallback == null) createScanCallback( );

		if( android.os.Build.VERSION.SDK_INT > 30) {
			if (ActivityCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {

				// Without a listener, state stays scanning until the timeout resets it.
				if( this.listener!=null) {
					state = ConnectionState.disconnected;
					listener.onStateChanged(state);
				}
				return;
			}
		}

		if( this.bluetoothAdapter != null && this.scanCallback != null) {
			if( this.bluetoothAdapter.getBluetoothLeScanner( ) != null){

				// Set before starting, so a later connect() extends the timeout instead of
				// starting a second scan.
				this.scanning = true;
				this.bluetoothAdapter.getBluetoothLeScanner( ).startScan( this.scanCallback);
			} else {
				this.handler.removeCallbacks(scanTimeoutTask);
				if( this.listener!=null) {
					state = ConnectionState.disconnected;
					listener.onStateChanged(state);
				}
			}


		} else {
			this.handler.removeCallbacks(scanTimeoutTask);
			if( this.listener!=null) {
				state = ConnectionState.disconnected;
				listener.onStateChanged(state);
			}
		}
	}


	// write characteristic
	public boolean writeData(byte[] writeBytes) {
		boolean                     result = false;

		// True only when the write characteristic was found, the service and its GATT client
		// exist, connected is set and permission is granted. The value is set before the connected
		// check, so it changes even when false is returned.
		if( this.writeCharacteristic != null && this.bleService != null && this.bleService.bluetoothGatt != null) {
			this.writeCharacteristic.setValue(writeBytes);
			if( this.writeCharacteristic.getService() == null) {
				return result;
			}

			if( !this.isConnected()) return result;
			if( android.os.Build.VERSION.SDK_INT > 30) {
				if (ActivityCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
					return result;
				}
			}

			// True means only that the write was queued; completion is not reported here.
			result = this.bleService.bluetoothGatt.writeCharacteristic(this.writeCharacteristic);
		}

		return result;
	}


	public void setListener(BluetoothListener l) {
		this.listener = l;
	}



	// 피쳐 찾아 성공/실패 리턴
	private boolean findCharacteristics( List<BluetoothGattService> gattServices) {

		if( gattServices == null) return false;
		String                          uuid, s;
		byte                            prop;

		boolean                         result = false;

		for( BluetoothGattService gattService : gattServices) {
			List<BluetoothGattCharacteristic>   gattCharacteristics = gattService.getCharacteristics();
			for( BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
				uuid = gattCharacteristic.getUuid().toString();

				prop = (byte)gattCharacteristic.getProperties( );
				s = "UUID = " + uuid.toUpperCase() + " " + notifyUuid + " " + writeUuid + " " + prop + " ";
				// The masks pick the standard GATT property bits 0x08 write, 0x02 read and 0x10
				// notify.
				Log.e(TAG, s+ (prop & 0x08)+(prop & 0x02)+(prop & 0x10));

				// UUID가 NOTIFY  UUID 일때
				if ( uuid.toUpperCase().equals(notifyUuid)) {
					this.notifyCharacteristic = gattCharacteristic;
					// Notifications are enabled as soon as the characteristic is found. bleService
					// is non-null here because the caller checks it.
					this.bleService.setNotification( this.notifyCharacteristic, true);
					Log.d( TAG, "UUID_NOTIFY OK = " + uuid );
					result = true;
				}


				// UUID가 Write UUID 일때
				if ( uuid.toUpperCase().equals(writeUuid)) {
					this.writeCharacteristic = gattCharacteristic;
					Log.d( TAG, "UUID_WRITE OK = " + writeUuid );
					result = true;
				}
			}
		}

		return result;
	}


	/**
	 * Created once and reused, so stopScan2 stops the same callback instance that startScan2
	 * registered.
	 */
	private void createScanCallback( ) {
		this.scanCallback   = new ScanCallback( ) {
			@Override
			public void onScanResult(int callbackType, ScanResult result) {
				super.onScanResult(callbackType, result);
				BluetoothDevice device = result.getDevice();
				if( android.os.Build.VERSION.SDK_INT > 30) {
					if (ActivityCompat.checkSelfPermission(HudBluetoothManager.this.context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
						// With BLUETOOTH_CONNECT denied, the current state is reported again and
						// the result is ignored, while scanning continues until the timeout.
						if( listener != null) listener.onStateChanged(state);
						return;
					}
				}

				if( device != null && device.getName( ) != null) {
					Log.e("device", device.getName( )+" "+device.getAddress( ));
					// Exact, case-sensitive equality with either configured name.
					if( device.getName( ).equals( primaryDeviceName ) || device.getName( ).equals( secondaryDeviceName ) ) {
						// While idle, matches are skipped and the scan runs on until the timeout
						// or a disconnect.
						if( !idle) {
							// The timeout must be cancelled first: state is still scanning while
							// the GATT connection forms, and a late timeout would reset it to
							// disconnected.
							handler.removeCallbacks(scanTimeoutTask);
							stopScan2();
							connectToAddress( device.getAddress());
						}
					}
				}
			}
		};
	}

	private void stopScan2( ) {
		// Cleared before the permission check, so the flag is false afterwards even when no stop
		// call was issued.
		this.scanning = false;
		if( android.os.Build.VERSION.SDK_INT > 30) {
			if (ActivityCompat.checkSelfPermission( this.context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
		}
		// the scanner is null while Bluetooth is turned off
		if( this.bluetoothAdapter.getBluetoothLeScanner( ) != null) {
			this.bluetoothAdapter.getBluetoothLeScanner( ).stopScan( this.scanCallback);
		}
	}

	public HudBluetoothManager(Context c) {
		// new Handler() binds to the calling thread's looper, so this constructor needs a thread
		// that has one.
		initialize(c, new Handler());
	}

	public HudBluetoothManager(Context c, Handler h) {
		initialize(c,h);
	}

	@Override
	public void onStateChanged(ConnectionState state)
	{
		// The raw service state is forwarded first, so the listener may see services_discovered
		// followed at once by service_connected or disconnected.
		this.state = state;
		if( listener != null) listener.onStateChanged(state);
		switch( this.state)
		{
			case disconnected:
				connected   = false;
				break;

			case services_discovered:
				connected = true;
				if( bleService != null) {
					Log.e("disconnected", idle + " ");
					// A connection that completes after disconnect() set idle is torn down again.
					if (idle) {
						// 중간에 최초 초기화 후 Disconnect
						disconnect();
					} else {
						if( findCharacteristics(bleService.getServices()) ) {
							this.state = ConnectionState.service_connected;
							if( listener != null) listener.onStateChanged(this.state);
						} else { // Characteristics를 찾을 수 없으면 실패로 판단
							// Without a listener, state remains services_discovered.
							if( listener != null) {
								this.state = ConnectionState.disconnected;
								listener.onStateChanged(this.state);
							}
						}
					}
				}
				break;
		}
	}

	@Override
	public void onDataReceived(byte[]dataValue){

		if( listener != null) listener.onDataReceived(dataValue);
	}

	@Override
	public void onCharacteristicRead(UUID uuid, byte[]dataValue){
		if( listener != null) listener.onCharacteristicRead(uuid, dataValue);
	}

	/**
	 * MTU changes are consumed here and not forwarded.
	 */
	@Override
	public void onMtuChanged(int mtu)
	{
	}

	//region public method

	public void connect( ) {
		// Clearing idle lets scan results and discovery act. An existing connection is re-reported
		// as service_connected when a listener is set, a running scan has its ten-second timeout
		// restarted, and otherwise a new scan begins.
		this.idle                   = false;
		Log.e("connect", "connect : btScanning = "+scanning+", btConnected = "+connected);
		if( connected) {
			if( listener != null) {
				state = ConnectionState.service_connected;
				listener.onStateChanged(state);
			}
		} else {
			if( scanning) {
				this.handler.removeCallbacks( this.scanTimeoutTask);
				this.handler.postDelayed( this.scanTimeoutTask, SCAN_TIMEOUT_MS);
			} else {
				startScan2( );
			}
		}
	}

	/**
	 * Returns false when the service is not bound yet, in which case the request is queued and
	 * disconnected is reported, or when the service refuses the address.
	 */
	public boolean connectToAddress( String address) {
		this.lastAddress = address;
		if( this.bleService == null) {
			this.connectPending = true;
			if( listener != null) {
				state = ConnectionState.disconnected;
				listener.onStateChanged(state);
			}
			return false;
		}

		// True only means a connection was started; progress arrives through onStateChanged.
		boolean result = this.bleService.connect( address );
		if( !result) {
			if( listener != null) {
				state = ConnectionState.disconnected;
				listener.onStateChanged(state);
			}
		}

		return result;
	}

	public void disconnect( ) {
		Log.e("disconnected2", idle+" ");
		if( scanning) {
			this.handler.removeCallbacks(this.scanTimeoutTask);
			// Posting the timeout task now stops the scan and reports disconnected if state is
			// still scanning.
			this.handler.post(this.scanTimeoutTask);
		}

		this.idle = true;
		this.connected = false;

		if( this.bleService != null) {
			this.bleService.disconnect();
		}
	}


	// don't forget call 'close' method in your destroyer like activity, fragment, ...
	public void close( ) {
		// Order matters: pending timeouts are cancelled and the receiver unregistered before the
		// scan is stopped, the link dropped and the service unbound.
		this.handler.removeCallbacks( this.scanTimeoutTask);
		this.context.unregisterReceiver(stateReceiver);
		stopScan2();
		Log.e("disconnected3", idle+" ");
		this.disconnect( );


		try {
			// Errors from unbinding are caught and printed so the remaining cleanup still runs.
			this.context.unbindService( this.serviceConnection );
		} catch ( Throwable t) {
			t.printStackTrace();
		}

		try {
			if (instance != null) instance.finalize();
		} catch ( Throwable e) {
			e.printStackTrace();
		}

		this.bleService = null;

		// Clears the singleton so the next getOrCreateInstance builds a fresh manager.
		instance = null;
	}

	public String getLastAddress()	{ return this.lastAddress; }
	public ConnectionState getState() { return this.state; }

	public void initialize(Context context, Handler h) {
		this.context                = context;
		this.handler                = h;

		this.bluetoothAdapter       = ((BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter( );

		Intent                      intent      = new Intent( this.context, BluetoothLeService.class );
		// Binding is asynchronous, so bleService stays null until onServiceConnected and earlier
		// connectToAddress calls are queued.
		this.context.bindService( intent, this.serviceConnection, Context.BIND_AUTO_CREATE);

        context.registerReceiver(this.stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
	}


	//endregion
}
