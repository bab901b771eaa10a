package com.melvotor.kt.userpoint;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads and writes go through PreferenceProvider's content URI via the ContentResolver. Every
 * result depends on how the provider reads the key/type/default path segments.
 */
public class PropertyModule {

	private Context context;

	public PropertyModule(Context context) {
		this.context = context;
	}

	/**
	 * Only String, Float, Integer, Long and Boolean are copied. A null or any other type inserts
	 * an empty ContentValues. The method returns true whatever the insert does.
	 */
	private boolean putValue(String key, Object value) {

		ContentValues datas = new ContentValues();
		if (value instanceof String) {
			datas.put(key, (String) value);

		} else if (value instanceof Float) {
			datas.put(key, (Float) value);

		} else if (value instanceof Integer) {
			datas.put(key, (Integer) value);

		} else if (value instanceof Long) {
			datas.put(key, (Long) value);

		} else if (value instanceof Boolean) {
			datas.put(key, (Boolean) value);
		}

		context.getContentResolver().insert(PreferenceProvider.CONTENT_URI,
				datas);
		return true;
	}

	private Cursor queryProperty(String key, String type, String defValue) {

		// The URI is CONTENT_URI/key/type/default. For example, key "port" with int default 8080
		// gives .../port/Integer/8080.
		Uri uri = PreferenceProvider.CONTENT_URI.buildUpon().appendPath(key)
				.appendPath(type).appendPath(defValue).build();

		Cursor c = context.getContentResolver().query(uri, null, null, null,
				null);
		// Moves to the first row so callers can read column 0 directly. Callers check getCount,
		// because on an empty cursor moveToFirst fails.
		if (c != null)
			c.moveToFirst();
		return c;
	}

	private int getIntValue(String key, int defValue) {
		// When the provider returns no row this gives -1, not defValue; defValue only travels
		// inside the URI.
		int result = -1;
		Cursor c = queryProperty(key, PropertyDefine.KEY_INT,
				Integer.toString(defValue));
		if (c != null && c.getCount() > 0) {
			result = c.getInt(0);
			c.close();
		}
		return result;
	}

	private String getStringValue(String key, String defValue) {
		String result = null;
		Cursor c = queryProperty(key, PropertyDefine.KEY_STRING, defValue);
		if (c != null && c.getCount() > 0) {
			result = c.getString(0);
			c.close();
		}
		return result;
	}

	private boolean getBooleanValue(String key, boolean defValue) {
		boolean result = false;
		Cursor c = queryProperty(key, PropertyDefine.KEY_BOOLEAN,
				String.valueOf(defValue));
		if (c != null && c.getCount() > 0) {
			// The value comes back as text; only "true", in any case, gives true.
			result = Boolean.valueOf(c.getString(0));
			c.close();
		}
		return result;
	}

	/**
	 * True when the provider answers the KEY_UPDATE query with a non-zero value.
	 */
	private boolean isUpdated() {
		boolean result = false;
		Cursor c = queryProperty(PropertyDefine.KEY_UPDATE,
				PropertyDefine.KEY_UPDATE, PropertyDefine.KEY_UPDATE);
		if (c != null && c.getCount() > 0) {
			result = c.getInt(0) != 0;
			c.close();
		}
		return result;
	}

	/**
	 * contains:(判断是否存在).
	 *
	 * @param key
	 * @return true 表示存在. <br/>
	 */
	public boolean contains(String key) {
		boolean result = false;
		// Reports presence when the provider returns a non-zero value for the KEY_CONTAINS query.
		Cursor c = queryProperty(key, PropertyDefine.KEY_CONTAINS,
				PropertyDefine.KEY_CONTAINS);
		if (c != null && c.getCount() > 0) {
			result = c.getInt(0) != 0;
			c.close();
		}
		return result;
	}

	/**
	 * remove:(移除某一数据).
	 *
	 * @param key
	 * @return true 表示移除成功. <br/>
	 */
	public boolean remove(String key) {
		boolean result = false;
		Cursor c = queryProperty(key, PropertyDefine.KEY_REMOVE,
				PropertyDefine.KEY_REMOVE);
		if (c != null && c.getCount() > 0) {
			result = c.getInt(0) != 0;
			c.close();
		}
		return result;
	}

	/**
	 * setBooleanInfo:(设置boolean型的属性).
	 *
	 * @param key
	 * @param value
	 */
	public void setPropertyBooleanData(String key, Boolean value) {
		putValue(key, value);
	}

	/**
	 * setIntInfo:(设置int型的属性).
	 *
	 * @param key
	 * @param vaule
	 */
	public void setPropertyIntData(String key, int vaule) {
		putValue(key, vaule);
	}

	/**
	 * setLongInfo:(设置long型的属性).
	 *
	 * @param key
	 * @param value
	 */
	public void setPropertyLongData(String key, long value) {
		putValue(key, value);
	}

	/**
	 * setStringInfo:(设置String型的属性).
	 *
	 * @param key
	 * @param vaule
	 */
	public void setPropertyStringData(String key, String vaule) {
		// A null or empty value is replaced by the KEY_VALUE_NULL marker, so the stored string is
		// never empty.
		if (HTextUtils.isEmpty(vaule)) {
			vaule = PropertyDefine.KEY_VALUE_NULL;
		}
		putValue(key, vaule);
	}

	/**
	 * setFloatInfo:(设置Float型的属性).
	 *
	 * @param key
	 * @param vaule
	 */
	public void setPropertyFloatData(String key, Float vaule) {
		putValue(key, vaule);
	}

