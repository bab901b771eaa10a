/*
 * Lazily created singleton that holds a native user-point store and caches what it last read from
 * it: the labels, an optional home point, an optional favourite ("often") point and a list of the
 * other points. refreshUserPoints must run before the cache-based getters return anything; it
 * reloads the sections chosen by a type code and writes home, favourite and list as JSON into the
 * widget preferences. Most lookups read those caches, while the IsExist checks and
 * getAllUserPoints also ask the native store directly. deleteAllUserPoint and destroy clear the
 * caches. The two main-card keys are kept separately in PrefManager.
 */
package com.melvotor.adapter.userpoints;

import android.graphics.Point;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melvotor.adapter.coordsearch.SearchCoordAddrAdapter;
import com.melvotor.adapter.location.CurLocationAdapter;
import com.melvotor.appwidget.WidgetPrefManager;
import com.melvotor.utils.PrefManager;
import com.tw.cynebex.NUserLabel;
import com.tw.cynebex.NUserPoint;
import com.tw.cynebex.NativeUserpoint;

import java.util.ArrayList;
import java.util.Arrays;

public class UserPointAdapter {
    private static UserPointAdapter instance = null;

    /**
     * Type code for refreshUserPoints that reloads home, favourite and list together; 10, 20 and
     * 30 pick home, favourite or list alone.
     */
    public static final int UPDATE_ALL = 0;

    /**
     * Native store that all reads and writes go through; destroy() releases it and sets this field
     * to null.
     */
    NativeUserpoint nativeUserpoint = new NativeUserpoint();
    /**
     * Cached list without home and favourite, filled by refreshUserPoints; stays null when the
     * native array is null or empty.
     */
    NUserPoint[] userPoints = null;
    /**
     * Cached home point; null when none exists or no refresh has covered home yet.
     */
    NUserPoint homePoint = null;
    NUserPoint oftenPoint = null;
    /**
     * Labels from the last refresh, which is reloaded on every refreshUserPoints call whatever the
     * type.
     */
    NUserLabel[] labels;

    /**
     * Double-checked creation; after destroy() has cleared instance, the next call builds a new
     * adapter with a new native store.
     */
    public static UserPointAdapter getInstance() {
        if (instance == null) {
            synchronized (UserPointAdapter.class) {
                if (instance == null)
                    instance = new UserPointAdapter();
            }
        }
        return instance;
    }

    private UserPointAdapter() {
    }

    public NativeUserpoint getNativeObj() {
        return nativeUserpoint;
    }

    /**
     * Example: type 20 reloads the labels and the favourite only, leaving home and the list cache
     * as they were; type 0 reloads all three.
     */
    public void refreshUserPoints(int type) {
        // native 기본 레이블 로딩.
        NUserLabel[] labels = nativeUserpoint.nativeGetLabelArray();
        // Only the first label with id 0 gets the display name "no label assigned"; its native
        // name is replaced in this array.
        if (labels != null) {
            for (int i = 0; i < labels.length; i++) {
                NUserLabel label = labels[i];
                if (label != null) {
                    if (label.getLabelId() == 0) {
                        label.setLabelName("라벨 미지정");
                        break;
                    }
                }
            }
        }
        this.labels = labels;

        if (type == 10 || type == UPDATE_ALL) {
            // Cleared first so that a home point removed on the native side does not stay cached.
            homePoint = null;
            boolean hasHome = nativeUserpoint.nativeIsHomepoint();
            if (hasHome) {
                homePoint = new NUserPoint();
                nativeUserpoint.nativeGetHomepoint(homePoint);
            }
            // Runs even when there is no home point, so the widget key is then set to an empty
            // string.
            savePointToWidget(true);
        }
        if (type == 20 || type == UPDATE_ALL) {
            oftenPoint = null;
            boolean hasOften = nativeUserpoint.nativeIsFavoritepoint();
            if (hasOften) {
                oftenPoint = new NUserPoint();
                nativeUserpoint.nativeGetFavoritepoint(oftenPoint);
            }
            savePointToWidget(false);
        }
        if (type == 30 || type == UPDATE_ALL) {
            userPoints = null;
            NUserPoint[] userPoints_temp = nativeUserpoint.nativeGetUserpointArray();
            // A null native array leaves the list null, and savePref still runs so the widget sees
            // the empty state.
            if (userPoints_temp == null) {
                savePref();
                return;
            }
            // Copies the references into a new array; finally makes savePref run even if the copy
            // throws.
            try {
                int userPointCount = userPoints_temp.length;
                if (userPointCount > 0) {
                    userPoints = new NUserPoint[userPointCount];
                    System.arraycopy(userPoints_temp, 0, userPoints, 0, userPointCount);
                }
            } finally {
                savePref();
            }
        }
    }

