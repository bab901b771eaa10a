package unnamed;

import android.view.View;

import com.melvotor.activities.setting.ActySettingEntry;

/**
 * The settings container sits in front of the dark blur layer; taps on it are consumed so they
 * do not reach the layer behind.
 */
public class SettingContainerClickListener implements View.OnClickListener {

    private final ActySettingEntry entry;

    public SettingContainerClickListener(ActySettingEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
    }
}
