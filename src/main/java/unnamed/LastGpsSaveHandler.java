/*
 * Every message, whatever its what value, calls CurLocationAdapter.SaveLastGpsPosition, so the
 * save runs on the thread of the looper given to the constructor.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvotor.adapter.location.CurLocationAdapter;

/**
 * The MMC_SAVE_LAST_GPS timer: saves the last valid matched position.
 */
public class LastGpsSaveHandler extends Handler {

    private final CurLocationAdapter adapter;

    public LastGpsSaveHandler(CurLocationAdapter adapter, Looper looper) {
        super(looper);
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        adapter.SaveLastGpsPosition();
    }
}