	/**
	 * 更新属性
	 *
	 * @return
	 */
	public boolean updateProperty() {

		// Writes nothing itself; it only asks the provider through the KEY_UPDATE query.
		return isUpdated();
	}

	/**
	 * 更新boolean型的属性
	 *
	 * @param key
	 * @param value
	 * @return 更新成功返回true,更新失败返回false.
	 */
	public boolean updatePropertyBooleanData(String key, Boolean value) {

		// Inserts first, then asks the provider. The result is the KEY_UPDATE answer, not the
		// outcome of the insert.
		this.setPropertyBooleanData(key, value);
		return isUpdated();
	}

	/**
	 * 更新int型的属性
	 *
	 * @param key
	 * @param value
	 * @return 更新成功返回true,更新失败返回false.
	 */
	public boolean updatePropertyIntData(String key, int value) {

		this.setPropertyIntData(key, value);
		return isUpdated();
	}

	/**
	 * 更新long型的属性
	 *
	 * @param key
	 * @param value
	 * @return 更新成功返回true,更新失败返回false.
	 */
	public boolean updatePropertyLongData(String key, long value) {

		this.setPropertyLongData(key, value);
		return isUpdated();
	}

	/**
	 * 更新string型的属性
	 *
	 * @param key
	 * @param value
	 * @return 更新成功返回true,更新失败返回false.
	 */
	public boolean updatePropertyStringData(String key, String value) {

		this.setPropertyStringData(key, value);
		return isUpdated();
	}

	/**
	 * 更新float型的属性
	 *
	 * @param key
	 * @param value
	 * @return 更新成功返回true,更新失败返回false.
	 */
	public boolean updatePropertyFloatData(String key, Float value) {

		this.setPropertyFloatData(key, value);
		return isUpdated();
	}

	/**
	 * getPropertyBooleanNullTrueData:(获取boolean型的属性).
	 *
	 * @param key
	 * @return
	 */
	public boolean getPropertyBooleanNullTrueData(String key) {
		return getBooleanValue(key, true);
	}

	/**
	 * getPropertyBooleanData:(获取boolean型的属性).
	 *
	 * @param key
	 * @param defValue
	 * @return
	 */
	public boolean getPropertyBooleanData(String key, boolean defValue) {

		return getBooleanValue(key, defValue);
	}

	/**
	 * getIntInfo:(获取int型的属性).
	 *
	 * @param key
	 * @return
	 */
	public int getPropertyIntData(String key) {

		return getIntValue(key, -1);
	}

	/**
	 * getIntInfo:(获取int型的属性).
	 *
	 * @param key
	 * @param defValue
	 * @return
	 */
	public int getPropertyIntData(String key, int defValue) {

		return getIntValue(key, defValue);
	}

	/**
	 * getLongInfo:(获取long型的属性).
	 *
	 * @param key
	 * @return
	 */
	public long getPropertyLongData(String key) {
		// The default -1 is sent as the text "-1" and is also returned when no row comes back.
		long result = -1;
		Cursor c = queryProperty(key, PropertyDefine.KEY_LONG,
				Long.toString(-1));
		if (c != null && c.getCount() > 0) {
			result = c.getLong(0);
			c.close();
		}
		return result;
	}

	/**
	 * getFloatInfo:(获取float型的属性).
	 *
	 * @param key
	 * @return
	 */
	public float getPropertyFloatData(String key) {
		float result = -1;
		Cursor c = queryProperty(key, PropertyDefine.KEY_FLOAT,
				Float.toString(-1));
		if (c != null && c.getCount() > 0) {
			result = c.getFloat(0);
			c.close();
		}
		return result;
	}

	/**
	 * getStringInfo:(获取String型的属性).
	 *
	 * @param key
	 * @return
	 */
	public String getPropertyStringData(String key) {

		return getStringValue(key, null);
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

		// An empty default becomes the marker, so the URI's default segment is never empty.
		if (HTextUtils.isEmpty(defValue)) {
			defValue = PropertyDefine.KEY_VALUE_NULL;
		}
		return getStringValue(key, defValue);
	}

	/**
	 * getPropertyStringData:(获取String型的属性).
	 *
	 * @param key
	 * @param defValue
	 * @return
	 */
	public String getPropertyStringData(String key, int defValue) {
		// The int default is sent as decimal text, for example 8080 as "8080". The result is the
		// provider's string, or null when there is no row.
		String result = null;
		Cursor c = queryProperty(key, PropertyDefine.KEY_STRING,
				Integer.toString(defValue));
		if (c != null && c.getCount() > 0) {
			result = c.getString(0);
			c.close();
		}
		return result;
	}

	/**
	 * getPropertyBooleanData:(获取boolean型的属性).
	 *
	 * @param key
	 * @return
	 */
	public boolean getPropertyBooleanData(String key) {
		return getBooleanValue(key, false);
	}

	/**
	 * clearAllData:(清除所有数据).
	 *
	 * @return :true 表示删除成功. <br/>
	 */
	public boolean clearAllData() {
		// Clearing is requested by querying with KEY_CLEAR in all three segments; it counts as
		// done when the returned value is non-zero.
		boolean result = false;
		Cursor c = queryProperty(PropertyDefine.KEY_CLEAR,
				PropertyDefine.KEY_CLEAR, PropertyDefine.KEY_CLEAR);
		if (c != null && c.getCount() > 0) {
			result = c.getInt(0) != 0;
			c.close();
		}
		return result;
	}
}
