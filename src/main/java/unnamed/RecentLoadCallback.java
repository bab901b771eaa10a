/*
 * Merges the server's recent-place list into RecentPointAdapter. A reply with result code 0 is
 * parsed entry by entry with parseLatelyPoi, and each entry that parses replaces the adapter's
 * point keyed by its name. Bad JSON, a null parse result, a non-zero code or a missing list
 * changes nothing, and a transport failure is ignored.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.adapter.recentpositions.RecentPointAdapter;
import com.melvotor.adapter.recentpositions.data.LatelyPoiObj;
import com.melvotor.adapter.recentpositions.data.PointData;
import com.melvotor.adapter.recentpositions.data.ResLatelyPoiListSelect;
import com.melvotor.network.module.RequestProcessListener;

import java.util.ArrayList;

/**
 * Recent places from the server: each valid entry replaces the local one of the same name, and
 * the list is stored again.
 */
public class RecentLoadCallback extends RequestProcessListener<String> {

    private final RecentPointAdapter adapter;

    public RecentLoadCallback(RecentPointAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void successCommand(String response) {
        ResLatelyPoiListSelect result;
        try {
            result = new Gson().fromJson(response, ResLatelyPoiListSelect.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return;
        }
        if (result == null || result.getResultCode() != 0)
            return;
        ArrayList<LatelyPoiObj> list = result.getLatelyPoiList();
        if (list == null)
            return;
        for (LatelyPoiObj lp : list) {
            PointData item = RecentPointAdapter.parseLatelyPoi(lp);
            if (item != null)
                adapter.ReplacePoint(item.getStrName(), item);
        }
        // Saved once after the loop, even if no entry parsed.
        adapter.savePref();
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
    }
}