    public NUserPoint getHome() {
        return this.homePoint;
    }

    /**
     * Asks the native store on each call, so it can disagree with getHome() until the next
     * refresh.
     */
    public boolean IsExistHome() {
        return nativeUserpoint.nativeIsHomepoint();
    }

    public NUserPoint getOften() {
        return this.oftenPoint;
    }

    public boolean IsExistOften() {
        return nativeUserpoint.nativeIsFavoritepoint();
    }

    /**
     * Builds [home][favourite][list...], leaving out absent entries. Example: home yes, favourite
     * no, 3 list points gives COUNT 4, home at 0, list at 1..3. If the cache is empty but native
     * reports a point, it is read fresh but not cached.
     */
    public NUserPoint[] getAllUserPoints() {
        boolean isHome = IsExistHome();
        boolean isOften = IsExistOften();
        int extSize = 0;
        if (isHome) {
            ++extSize;
        }
        if (isOften) {
            ++extSize;
        }

        final int COUNT = (userPoints != null ? userPoints.length : 0) + (extSize);
        NUserPoint[] allUserPoints = new NUserPoint[COUNT];
        if (isHome) {
            NUserPoint home = getHome();
            if (home == null) {
                home = new NUserPoint();
                nativeUserpoint.nativeGetHomepoint(home);
            }
            allUserPoints[0] = home;
        }
        if (isOften) {
            NUserPoint often = getOften();
            if (often == null) {
                often = new NUserPoint();
                nativeUserpoint.nativeGetFavoritepoint(often);
            }
            if (!isHome) {
                allUserPoints[0] = often;
            } else {
                allUserPoints[1] = often;
            }
        }
        // When the list is null, COUNT equals extSize and this loop does not run.
        for (int i = extSize; i < COUNT; i++) {
            allUserPoints[i] = userPoints[i - extSize];
        }

        return allUserPoints;
    }

    public NUserPoint[] getUserPoints() {
        return this.userPoints;
    }

    public NUserLabel[] getLabels() {
        return labels;
    }

    /**
     * Null entries are skipped and the array is trimmed: labels [A, null, B] gives [idA, idB].
     */
    public int[] getLabelIds() {
        if (labels == null) {
            return null;
        }
        int[] label_ids = new int[labels.length];
        int i = 0;
        for (NUserLabel label : labels) {
            if (label == null) {
                continue;
            }
            label_ids[i++] = label.getLabelId();
        }
        return Arrays.copyOf(label_ids, i);
    }

    /**
     * The native file is written only when the rename succeeds; the cached points keep the old
     * name until the next refresh.
     */
    public boolean ChangeName(int userpoint_id, String userpoint_name) {
        boolean result = nativeUserpoint.nativeSetUserpointNameChange(userpoint_id, userpoint_name);
        if (result) {
            nativeUserpoint.nativeWriteFile();
        }
        return result;
    }

    // 이름, 좌표가 동일 대상이 존재할 경우 체크
// userpointId : 비교에서 제외할 위치
// alias : 별칭
// orgX, orgY : 원본좌표
    public boolean IsExistItem(int userpointId, String alias, int orgX, int orgY) {
        // Matching needs the trimmed name to match exactly, case included, and both m_nRpX and
        // m_nRpY to be equal.
        if (userPoints == null) {
            return false;
        }
        if (TextUtils.isEmpty(alias)) {
            return false;
        }
        alias = alias.trim();

        int userpointsSize = userPoints.length;
        for (int i = 0; i < userpointsSize; i++) {

            // userpointId is compared with the array index here, not with m_nID.
            if (i == userpointId)
                continue;

            final NUserPoint userPoint = userPoints[i];
            String userpoint_name = userPoint.getName();
            if (TextUtils.isEmpty(userpoint_name)) {
                continue;
            }
            if (userpoint_name.trim().compareTo(alias) != 0) {
                continue;
            }
            if (userPoint.m_nRpX != orgX) {
                continue;
            }
            if (userPoint.m_nRpY != orgY) {
                continue;
            }
            return true;
        }

        return false;
    }

    public boolean isExistLabel(String labelname) {
        return getLabel(labelname) != null;
    }

