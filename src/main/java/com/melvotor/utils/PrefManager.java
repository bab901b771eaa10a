/*
 * Hands out one shared instance, made on first call, whose getters and setters each forward at
 * once to PreferenceManager2's instance. It keeps no values or cache of its own, so a value
 * written through either class reads back the same through the other. Several names map to one
 * call: getInteger and getInt both read with getInt, and setBoolean and putBoolean both write with
 * putBoolean2.
 */
package com.melvotor.utils;

import com.melvotor.adapter.setting.SettingCallback;

import java.util.ArrayList;

/**
 * PreferenceManager2 의 예전 이름과 메소드 이름. 값은 모두 PreferenceManager2 의 "prefManager"
 * 파일에 읽고 쓴다.
 */
public class PrefManager {

    private static PrefManager instance = null;

    /**
     * Synchronized so that two threads asking first at the same moment cannot each build an
     * instance; later calls just return the stored one.
     */
    public static synchronized PrefManager getInstance() {
        if (instance == null) {
            instance = new PrefManager();
        }
        return instance;
    }

    /**
     * Static and looked up on every call, so the instance methods rely only on PreferenceManager2
     * being ready, not on any state of this object.
     */
    public static PreferenceManager2 getMain() {
        return PreferenceManager2.getInstance();
    }

    public String getString(String key, String value) {
        return getMain().getString(key, value);
    }

    public int getInteger(String key, int value) {
        return getMain().getInt(key, value);
    }

    public int getInt(String key, int value) {
        return getMain().getInt(key, value);
    }

    public long getLong(String key, long value) {
        return getMain().getLong(key, value);
    }

    public float getFloat(String key, float value) {
        return getMain().getFloat(key, value);
    }

    public boolean getBoolean(String key, boolean value) {
        return getMain().getBoolean(key, value);
    }

    public ArrayList<String> getArrayListString(String key) {
        return getMain().getStringList(key);
    }

    public void setString(String key, String value) {
        getMain().putString(key, value);
    }

    public void setInteger(String key, int value) {
        getMain().putInt2(key, value);
    }

    public void setLong(String key, long value) {
        getMain().putLong2(key, value);
    }

    public void setBoolean(String key, boolean value) {
        getMain().putBoolean2(key, value);
    }

    public void putBoolean(String key, boolean value) {
        getMain().putBoolean2(key, value);
    }

    public void remove(String key) {
        getMain().remove(key);
    }

    // 사용자 설정을 서버에 저장
    public void saveConfigToServer(String pushStatus, SettingCallback callback) {
        getMain().requestSaveSetting(pushStatus, callback);
    }
}
