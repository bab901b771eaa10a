/*
 * Caches the user's registered places and labels read from a native store, and mirrors parts of
 * them into preferences for the home screen shortcuts and the widget. reload pulls labels, home,
 * frequent place and the place list out of NativeUserpoint into public fields and writes JSON
 * copies to WidgetPrefs; the lookup and count methods then read those cached fields, while
 * isHomePoint and isFavoritePoint ask the native store directly. Six shortcut slots live in
 * PreferenceManager2 under fixed keys, and the slot methods read, clear and compact them.
 */
package com.melvotor.adapter.userpoints;

import android.graphics.Point;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melvotor.adapter.coordsearch.CoordAddressSearcher;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.appwidget.WidgetPrefs;
import com.melvotor.utils.PreferenceManager2;
import com.tw.cynebex.NUserLabel;
import com.tw.cynebex.NUserPoint;
import com.tw.cynebex.NativeUserpoint;

import java.util.ArrayList;
import java.util.Arrays;

public class UserPointManager {

	/**
	 * Shared instance; destroy sets it back to null so the next getInstance builds a new manager
	 * with a fresh NativeUserpoint.
	 */
	public static UserPointManager instance = null;
	public NativeUserpoint nativeUserpoint;

	/**
	 * Filled by reload for type 30 or TYPE_ALL; reload leaves it null when the native list is
	 * missing or has no entries, never an empty array.
	 */
	public NUserPoint[] userPoints;
	public NUserPoint homePoint;
	public NUserPoint oftenPoint;
	/**
	 * Label list from the last reload; it may contain null entries, which the lookups skip.
	 */
	public NUserLabel[] labels;

	public static final int TYPE_ALL = 0;

	/**
	 * Double-checked creation: the unsynchronized test skips the lock once the instance exists,
	 * and the second test inside the lock keeps two threads from each building one.
	 */
	static public UserPointManager getInstance() {
		if (instance == null) {
			synchronized (UserPointManager.class) {
				if (instance == null) {
					instance = new UserPointManager();
				}
			}
		}
		return instance;
	}

	public UserPointManager() {
		nativeUserpoint = new NativeUserpoint();
		userPoints = null;
		homePoint = null;
		oftenPoint = null;
	}

	public NativeUserpoint getNativeUserpoint() {
		return nativeUserpoint;
	}

	/**
	 * Frees the native store and clears the shared instance; this object cannot be used afterwards
	 * because nativeUserpoint is null, so callers must fetch a new one through getInstance.
	 */
	public void destroy() {
		if(nativeUserpoint != null) {
			nativeUserpoint.nativeDestroy();
			nativeUserpoint = null;
		}
		userPoints = null;
		homePoint = null;
		oftenPoint = null;
		instance = null;
	}

	/**
	 * Deletes the native file and drops the cached places but keeps nativeUserpoint, labels and
	 * the widget JSON as they were; a later reload rewrites them.
	 */
	public void clearAll() {
		if (nativeUserpoint != null) {
			nativeUserpoint.nativeDeleteFile();
		}
		userPoints = null;
		homePoint = null;
		oftenPoint = null;
	}

	// userPointType: 10 = 집, 20 = 자주가는 곳, 30 = 등록장소 목록, TYPE_ALL = 전부
	public void reload(int userPointType) {
		// Labels are refreshed on every reload whatever the type; the first label with id 0 is
		// given a fixed display name and the loop stops there, so any later id-0 label keeps its
		// own name.
		labels = nativeUserpoint.nativeGetLabelArray();
		if (labels != null) {
			for (int i = 0; i < labels.length; i++) {
				NUserLabel label = labels[i];
				if (label == null) {
					continue;
				}
				if (label.getLabelId() == 0) {
					label.setLabelName("\ub77c\ubca8 \ubbf8\uc9c0\uc815");
					break;
				}
			}
		}

		if (userPointType == 10 || userPointType == TYPE_ALL) {
			// Cleared first so that a home removed from the native store also disappears from the
			// cache; saveCachedPoint then writes an empty string for it.
			homePoint = null;
			if (nativeUserpoint.nativeIsHomepoint()) {
				homePoint = new NUserPoint();
				nativeUserpoint.nativeGetHomepoint(homePoint);
			}
			saveCachedPoint(true);
		}

		if (userPointType == 20 || userPointType == TYPE_ALL) {
			oftenPoint = null;
			if (nativeUserpoint.nativeIsFavoritepoint()) {
				oftenPoint = new NUserPoint();
				nativeUserpoint.nativeGetFavoritepoint(oftenPoint);
			}
			saveCachedPoint(false);
		}

		if (userPointType == 30 || userPointType == TYPE_ALL) {
			userPoints = null;
			NUserPoint[] nativePoints = nativeUserpoint.nativeGetUserpointArray();
			if (nativePoints == null) {
				// 목록이 없을 경우 flag설정을 비운다 -> 즐겨찾기를 위젯에서 로딩하기 위해 flag가 필요.
				saveFavorites();
				return;
			}
			// A zero-length array also leaves userPoints null; the copy gives the cache its own
			// array, though the NUserPoint objects are shared, and finally makes the widget JSON
			// rewrite run even if the copy throws.
			try{
				int nTotalCount = nativePoints.length;
				if (nTotalCount >= 1) {
					userPoints = new NUserPoint[nTotalCount];
					System.arraycopy(nativePoints, 0, userPoints, 0, nTotalCount);
				}
			}finally {
				saveFavorites();
			}
		}
	}

