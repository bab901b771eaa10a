/*
 * Keeps a set of search-related user settings (home and company locations, default address
 * categories, search-area, display, Wi-Fi and radius flags) as fields that mirror entries in a
 * PropertyModule store. loadProperty must run first to fill the fields from the store; the getters
 * then return only the cached fields and never read the store. Most setters compare with the
 * cached field and write through to the store only on a change, while the coordinate setters write
 * every time. Coordinates and multi-entry strings are kept under "_NEW" keys after
 * DbColumnEncode.getEncryptValue and URL encoding, and loading reverses both steps. The first load
 * with the KEY_IS_SETTING_ENCRYPT2 flag false copies the older plain keys into the new keys and
 * removes the old ones.
 */
package com.melvotor.kt.userpoint;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class PropertySearch implements PropertyInterface {

	/**
	 * Backing store for every field; each setter writes through it and loadProperty reads from it.
	 */
	private PropertyModule propertyModule;

	/**
	 * Mirrors the persisted KEY_IS_SETTING_ENCRYPT2 flag; while false, the next loadProperty runs
	 * the migration of old coordinate keys.
	 */
	private boolean settingEncrypt = false;

	/**
	 * Value that resetDefaultAddressProperty writes through setDefaultSetting.
	 */
	public static final int DEFAULT_SETTING = 0;
	public static final int DEFAULT_SETTING_SUCESS = 1;
	
	/**
	 * 기본주소
	 */
	public static final int DEFAULT_ADDRESS_SIDO = 0;	//시도
	public static final int DEFAULT_ADDRESS_SIGUN = 1;	//시군구
	public static final int DEFAULT_ADDRESS_UMMYUNDONG = 2;	//읍면동
	/**
	 * Shares the value 2 with DEFAULT_ADDRESS_UMMYUNDONG, so any comparison against one of them
	 * also matches the other.
	 */
	public static final int DEFAULT_ADDRESS_EDIT = 2;
	public static final int DEFAULT_ADDRESS_RI = 3;
	public static final int DEFAULT_ADDRESS_SETTING = 4;
	/**
	 * Keys under which the four address category strings are stored as plain text, with no
	 * encryption or URL encoding.
	 */
	public static final String KEY_DEFAULT_ADDRESS_SIDO_CATEGORY	= "KEY_DEFAULT_ADDRESS_SIDO_CATEGORY";
	public static final String KEY_DEFAULT_ADDRESS_SIGUN_CATEGORY	= "KEY_DEFAULT_ADDRESS_SIGUN_CATEGORY";
	public static final String KEY_DEFAULT_ADDRESS_DONG_CATEGORY = "KEY_DEFAULT_ADDRESS_DONG_CATEGORY";
	public static final String KEY_DEFAULT_ADDRESS_RI_CATEGORY = "KEY_DEFAULT_ADDRESS_RI_CATEGORY";
	
	public static final String REMOVE_KEY_DEFAULT_ADDRESS_SIDO		= "KEY_DEFAULT_ADDRESS_SIDO";
	public static final String REMOVE_KEY_DEFAULT_ADDRESS_SIGUN		= "KEY_DEFAULT_ADDRESS_SIGUN";
	public static final String REMOVE_KEY_DEFAULT_ADDRESS_UMMYUNDONG= "KEY_DEFAULT_ADDRESS_UMMYUNDONG";
	public static final String REMOVE_KEY_DEFAULT_ADDRESS_RI		= "KEY_DEFAULT_ADDRESS_RI";
	
	/**
	 * A value of 1 is the only one for which the migration in loadProperty copies the old home
	 * coordinates; settingCompany plays the same role for the company ones.
	 */
	private int settingHome;
	private int settingCompany;
	private String ujCode;
	/**
	 * Coordinates are held as ints; each entry value starts equal to its main value when no
	 * separate entry key was stored.
	 */
	private int homeLongitude;
	private int homeEntryLongitude;
	private int homeLatitude;
	private int homeEntryLatitude;
	private String homeMultiEntry;
	private int companyLongitude;
	private int companyEntryLongitude;
	private int companyLatitude;
	private int companyEntryLatitude;
	private String companyMultiEntry;

	private String cateSido;
	private String cateSigun;
	private String cateDong;
	private String cateRi;
	private int defaultSetting;
	private int saveArea;

	private String homeAddress;

	private String companyAddress;
	private String companyTitle;
	private boolean wifiCheck;

	/**
	 * Used both as the store key and as the key for the radiusTest boolean.
	 */
	public static final String KEY_AROUND_SEARCH_RADIUS = "log_around_search_radius_test";
	private boolean radiusTest;
	private int addressDisplayOption;

	public PropertySearch(PropertyModule propertyModule) {
		this.propertyModule = propertyModule;
	}

	@Override
	public void loadProperty() {
		// The flag must be read before the migration check below, because that check uses the
		// field.
		settingEncrypt = propertyModule.getPropertyBooleanData("KEY_IS_SETTING_ENCRYPT2");
		settingHome = propertyModule.getPropertyIntData("IS_SETTING_HOME");
		homeAddress = propertyModule.getPropertyStringData("HOME_ADDRESS");
		settingCompany = propertyModule.getPropertyIntData("IS_SETTING_COMPANY");
		companyAddress = propertyModule.getPropertyStringData("COMPANY_ADDRESS");
		companyTitle = propertyModule.getPropertyStringData("KEY_COMPANY_NAME");

		// Falls back to "0" when the key is absent.
		ujCode = propertyModule.getPropertyStringData("COMPANY_AND_HOME_UJCODE", "0");

		//이전 키의 값을 암호화된 새 키로 옮기고 이전 키는 삭제
		if(!isSettingEncrypt()){
			
			// Setting the flag first persists it, so later calls to loadProperty skip this block.
			setSettingEncrypt(true);

			if(settingHome == 1) {
				homeLongitude = propertyModule.getPropertyIntData("HOME_LONGITUDE");
				// The old main value is the default, so a missing entry key copies the main value.
				// For example, HOME_LONGITUDE 127000000 with no HOME_ENTRY_LONGITUDE gives
				// 127000000 for both.
				homeEntryLongitude = propertyModule.getPropertyIntData("HOME_ENTRY_LONGITUDE", homeLongitude);
				// Writes both values to the encrypted "_NEW" keys and updates the fields.
				setHomeLongitude(homeLongitude, homeEntryLongitude);
				homeLatitude = propertyModule.getPropertyIntData("HOME_LATITUDE");
				homeEntryLatitude = propertyModule.getPropertyIntData("HOME_ENTRY_LATITUDE", homeLatitude);
				setHomeLatitude(homeLatitude, homeEntryLatitude);

				homeMultiEntry = propertyModule.getPropertyStringData("HOME_MULTI_ENTRY");
				// An empty old multi-entry value is ignored by the setter, so no new key is
				// written for it.
				setHomeMultiEntry(homeMultiEntry);
			}

			if(settingCompany == 1){
				companyLongitude = propertyModule.getPropertyIntData("COMPANY_LONGITUDE");
				companyEntryLongitude = propertyModule.getPropertyIntData("COMPANY_ENTRY_LONGITUDE", companyLongitude);
				setCompanyLongitude(companyLongitude, companyEntryLongitude);
				companyLatitude = propertyModule.getPropertyIntData("COMPANY_LATITUDE");
				companyEntryLatitude = propertyModule.getPropertyIntData("COMPANY_ENTRY_LATITUDE", companyLatitude);
				setCompanyLatitude(companyLatitude, companyEntryLatitude);
				companyMultiEntry = propertyModule.getPropertyStringData("COMPANY_MULTI_ENTRY");
				setCompanyMultiEntry(companyMultiEntry);

			}

			// Old keys are removed whether or not settingHome or settingCompany was 1, so unset
			// locations simply lose their old keys.
			remove("HOME_LONGITUDE");
			remove("HOME_ENTRY_LONGITUDE");
			remove("HOME_LATITUDE");
			remove("HOME_ENTRY_LATITUDE");
			remove("HOME_MULTI_ENTRY");
			remove("COMPANY_LONGITUDE");
			remove("COMPANY_ENTRY_LONGITUDE");
			remove("COMPANY_LATITUDE");
			remove("COMPANY_ENTRY_LATITUDE");
			remove("COMPANY_MULTI_ENTRY");
		}
		
		//HOME_LONGITUDE_NEW
		homeLongitude = DbColumnEncode.getDecryptValueToInteger(decodeUTF8(propertyModule.getPropertyStringData("HOME_LONGITUDE_NEW")));
		// The main value just read is passed as the default for the entry key.
		homeEntryLongitude = DbColumnEncode.getDecryptValueToInteger(decodeUTF8(propertyModule.getPropertyStringData("HOME_ENTRY_LONGITUDE_NEW", homeLongitude)));
		
		//HOME_LATITUDE_NEW
		homeLatitude = DbColumnEncode.getDecryptValueToInteger(decodeUTF8(propertyModule.getPropertyStringData("HOME_LATITUDE_NEW")));
		homeEntryLatitude = DbColumnEncode.getDecryptValueToInteger(decodeUTF8(propertyModule.getPropertyStringData("HOME_ENTRY_LATITUDE_NEW", homeLatitude)));
		
		//HOME_MULTI_ENTRY_NEW
		homeMultiEntry = DbColumnEncode.getDecryptValue(decodeUTF8(propertyModule.getPropertyStringData("HOME_MULTI_ENTRY_NEW", "")));
		
		companyLongitude = DbColumnEncode.getDecryptValueToInteger(decodeUTF8(propertyModule.getPropertyStringData("COMPANY_LONGITUDE_NEW")));
		companyEntryLongitude = DbColumnEncode.getDecryptValueToInteger(decodeUTF8(propertyModule.getPropertyStringData("COMPANY_ENTRY_LONGITUDE_NEW", companyLongitude)));
		companyLatitude = DbColumnEncode.getDecryptValueToInteger(decodeUTF8(propertyModule.getPropertyStringData("COMPANY_LATITUDE_NEW")));
		companyEntryLatitude = DbColumnEncode.getDecryptValueToInteger(decodeUTF8(propertyModule.getPropertyStringData("COMPANY_ENTRY_LATITUDE_NEW", companyLatitude)));
		companyMultiEntry = DbColumnEncode.getDecryptValue(decodeUTF8(propertyModule.getPropertyStringData("COMPANY_MULTI_ENTRY_NEW", "")));
		
		// Category and flag values are read as stored, with no decoding step.
		cateSido= propertyModule.getPropertyStringData(KEY_DEFAULT_ADDRESS_SIDO_CATEGORY);
		cateSigun = propertyModule.getPropertyStringData(KEY_DEFAULT_ADDRESS_SIGUN_CATEGORY);
		cateDong = propertyModule.getPropertyStringData(KEY_DEFAULT_ADDRESS_DONG_CATEGORY);
		cateRi = propertyModule.getPropertyStringData(KEY_DEFAULT_ADDRESS_RI_CATEGORY);
		// Both default to 0 when absent.
		defaultSetting = propertyModule.getPropertyIntData("KEY_DEFAULT_ADDRESS_SETTING",0);
		saveArea = propertyModule.getPropertyIntData("KEY_DES_SEARCH_AREA_SAVE",0);
		addressDisplayOption = propertyModule.getPropertyIntData("ADDRES_DISPLAY_OPTION", 0);
		wifiCheck = propertyModule.getPropertyBooleanData("WIFI_ON_REPLAY_SETTING");
		radiusTest = propertyModule.getPropertyBooleanData(KEY_AROUND_SEARCH_RADIUS);
	}

	@Override
	public void updateProperty(Context context) {

		// Reads the store directly rather than the field. setSaveArea writes only when the cached
		// field differs from 0, so this relies on the field holding the stored -1, as loadProperty
		// leaves it.
		if(propertyModule.getPropertyIntData("KEY_DES_SEARCH_AREA_SAVE") == -1){
			setSaveArea(0);
		}

	}

	public int getSettingHome() {
		return settingHome;
	}

	/**
	 * Writes the store only when the value changes; the same change check is used by the other
	 * int, String and boolean setters below.
	 */
	public void setSettingHome(int changeSettingHome) {
		if (this.settingHome != changeSettingHome) {
			propertyModule.updatePropertyIntData("IS_SETTING_HOME",
					changeSettingHome);
			this.settingHome = changeSettingHome;
		}
	}

	public int getHomeLongitude() {
		return homeLongitude;
	}

	public int getHomeEntryLongitude() {
		return homeEntryLongitude;
	}

	/**
	 * Both values are written on every call with no change check. Each one is encrypted and then
	 * URL-encoded before storing; loadProperty undoes the two steps in reverse order.
	 */
	public void setHomeLongitude(int longitude, int entryLongitude) {
		propertyModule.updatePropertyStringData("HOME_LONGITUDE_NEW", encodeUTF8(DbColumnEncode.getEncryptValue(longitude)));
		this.homeLongitude = longitude;

		propertyModule.updatePropertyStringData("HOME_ENTRY_LONGITUDE_NEW", encodeUTF8(DbColumnEncode.getEncryptValue(entryLongitude)));
		this.homeEntryLongitude = entryLongitude;
	}

	public int getHomeLatitude() {
		return homeLatitude;
	}

	public int getHomeEntryLatitude() {
		return homeEntryLatitude;
	}

	public String getHomeMultiEntry() {
		return homeMultiEntry;
	}

	/**
	 * Same write path as setHomeLongitude, using the latitude keys.
	 */
	public void setHomeLatitude(int latitude, int entryLatitude) {
		propertyModule.updatePropertyStringData("HOME_LATITUDE_NEW", encodeUTF8(DbColumnEncode.getEncryptValue(latitude)));
		this.homeLatitude = latitude;

		propertyModule.updatePropertyStringData("HOME_ENTRY_LATITUDE_NEW", encodeUTF8(DbColumnEncode.getEncryptValue(entryLatitude)));
		this.homeEntryLatitude = entryLatitude;
	}

	/**
	 * Input that HTextUtils.isEmpty reports as empty is ignored, leaving both the store and the
	 * field unchanged, so this method cannot clear a stored value.
	 */
	public void setHomeMultiEntry(String changeMultiEntry) {
		if(!HTextUtils.isEmpty(changeMultiEntry)) {
			propertyModule.updatePropertyStringData("HOME_MULTI_ENTRY_NEW", encodeUTF8(DbColumnEncode.getEncryptValue(changeMultiEntry)));
			this.homeMultiEntry = changeMultiEntry;
		}
	}

	public int getSettingCompany() {
		return settingCompany;
	}

	public void setSettingCompany(int changeSettingCompany) {
		if (this.settingCompany != changeSettingCompany) {
			propertyModule.updatePropertyIntData("IS_SETTING_COMPANY",
					changeSettingCompany);
			this.settingCompany = changeSettingCompany;
		}
	}

	public int getCompanyLongitude() {
		return companyLongitude;
	}

	public int getCompanyEntryLongitude() {
		return companyEntryLongitude;
	}

	public String getCompanyMultiEntry() {
		return companyMultiEntry;
	}

	/**
	 * Same unconditional write path as the home coordinate setters, using the company keys.
	 */
	public void setCompanyLongitude(int longitude, int entryLongitude) {
		propertyModule.updatePropertyStringData("COMPANY_LONGITUDE_NEW", encodeUTF8(DbColumnEncode.getEncryptValue(longitude)));
		this.companyLongitude = longitude;

		propertyModule.updatePropertyStringData("COMPANY_ENTRY_LONGITUDE_NEW", encodeUTF8(DbColumnEncode.getEncryptValue(entryLongitude)));
		this.companyEntryLongitude = entryLongitude;
	}

	public int getCompanyLatitude() {
		return companyLatitude;
	}

	public int getCompanyEntryLatitude() {
		return companyEntryLatitude;
	}

	public void setCompanyLatitude(int latitude, int entryLatitude) {
		propertyModule.updatePropertyStringData("COMPANY_LATITUDE_NEW", encodeUTF8(DbColumnEncode.getEncryptValue(latitude)));
		this.companyLatitude = latitude;

		propertyModule.updatePropertyStringData("COMPANY_ENTRY_LATITUDE_NEW", encodeUTF8(DbColumnEncode.getEncryptValue(entryLatitude)));
		this.companyEntryLatitude = entryLatitude;
	}

	/**
	 * As with setHomeMultiEntry, empty input leaves the previous value in place.
	 */
	public void setCompanyMultiEntry(String changeMultiEntry) {
		if(!HTextUtils.isEmpty(changeMultiEntry)) {
			propertyModule.updatePropertyStringData("COMPANY_MULTI_ENTRY_NEW", encodeUTF8(DbColumnEncode.getEncryptValue(changeMultiEntry)));
			this.companyMultiEntry = changeMultiEntry;
		}
	}

	public String getUjCode() {
		return ujCode;
	}

	/**
	 * HTextUtils.equals decides whether the value changed; this lets the field and the argument be
	 * compared even when null.
	 */
	public void setUjCode(String changeUjCode) {
		if (!HTextUtils.equals(this.ujCode, changeUjCode)) {
			propertyModule.updatePropertyStringData(
					"COMPANY_AND_HOME_UJCODE", changeUjCode);
			this.ujCode = changeUjCode;
		}
	}

	public int getDefaultSetting() {
		return defaultSetting;
	}

	public void setDefaultSetting(int changeDefaultSetting) {
		if (this.defaultSetting != changeDefaultSetting) {
			propertyModule.updatePropertyIntData("KEY_DEFAULT_ADDRESS_SETTING",
					changeDefaultSetting);
			this.defaultSetting = changeDefaultSetting;
		}
	}

	public int getSaveArea() {
		return saveArea;
	}

	/**
	 * Also called by updateProperty to replace a stored -1 with 0.
	 */
	public void setSaveArea(int changeSaveArea) {
		if (this.saveArea != changeSaveArea) {
			propertyModule.updatePropertyIntData("KEY_DES_SEARCH_AREA_SAVE", changeSaveArea);
			this.saveArea = changeSaveArea;
		}
	}

	public String getHomeAddress() {
		return homeAddress;
	}

	public void setHomeAddress(String changeHomeAddress) {
		if (!HTextUtils.equals(this.homeAddress, changeHomeAddress)) {
			propertyModule.updatePropertyStringData("HOME_ADDRESS",
					changeHomeAddress);
			this.homeAddress = changeHomeAddress;
		}
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String changeCompanyAddress) {
		if (!HTextUtils.equals(this.companyAddress, changeCompanyAddress)) {
			propertyModule.updatePropertyStringData("COMPANY_ADDRESS",
					changeCompanyAddress);
			this.companyAddress = changeCompanyAddress;
		}
	}

	public String getCompanyTitle() {
		return companyTitle;
	}

	public void setCompanyTitle(String changeCompanyTitle) {
		if (!HTextUtils.equals(this.companyTitle, changeCompanyTitle)) {
			propertyModule.updatePropertyStringData("KEY_COMPANY_NAME",
					changeCompanyTitle);
			this.companyTitle = changeCompanyTitle;
		}
	}

	public boolean getRadiusTest() {
		return radiusTest;
	}

	public void setRadiusTest(boolean changeRadiusTest) {
		if (this.radiusTest != changeRadiusTest) {
			propertyModule.updatePropertyBooleanData(KEY_AROUND_SEARCH_RADIUS,
					changeRadiusTest);
			this.radiusTest = changeRadiusTest;
		}
	}

	public String getCateSido() {
		return cateSido;
	}

	public void setCateSido(String cateSido) {
		if (!HTextUtils.equals(this.cateSido, cateSido)) {
			propertyModule.updatePropertyStringData(KEY_DEFAULT_ADDRESS_SIDO_CATEGORY,
					cateSido);
			this.cateSido = cateSido;
		}
	}

	public String getCateSigun() {
		return cateSigun;
	}

	public void setCateSigun(String cateSigun) {
		if (!HTextUtils.equals(this.cateSigun, cateSigun)) {
			propertyModule.updatePropertyStringData(KEY_DEFAULT_ADDRESS_SIGUN_CATEGORY,
					cateSigun);
			this.cateSigun = cateSigun;
		}
	}

	public String getCateDong() {
		return cateDong;
	}

	public void setCateDong(String cateDong) {
		if (!HTextUtils.equals(this.cateDong, cateDong)) {
			propertyModule.updatePropertyStringData(KEY_DEFAULT_ADDRESS_DONG_CATEGORY,
					cateDong);
			this.cateDong = cateDong;
		}
	}

	public String getCateRi() {
		return cateRi;
	}

	public void setCateRi(String cateRi) {
		if (!HTextUtils.equals(this.cateRi, cateRi)) {
			propertyModule.updatePropertyStringData(KEY_DEFAULT_ADDRESS_RI_CATEGORY,
					cateRi);
			this.cateRi = cateRi;
		}
	}


	/**
	 * Change-checked like the other int setters; the key is spelled ADDRES_DISPLAY_OPTION,
	 * matching the read in loadProperty.
	 */
	public void setAddressDisplayOption(int addressOption) {
		if (this.addressDisplayOption != (addressOption)) {
			propertyModule.updatePropertyIntData("ADDRES_DISPLAY_OPTION", addressOption);
			this.addressDisplayOption = addressOption;
		}
	}

	public int getAddressDisplayOption() {
		return addressDisplayOption;
	}

	/**
	 * Passes null to each category setter, and each one writes null only if its current value
	 * differs. It then sets the default setting to DEFAULT_SETTING (0).
	 */
	public void resetDefaultAddressProperty(){

		setCateSido(null);
		setCateSigun(null);
		setCateDong(null);
		setCateRi(null);

		setDefaultSetting(DEFAULT_SETTING);
	}

	public boolean isWifiCheck() {
		return wifiCheck;
	}

	public void setWifiCheck(boolean wifiCheck) {
		if (this.wifiCheck != wifiCheck) {
			propertyModule.updatePropertyBooleanData("WIFI_ON_REPLAY_SETTING",
					wifiCheck);
			this.wifiCheck = wifiCheck;
		}
	}

	public boolean isSettingEncrypt() {
		return settingEncrypt;
	}

	/**
	 * Persists the migration flag, so it survives restarts and loadProperty reads it back on the
	 * next load.
	 */
	public void setSettingEncrypt(boolean encryptResult){
		if(this.settingEncrypt != encryptResult){
			propertyModule.updatePropertyBooleanData("KEY_IS_SETTING_ENCRYPT2", encryptResult);
			this.settingEncrypt = encryptResult;
		}
	}
	
	/**
	 * Returns null for input that HTextUtils.isEmpty reports as empty. Otherwise it returns the
	 * URL-encoded form, for example "a b" becomes "a+b". UTF-8 is a charset every Java platform
	 * must support, so the catch block does not run in practice.
	 */
	public static String encodeUTF8(String decodeString){
		
		if(!HTextUtils.isEmpty(decodeString)){
			try {
				return URLEncoder.encode(decodeString, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	/**
	 * Reverses encodeUTF8, so "a+b" becomes "a b". Empty input returns null, and that null is what
	 * is passed on to DbColumnEncode in loadProperty.
	 */
	public static String decodeUTF8(String encodeString){
		if(!HTextUtils.isEmpty(encodeString)){
			try {
				return URLDecoder.decode(encodeString, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	@Override
	public boolean remove(String key){
		return propertyModule.remove(key);
	}
}
