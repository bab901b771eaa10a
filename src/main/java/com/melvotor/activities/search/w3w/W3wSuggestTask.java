/*
 * Wraps one auto-suggest request as a Kotlin no-argument function. The text, language and address
 * format are fixed at construction. Each invoke passes them, with the callback, to the requester's
 * suggestAsync and returns Unit, so suggestions arrive only through the callback.
 */
package com.melvotor.activities.search.w3w;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class W3wSuggestTask implements Function0 {
   public final W3wCoroutineRequester requester;
   public final String text;
   public final String language;
   public final String addressFormat;
   public final W3wSuggestCallback callback;

   public W3wSuggestTask(W3wCoroutineRequester requester, String text, String language, String addressFormat, W3wSuggestCallback callback) {
      this.requester = requester;
      this.text = text;
      this.language = language;
      this.addressFormat = addressFormat;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      this.requester.suggestAsync(this.text, this.language, this.addressFormat, this.callback);
      return Unit.INSTANCE;
   }
}
