package com.melvotor.activities.ai;

import com.google.gson.Gson;

public final class JsonHelper {
  /**
   * Makes a new Gson on every call and returns an untyped Object, so callers must cast to cls.
   */
  public static Object fromJson2(String str, Class cls) {
    return new Gson().fromJson(str, cls);
  }
}
