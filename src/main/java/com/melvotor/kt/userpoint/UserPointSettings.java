/*
 * Keeps the user's saved home and company points, default-address choices and a few display and
 * search flags as public fields that mirror a ProviderPreferences store. The owner builds the
 * object and then calls clear(). clear() reads the encryption flag and loads the home and company
 * state. It then runs a one-time move of legacy plain-integer coordinates into encrypted keys, and
 * only after that reads the encrypted coordinates and the remaining options. Setters write to the
 * store first and then update the field, most of them only when the value has changed. Coordinates
 * and multi-entry strings are encrypted with StringCipher and then URL-encoded as UTF-8, and are
 * read back in the reverse order.
 */
package com.melvotor.kt.userpoint;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Implements PropertyStore. The fields keep Java defaults (zero, null, false) until clear() has
 * run, so getters called before then do not reflect the store.
 */
public class UserPointSettings implements PropertyStore {
    /************************************************************************************/
    /* Public Constants                                                                 */
    /************************************************************************************/

    public static final String SETTING_ENCRYPT_KEY         = "KEY_IS_SETTING_ENCRYPT2";

    /**
     * In the home keys, the flag and the address hold plain values. The coordinate and multi-entry
     * keys in this group belong to the legacy layout, which migrateLegacyAddresses reads once and
     * then removes.
     */
    public static final String IS_SETTING_HOME_KEY = "IS_SETTING_HOME";
    public static final String HOME_ADDRESS_KEY = "HOME_ADDRESS";
    public static final String HOME_LONGITUDE_KEY = "HOME_LONGITUDE";
    public static final String HOME_LATITUDE_KEY = "HOME_LATITUDE";
    public static final String HOME_ENTRY_LONGITUDE_KEY = "HOME_ENTRY_LONGITUDE";
    public static final String HOME_ENTRY_LATITUDE_KEY = "HOME_ENTRY_LATITUDE";
    public static final String HOME_MULTI_ENTRY_KEY = "HOME_MULTI_ENTRY";

    /**
     * Company keys follow the same layout as the home keys. After migration, the NEW keys take the
     * place of the legacy coordinate and multi-entry keys.
     */
    public static final String IS_SETTING_COMPANY_KEY = "IS_SETTING_COMPANY";
    public static final String COMPANY_ADDRESS_KEY = "COMPANY_ADDRESS";
    public static final String COMPANY_LONGITUDE_KEY = "COMPANY_LONGITUDE";
    public static final String COMPANY_LATITUDE_KEY = "COMPANY_LATITUDE";
    public static final String COMPANY_ENTRY_LONGITUDE_KEY = "COMPANY_ENTRY_LONGITUDE";
    public static final String COMPANY_ENTRY_LATITUDE_KEY = "COMPANY_ENTRY_LATITUDE";
    public static final String COMPANY_MULTI_ENTRY_KEY = "COMPANY_MULTI_ENTRY";
    public static final String COMPANY_NAME_KEY = "KEY_COMPANY_NAME";
    public static final String COMPANY_AND_HOME_UJCODE_KEY = "COMPANY_AND_HOME_UJCODE";
    public static final String LOG_AROUND_SEARCH_RADIUS_TEST_KEY = "log_around_search_radius_test";
    /**
     * The four CATEGORY keys are the ones the default-address getters and setters read and write.
     */
    public static final String DEFAULT_ADDRESS_SIDO_CATEGORY_KEY = "KEY_DEFAULT_ADDRESS_SIDO_CATEGORY";
    public static final String DEFAULT_ADDRESS_SIGUN_CATEGORY_KEY = "KEY_DEFAULT_ADDRESS_SIGUN_CATEGORY";
    public static final String DEFAULT_ADDRESS_DONG_CATEGORY_KEY = "KEY_DEFAULT_ADDRESS_DONG_CATEGORY";
    public static final String DEFAULT_ADDRESS_RI_CATEGORY_KEY = "KEY_DEFAULT_ADDRESS_RI_CATEGORY";
    public static final String DEFAULT_ADDRESS_SETTING_KEY = "KEY_DEFAULT_ADDRESS_SETTING";
    public static final String DES_SEARCH_AREA_SAVE_KEY = "KEY_DES_SEARCH_AREA_SAVE";
    public static final String WIFI_ON_REPLAY_SETTING_KEY = "WIFI_ON_REPLAY_SETTING";

