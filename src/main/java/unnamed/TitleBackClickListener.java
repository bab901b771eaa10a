/*
 * Click handler for the settings entry screen's title back button that routes taps into the
 * activity's own back handling.
 */
package unnamed;

import android.view.View;

import com.melvotor.activities.setting.ActySettingEntry;

/**
 * Title back button: same as the back key.
 */
public class TitleBackClickListener implements View.OnClickListener {

    private final ActySettingEntry entry;

    public TitleBackClickListener(ActySettingEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        // Calling onBackPressed runs any back-key logic the activity overrides, so the title
        // button and the back key behave alike.
        entry.onBackPressed();
    }
}
