/*
 * A single-method callback that delivers an int result code through onResult.
 */
package com.melvotor.adapter.setting;

public interface SettingCallback {

	public void onResult(int code);

}
