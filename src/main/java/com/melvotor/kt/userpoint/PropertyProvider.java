package com.melvotor.kt.userpoint;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Same API written directly against the default SharedPreferences. One Editor is kept for the
 * object's lifetime, so set* calls only queue changes.
 */
public class PropertyProvider {

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	public PropertyProvider(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		editor = preferences.edit();
	}

	/**
	 * contains:(判断是否存在).
	 *
	 * @param key
	 * @return true 表示存在. <br/>
	 */
	public boolean contains(String key) {

		return preferences.contains(key);
	}

	/**
	 * remove:(移除某一数据).
	 *
	 * @param key
	 * @return true 表示移除成功. <br/>
	 */
	public boolean remove(String key) {

		// Committing here also saves any changes queued by earlier set* calls.
		editor.remove(key);
		return editor.commit();
	}

	/**
	 * setBooleanInfo:(设置boolean型的属性).
	 *
	 * @param key
	 * @param value
	 */
	public void setPropertyBooleanData(String key, Boolean value) {

		// Not saved until updateProperty, an update* call, remove or clearAllData commits the
		// shared editor. A null Boolean throws NullPointerException when unboxed.
		editor.putBoolean(key, value);
	}

	/**
	 * setIntInfo:(设置int型的属性).
	 *
	 * @param key
	 * @param vaule
	 */
	public void setPropertyIntData(String key, int vaule) {

		editor.putInt(key, vaule);
	}

	/**
	 * setLongInfo:(设置long型的属性).
	 *
	 * @param key
	 * @param value
	 */
	public void setPropertyLongData(String key, long value) {

		editor.putLong(key, value);
	}

	/**
	 * setStringInfo:(设置String型的属性).
	 *
	 * @param key
	 * @param vaule
	 */
	public void setPropertyStringData(String key, String vaule) {

		editor.putString(key, vaule);
	}

	/**
	 * setFloatInfo:(设置Float型的属性).
	 *
	 * @param key
	 * @param vaule
	 */
	public void setPropertyFloatData(String key, Float vaule) {

		// A null Float throws NullPointerException when unboxed for putFloat.
		editor.putFloat(key, vaule);
	}

	/**
	 * 更新属性
	 *
	 * @return
	 */
	public boolean updateProperty() {

		// commit writes synchronously and returns false if the write fails.
		return editor.commit();
	}

	/**
	 * 更新boolean型的属性
	 *
	 * @param key
	 * @param value
	 * @return 更新成功返回true,更新失败返回false.
	 */
	public boolean updatePropertyBooleanData(String key, Boolean value) {

		editor.putBoolean(key, value);
		return editor.commit();
	}

	/**
	 * 更新int型的属性
	 *
	 * @param key
	 * @param value
	 * @return 更新成功返回true,更新失败返回false.
	 */
	public boolean updatePropertyIntData(String key, int value) {

		editor.putInt(key, value);
		return editor.commit();
	}

	/**
	 * 更新long型的属性
	 *
	 * @param key
	 * @param value
	 * @return 更新成功返回true,更新失败返回false.
	 */
	public boolean updatePropertyLongData(String key, long value) {

		editor.putLong(key, value);
		return editor.commit();
	}

	/**
	 * 更新string型的属性
	 *
	 * @param key
	 * @param value
	 * @return 更新成功返回true,更新失败返回false.
	 */
	public boolean updatePropertyStringData(String key, String value) {

		editor.putString(key, value);
		return editor.commit();
	}

	/**
	 * 更新float型的属性
	 *
	 * @param key
	 * @param value
	 * @return 更新成功返回true,更新失败返回false.
	 */
	public boolean updatePropertyFloatData(String key, Float value) {

		editor.putFloat(key, value);
		return editor.commit();
	}

	/**
	 * getPropertyBooleanData:(获取boolean型的属性).
	 *
	 * @param key
	 * @return
	 */
	public boolean getPropertyBooleanData(String key) {
		return preferences.getBoolean(key, false);
	}

	/**
	 * getPropertyBooleanNullTrueData:(获取boolean型的属性).
	 *
	 * @param key
	 * @return
	 */
	public boolean getPropertyBooleanNullTrueData(String key) {
		return preferences.getBoolean(key, true);
	}

	/**
	 * getPropertyBooleanData:(获取boolean型的属性).
	 *
	 * @param key
	 * @param defValue
	 * @return
	 */
	public boolean getPropertyBooleanData(String key, boolean defValue) {

		return preferences.getBoolean(key, defValue);
	}

	/**
	 * getIntInfo:(获取int型的属性).
	 *
	 * @param key
	 * @return
	 */
	public int getPropertyIntData(String key) {

		// Returns -1 for a missing key, so a stored -1 looks the same as an absent key. A key
		// stored as another type throws ClassCastException.
		return preferences.getInt(key, -1);
	}

	/**
	 * getIntInfo:(获取int型的属性).
	 *
	 * @param key
	 * @param defValue
	 * @return
	 */
	public int getPropertyIntData(String key, int defValue) {

		return preferences.getInt(key, defValue);
	}

	/**
	 * getLongInfo:(获取long型的属性).
	 *
	 * @param key
	 * @return
	 */
	public long getPropertyLongData(String key) {

		return preferences.getLong(key, -1);
	}

	/**
	 * getStringInfo:(获取String型的属性).
	 *
	 * @param key
	 * @return
	 */
	public String getPropertyStringData(String key) {

		return preferences.getString(key, null);
	}

	/**
	 * getStringInfo:(获取String型的属性).
	 *
	 * @param key
	 * @param defValue
	 *            :default value <br/>
	 * @return
	 */
	public String getPropertyStringData(String key, String defValue) {

		return preferences.getString(key, defValue);
	}

	/**
	 * getFloatInfo:(获取float型的属性).
	 *
	 * @param key
	 * @return
	 */
	public float getPropertyFloatData(String key) {

		return preferences.getFloat(key, -1);
	}

	/**
	 * clearAllData:(清除所有数据).
	 *
	 * @return :true 表示删除成功. <br/>
	 */
	public boolean clearAllData() {

		// SharedPreferences applies clear before the queued puts on commit, so pending set* values
		// survive the clear.
		editor.clear();
		return editor.commit();
	}
}