    public static final int SEARCH_MODE_0 = 0;
    public static final int SEARCH_MODE_1 = 1;
    public static final int SEARCH_MODE_2 = 2;
    public static final int SEARCH_MODE_3 = 3;
    public static final int SEARCH_MODE_4 = 4;

    /**
     * DISPLAY_MODE_0 is the default for the address display option when clear() reads it.
     */
    public static final int DISPLAY_MODE_0 = 0;
    public static final int DISPLAY_MODE_1 = 1;
    public static final int DISPLAY_MODE_2 = 2;


    /************************************************************************************/
    /* New Public Constants                                                             */
    /************************************************************************************/

    public static final String HOME_LONGITUDE_NEW_KEY = "HOME_LONGITUDE_NEW";
    /**
     * Keys for the encrypted layout: each value is a StringCipher result, URL-encoded as UTF-8,
     * never a plain number.
     */
    public static final String HOME_ENTRY_LONGITUDE_NEW_KEY = "HOME_ENTRY_LONGITUDE_NEW";
    public static final String HOME_LATITUDE_NEW_KEY = "HOME_LATITUDE_NEW";
    public static final String HOME_ENTRY_LATITUDE_NEW_KEY = "HOME_ENTRY_LATITUDE_NEW";
    public static final String HOME_MULTI_ENTRY_NEW_KEY = "HOME_MULTI_ENTRY_NEW";

    public static final String COMPANY_LONGITUDE_NEW_KEY = "COMPANY_LONGITUDE_NEW";
    public static final String COMPANY_ENTRY_LONGITUDE_NEW_KEY = "COMPANY_ENTRY_LONGITUDE_NEW";
    public static final String COMPANY_LATITUDE_NEW_KEY = "COMPANY_LATITUDE_NEW";
    public static final String COMPANY_ENTRY_LATITUDE_NEW_KEY = "COMPANY_ENTRY_LATITUDE_NEW";
    public static final String COMPANY_MULTI_ENTRY_NEW_KEY = "COMPANY_MULTI_ENTRY_NEW";

    /**
     * The stored key string differs in spelling from the constant's name. Existing stored values
     * are found only under that exact string, so changing it would make them unreachable.
     */
    public static final String ADDRESS_DISPLAY_OPTION_KEY = "ADDRES_DISPLAY_OPTION";
    public static final int ADDRESS_DISPLAY_OPTION_DEFAULT = DISPLAY_MODE_0;

    /**
     * These keys lack the CATEGORY suffix and are used only by clearDefaultAddressKeys, which
     * deletes them.
     */
    public static final String DEFAULT_ADDRESS_SIDO_KEY = "KEY_DEFAULT_ADDRESS_SIDO";
    public static final String DEFAULT_ADDRESS_SIGUN_KEY = "KEY_DEFAULT_ADDRESS_SIGUN";
    public static final String DEFAULT_ADDRESS_UMMYUNDONG_KEY = "KEY_DEFAULT_ADDRESS_UMMYUNDONG";
    public static final String DEFAULT_ADDRESS_RI_KEY = "KEY_DEFAULT_ADDRESS_RI";


    /************************************************************************************/
    /* Public Variables                                                                 */
    /************************************************************************************/

    public ProviderPreferences             store;

    /**
     * Mirrors SETTING_ENCRYPT_KEY. Once this is true, migrateLegacyAddresses does nothing.
     */
    public boolean settingEncrypt = false;

    /**
     * During migration, homeSetting and companySetting are compared with 1; any other value skips
     * copying that point's legacy coordinates.
     */
    public int homeSetting;
    public String homeAddress;

    public int companySetting;
    public String companyAddress;
    public String companyName;

    public boolean wifiOnReplay;

    /**
     * Coordinates are plain ints in memory; the store holds them only in encrypted, URL-encoded
     * form.
     */
    public int companyLongitude;
    public int companyEntryLongitude;
    public int companyLatitude;
    public int companyEntryLatitude;

    public int homeLongitude;
    public int homeEntryLongitude;
    public int homeLatitude;
    public int homeEntryLatitude;

