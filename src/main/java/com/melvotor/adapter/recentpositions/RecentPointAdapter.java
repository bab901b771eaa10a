/*
 * Keeps one shared store of recent destination points, keyed by name in a LinkedHashMap whose
 * insertion order puts the newest entry last. SetInitData loads the map by Java deserialization
 * from the recent-position file and backfills fields on each entry. When AppDefine.SERVICE_AIR is
 * set, it then merges backup points through AddPoint. Init only creates or clears the map.
 * AddPoint, ReplacePoint and the delete methods change the map and rewrite the whole file through
 * saveToFile. The readers build newest-first lists from the key order, and those lists can also be
 * exported as JSON to widget preferences or sent in a server request. Call Init or SetInitData
 * before AddPoint, which uses pointMap without a null check.
 */
package com.melvotor.adapter.recentpositions;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.melvotor.adapter.location.CurLocationAdapter;
import com.melvotor.adapter.recentpositions.data.LatelyPoiObj;
import com.melvotor.adapter.recentpositions.data.PointData;
import com.melvotor.adapter.recentpositions.data.ReqLatelyPoiListInsert;
import com.melvotor.adapter.recentpositions.data.ReqLatelyPoiListSelect;
import com.melvotor.adapter.setting.ServerSyncResultListener;
import com.melvotor.appwidget.WidgetPrefManager;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.utils.Date;
import com.pritabex.melvotor.AirMainDefine.AIRMAIN_FILE_PATH;
import com.pritabex.melvotor.AppDefine;
import com.pritabex.melvotor.M_NaviDataController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import unnamed.FastGoalComparator;
import unnamed.FreqComparator;
import unnamed.RecentLoadCallback;
import unnamed.RecentSaveCallback;

public class RecentPointAdapter implements Serializable {
    private static final long serialVersionUID = 10L;

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static RecentPointAdapter instance = null;

    /**
     * Null until Init or SetInitData runs.
     */
    private Map<String, PointData> pointMap = null;

    private RecentPointAdapter() {
    }

    public static RecentPointAdapter getInstance() {
        if (instance == null)
            instance = new RecentPointAdapter();

        return instance;
    }

    /**
     * Creates the map or empties the existing one, and leaves the file untouched.
     */
    public void Init() {
        if (pointMap == null) {
            pointMap = new LinkedHashMap<String, PointData>();
        } else {
            pointMap.clear();
        }
    }

