package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvotor.adapter.bbx.BBXManager;
import com.melvotor.adapter.location.CurLocationAdapter;
import com.tw.cydavan.remote.mapmatch.GPSInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The one-second position timer of a recording: adds the current GPS position and speed to the
 * clip's pending log, which is written out every ten entries.
 */
public class PositionTimerCallback extends Handler {

    private static final int WRITE_EVERY = 10;

    private final BBXManager manager;

    public PositionTimerCallback(BBXManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        GPSInfo gps = CurLocationAdapter.getInstance().getCurGPSInfo();
        if (gps == null)
            return;
        LogItem item = new LogItem();
        item.time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(new Date());
        item.latitude = gps.Lat;
        item.longitude = gps.Lon;
        item.speed = gps.SpeedK;
        ArrayList pending = BBXManager.accessPendingLogs(manager);
        pending.add(item);
        if (pending.size() >= WRITE_EVERY)
            BBXManager.accessWriteLogFile(manager);
    }
}
