package unnamed;

import android.view.View;

import com.melvotor.activities.setting.ActySettingEntry;

/**
 * Title close button: result 201 closes the whole chain of settings screens.
 */
public class TitleRightClickListener implements View.OnClickListener {

    private final ActySettingEntry entry;

    public TitleRightClickListener(ActySettingEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        entry.setResult(201);
        entry.finish();
    }
}
