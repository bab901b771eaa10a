/*
 * Keeps one shared, insertion-ordered map of recently visited destinations keyed by name, saves it
 * to a file with Java serialization, and mirrors it to a server. Callers take the shared instance
 * from getInstance and must call load (or clearAll) before adding or querying, because the map
 * stays null until then. addRecent checks a point, raises its visit count, evicts an old entry
 * when the map is full and rewrites the file. uploadRecent sends every entry to the server, and on
 * success syncFromServer merges the server's list back and rewrites the file. Read methods return
 * entries newest first by walking the map's key order backwards.
 */
package com.melvotor.adapter.recentpositions;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.melvotor.activities.ai.JsonHelper;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.recentpositions.data.LatelyPoiListResponse;
import com.melvotor.adapter.recentpositions.data.LatelyPoiInsertRequest;
import com.melvotor.adapter.recentpositions.data.LatelyPoiSelectRequest;
import com.melvotor.adapter.recentpositions.data.PointData;
import com.melvotor.adapter.recentpositions.data.RecentPosition;
import com.melvotor.adapter.search.rsearch.SearchResponse;
import com.melvotor.adapter.setting.SettingCallback;
import com.melvotor.appwidget.WidgetPrefs;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.TimeUtil;
import com.pritabex.melvotor.AppConstants;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.PrefKeys;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RecentDestinations implements Serializable {
    /**
     * Version tag for Java serialization of this class; writeRecent stores only the map, not this
     * object.
     */
    private static final long serialVersionUID = 10L;

    /**
     * Name-keyed store whose LinkedHashMap order is the recency order: addRecent removes an
     * existing key before putting it again, so the last key is always the newest visit. Null until
     * readRecent or clearAll creates it.
     */
    private Map<String, PointData> m_RecentDest = null;
    /**
     * Shared instance, created lazily by getInstance.
     */
    private static RecentDestinations mRecentAdapter = null;
    /**
     * Capacity that addRecent keeps by evicting one entry before inserting once the size reaches
     * 50; syncFromServer and putRecent add without this check.
     */
    public static final int MAX_SIZE = 50;
    /**
     * How many highest-count entries getFrequentTop returns, and so how many entries eviction
     * protects.
     */
    public static final int MAX_FREQUENT_COUNT = 2;

    private RecentDestinations() {
    }

    /**
     * Rebuilds the map from a list keyed by reservedstr, so list order becomes iteration order; a
     * repeated name keeps its first position but takes the later value. Does nothing before the
     * map is loaded.
     */
    private void SetLinkedHashMap(ArrayList<PointData> arrList) {
        if (m_RecentDest == null) return;
        LinkedHashMap<String, PointData> tempMap = new LinkedHashMap<>();
        for (PointData pt : arrList) {
            tempMap.put(pt.reservedstr, pt);
        }
        m_RecentDest = tempMap;
    }

    /**
     * Accepts a point only when it has a non-empty key, non-null data, and x/y that
     * LocationManager2.isInRange accepts.
     */
    private boolean ValidCheck(String key, PointData pData) {
        if (TextUtils.isEmpty(key)) return false;
        if (pData == null) return false;

        if (!LocationManager2.getInstance().isInRange(0, pData.x, pData.y))
            return false;

        return true;
    }

    /**
     * Maps a stored point to the server record; getAddress(false) fills the address and
     * getAddress(true) the road address, and the timestamp is sent as a decimal string, e.g. time
     * 1500 becomes "1500".
     */
    private RecentPosition convertToLatelyPoiObj(PointData point) {

        RecentPosition.RecentPositionBuilder builder = new RecentPosition.RecentPositionBuilder();
        builder
                .setName(point.reservedstr)
                .setRpX(point.getRPX())
                .setRpY(point.getRPY())
                .setDpX(point.getDPX())
                .setDpY(point.getDPY())
                .setPoiId(point.getPoidId())
                .setAddress(point.getAddress(false))
                .setRoadAddress(point.getAddress(true))
                .setTs(String.format("%d", point.time))
                .setCateCode(point.getCateCode())
                .setCount(point.freqcount);

        return builder.build();
    }

    /**
     * Reverse of convertToLatelyPoiObj: the server sends numbers as strings. Any field that is
     * missing or not numeric makes parseInt/parseLong throw NumberFormatException, so the method
     * returns null and syncFromServer skips that record.
     */
    private PointData convertToPointData(RecentPosition position) {

        try {
            return new PointData()
                    .setDpX(Integer.parseInt(position.getDpX()))
                    .setDpY(Integer.parseInt(position.getDpY()))
                    .setRpX(Integer.parseInt(position.getRpX()))
                    .setRpY(Integer.parseInt(position.getRpY()))
                    .setCatecode(position.getCateCode())
                    .setPoiId(Integer.parseInt(position.getPoiId()))
                    .setTimestamp(Long.parseLong(position.getTs()))
                    .setReservedStr(position.getName())
                    .setStrAddrRoad(position.getRoadAddress())
                    .setStrAddrJibun(position.getAddress())
                    .setFreqCount(position.getCount());

        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Imports records from the legacy map through addRecent, using the same x/y for both display
     * and route coordinates and empty addresses; each import rewrites the file and is subject to
     * validation and eviction like a normal visit.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void oldAirMigration() {
        Map um = PathUtils.getOldAirRecordMap();
        if (um == null) return;
        // Get recent data
        ArrayList<String> sortedKeys = new ArrayList<>(um.keySet());

        for (String key : sortedKeys) {
            // Every legacy value must be the legacy PointData type; any other type throws
            // ClassCastException out of this loop.
            com.pritabex.melvotor.inavidata.PointData r = (com.pritabex.melvotor.inavidata.PointData) um.get(key);

            Calendar cal = TimeUtil.toCalendar(LocationManager2.getInstance().getMapMatchState());

            addRecent(r.categorycode, r.poiid,
                    r.x,
                    r.y,
                    r.x,
                    r.y, key, "", "",
                    cal);
        }
    }

    /**
     * Loads the map from the file at RECENT_POS_PATH.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void readRecent() {
        FileInputStream fis = null;
        ObjectInputStream ois;
        try {
            fis = new FileInputStream(PathUtils.getFullPath(PrefKeys.StoragePathKey.RECENT_POS_PATH.getValue()));
            ois = new ObjectInputStream(fis);
            try {
                Object obj = ois.readObject();
                // The cast fails if the file holds something other than a LinkedHashMap, which
                // sends control to the ClassCastException branch below.
                m_RecentDest = (LinkedHashMap<String, PointData>) obj;
                // Objects written by older class versions come back with default field values, so
                // each entry is filled in here; for example dp_x 0 with x 300 becomes dp_x 300,
                // and freqcount 0 becomes 1 so frequency sorting treats every stored entry as
                // visited at least once.
                for (Map.Entry<String, PointData> entry : m_RecentDest.entrySet()) {
                    PointData pt = entry.getValue();

                    pt.admName_road = (pt.admName_road != null) ? pt.admName_road : pt.admName;     // 이전버전의 PointData에서는 admName_road값이 없다.
                    pt.dp_x = (pt.dp_x > 0) ? pt.dp_x : pt.x;                                       // 이전버전의 PointData에서는 dp_x값이 없다.
                    pt.dp_y = (pt.dp_y > 0) ? pt.dp_y : pt.y;                                       // 이전버전의 PointData에서는 dp_y값이 없다.
                    pt.freqcount = (pt.freqcount > 0) ? pt.freqcount : 1;                           // 이전버전의 PointData에서는 freqcount값이 없다.
                }

                ois.close();
            } catch (ClassNotFoundException e1) {
            } catch (ClassCastException e2) {
                // A file of the wrong type is deleted so the next load starts empty instead of
                // failing the same way again.
                m_RecentDest = null;
                ois.close();
                File file = new File(PathUtils.getFullPath(PrefKeys.StoragePathKey.RECENT_POS_PATH.getValue()));
                file.delete();
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e1) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        // A missing file, an unreadable stream or an unknown class all end here with an empty map,
        // so after load the map is never null.
        if (m_RecentDest == null) {
            m_RecentDest = new LinkedHashMap<>();
        }
    }

    /**
     * Creates the instance on first call only; its map stays null until load.
     */
    public static RecentDestinations getInstance() {
        if (mRecentAdapter == null) {
            mRecentAdapter = new RecentDestinations();
        }

        return mRecentAdapter;
    }

    /**
     * Overwrites the whole file with the current map. A failure to open or write returns without
     * reporting, so the file can lag behind memory until the next successful write.
     */
    private void writeRecent() {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(PathUtils.getFullPath(PrefKeys.StoragePathKey.RECENT_POS_PATH.getValue()));
        } catch (FileNotFoundException e) {
            return;
        }

        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(fos);
            oos.writeObject(m_RecentDest);

            oos.flush();
            oos.close();
        } catch (IOException e) {
            return;
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Sends all entries, newest first, to the server. The callback gets -1 when the map is not
     * loaded or the reply is empty or unparsable, the server's result code otherwise, or the
     * network error code on failure.
     */
    public void uploadRecent(SettingCallback callback) {
        ArrayList<PointData> destinations = getAllValues();

        if (destinations == null) {
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }

        LatelyPoiInsertRequest request = new LatelyPoiInsertRequest();
        for (PointData point : destinations) {
            request.addLatelyPoiList(convertToLatelyPoiObj(point));
        }

        RequestEngine engine = new RequestEngine();
        engine.requestForString(request, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String param1) {
                if (TextUtils.isEmpty(param1)) {
                    if (callback != null) {
                        callback.onResult(-1);
                    }
                    return;
                }

                // The reply is read as a SearchResponse only for its result code.
                SearchResponse response = JsonHelper.fromJson2(param1, SearchResponse.class);
                if (response == null) {
                    if (callback != null) {
                        callback.onResult(-1);
                    }
                    return;
                }

                int resultCode = response.getResultCode();
                // A result code of 0 pulls the server list back before the callback runs; the pull
                // itself finishes asynchronously.
                if (resultCode == 0) syncFromServer();

                if (callback != null) {
                    callback.onResult(resultCode);
                }
            }

            @Override
            public void failedCommand(int param1, String param2) {
                if (callback != null) {
                    callback.onResult(param1);
                }
            }
        });
    }

    /**
     * Fetches the server list and merges it into the map, with errors and failures ignored. A
     * server entry with a name already present replaces the value but keeps its old position in
     * the LinkedHashMap, while new names are appended as newest.
     */
    public void syncFromServer() {

        LatelyPoiSelectRequest request = new LatelyPoiSelectRequest();

        RequestEngine engine = new RequestEngine();
        engine.requestForString(request, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String param1) {
                if (TextUtils.isEmpty(param1)) return;

                LatelyPoiListResponse response = JsonHelper.fromJson2(param1, LatelyPoiListResponse.class);
                if (response == null) return;

                int resultCode = response.getResultCode();
                if (resultCode == 0) {
                    ArrayList<RecentPosition> arrayList = response.getLatelyPoiList();
                    if (arrayList == null || arrayList.isEmpty()) return;

                    for (RecentPosition position : arrayList) {
                        String key = position.getName();
                        PointData data = convertToPointData(position);
                        if (data != null && ValidCheck(key, data)) {
                            m_RecentDest.put(key, data);
                        }
                    }

                    // Runs whenever the reply succeeds with a non-empty list, even if every record
                    // was rejected.
                    writeRecent();
                }
            }

            @Override
            public void failedCommand(int param1, String param2) {
            }
        });
    }

    /**
     * Stores the first six keys under six preference keys read back by getMainCardKeys; the list
     * needs at least six entries. Eviction in addRecent compares these values with buildKey
     * output.
     */
    public void saveMainCards(ArrayList<String> mainCards) {
        if (mainCards != null) {
            PreferenceManager2.getInstance().putString("KEY_RECENT_MAINCARD_FIRST", mainCards.get(0));
            PreferenceManager2.getInstance().putString("KEY_RECENT_MAINCARD_SECOND", mainCards.get(1));
            PreferenceManager2.getInstance().putString("KEY_RECENT_MAINCARD_THIRD", mainCards.get(2));
            PreferenceManager2.getInstance().putString("KEY_RECENT_MAINCARD_FOURTH", mainCards.get(3));
            PreferenceManager2.getInstance().putString("KEY_RECENT_MAINCARD_FIFTH", mainCards.get(4));
            PreferenceManager2.getInstance().putString("KEY_RECENT_MAINCARD_SIXTH", mainCards.get(5));
        }
    }

    /**
     * dp_x/dp_y are the display coordinates and x/y the route coordinates. Returns false when
     * validation rejects the point, otherwise true after the map and file are updated.
     */
    public boolean addRecent(String catecode, int poi_id, int dp_x, int dp_y, int x, int y,
                             String key, String strAddrRoad, String strAddrJibun,
                             Calendar cal) {
        PointData pData = new PointData()
                .setDpX(dp_x)
                .setDpY(dp_y)
                .setRpX(x)
                .setRpY(y)
                .setCatecode(catecode)
                .setPoiId(poi_id)
                .setCalendar(cal)
                .setReservedStr(key)
                .setStrAddrRoad(strAddrRoad)
                .setStrAddrJibun(strAddrJibun);

        if (!ValidCheck(key, pData)) {
            return false;
        }

        // A new name starts at 1; a known name takes its stored count plus one, e.g. 3 becomes 4.
        // The old entry is removed so the new one is appended as newest.
        int frequentCount = 1;
        if (m_RecentDest.containsKey(key)) {
            PointData pt = m_RecentDest.get(key);
            int freqCount = pt.freqcount;
            freqCount++;
            pt.freqcount = freqCount;
            m_RecentDest.remove(key);

            frequentCount = freqCount;
        }

        // Scans from oldest to newest and picks the first entry that is neither in the frequency
        // top list nor a saved main card. removeKey starts as the oldest key, so if every entry is
        // protected the oldest is removed anyway.
        if (m_RecentDest.size() >= MAX_SIZE) {
            ArrayList<String> sortedKeys = new ArrayList<>(m_RecentDest.keySet());
            ArrayList<PointData> frequents = getFrequentTop();

            int s = sortedKeys.size();
            String removeKey = sortedKeys.get(0);

            for (int i = 0; i < s; i++) {
                PointData it = m_RecentDest.get(sortedKeys.get(i));

                if (frequents.contains(it)) {
                    continue;
                }

                //홈카드, 출발지카드
                boolean isMainCardKey = false;
                ArrayList<String> mainCardKeys = getMainCardKeys();

                for (String mainCardKey : mainCardKeys) {
                    // Main cards are matched by buildKey of the entry, e.g. x 100, y 200 and name
                    // "A" give "100200A".
                    if (mainCardKey.equals(buildKey(it.x, it.y, it.reservedstr))) {
                        isMainCardKey = true;
                    }
                }

                if (isMainCardKey) {
                    continue;
                }

                removeKey = sortedKeys.get(i);
                break;
            }

            if (removeKey == null) {
                return false;
            }
            m_RecentDest.remove(removeKey);
        }

        // The new object replaces any old one; only the count carries over, all other fields come
        // from the arguments.
        pData.setFreqCount(frequentCount);
        m_RecentDest.put(key, pData);
        writeRecent();

        return true;
    }

    /**
     * Returns the live map, so changes through it skip writeRecent.
     */
    public Map<String, PointData> getDestinations() {
        return m_RecentDest;
    }

    /**
     * Empties memory only, without writing the file, and creates the map if it was never loaded;
     * clearRecent also rewrites the file.
     */
    public void clearAll() {
        if (m_RecentDest == null) {
            m_RecentDest = new LinkedHashMap<>();
            return;
        }
        m_RecentDest.clear();
    }

    /**
     * Removes the entry under the given key, which writes the file if it existed, then stores the
     * data under its own getStrName, which may differ from key.
     */
    public void putRecent(String key, PointData data) {
        if (m_RecentDest == null) return;
        if (data == null) {
            return;
        }

        removeRecent(key);

        String strName = data.getStrName();

        m_RecentDest.put(strName, data);

        writeRecent();
    }

    /**
     * Reads the file, then imports legacy records only when AppConstants.debugFlag is set.
     */
    public void load() {
        readRecent();
        if (AppConstants.debugFlag) {
            oldAirMigration();
        }
    }

    /**
     * Writes the file only when something was actually removed.
     */
    public boolean removeRecent(String key) {
        if (m_RecentDest == null) {
            return false;
        }
        if (m_RecentDest.containsKey(key)) {
            m_RecentDest.remove(key);
            writeRecent();

            return true;
        }
        return false;
    }

    public void clearRecent() {
        if (m_RecentDest == null) {
            return;
        }
        m_RecentDest.clear();
        writeRecent();
    }

    /**
     * Live key view in recency order; needs the map to be loaded.
     */
    public Set<String> getKeys() {
        return m_RecentDest.keySet();
    }

    public int getCount() {
        if (m_RecentDest == null)
            return 0;

        return m_RecentDest.size();
    }

    /**
     * Sorts the newest-first list by count, highest first. Collections.sort is stable, so equal
     * counts stay newest first; counts newest-first [1,3,1,3] give the two entries with 3, the
     * newer one first. Only counts above 0 qualify, and the result is null when the map is not
     * loaded.
     */
    public ArrayList<PointData> getFrequentTop() {

        ArrayList<PointData> allValues = getAllValues();
        if (allValues == null) return null;

        Collections.sort(allValues, new Comparator<PointData>() {

            @Override
            public int compare(PointData data0, PointData data1) {
                final int freqCount0 = data0.freqcount;
                final int freqCount1 = data1.freqcount;

                if (freqCount0 > freqCount1) {
                    return -1;
                } else if (freqCount0 < freqCount1) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        ArrayList<PointData> frequents = new ArrayList<PointData>();
        int frequentCount = allValues.size();

        int cnt = 0;
        for (int i = 0; i < frequentCount; i++) {
            if (cnt >= MAX_FREQUENT_COUNT) {
                break;
            }

            PointData pt = allValues.get(i);
            if (pt.freqcount > 0) {
                frequents.add(pt);
                cnt++;
            }
        }

        return frequents;
    }

    /**
     * Newest-first list without the entries getFrequentTop returns, matched through contains.
     */
    public ArrayList<PointData> getRecentExcludingTop() {
        Map<String, PointData> mapDestinations = getInstance().getDestinations();
        if (mapDestinations == null) return null;

        ArrayList<String> sortedKeys = new ArrayList<>(mapDestinations.keySet());

        ArrayList<PointData> frequents = getFrequentTop();

        ArrayList<PointData> items = new ArrayList<>();

        PointData it;
        for (int i = sortedKeys.size() - 1; i >= 0; i--) {
            it = mapDestinations.get(sortedKeys.get(i));

            if (it == null) continue;
            if (frequents.contains(it)) continue;

            items.add(it);
        }

        return items;
    }

    /**
     * Same ordering as getFrequentTop with no limit and no count filter; getAllValues returns null
     * when the map is not loaded.
     */
    public ArrayList<PointData> getSortedByFrequency() {
        ArrayList<PointData> recentMainCards = getAllValues();

        Collections.sort(recentMainCards, new Comparator<PointData>() {

            @Override
            public int compare(PointData data0, PointData data1) {
                final int freqCount0 = data0.freqcount;
                final int freqCount1 = data1.freqcount;

                if (freqCount0 > freqCount1) {
                    return -1;
                } else if (freqCount0 < freqCount1) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        return recentMainCards;
    }

    public PointData getByKey(String key) {

        if (m_RecentDest == null) return null;

        return m_RecentDest.get(key);
    }

    /**
     * Concatenates x, y and name with no separator, matching the format saveMainCards is compared
     * against.
     */
    public String buildKey(int x, int y, String name) {
        return Integer.toString(x) + Integer.toString(y) + name;
    }

    /**
     * Always returns six strings in slot order, with an empty string for any slot never saved.
     */
    public ArrayList<String> getMainCardKeys() {

        String homeCardKey = PreferenceManager2.getInstance().getString("KEY_RECENT_MAINCARD_FIRST", "");
        String destCardKey = PreferenceManager2.getInstance().getString("KEY_RECENT_MAINCARD_SECOND", "");
        String anotherMainCardKey_1 = PreferenceManager2.getInstance().getString("KEY_RECENT_MAINCARD_THIRD", "");
        String anotherMainCardKey_2 = PreferenceManager2.getInstance().getString("KEY_RECENT_MAINCARD_FOURTH", "");
        String anotherMainCardKey_3 = PreferenceManager2.getInstance().getString("KEY_RECENT_MAINCARD_FIFTH", "");
        String anotherMainCardKey_4 = PreferenceManager2.getInstance().getString("KEY_RECENT_MAINCARD_SIXTH", "");

        ArrayList<String> mainCardKeys = new ArrayList<>();
        mainCardKeys.add(homeCardKey);
        mainCardKeys.add(destCardKey);
        mainCardKeys.add(anotherMainCardKey_1);
        mainCardKeys.add(anotherMainCardKey_2);
        mainCardKeys.add(anotherMainCardKey_3);
        mainCardKeys.add(anotherMainCardKey_4);

        return mainCardKeys;
    }

    /**
     * Copies the values newest first by walking the keys from last to first; returns null when the
     * map is not loaded.
     */
    public ArrayList<PointData> getAllValues() {

        Map<String, PointData> mapDestinations = getInstance().getDestinations();
        if (mapDestinations == null) return null;
        ArrayList<String> sortedKeys = new ArrayList<>(mapDestinations.keySet());

        PointData it;
        ArrayList<PointData> items = new ArrayList<>(mapDestinations.size());

        for (int i = sortedKeys.size() - 1; i >= 0; i--) {
            it = mapDestinations.get(sortedKeys.get(i));
            if (it == null) continue;

            items.add(it);
        }

        return items;
    }

    /**
     * Writes the newest-first list as Gson JSON into the widget preferences; with no map loaded
     * Gson writes the text null.
     */
    public void saveRecentJson() throws NullPointerException {
        ArrayList<PointData> arrayList = getAllValues();
        String jsonStr = new Gson().toJson(arrayList);
        WidgetPrefs.getInstance().putString("keyRecentDataJson", jsonStr);
    }
}
