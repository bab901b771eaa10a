/*
 * Turns each fired NaviMainThread timer, identified by the TimerId in msg.obj, into one action on
 * the adapters, the config cache or the preferences.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.core.NaviMainThread;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.timer.TimerId;

/**
 * NaviMainThread's timer handler, on the main looper. msg.obj is the TimerId that fired.
 */
public class MainHandler extends Handler {

    private final NaviMainThread mainThread;

    public MainHandler(NaviMainThread mainThread, Looper looper) {
        super(looper);
        this.mainThread = mainThread;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages without a TimerId payload, including a null obj, are ignored.
        if (!(msg.obj instanceof TimerId))
            return;
        TimerId id = (TimerId) msg.obj;
        // Ids are compared by identity, so each TimerId reaches at most one branch, and ids not
        // listed here do nothing.
        if (id == TimerId.MMC_LOG_SEND_PERIOD) {
            // The tick is dropped while mmcAdapter is null.
            if (mainThread.mmcAdapter != null)
                mainThread.mmcAdapter.SendMMCLog();
        } else if (id == TimerId.AUTO_REROUTE_START) {
            // Key 115 asks for an automatic reroute; only with a route and 500 m or more to go.
            if (DrivingRC.getInstance().hasRouteCore() && DrivingRC.getInstance().getRemainDist() >= 500)
                ConfigCache.getInstance().put(115, Boolean.TRUE);
        } else if (id == TimerId.DAY_NIGHT_TIMER) {
            // The day/night check runs only once the map adapter exists.
            if (mainThread.mapAdapter != null)
                mainThread.mapAdapter.needDayNight();
        } else if (id == TimerId.USER_SETTING_LOG) {
            PreferenceManager2.getInstance().requestSaveSetting(null, null);
        } else if (id == TimerId.GUIDE_VOICE_FOR_BLUETOOTH) {
            // Only sets config key 226 to true; nothing else happens on this tick.
            ConfigCache.getInstance().put(226, Boolean.TRUE);
        }
    }
}