    /**
     * Searches home, favourite and the list by m_nID; the first match wins, so home comes before a
     * list entry with the same id.
     */
    public NUserPoint getUserPoint(int id) {
        NUserPoint[] userPoints = getAllUserPoints();
        if (userPoints == null) {
            return null;
        }

        for (NUserPoint target : userPoints) {
            if (target.m_nID == id) {
                return target;
            }
        }
        return null;
    }

    public NUserPoint[] getUserPoints(int[] userpoint_ids) {
        NUserPoint[] userPoints = getAllUserPoints();
        if (userPoints == null) {
            return null;
        }
        // Keeps the order and length of the id array; unknown ids give null slots. Each
        // getUserPoint call rebuilds the combined array.
        final int COUNT = userpoint_ids.length;
        NUserPoint[] results = new NUserPoint[COUNT];
        int i = 0;
        for (int id : userpoint_ids) {
            results[i] = getUserPoint(id);
            i++;
        }

        return results;
    }

    public int getUserPointCountExclude() {
        if (userPoints == null) {
            return 0;
        }
        return userPoints.length;
    }

    /**
     * Returns 0 whenever the list is null, even if home or favourite are cached; otherwise adds
     * one for each cached special point.
     */
    public int getUserPointCount() {
        if (userPoints == null) {
            return 0;
        }
        int count = userPoints.length;
        if (getHome() != null) {
            ++count;
        }
        if (getOften() != null) {
            ++count;
        }
        return count;
    }

    public int getLabelCount() {
        if (labels != null) {
            return labels.length;
        }
        return 0;
    }

    public void syncWidget() {
    }