    @SuppressWarnings("unchecked")
	public void SetInitData() {
        FileInputStream fileIn;
        try {
        	// A missing file goes to the FileNotFoundException branch below, and the empty-map
        	// fallback then covers a null pointMap.
        	fileIn = new FileInputStream(M_NaviDataController.getPath(AIRMAIN_FILE_PATH.RECENT_POS_PATH.value()));
            try {
                ObjectInputStream objIn = new ObjectInputStream(fileIn);
                try {
                    // Replaces pointMap wholesale with the stored object; if that object is not a
                    // LinkedHashMap of PointData, control goes to the ClassCastException branch.
                    pointMap = (LinkedHashMap<String, PointData>) objIn.readObject();

                    Iterator<Map.Entry<String, PointData>> iterator = pointMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, PointData> entry = iterator.next();
                        PointData data = entry.getValue();
                        // Backfills fields that may be unset in the stored data: a null
                        // admName_road takes admName, a non-positive dp_x or dp_y takes x or y,
                        // and a non-positive freqcount becomes 1; e.g. dp_x 0 with x 1200 becomes
                        // 1200.
                        data.admName_road = data.admName_road != null ? data.admName_road : data.admName;
                        data.dp_x = data.dp_x > 0 ? data.dp_x : data.x;
                        data.dp_y = data.dp_y > 0 ? data.dp_y : data.y;
                        data.freqcount = data.freqcount > 0 ? data.freqcount : 1;
                    }

                    objIn.close();
                } catch (ClassNotFoundException e) {
                } catch (ClassCastException e) {
                    // Drops the partly read map so the empty-map fallback below applies, then
                    // deletes the file so the next saveToFile writes a fresh one.
                    pointMap = null;
                    objIn.close();

                    // Delete the file stored in an incompatible format
                    File file = new File(M_NaviDataController.getPath(AIRMAIN_FILE_PATH.RECENT_POS_PATH.value()));
                    file.delete();
                }
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    fileIn.close();
                } catch (IOException e) {
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Every failed or skipped load ends with a usable empty map here.
        if (pointMap == null) {
            pointMap = new LinkedHashMap<String, PointData>();
        }

        if (AppDefine.SERVICE_AIR) {
            // Each backup entry goes through AddPoint, so it is validated, raises freqcount when
            // its name already exists, and triggers a file write.
            loadBackupPoints();
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, PointData> GetLinkedHashMap() {
        return pointMap;
    }

    public Set<String> getAllKeySet() {
        return pointMap.keySet();
    }

    public int getCount() {
        if (pointMap == null) return 0;

        return pointMap.size();
    }

    /**
     * Walks the keys backwards so points come out newest first; e.g. keys A, B, C with C added
     * last give C, B, A. Returns null only when the map was never created.
     */
    public ArrayList<PointData> getRecentPoint() {
        Map<String, PointData> itemMap = getInstance().GetLinkedHashMap();
        if (itemMap == null) return null;
        ArrayList<String> keys = new ArrayList<String>(itemMap.keySet());
        ArrayList<PointData> list = new ArrayList<PointData>(itemMap.size());

        for (int i=keys.size() - 1; i>=0; i--) {
            PointData data = itemMap.get(keys.get(i));
            if (data != null) {
                list.add(data);
            }

        }

        return list;
    }

    /**
     * Applies FreqComparator's ordering to the newest-first list.
     */
    public ArrayList<PointData> getFreqPoint() {
        ArrayList<PointData> list = getRecentPoint();
        Collections.sort(list, new FreqComparator(this));
        return list;

    }

    /**
     * Sorts with FastGoalComparator and keeps at most the first two points whose freqcount is
     * positive; e.g. sorted counts 0, 3, 1, 5 keep the points with 3 and 1.
     */
    public ArrayList<PointData> getFastGoalFreqPoint() {
        ArrayList<PointData> list = getRecentPoint();
        if (list == null) return null;
        Collections.sort(list, new FastGoalComparator(this));
        ArrayList<PointData> fastGoalList = new ArrayList<PointData>();
        int count = list.size();
        int index = 0;
        for (int i=0; i<count; i++) {
            PointData data = list.get(i);
            int freqCount = data.freqcount;
            if (data != null && freqCount > 0) {
                fastGoalList.add(data);
                if (++index >= 2) break;
            }
        }

        return fastGoalList;
    }

    /**
     * Returns the newest-first list minus the up-to-two points from getFastGoalFreqPoint, so the
     * two lists share no element.
     */
    public ArrayList<PointData> getFastGoalRecentPoint() {
        Map<String, PointData> itemMap = getInstance().GetLinkedHashMap();
        if (itemMap == null) return null;
        ArrayList<String> keys = new ArrayList<String>(itemMap.keySet());
        ArrayList<PointData> fastGoalList = getFastGoalFreqPoint();
        ArrayList<PointData> recentList = new ArrayList<PointData>();

        for (int i=keys.size() - 1; i>=0; i--) {
            PointData data = itemMap.get(keys.get(i));
            if (data != null && fastGoalList.contains(data) == false) {
                recentList.add(data);
            }
        }

        return recentList;
    }

    /**
     * Writes the file only when a point was actually removed; an unknown name returns false
     * without writing.
     */
    public boolean deletePoint(String name) {
        if (this.pointMap == null) return false;

        boolean res = false;
        if (this.pointMap.containsKey(name)) {
            this.pointMap.remove(name);
            res = true;

            saveToFile();
        }

        return res;
    }

    /**
     * Empties the map and rewrites the file, so the stored list becomes empty as well.
     */
    public void deletePointAll() {
        if (this.pointMap == null) return;

        this.pointMap.clear();
        saveToFile();
    }

    public PointData getItem(String name) {
        if (this.pointMap == null) return null;

        return pointMap.get(name);
    }

    /**
     * Inserts or refreshes a point under strName and persists the map. Returns false when
     * checkValidPoint rejects the name or the new item's x and y.
     */
    public boolean AddPoint(String categoryCode
                               , int poiid
                               , int ex
                               , int ey
                               , int rp_x
                               , int rp_y
                               , String strName
                               , String strAddrRoad
                               , String strAddrJibun
                               , Calendar timestamp) {
        // Starts at 1 for a new name; an existing name carries its old count plus one, e.g. 4
        // becomes 5.
        int freqCount = 1;
        PointData item = new PointData().setDpX(ex).setDpY(ey)
                                        .setRpX(rp_x).setRpY(rp_y)
                                        .setCatecode(categoryCode)
                                        .setPoiId(poiid)
                                        .setCalendar(timestamp)
                                        .setReservedStr(strName)
                                        .setStrAddrRoad(strAddrRoad)
                                        .setStrAddrJibun(strAddrJibun);

        if (checkValidPoint(strName, item) == false) return false;

        if (pointMap.containsKey(strName)) {
            PointData pointData = pointMap.get(strName);
            freqCount = pointData.freqcount + 1;
            pointData.freqcount = freqCount;
            // Removing the entry before the later put moves the name to the end of insertion
            // order, which marks it most recent.
            pointMap.remove(strName);
        }

        // At 50 or more entries, the oldest key that is not one of the two fast-goal points is
        // evicted. If the oldest is a fast-goal point, the next oldest goes instead. An existing
        // name was already removed above, so re-adding it at 50 entries evicts nothing.
        if (pointMap.size() >= 50) {
            ArrayList<String> keys = new ArrayList<String>(pointMap.keySet());
            ArrayList<PointData> fastGoalPtList = getFastGoalFreqPoint();
            int length = keys.size();
            String key = keys.get(0);
            PointData data = null;
            for (int i=0; i<length; i++) {
                data = pointMap.get(keys.get(i));
                if (fastGoalPtList.contains(data) == false) {
                    key = keys.get(i);
                    break;
                }
            }

            if (key == null) return false;

            pointMap.remove(key);
        }

        // The new item replaces the old entry outright, so freqcount is the only value carried
        // over from it.
        item.setFreqCount(freqCount);
        pointMap.put(strName, item);
        saveToFile();
        return true;
    }

    /**
     * Deletes prevName, which writes the file if the name was present. It then stores item under
     * its own getStrName key at the newest end and writes the file again.
     */
    public void ReplacePoint(String prevName, PointData item) {
        if (pointMap == null) return;
        if (item == null)     return;

        deletePoint(prevName);
        String strName = item.getStrName();
        pointMap.put(strName, item);

        saveToFile();
    }

    /**
     * Rejects a null or empty name and a null item, then passes 0 and the item's x and y to
     * CurLocationAdapter.IsCheckValidPos.
     */
    private static boolean checkValidPoint(String strName, PointData item) {
        if (TextUtils.isEmpty(strName)) return false;
        if (item == null) return false;

        CurLocationAdapter.getInstance();
        boolean res = CurLocationAdapter.IsCheckValidPos(0, item.x, item.y);
        if (!res) {
            return false;
        }

        return true;
    }

    /**
     * Serializes the whole map over the recent-position file. On an I/O error the method still
     * returns normally, and the in-memory map keeps the change.
     */
    private void saveToFile() {
        FileOutputStream fileOut;
        try {
            fileOut = new FileOutputStream(M_NaviDataController.getPath(AIRMAIN_FILE_PATH.RECENT_POS_PATH.value()));
            ObjectOutputStream objOut;
            try {
                objOut = new ObjectOutputStream(fileOut);
                objOut.writeObject(pointMap);
                objOut.flush();
                objOut.close();
            } catch (IOException e) {
            } finally {
                try {
                    fileOut.close();
                } catch (IOException e) {
                }
            }
        } catch (FileNotFoundException e) {
        }
    }

    /**
     * Stores the newest-first list as a Gson JSON string under the widget preference key
     * keyRecentDataJson.
     */
    public void savePref() {
        ArrayList<PointData> recentPoints = getRecentPoint();

        Gson gson = new Gson();
        String json = gson.toJson(recentPoints);

        WidgetPrefManager.getInstance().setString("keyRecentDataJson", json);
    }

    /**
     * Sends every point, newest first, in one insert request, with RecentSaveCallback as the
     * request's callback. When the map does not exist, the listener, if set, gets -1 and no
     * request is sent.
     */
    public void saveRecentPointToServer(ServerSyncResultListener listener) {
        ArrayList<PointData> pointList = getRecentPoint();
        if (pointList == null) {
            if (listener != null) listener.onResult(-1);
            return;
        }

        ReqLatelyPoiListInsert reqData = new ReqLatelyPoiListInsert();
        for (PointData data : pointList) {
            // address takes getAddress(false) and road_address takes getAddress(true); ts is time
            // written as a decimal string.
            reqData.addLatelyPoiList(new LatelyPoiObj.Builder()
                    .name(data.reservedstr)
                    .rpx(data.getRPX())
                    .rpy(data.getRPY())
                    .dpx(data.getDPX())
                    .dpy(data.getDPY())
                    .poi(data.getPoidId())
                    .address(data.getAddress(false))
                    .road_address(data.getAddress(true))
                    .ts(String.format("%d", Long.valueOf(data.time)))
                    .catecode(data.getCateCode())
                    .cnt(data.freqcount)
                    .build());
        }

        new RequestEngine<String>().requestForString(reqData, new RecentSaveCallback(this, listener));

    }

    /**
     * Only issues the select request and passes RecentLoadCallback; this method does not touch the
     * map.
     */
    public void loadRecentPointFromServer() {
        ReqLatelyPoiListSelect reqData = new ReqLatelyPoiListSelect();
        new RequestEngine<String>().requestForString(reqData, new RecentLoadCallback(this));
    }

    /**
     * Converts one server record by parsing its numeric string fields. A null or non-numeric value
     * makes it return null, e.g. a dpx of "12.5".
     */
    public static PointData parseLatelyPoi(LatelyPoiObj lp) {
        try {
            PointData item = new PointData().setDpX(Integer.parseInt(lp.getDpX()))
                                            .setDpY(Integer.parseInt(lp.getDpY()))
                                            .setRpX(Integer.parseInt(lp.getRpX()))
                                            .setRpY(Integer.parseInt(lp.getRpY()))
                                            .setCatecode(lp.getCateCode())
                                            .setPoiId(Integer.parseInt(lp.getPoiId()))
                                            .setTimestamp(Long.parseLong(lp.getTs()))
                                            .setReservedStr(lp.getName())
                                            .setStrAddrRoad(lp.getRoadAddress())
                                            .setStrAddrJibun(lp.getAddress())
                                            .setFreqCount(lp.getCount());
            return item;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Re-adds each backup entry through AddPoint in the backup map's key order, so its last key
     * ends up newest. Each entry's x and y serve as both the dp and rp coordinates, the address
     * strings are empty, and the timestamp is a Calendar built from the current GPS info.
     */
    private void loadBackupPoints() {
        Map<String, com.pritabex.melvotor.inavidata.PointData> map = M_NaviDataController.readRecentWithBackupFile();
        if (map == null) return;

        ArrayList<String> keySet = new ArrayList<String>(map.keySet());
        int count = keySet.size();
        for (int i=0; i < count; i++) {
            String strName = keySet.get(i);
            com.pritabex.melvotor.inavidata.PointData backupData = map.get(strName);

            Calendar timestamp = Date.getDateNTime(CurLocationAdapter.getInstance().getCurGPSInfo());
            this.AddPoint(backupData.categorycode, backupData.poiid, backupData.x, backupData.y, backupData.x, backupData.y, strName, "", "", timestamp);
        }
    }
}
