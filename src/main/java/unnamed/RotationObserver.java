package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.pritabex.melvotor.MainActivity;

/**
 * Re-applies the rotate mode when the system auto-rotate switch changes (mode 3 follows it).
 */
public class RotationObserver extends ContentObserver {

    private final MainActivity activity;

    public RotationObserver(MainActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        activity.setRotateMode();
    }
}
