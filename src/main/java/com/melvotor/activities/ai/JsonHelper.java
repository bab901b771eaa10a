package com.melvotor.activities.ai;

import com.google.gson.Gson;

public final class JsonHelper {
  /**
   * Makes a new Gson on every call.
   */
  public static <T> T fromJson(String json, Class<T> cls) {
    return new Gson().fromJson(json, cls);
  }

  public static <T> T fromJson2(String json, Class<T> cls) {
    return fromJson(json, cls);
  }
}
