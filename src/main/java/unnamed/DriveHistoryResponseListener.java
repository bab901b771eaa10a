/*
 * Parses the drive history reply with Gson and formats the total distance. It saves the total in
 * preferences, then updates the settings row on the UI thread. Every failure, from an empty body
 * to a transport error, is dropped silently, so the row keeps its previous text.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.activities.setting.ActySettingEntry;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.utils.PrefManager;
import com.pritabex.melvotor.R;

import com.melvotor.activities.mymenu.data.DriveHistoryListResponse;
import com.melvotor.kt.userpoint.FormatUtils;

/**
 * The drive history total for the settings row: stored under keySetMySetTotalDistance (short
 * form) and shown in the row.
 */
public class DriveHistoryResponseListener extends RequestProcessListener<String> {

    private final ActySettingEntry entry;

    public DriveHistoryResponseListener(ActySettingEntry entry) {
        this.entry = entry;
    }

    @Override
    public void successCommand(String response) {
        // An empty body returns before Gson is called.
        if (TextUtils.isEmpty(response))
            return;
        DriveHistoryListResponse result = null;
        try {
            result = new Gson().fromJson(response, DriveHistoryListResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // A negative total is treated as invalid and is neither stored nor shown.
        if (result == null || result.getResultCode() != 0 || result.getTotalDistance() < 0)
            return;
        // Declared final so the Runnable below can capture it. The preference and the row both get
        // this short form.
        final String total = FormatUtils.formatCountShort(result.getTotalDistance());
        PrefManager.getInstance().setString("keySetMySetTotalDistance", total);
        // The row is updated through runOnUiThread, while the preference has already been written
        // on the calling thread.
        entry.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActySettingEntry.setMoveRow(entry, ActySettingEntry.getDriveHistoryLayout(entry), "주행이력", total, R.drawable.item_move, 0);
            }
        });
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
    }
}
