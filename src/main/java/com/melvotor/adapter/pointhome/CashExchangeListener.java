/*
 * Turns the outcome of a cash-exchange request into one string code for a Kotlin callback. "0000"
 * means resultCode 0, another resultCode is passed on as its decimal text, "9100" covers an empty
 * or unparseable body, and "9999" covers a failed request.
 */
package com.melvotor.adapter.pointhome;

import com.google.gson.Gson;
import com.melvotor.adapter.search.rsearch.SearchResponse;
import com.melvotor.network.module.RequestProcessListener;
import com.elrivan.carapp.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CashExchangeListener extends RequestProcessListener<String> {
  @NotNull
  public final Function1<String, Unit> callback;

  /**
   * Each call ends in exactly one callback.invoke. For example, a parsed response with result code
   * 0 gives "0000", while code 3 gives "3".
   */
  public void successCommand(@Nullable String json) {
    String result = null;
    SearchResponse res = null;
    if (json != null && json.length() != 0) {
      try {
         // Any parse exception is swallowed and leaves res null, which the next branch reports as
         // "9100".
         res = (new Gson()).fromJson(json, SearchResponse.class);
      } catch (Exception e) {
      }

      if(res == null) {
        Logger.logDebugTagged("PointHome", " reqCashExchange - json parsing error");
        result = "9100";
      } else if(res.getResultCode() == 0) {
        Logger.logDebugTagged("PointHome", " reqCashExchange - success!!!");
        result = "0000";
      } else {
        Logger.logDebugTagged("PointHome", " reqCashExchange - fail resultCode : " + res.getResultCode());
        result = String.valueOf(res.getResultCode());
      }
    } else {
      Logger.logDebugTagged("PointHome", " reqCashExchange - json is null");
      result = "9100";
    }

    callback.invoke(result);
  }

  public void failedCommand(int status, @Nullable String errorMsg) {
    Logger.logDebugTagged("PointHome", " reqCashExchange - failCommand result : " + status + ", errMsg : " + errorMsg);
    callback.invoke("9999");
  }

  public CashExchangeListener(@NotNull Function1<? super String, Unit> callback) {
    // The cast narrows the wildcard type so the field can be declared as Function1<String, Unit>.
    this.callback = (Function1<String, Unit>) callback;
  }
}
