package com.melvotor.activities.ai;

import com.google.gson.Gson;

public final class JsonHelper {
  /**
   * Makes a new Gson on every call and returns the type cls names.
   */
  public static <T> T fromJson2(String str, Class<T> cls) {
    return new Gson().fromJson(str, cls);
  }
}
