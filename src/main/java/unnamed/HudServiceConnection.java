package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import com.melvotor.kt.NaviKTHUDAdapter;

/**
 * Connection to one HUD service: each service that connects is counted, which lets the adapter
 * start sending HUD data.
 */
public class HudServiceConnection implements ServiceConnection {

    private final NaviKTHUDAdapter adapter;
    public Messenger messenger = null;

    public HudServiceConnection(NaviKTHUDAdapter adapter, byte unused) {
        this.adapter = adapter;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (messenger == null) {
            messenger = new Messenger(service);
            NaviKTHUDAdapter.incrementConnectCount(adapter);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        messenger = null;
    }
}
