package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melvotor.activities.download.FullDownActivity;
import com.melvotor.activities.setting.ActySettingEntry;
import com.melvotor.utils.PrefManager;

import tws.air.component.CustomDlg;

/**
 * Map data dialog of the settings screen: confirm opens FullDownActivity with the current mode
 * (2 map data installed, 1 streaming) and from 1; the result comes back as request 36.
 */
public class MapDownloadDlgListener implements CustomDlg.OnSelectListener {

    private final ActySettingEntry entry;
    private final Context context;

    public MapDownloadDlgListener(ActySettingEntry entry, Context context) {
        this.entry = entry;
        this.context = context;
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onConfirmClick() {
        boolean isSet = PrefManager.getInstance().getBoolean("keyIsMapFullDown", false);
        Intent i = new Intent();
        i.putExtra("down_type", isSet ? 2 : 1);
        i.putExtra("from", 1);
        i.setClass(context, FullDownActivity.class);
        entry.startActivityForResult(i, 36);
    }
}