    /**
     * Writes the cached home or favourite as Gson JSON under its widget key, or an empty string
     * when it is absent.
     */
    private void savePointToWidget(boolean isHome) {
        if (isHome) {
            Gson gson;
            try {
                if (homePoint == null) {
                    WidgetPrefManager.getInstance().setString("keyHomeDataJson", "");
                    syncWidget();
                } else {
                    gson = new Gson();
                    String jOna = gson.toJson(homePoint);
                    WidgetPrefManager.getInstance().setString("keyHomeDataJson", jOna);
                    syncWidget();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Gson gson;
            if (oftenPoint == null) {
                WidgetPrefManager.getInstance().setString("keyOftenDataJson", "");
                syncWidget();
            } else {
                gson = new Gson();
                String jOna = gson.toJson(oftenPoint);
                WidgetPrefManager.getInstance().setString("keyOftenDataJson", jOna);
                syncWidget();
            }
        }
    }

    /**
     * Runs a coordinate-to-address search; a request result of 0 means success and the first
     * address (index 0) is returned, in the form chosen by toNewAddr; any other result gives null.
     */
    public String getAddress(int x, int y, boolean toNewAddr) {
        SearchCoordAddrAdapter searchCoordAddrAdapter = new SearchCoordAddrAdapter();
        int ret = searchCoordAddrAdapter.request(x, y);
        if (ret == 0) {
            return searchCoordAddrAdapter.getAddress(toNewAddr, 0);
        } else {
            return null;
        }
    }

    /**
     * Uses only the cached home point, so it is null before a refresh or when neither coordinate
     * pair is valid.
     */
    public Point getHomeRegPos() {
        if (homePoint == null) {
            return null;
        }
        return toScreenPoint(homePoint);
    }

    public Point getFavoriteRegPos() {
        if (oftenPoint == null) {
            return null;
        }
        return toScreenPoint(oftenPoint);
    }

    /**
     * Case-insensitive name match; the first match wins, and an empty or null name gives null.
     */
    public NUserLabel getLabel(String labelname) {
        if (labels == null) {
            return null;
        }
        if (TextUtils.isEmpty(labelname)) {
            return null;
        }
        int count = labels.length;
        for (int i = 0; i < count; i++) {
            NUserLabel label = labels[i];
            if (label == null) {
                continue;
            }
            final String label_name = label.getLabelName();
            if (!labelname.equalsIgnoreCase(label_name)) {
                continue;
            }
            return label;
        }

        return null;
    }

    /**
     * Returns the first label whose id matches; null entries in the array are skipped.
     */
    public NUserLabel getLabel(int labelid) {
        if (labels == null) {
            return null;
        }

        int count = labels.length;
        for (int i = 0; i < count; i++) {
            NUserLabel label = labels[i];
            if (label == null) {
                continue;
            }
            final int label_id = label.getLabelId();
            if (labelid != label_id) {
                continue;
            }
            return label;
        }

        return null;
    }

    /**
     * One slot per requested id, in the same order; ids not found stay null.
     */
    public NUserLabel[] getLabels(int[] labelids) {
        final int COUNT = labelids.length;
        NUserLabel[] results = new NUserLabel[COUNT];
        int i = 0;
        for (int labelid : labelids) {
            results[i] = getLabel(labelid);
            i++;
        }
        return results;
    }

    /**
     * Returns 0 without asking the native store when the id is not among the cached labels.
     */
    public int getUserPointCountFromLabel(int labelids) {
        if (getLabel(labelids) == null) {
            return 0;
        }
        return nativeUserpoint.nativeGetUserPointCountFromLabel(labelids);
    }

    public void Print(String str) {
    }


    /**
     * Prefers the m_nDp pair and falls back to the m_nRp pair. A pair is used only if both values
     * are non-zero and pass IsCheckValidPos; otherwise the result is null.
     */
    private static Point toScreenPoint(NUserPoint item) {
        if (item == null) {
            return null;
        }
        if (item.m_nDpX != 0 && item.m_nDpY != 0) {
            if (CurLocationAdapter.IsCheckValidPos(0, item.m_nDpX, item.m_nDpY)) {
                return new Point(item.m_nDpX, item.m_nDpY);
            }
        }
        if (item.m_nRpX != 0 && item.m_nRpY != 0) {
            if (CurLocationAdapter.IsCheckValidPos(0, item.m_nRpX, item.m_nRpY)) {
                return new Point(item.m_nRpX, item.m_nRpY);
            }
        }
        return null;
    }

    /**
     * Serialises the list through the singleton into "keyFavoriteDataJson"; a null list is stored
     * as the JSON text "null".
     */
    public void savePref() {
        try {
            NUserPoint[] mArrVolumes = UserPointAdapter.getInstance().getUserPoints();
            Gson gson = new Gson();
            String jOna = gson.toJson(mArrVolumes);
            WidgetPrefManager.getInstance().setString("keyFavoriteDataJson", jOna);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the native file and the point caches; labels and widget preferences stay unchanged.
     */
    public void deleteAllUserPoint() {
        if (nativeUserpoint != null) {
            nativeUserpoint.nativeDeleteFile();
        }
        userPoints = null;
        homePoint = null;
        oftenPoint = null;
    }

    /**
     * Releases the native store and clears the singleton so that getInstance() creates a new
     * adapter.
     */
    public void destroy() {
        if (nativeUserpoint != null) {
            nativeUserpoint.nativeDestroy();
            nativeUserpoint = null;
        }
        userPoints = null;
        homePoint = null;
        oftenPoint = null;
        instance = null;
    }


    public void setMainCardKey(String key1, String key2) {
        PrefManager.getInstance().setString("KEY_USERPOINT_MAINCARD_FIRST", key1);
        PrefManager.getInstance().setString("KEY_USERPOINT_MAINCARD_SECOND", key2);
    }

    /**
     * Always two entries, first then second; an unset slot gives an empty string.
     */
    public ArrayList<String> getMainCardKey() {
        String key1 = PrefManager.getInstance().getString("KEY_USERPOINT_MAINCARD_FIRST", "");
        String key2 = PrefManager.getInstance().getString("KEY_USERPOINT_MAINCARD_SECOND", "");
        ArrayList<String> list = new ArrayList<>();
        list.add(key1);
        list.add(key2);
        return list;
    }

    /**
     * Clears each main-card slot whose stored key matches, ignoring case, the m_nKey of any point
     * passed in.
     */
    public void deleteMainCardKey(NUserPoint[] userPoints){
        if(userPoints == null) return;
        String key1 = PrefManager.getInstance().getString("KEY_USERPOINT_MAINCARD_FIRST", "");
        String key2 = PrefManager.getInstance().getString("KEY_USERPOINT_MAINCARD_SECOND", "");
        for(int i = 0 ; i < userPoints.length;i++){
            if(userPoints[i].m_nKey.equalsIgnoreCase(key1)){
                PrefManager.getInstance().setString("KEY_USERPOINT_MAINCARD_FIRST", "");
            }
            if(userPoints[i].m_nKey.equalsIgnoreCase(key2)){
                PrefManager.getInstance().setString("KEY_USERPOINT_MAINCARD_SECOND", "");
            }
        }
    }
}
