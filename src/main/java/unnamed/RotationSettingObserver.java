package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.pritabex.melvotor.FragmentMainActivity;

/**
 * Re-applies the rotate mode when the system auto-rotate switch changes (mode 3 follows it).
 */
public class RotationSettingObserver extends ContentObserver {

    private final FragmentMainActivity activity;

    public RotationSettingObserver(FragmentMainActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        activity.setRotateMode();
    }
}