	/**
	 * Reads the list through getInstance rather than this object and stores Gson's JSON of it
	 * under keyFavoriteDataJson in WidgetPrefs; a failure is only printed, so reload carries on.
	 */
	public void saveFavorites() {
		// 즐겨찾기목록을 외부에서 로딩하기 위한 키를 저장한다. 오류가 나면 예외처리한다.
		try{
			NUserPoint[] arrayTmp = UserPointManager.getInstance().getUserPoints();
			String jsons = new Gson().toJson(arrayTmp);
			WidgetPrefs.getInstance().putString("keyFavoriteDataJson",jsons);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	* 기본화면의 단축메뉴를 주어진 userpoint키값들로 초기화한다.
	* */
	public void saveMainCards(String card1, String card2, String card3, String card4, String card5, String card6){
		// Writes all six slots, empty values included, so the previous shortcuts are fully
		// replaced in order.
		PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FIRST", card1);
		PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_SECOND", card2);
		PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_THIRD", card3);
		PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FOURTH", card4);
		PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FIFTH", card5);
		PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_SIXTH", card6);
	}

	/*
	* 지금 설정된 6개의 메인바로가기버튼들의 키값들에서 빈 값을 빼고 앞으로 당겨 다시 저장한다.
	* */
	public final void compactMainCards(){
		String card1 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_FIRST", "");
		String card2 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_SECOND", "");
		String card3 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_THIRD", "");
		String card4 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_FOURTH", "");
		String card5 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_FIFTH", "");
		String card6 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_SIXTH", "");

		// Non-empty keys in slot order. Example: slots a, empty, b, empty, empty, c give [a, b,
		// c], so count is 3 and the branch below stores a, b, c in slots one to three and empties
		// four to six.
		ArrayList<String> cards = new ArrayList<>();
		if (!card1.isEmpty()) {
			cards.add(card1);
		}
		if (!card2.isEmpty()) {
			cards.add(card2);
		}
		if (!card3.isEmpty()) {
			cards.add(card3);
		}
		if (!card4.isEmpty()) {
			cards.add(card4);
		}
		if (!card5.isEmpty()) {
			cards.add(card5);
		}
		if (!card6.isEmpty()) {
			cards.add(card6);
		}

		int count = cards.size();

		// Each branch writes all six slots, filling the first count from cards and blanking the
		// rest, so no earlier key is left behind a gap.
		if (count > 5) {
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FIRST", cards.get(0));
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_SECOND", cards.get(1));
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_THIRD", cards.get(2));
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FOURTH", cards.get(3));
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FIFTH", cards.get(4));
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_SIXTH", cards.get(5));
		} else if (count > 4) {
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FIRST", cards.get(0));
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_SECOND", cards.get(1));
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_THIRD", cards.get(2));
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FOURTH", cards.get(3));
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FIFTH", cards.get(4));
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_SIXTH", "");
		} else if (count > 3) {
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FIRST", cards.get(0));
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_SECOND", cards.get(1));
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_THIRD", cards.get(2));
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FOURTH", cards.get(3));
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FIFTH", "");
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_SIXTH", "");
		} else if (count > 2) {
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FIRST", cards.get(0));
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_SECOND", cards.get(1));
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_THIRD", cards.get(2));
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FOURTH", "");
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FIFTH", "");
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_SIXTH", "");
		} else if (count > 1) {
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FIRST", cards.get(0));
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_SECOND", cards.get(1));
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_THIRD", "");
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FOURTH", "");
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FIFTH", "");
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_SIXTH", "");
		} else if (count > 0) {
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FIRST", cards.get(0));
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_SECOND", "");
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_THIRD", "");
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FOURTH", "");
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FIFTH", "");
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_SIXTH", "");
		} else {
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FIRST", "");
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_SECOND", "");
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_THIRD", "");
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FOURTH", "");
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FIFTH", "");
			PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_SIXTH", "");
		}
	}

	// 주어진 사용자등록 장소들에 해당하는 단축메뉴키를 삭제한다.
	public void removeMainCardKeys(NUserPoint[] arrayUserPoint){

		// The six values are read once before the loop, so each comparison uses the stored keys as
		// they were on entry; a match, ignoring case, blanks that slot, and compactMainCards then
		// closes the gaps.
		if(arrayUserPoint==null) return;
		String card1 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_FIRST", "");
		String card2 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_SECOND", "");
		String card3 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_THIRD", "");
		String card4 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_FOURTH", "");
		String card5 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_FIFTH", "");
		String card6 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_SIXTH", "");

		for(int i=0;i<arrayUserPoint.length;i++){
			if(arrayUserPoint[i].m_nKey.equalsIgnoreCase(card1)) PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FIRST", "");
			if(arrayUserPoint[i].m_nKey.equalsIgnoreCase(card2)) PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_SECOND", "");
			if(arrayUserPoint[i].m_nKey.equalsIgnoreCase(card3)) PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_THIRD", "");
			if(arrayUserPoint[i].m_nKey.equalsIgnoreCase(card4)) PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FOURTH", "");
			if(arrayUserPoint[i].m_nKey.equalsIgnoreCase(card5)) PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_FIFTH", "");
			if(arrayUserPoint[i].m_nKey.equalsIgnoreCase(card6)) PreferenceManager2.getInstance().putString("KEY_USERPOINT_MAINCARD_SIXTH", "");
		}
		compactMainCards();
	}

	public boolean renameUserPoint(int nIndex, String name) {
		// The native file is written only when the rename succeeds, and the native result is
		// returned unchanged.
		boolean res = nativeUserpoint.nativeSetUserpointNameChange(nIndex, name);
		if (res == true) {
			nativeUserpoint.nativeWriteFile();
		}
		return res;
	}

	public boolean hasLabelName(String labelName) {
		return findLabelByName(labelName) != null;
	}

	/*
	* 즐겨찾기 개수를 알아낸다.
	* */
	public int getUserPointCount() {
		// Counts only the place list, not home or frequent place; getTotalCount adds those.
		if(userPoints == null) return 0;
		return userPoints.length;
	}

	/*
	* 주어진 라벨타입에 해당한 즐겨찾기들의 개수를 알아낸다.
	* */
	public int getLabelPointCount(int labelId) {
		// Ids missing from the cached labels give 0 without asking the native store, so counts
		// follow the label list from the last reload.
		NUserLabel label = findLabelById(labelId);
		if (label == null) {
			return 0;
		}
		return nativeUserpoint.nativeGetUserPointCountFromLabel(labelId);
	}

	public NUserPoint[] findPointsByIds(int[] ids) {
		if (getAllPoints() == null) {
			return null;
		}
		int count = ids.length;
		NUserPoint[] points = new NUserPoint[count];
		// Each slot holds the match for the id at the same position, or null when no place has
		// that id.
		for (int i = 0; i < count; i++) {
			points[i] = findPointById(ids[i]);
		}
		return points;
	}

	public int getMainCardCount(){
		ArrayList<String> cardNames = getMainCardKeys();

		// Counts only non-empty slots, since getMainCardKeys drops empty ones.
		return cardNames.size();
	}

	public ArrayList<String> getMainCardKeys(){
		String card1 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_FIRST", "");
		String card2 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_SECOND", "");
		String card3 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_THIRD", "");
		String card4 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_FOURTH", "");
		String card5 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_FIFTH", "");
		String card6 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_SIXTH", "");

		ArrayList<String> cardNames = new ArrayList<String>();
		if (!card1.isEmpty()) {
			cardNames.add(card1);
		}
		if (!card2.isEmpty()) {
			cardNames.add(card2);
		}
		if (!card3.isEmpty()) {
			cardNames.add(card3);
		}
		if (!card4.isEmpty()) {
			cardNames.add(card4);
		}
		if (!card5.isEmpty()) {
			cardNames.add(card5);
		}
		if (!card6.isEmpty()) {
			cardNames.add(card6);
		}

		return cardNames;
	}

	/**
	 * Unlike getMainCardKeys, keeps all six slots in order with empty strings for unused ones, so
	 * index 0 is always the first slot.
	 */
	public ArrayList<String> getMainCardNames(){
		String card1 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_FIRST", "");
		String card2 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_SECOND", "");
		String card3 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_THIRD", "");
		String card4 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_FOURTH", "");
		String card5 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_FIFTH", "");
		String card6 = PreferenceManager2.getInstance().getString("KEY_USERPOINT_MAINCARD_SIXTH", "");

		ArrayList<String> cardNames = new ArrayList<String>();
		cardNames.add(card1);
		cardNames.add(card2);
		cardNames.add(card3);
		cardNames.add(card4);
		cardNames.add(card5);
		cardNames.add(card6);

		return cardNames;
	}

	/*
	* 사용자등록장소를 수정하고 변동을 했을때 불리우는 함수
	* */
	public void onDataChanged() {
	}

	/**
	 * Writes the home or frequent place as JSON to WidgetPrefs, or an empty string when it is
	 * null, then calls onDataChanged after the write.
	 */
	public final void saveCachedPoint(boolean home) {
		String jsons = "";
		if(home){
			try {
				if(homePoint == null){
					WidgetPrefs.getInstance().putString("keyHomeDataJson", jsons);
				}else{
					jsons = new Gson().toJson(homePoint);
					WidgetPrefs.getInstance().putString("keyHomeDataJson", jsons);
				}
				onDataChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			if (oftenPoint == null) {
				WidgetPrefs.getInstance().putString("keyOftenDataJson", jsons);
			}else{
				jsons = new Gson().toJson(oftenPoint);
				WidgetPrefs.getInstance().putString("keyOftenDataJson", jsons);
			}
			onDataChanged();
		}
	}

	/**
	 * Place list length plus one each for a cached home and frequent place; three places with a
	 * home and no frequent place give 4. With no place list the result is 0.
	 */
	public int getTotalCount() {
		if (userPoints == null) {
			return 0;
		}
		int nTotalCount = userPoints.length;
		if (getHomePoint() != null) {
			nTotalCount++;
		}
		if (getFavoritePoint() != null) {
			nTotalCount++;
		}

		return nTotalCount;
	}

	public NUserPoint[] getUserPoints() {
		return userPoints;
	}

	/*
	 * Home location is always in order 0, and favorite location is in
	 * order 1 if having home location, otherwise in order 0
	 */
	public NUserPoint[] getAllPoints() {
		// Presence comes from the native store while the points themselves are the cached fields,
		// so the two match only after reload has run for home and frequent place. Example: home,
		// frequent and two places give [home, frequent, p0, p1]; without home, [frequent, p0, p1].
		boolean hasHome = isHomePoint();
		boolean hasFavor = isFavoritePoint();
		int nFlags = 0;
		if (hasHome) {
			nFlags++;
		}
		if (hasFavor) {
			nFlags++;
		}
		int nTotalCount = nFlags + (userPoints != null ? userPoints.length : 0);
		NUserPoint[] arrayTmp = new NUserPoint[nTotalCount];
		if (hasHome) {
			arrayTmp[0] = getHomePoint();
		}
		if (hasFavor) {
			if (!hasHome) {
				arrayTmp[0] = getFavoritePoint();
			} else {
				arrayTmp[1] = getFavoritePoint();
			}
		}
		// Places follow the nFlags fixed slots, shifted by that count.
		for (int idx = nFlags; idx < nTotalCount; idx++) {
			arrayTmp[idx] = userPoints[idx - nFlags];
		}
		return arrayTmp;
	}

	public NUserLabel[] getLabels() {
		return labels;
	}

	public int getLabelCount() {
		return labels != null ? labels.length : 0;
	}

	public NUserLabel[] findLabels(int[] nLabelIDs) {
		// A null id array gives an empty result; unknown ids leave null at their positions.
		int nCount = nLabelIDs != null ? nLabelIDs.length : 0;
		NUserLabel[] arrayLabel = new NUserLabel[nCount];
		for (int i = 0; i < nCount; i++) {
			arrayLabel[i] = findLabelById(nLabelIDs[i]);
		}
		return arrayLabel;
	}

	/**
	 * 라벨 ID 목록을 돌려준다.
	 */
	public int[] getLabelIds() {
		if (labels == null) {
			return null;
		}
		// Sized for every label, then trimmed to the non-null ones: labels with ids 1, null, 5
		// fill [1, 5, 0] and copyOf returns [1, 5].
		int[] arrayId = new int[labels.length];
		int nIndex = 0;
		for (NUserLabel label : labels) {
			if (label == null) {
				continue;
			}
			arrayId[nIndex++] = label.getLabelId();
		}
		return Arrays.copyOf(arrayId, nIndex);
	}

	/**
	 * 사용자가 등록한 장소들중에서 현재 입력된 ID값과 일치하는 장소를 찾는다.
	 */
	public NUserPoint findPointById(int id) {
		// Searches home and frequent place first, then the list, and returns the first with a
		// matching m_nID.
		NUserPoint[] arrayTmp = getAllPoints();
		if (arrayTmp == null) {
			return null;
		}
		for (NUserPoint point : arrayTmp) {
			if (point.m_nID == id) {
				return point;
			}
		}
		return null;
	}

	public NUserLabel findLabelById(int nID) {
		if (labels == null) {
			return null;
		}
		for (int i = 0; i < labels.length; i++) {
			NUserLabel label = labels[i];
			if (label == null) {
				continue;
			}
			if (nID != label.getLabelId()) {
				continue;
			}
			return label;
		}
		return null;
	}

	public NUserLabel findLabelByName(String name) {
		if (labels == null) {
			return null;
		}
		// Empty or null names match nothing; otherwise the first label whose name equals it,
		// ignoring case, is returned.
		if (TextUtils.isEmpty(name)) {
			return null;
		}
		for (int i = 0; i < labels.length; i++) {
			NUserLabel label = labels[i];
			if (label == null) {
				continue;
			}
			if (!name.equalsIgnoreCase(label.getLabelName())) {
				continue;
			}
			return label;
		}
		return null;
	}

	public NUserPoint getFavoritePoint() {
		return oftenPoint;
	}

	/**
	 * Asks the native store directly rather than the cached oftenPoint; isHomePoint does the same
	 * for home.
	 */
	public boolean isFavoritePoint() {
		return nativeUserpoint.nativeIsFavoritepoint();
	}

	public Point getOftenLocation() {
		if (oftenPoint == null) {
			return null;
		}
		return toScreenPoint(oftenPoint);
	}

	public NUserPoint getHomePoint() {
		return homePoint;
	}

	public boolean isHomePoint() {
		return nativeUserpoint.nativeIsHomepoint();
	}

	public Point getHomeLocation() {
		if (homePoint == null) {
			return null;
		}
		return toScreenPoint(homePoint);
	}

	// 목적지 좌표가 범위 안이면 그것을, 아니면 경로 좌표를 쓴다.
	public final Point toScreenPoint(NUserPoint point) {
		if (point == null) {
			return null;
		}

		Point result = null;
		// A zero in either coordinate counts as unset and skips that pair; when neither pair
		// passes, the result is null.
		if (point.m_nDpX != 0 && point.m_nDpY != 0
				&& LocationManager2.isInRange(0, point.m_nDpX, point.m_nDpY)) {
			return new Point(point.m_nDpX, point.m_nDpY);
		}
		if (point.m_nRpX != 0 && point.m_nRpY != 0) {
			if(LocationManager2.isInRange(0, point.m_nRpX, point.m_nRpY))
			result = new Point(point.m_nRpX, point.m_nRpY);
		}
		return result;
	}

	public String getAddress(int rpx, int rpy, boolean bOrgLand) {
		CoordAddressSearcher searcher = new CoordAddressSearcher();
		// A return of 0 from searchByCoord marks success; any other value gives null instead of an
		// address.
		boolean succ = searcher.searchByCoord(rpx, rpy) == 0;
		return succ ? searcher.getFormattedAddress(bOrgLand, 0) : null;
	}

	/**
	 * Names are trimmed on both sides and compared case-sensitively; the entry at index nID is
	 * skipped, and a null list or empty name gives false.
	 */
	public boolean isDuplicateName(int nID, String name, int rpX, int rpY) {
		if (userPoints == null) {
			return false;
		}
		if (TextUtils.isEmpty(name)) {
			return false;
		}
		name = name.trim();
		for (int i = 0, size = userPoints.length; i < size; i++) {
			if (i == nID) {
				continue;
			}
			NUserPoint point = userPoints[i];
			String nameCur = point.getName();
			if (TextUtils.isEmpty(nameCur)) {
				continue;
			}
			if (nameCur.trim().compareTo(name) != 0) {
				continue;
			}

			// 이름과 좌표가 모두 같아야 중복으로 본다.
			if (point.m_nRpX != rpX) {
				continue;
			}
			if (point.m_nRpY != rpY) {
				continue;
			}

			return true;
		}
		return false;
	}

	public void processLabel(String keyLabel) {
		if(userPoints != null) {
			NUserPoint[] arrayPoints = userPoints;
			for (NUserPoint p : arrayPoints) {
			}
		}
	}

}
