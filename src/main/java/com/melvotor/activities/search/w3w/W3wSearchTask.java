/*
 * Wraps one word search as a Kotlin no-argument function. Each invoke passes the stored address
 * and callback to the requester's searchWordAsync and returns Unit, so results arrive only through
 * the callback.
 */
package com.melvotor.activities.search.w3w;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class W3wSearchTask implements Function0 {
   public final W3wCoroutineRequester requester;
   public final String address;
   public final W3wSearchCallback callback;

   public W3wSearchTask(W3wCoroutineRequester requester, String address, W3wSearchCallback callback) {
      this.requester = requester;
      this.address = address;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      this.requester.searchWordAsync(this.address, this.callback);
      return Unit.INSTANCE;
   }
}