    /**
     * Held as plain text in memory and stored encrypted; loadCoordinates uses an empty string as
     * the read default.
     */
    public String companyMultiEntry;
    public String homeMultiEntry;

    public String companyAndHomeUjcode;
    public boolean logAroundSearchRadiusTest;
    public int desSearchAreaSave;

    public int addressDisplayOption;
    public String defaultAddressSido;
    public String defaultAddressSigun;
    public String defaultAddressDong;
    public String defaultAddressRi;
    public int defaultAddressSetting;


    /************************************************************************************/
    /* Constructor Methods                                                              */
    /************************************************************************************/

    public UserPointSettings(ProviderPreferences in_store) {
        // Only keeps the store reference; nothing is read until clear() is called.
        super();
        store = in_store;
    }

    /**
     * Returns the UTF-8 URL-decoded text, or null when FormatUtils.isBlank reports the input
     * blank. The catch branch also yields null, though every Java platform must support UTF-8. For
     * example, "a%2Bb" decodes to "a+b", while a bare '+' decodes to a space.
     */
    public static String decodeUrl(String param) {
        if (!FormatUtils.isBlank(param)) {
            try {
                return URLDecoder.decode(param, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Counterpart of decodeUrl: blank input gives null rather than an encoded string. A '+', '/'
     * or '=' in the input becomes "%2B", "%2F" or "%3D", and decodeUrl restores each one exactly.
     */
    public static String encodeUrl(String param) {
        if (!FormatUtils.isBlank(param)) {
            try {
                return URLEncoder.encode(param, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public final void initExtra() {

    }

    public final void loadHomeAndCompanySettings() {
        // 집
        homeSetting = store.getInt(IS_SETTING_HOME_KEY);
        // The home and company flags are loaded here because migrateLegacyAddresses, which clear()
        // runs right after this method, uses them to decide whether to copy legacy coordinates.
        homeAddress = store.getString(HOME_ADDRESS_KEY);
        // 회사
        companySetting = store.getInt(IS_SETTING_COMPANY_KEY);
        companyAddress = store.getString(COMPANY_ADDRESS_KEY);
        companyName = store.getString(COMPANY_NAME_KEY);
        // The string "0" is passed as the default for this key.
        companyAndHomeUjcode = store.getStringOrDefault(COMPANY_AND_HOME_UJCODE_KEY,"0");
    }

    public final void loadDefaultAddressCategories() {
        // Each field is filled from its CATEGORY key, the same key its setter writes.
        defaultAddressSido = store.getString(DEFAULT_ADDRESS_SIDO_CATEGORY_KEY);
        defaultAddressSigun = store.getString(DEFAULT_ADDRESS_SIGUN_CATEGORY_KEY);
        defaultAddressDong = store.getString(DEFAULT_ADDRESS_DONG_CATEGORY_KEY);
        defaultAddressRi = store.getString(DEFAULT_ADDRESS_RI_CATEGORY_KEY);
    }

    public final void loadCoordinates() {
        // 집
        homeLongitude = StringCipher.decryptInt(decodeUrl(store.getString(HOME_LONGITUDE_NEW_KEY)));
        // Each value is read as a string, URL-decoded, then decrypted to an int, reversing the
        // setters' encrypt-then-encode. The main longitude has to be loaded first because its
        // decrypted int is passed as the default for the entry key.
        homeEntryLongitude = StringCipher.decryptInt(decodeUrl(store.getStringOrIntDefault(HOME_ENTRY_LONGITUDE_NEW_KEY, homeLongitude)));
        homeLatitude = StringCipher.decryptInt(decodeUrl(store.getString(HOME_LATITUDE_NEW_KEY)));
        homeEntryLatitude = StringCipher.decryptInt(decodeUrl(store.getStringOrIntDefault(HOME_ENTRY_LATITUDE_NEW_KEY, homeLatitude)));
        // Multi-entry text follows the same decode-then-decrypt path, with an empty string as the
        // read default.
        homeMultiEntry = StringCipher.decrypt(decodeUrl(store.getStringOrDefault(HOME_MULTI_ENTRY_NEW_KEY, "")));
        // 회사
        companyLongitude = StringCipher.decryptInt(decodeUrl(store.getString(COMPANY_LONGITUDE_NEW_KEY)));
        // Same order as for home: company longitude before its entry longitude, and latitude
        // before its entry latitude.
        companyEntryLongitude = StringCipher.decryptInt(decodeUrl(store.getStringOrIntDefault(COMPANY_ENTRY_LONGITUDE_NEW_KEY, companyLongitude)));
        companyLatitude = StringCipher.decryptInt(decodeUrl(store.getString(COMPANY_LATITUDE_NEW_KEY)));
        companyEntryLatitude = StringCipher.decryptInt(decodeUrl(store.getStringOrIntDefault(COMPANY_ENTRY_LATITUDE_NEW_KEY, companyLatitude)));
        companyMultiEntry = StringCipher.decrypt(decodeUrl(store.getStringOrDefault(COMPANY_MULTI_ENTRY_NEW_KEY, "")));
    }

    /************************************************************************************/
    /* PropertyStore Override Methods                                                   */
    /************************************************************************************/

    @Override
    public void initialize(Context ctx) {
        // The -1 check runs on the raw stored value. setDesSearchAreaSave then writes 0 only when
        // the in-memory field differs from 0.
        int value = store.getInt(DES_SEARCH_AREA_SAVE_KEY);
        if(value == -1) {
            this.setDesSearchAreaSave(0);
        }
    }

    /**
     * Reloads every field from the store; nothing is emptied. The steps must stay in this order.
     * migrateLegacyAddresses needs the encryption flag and the home and company flags loaded
     * first. loadCoordinates must run after migration so that it reads the encrypted keys
     * migration has just written.
     */
    @Override
    public void clear() {
        settingEncrypt = store.getBoolean(SETTING_ENCRYPT_KEY);

        loadHomeAndCompanySettings();

        migrateLegacyAddresses();

        // Reads the NEW keys, so after a first-run migration the fields are overwritten with the
        // values just decoded back from the store.
        loadCoordinates();

        loadDefaultAddressCategories();

        // 0 is passed as the default for these two integer keys, and DISPLAY_MODE_0 for the
        // display option below.
        defaultAddressSetting = store.getIntOrDefault(DEFAULT_ADDRESS_SETTING_KEY, 0);

        desSearchAreaSave = store.getIntOrDefault(DES_SEARCH_AREA_SAVE_KEY, 0);

        wifiOnReplay = store.getBoolean(WIFI_ON_REPLAY_SETTING_KEY);
        addressDisplayOption = store.getIntOrDefault(ADDRESS_DISPLAY_OPTION_KEY, ADDRESS_DISPLAY_OPTION_DEFAULT);
        logAroundSearchRadiusTest = store.getBoolean(LOG_AROUND_SEARCH_RADIUS_TEST_KEY);
    }

    @Override
    public boolean remove(String key) {
        // Returns whatever removeKey reports for the key.
        return store.removeKey(key);
    }

    /**
     * Sets the persisted encryption flag first, so once the store holds true, every later call
     * skips the whole block. The ten legacy keys are deleted whether or not any point was copied.
     * Example: with homeSetting 1 and companySetting 0, the home coordinates are copied into
     * encrypted keys and the company ones are not, then all ten legacy keys are removed.
     */
    public final void migrateLegacyAddresses() {
        // encrypt settings
        if(!isSettingEncrypt()) {
            setSettingEncrypt(true);

            if (homeSetting == 1) {
                homeLongitude = store.getInt(HOME_LONGITUDE_KEY);
                // The legacy main longitude is passed as the default for the entry longitude;
                // latitude below follows the same pattern.
                homeEntryLongitude = store.getIntOrDefault(HOME_ENTRY_LONGITUDE_KEY, homeLongitude);
                setHomeLongitudes(homeLongitude, homeEntryLongitude);
                homeLatitude = store.getInt(HOME_LATITUDE_KEY);
                homeEntryLatitude = store.getIntOrDefault(HOME_ENTRY_LATITUDE_KEY, homeLatitude);
                setHomeLatitudes(homeLatitude, homeEntryLatitude);
                homeMultiEntry = store.getString(HOME_MULTI_ENTRY_KEY);
                // setHomeMultiEntry skips blank text. A blank legacy value therefore leaves the
                // encrypted key unwritten, while the field still holds the legacy value.
                setHomeMultiEntry(homeMultiEntry);
            }

            if (companySetting == 1) {
                // The company block mirrors the home block and runs only when companySetting is
                // exactly 1.
                companyLongitude = store.getInt(COMPANY_LONGITUDE_KEY);
                companyEntryLongitude = store.getIntOrDefault(COMPANY_ENTRY_LONGITUDE_KEY, companyLongitude);
                setCompanyLongitudes(companyLongitude, companyEntryLongitude);
                companyLatitude = store.getInt(COMPANY_LATITUDE_KEY);
                companyEntryLatitude = store.getIntOrDefault(COMPANY_ENTRY_LATITUDE_KEY, companyLatitude);
                setCompanyLatitudes(companyLatitude, companyEntryLatitude);
                companyMultiEntry = store.getString(COMPANY_MULTI_ENTRY_KEY);
                setCompanyMultiEntry(companyMultiEntry);
            }

            // Remove old store
            remove(HOME_LONGITUDE_KEY);
            // Removal comes after both copy blocks, so every legacy value is read before its key
            // disappears.
            remove(HOME_ENTRY_LONGITUDE_KEY);
            remove(HOME_LATITUDE_KEY);
            remove(HOME_ENTRY_LATITUDE_KEY);
            remove(HOME_MULTI_ENTRY_KEY);
            remove(COMPANY_LONGITUDE_KEY);
            remove(COMPANY_ENTRY_LONGITUDE_KEY);
            remove(COMPANY_LATITUDE_KEY);
            remove(COMPANY_ENTRY_LATITUDE_KEY);
            remove(COMPANY_MULTI_ENTRY_KEY);
        }
    }

    /************************************************************************************/
    /* Public Getters & Setters                                                         */
    /************************************************************************************/

    public int getCompanySetting() { return companySetting; }

    /**
     * Writes the store before the field, and only when the value differs, so repeating a value
     * costs no store write. Example: with companySetting at 1, setCompanySetting(1) does nothing,
     * while setCompanySetting(0) writes 0 and then updates the field.
     */
    public void setCompanySetting(int value) {
        if(this.companySetting != value) {
            store.putIntAndCheckUpdate(IS_SETTING_COMPANY_KEY, value);
            this.companySetting = value;
        }
    }


    public boolean isSettingEncrypt() {
        return settingEncrypt;
    }

    public void setSettingEncrypt(boolean value) {
        if(this.settingEncrypt != value) {
            // Persisting this flag is what keeps migrateLegacyAddresses from copying again.
            store.putBooleanAndCheckUpdate(SETTING_ENCRYPT_KEY, value);
            this.settingEncrypt = value;
        }
    }

    public int getHomeSetting() {
        return homeSetting;
    }

    public void setHomeSetting(int value) {
        if(this.homeSetting != value) {
            store.putIntAndCheckUpdate(IS_SETTING_HOME_KEY, value);
            this.homeSetting = value;
        }
    }

    public int getAddressDisplayOption() {
        return addressDisplayOption;
    }

    public void setAddressDisplayOption(int addressDisplayOption) {
        if(this.addressDisplayOption != addressDisplayOption) {
            store.putIntAndCheckUpdate(ADDRESS_DISPLAY_OPTION_KEY, addressDisplayOption);
            this.addressDisplayOption = addressDisplayOption;
        }
    }

    public String getCompanyAndHomeUjcode() {
        return companyAndHomeUjcode;
    }

    public void setCompanyAndHomeUjcode(String value) {
        // String setters compare with FormatUtils.isSameText and write only when it reports a
        // difference.
        if(!FormatUtils.isSameText(companyAndHomeUjcode, value)) {
            store.putStringAndCheckUpdate(COMPANY_AND_HOME_UJCODE_KEY, value);
            this.companyAndHomeUjcode = value;
        }
    }

    public String getDefaultAddressDong() {
        return defaultAddressDong;
    }

    public void setDefaultAddressDong(String value) {
        if(!FormatUtils.isSameText(defaultAddressDong, value)) {
            store.putStringAndCheckUpdate(DEFAULT_ADDRESS_DONG_CATEGORY_KEY, value);
            this.defaultAddressDong = value;
        }
    }

    public String getDefaultAddressRi() {
        return defaultAddressRi;
    }

    public void setDefaultAddressRi(String value) {
        if(!FormatUtils.isSameText(defaultAddressRi, value)) {
            store.putStringAndCheckUpdate(DEFAULT_ADDRESS_RI_CATEGORY_KEY, value);
            this.defaultAddressRi = value;
        }
    }

    public String getDefaultAddressSido() {
        return defaultAddressSido;
    }

    public void setDefaultAddressSido(String value) {
        if(!FormatUtils.isSameText(defaultAddressSido, value)) {
            store.putStringAndCheckUpdate(DEFAULT_ADDRESS_SIDO_CATEGORY_KEY, value);
            this.defaultAddressSido = value;
        }
    }

    public String getDefaultAddressSigun() {
        return defaultAddressSigun;
    }

    public void setDefaultAddressSigun(String value) {
        if(!FormatUtils.isSameText(defaultAddressSigun, value)) {
            store.putStringAndCheckUpdate(DEFAULT_ADDRESS_SIGUN_CATEGORY_KEY, value);
            this.defaultAddressSigun = value;
        }
    }

    public boolean isWifiOnReplay() {
        return wifiOnReplay;
    }

    /**
     * Booleans use a plain != check, the same as the integer setters.
     */
    public void setWifiOnReplay(boolean value) {
        if(this.wifiOnReplay != value) {
            store.putBooleanAndCheckUpdate(WIFI_ON_REPLAY_SETTING_KEY, value);
            this.wifiOnReplay = value;
        }
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String value) {
        if(!FormatUtils.isSameText(companyAddress, value)) {
            store.putStringAndCheckUpdate(COMPANY_ADDRESS_KEY, value);
            this.companyAddress = value;
        }
    }

    public int getCompanyEntryLatitude() {
        return companyEntryLatitude;
    }

    public int getCompanyEntryLongitude() {
        return companyEntryLongitude;
    }

    public int getCompanyLatitude() {
        return companyLatitude;
    }

    public int getCompanyLongitude() {
        return companyLongitude;
    }

    /**
     * Unlike the other setters, coordinate setters write both keys on every call, with no change
     * check. Each int is encrypted and then URL-encoded. The main and entry values are written
     * together, so callers must supply both.
     */
    public void setCompanyLatitudes(int latitude, int entry_latitude) {
        store.putStringAndCheckUpdate(COMPANY_LATITUDE_NEW_KEY, encodeUrl(StringCipher.encryptInt(latitude)));
        companyLatitude = latitude;

        store.putStringAndCheckUpdate(COMPANY_ENTRY_LATITUDE_NEW_KEY, encodeUrl(StringCipher.encryptInt(entry_latitude)));
        companyEntryLatitude = entry_latitude;
    }

    public void setCompanyLongitudes(int longitude, int entry_longitude) {
        store.putStringAndCheckUpdate(COMPANY_LONGITUDE_NEW_KEY, encodeUrl(StringCipher.encryptInt(longitude)));
        companyLongitude = longitude;

        store.putStringAndCheckUpdate(COMPANY_ENTRY_LONGITUDE_NEW_KEY, encodeUrl(StringCipher.encryptInt(entry_longitude)));
        companyEntryLongitude = entry_longitude;
    }

    public String getCompanyMultiEntry() {
        return companyMultiEntry;
    }

    /**
     * Blank text is ignored completely: neither the store nor the field changes, so this setter
     * cannot clear a stored multi-entry value.
     */
    public void setCompanyMultiEntry(String value) {
        if(!FormatUtils.isBlank(value)) {
            store.putStringAndCheckUpdate(COMPANY_MULTI_ENTRY_NEW_KEY, encodeUrl(StringCipher.encrypt(value)));
            this.companyMultiEntry = value;
        }
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String value) {
        if(!FormatUtils.isSameText(companyName, value)) {
            store.putStringAndCheckUpdate(COMPANY_NAME_KEY, value);
            this.companyName = value;
        }
    }

    public int getDefaultAddressSetting() {
        return defaultAddressSetting;
    }

    /**
     * Integer setters use a plain != check.
     */
    public void setDefaultAddressSetting(int value) {
        if(defaultAddressSetting != value) {
            store.putIntAndCheckUpdate(DEFAULT_ADDRESS_SETTING_KEY, value);
            this.defaultAddressSetting = value;
        }
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        if(!FormatUtils.isSameText(this.homeAddress, homeAddress)) {
            store.putStringAndCheckUpdate(HOME_ADDRESS_KEY, homeAddress);
            this.homeAddress = homeAddress;
        }
    }

    public int getHomeEntryLatitude() {
        return homeEntryLatitude;
    }

    public int getHomeEntryLongitude() {
        return homeEntryLongitude;
    }

    public int getHomeLatitude() {
        return homeLatitude;
    }

    public int getHomeLongitude() {
        return homeLongitude;
    }

    /**
     * Same write pattern as setCompanyLatitudes, applied to the home keys.
     */
    public void setHomeLatitudes(int latitude, int entry_latitude) {
        store.putStringAndCheckUpdate(HOME_LATITUDE_NEW_KEY, encodeUrl(StringCipher.encryptInt(latitude)));
        homeLatitude = latitude;

        store.putStringAndCheckUpdate(HOME_ENTRY_LATITUDE_NEW_KEY, encodeUrl(StringCipher.encryptInt(entry_latitude)));
        homeEntryLatitude = entry_latitude;
    }

    public void setHomeLongitudes(int longitude, int entry_longitude) {
        store.putStringAndCheckUpdate(HOME_LONGITUDE_NEW_KEY, encodeUrl(StringCipher.encryptInt(longitude)));
        homeLongitude = longitude;

        store.putStringAndCheckUpdate(HOME_ENTRY_LONGITUDE_NEW_KEY, encodeUrl(StringCipher.encryptInt(entry_longitude)));
        homeEntryLongitude = entry_longitude;
    }

    public String getHomeMultiEntry() {
        return homeMultiEntry;
    }

    /**
     * Same blank rule as setCompanyMultiEntry.
     */
    public void setHomeMultiEntry(String value) {
        if(!FormatUtils.isBlank(value)) {
            store.putStringAndCheckUpdate(HOME_MULTI_ENTRY_NEW_KEY, encodeUrl(StringCipher.encrypt(value)));
            this.homeMultiEntry = value;
        }
    }

    public boolean isLogAroundSearchRadiusTest() {
        return logAroundSearchRadiusTest;
    }

    public void setLogAroundSearchRadiusTest(boolean logAroundSearchRadiusTest) {
        if(this.logAroundSearchRadiusTest != logAroundSearchRadiusTest) {
            store.putBooleanAndCheckUpdate(LOG_AROUND_SEARCH_RADIUS_TEST_KEY, logAroundSearchRadiusTest);
            this.logAroundSearchRadiusTest = logAroundSearchRadiusTest;
        }
    }

    /**
     * Resets the four category values to null and the setting to 0 through their setters, so the
     * store is written only where a current value differs.
     */
    public void clearDefaultAddress() {
        setDefaultAddressSido(null);
        setDefaultAddressSigun(null);
        setDefaultAddressDong(null);
        setDefaultAddressRi(null);
        setDefaultAddressSetting(0);
    }

    /**
     * Removes the keys without the CATEGORY suffix. The default-address fields and their setters
     * use the CATEGORY keys, so this leaves those values and fields as they are.
     */
    public final void clearDefaultAddressKeys() {
        store.removeKey(DEFAULT_ADDRESS_SIDO_KEY);
        store.removeKey(DEFAULT_ADDRESS_SIGUN_KEY);
        store.removeKey(DEFAULT_ADDRESS_UMMYUNDONG_KEY);
        store.removeKey(DEFAULT_ADDRESS_RI_KEY);
    }

    public int getDesSearchAreaSave() {
        return desSearchAreaSave;
    }

    /**
     * Also called from initialize() to replace a stored -1 with 0.
     */
    public void setDesSearchAreaSave(int desSearchAreaSave) {
        if(this.desSearchAreaSave != desSearchAreaSave) {
            store.putIntAndCheckUpdate(DES_SEARCH_AREA_SAVE_KEY, desSearchAreaSave);
            this.desSearchAreaSave = desSearchAreaSave;
        }
    }
}
