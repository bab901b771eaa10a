package com.melvotor.kt.userpoint;

import android.content.Context;

/**
 * Contract for a property store: remove by key, load, and refresh from a Context.
 */
public interface PropertyInterface {
	public final static String TAG = "Property";

	/**
	 * remove:(移除某一数据).
	 *
	 * @param key
	 * @return true 表示移除成功. <br/>
	 */
	boolean remove(String key);

	void loadProperty();
	void updateProperty(Context context);

}
