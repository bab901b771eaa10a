/*
 * Reads the user's navigation settings from stored preferences into string flag fields and sends
 * them as a JSON POST body. The server SSL flag, host and port come from the ServerSelector
 * singleton unless passed in, and headers come from the inherited getHeaders. Callers run
 * readConfig first, then makeParam. Until readConfig succeeds the fields stay null, and Gson by
 * default leaves null fields out of the JSON.
 */
package com.melvotor.adapter.log;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.activities.setting.SettingConstants;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.melvotor.utils.AppPrefs;
import com.melvotor.utils.PreferenceManager2;

import java.util.HashMap;
import java.util.StringTokenizer;

public class SettingLogRequest extends LocationRequest2 implements IParamHttp {

	// 교통 정보 사용 여부
	@Expose
	private String traffic_info;
	// 블랙 박스 사용 여부
	@Expose
	private String blackbox_status;
	// 야간 모드
	@Expose
	private String night_mode;
	// 자동 축척 (거리 별 지도 레벨)
	@Expose
	private String maplevel_auto;
	// 시간 안내
	@Expose
	private String time_guide;
	// 안전 운전 경보
	@Expose
	private String voice_guide;
	// 음량 자동 조절
	@Expose
	private String volume_auto;
	// 경유지 통과 옵션
	@Expose
	private String corss_destination;
	// 주소 단위 사용 여부
	@Expose
	private String address_type;
	// 자동차 종류1
	@Expose
	private String car_type1;
	// 자동차 종류2
	@Expose
	private String car_type2;
	// 유류 종류
	@Expose
	private String oil_type;
	// 유류 장소
	@Expose
	private String oil_station;
	// PUSH 정보 받기
	@Expose
	private String push_status;
	// 전체 지도 다운로드 시 "0"
	@Expose
	private String mapdownload_type;

	public SettingLogRequest() {
		this(ApiUrl.APP_AIR_USER_SETTING_LOG, "POST");
	}

	public SettingLogRequest(String pPath) {
		this(pPath, "POST");
	}

	/**
	 * The server SSL flag, host and port are taken from the ServerSelector singleton when the
	 * request is constructed.
	 */
	public SettingLogRequest(String pPath, String pMethod) {
		this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), pPath, ServerSelector.getInstance().getSvrPort(), pMethod);
	}

	public SettingLogRequest(String ssl, String url, String path, int port, String method) {
		super(ssl, url, path, port, method);
	}

	@Override
	public void clear() {
		super.clear();
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		return getHeaders();
	}

	@Override
	public String makeParam() {
		// Only fields marked @Expose are written, so any field in the class hierarchy without the
		// annotation is left out of the body.
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		return gson.toJson(this);
	}

	public boolean readConfig() {
		// When the preference store is unavailable, this returns false and leaves every field
		// unchanged, and readHomeFavorite is not called.
		PreferenceManager2 prefs = PreferenceManager2.getInstance();
		if (prefs == null) {
			return false;
		}

		readHomeFavorite();

		traffic_info = prefs.getBoolean("keySideMenuTraffic", false) ? "1" : "0";
		blackbox_status = prefs.getBoolean("keySideMenuBlackBox", false) ? "1" : "0";
		// The mapping is inverted: a night mode code of 0 gives "1", and any other code gives "0".
		night_mode = AppPrefs.getNightMode() == 0 ? "1" : "0";
		maplevel_auto = prefs.getBoolean("keyDspAutoLevel", true) ? "1" : "0";
		// Only a stored 0 maps to "0"; any other value, e.g. 2, maps to "1". The address_type line
		// below follows the same rule.
		time_guide = prefs.getInt("keyDspTime", 0) == 0 ? "0" : "1";
		voice_guide = prefs.getBoolean("keyVoiceDanger", true) ? "1" : "0";
		volume_auto = AppPrefs.isVoiceAutoVolumeEnabled() ? "1" : "0";
		corss_destination = prefs.getBoolean("keyMySetAcrossDest", false) ? "1" : "0";
		address_type = prefs.getInt("keyMySetAddr", 0) == 0 ? "0" : "1";

		// The stored index is sent one-based: a stored 0 becomes "1", and a stored 3 becomes "4".
		car_type1 = String.format("%d", prefs.getInt("keyMySetCarTypeNew", 0) + 1);
		car_type2 = prefs.getBoolean("keyMySetCarTypeDiscount", false) ? "1" : "0";
		oil_type = String.format("%d", prefs.getInt("keySetMyOil", 0) + 1);

		StringBuilder oilStation = new StringBuilder();
		// The favourite list is a '|'-separated string of names, and its default literal is also
		// the marker checked next.
		String favOils = PreferenceManager2.getInstance().getString("keyMySetFavorOil", "\uC804\uCCB4");

		// If that literal appears anywhere in the list, "0" is sent and any other names are
		// ignored.
		if (favOils.contains("\uC804\uCCB4")) {
			oil_station = "0";
		} else {
			// 선호 주유소 이름을 목록의 인덱스로 바꿔 '/'로 연결
			StringTokenizer token = new StringTokenizer(favOils, "|");
			while (token.hasMoreTokens()) {
				String tok = token.nextToken();

				if (TextUtils.isEmpty(tok)) {
					continue;
				}

				tok = tok.trim();

				// Each name is compared case-insensitively with KEY_RECENT_MAINCARD_SECOND, and
				// the first matching index is appended; names with no match are dropped. For
				// example, names matching indices 2 and 5 give "2/5".
				for (int i = 0; i < SettingConstants.KEY_RECENT_MAINCARD_SECOND.length; i++) {
					if (SettingConstants.KEY_RECENT_MAINCARD_SECOND[i].equalsIgnoreCase(tok)) {
						if (oilStation.length() > 0) {
							oilStation.append("/");
						}

						oilStation.append(String.format("%d", i));
						break;
					}
				}
			}
			oil_station = oilStation.toString();

			// When no name matched, "-1" is sent, which keeps this case apart from the "0" sent
			// for the default marker.
			if (TextUtils.isEmpty(oil_station)) {
				oil_station = "-1";
			}
		}

		push_status = prefs.getBoolean("keyNaviPush", true) ? "1" : "0";
		// The mapping is inverted: a full map download sends "0", otherwise "1".
		mapdownload_type = prefs.getBoolean("keyIsMapFullDown", false) ? "0" : "1";
		return true;

	}

}
