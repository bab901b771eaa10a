/*
 * Kotlin one-argument function that casts its argument to View, hands it to
 * ActyW3wEntry.ignoreView and returns Unit; an argument that is not a View fails the cast, and the
 * int constructor ignores its argument.
 */
package com.melvotor.activities.search.w3w;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class W3wViewMapper implements Function1 {
   public W3wViewMapper() {}

   @Override
   public final Object invoke(Object p1) {
      ActyW3wEntry.ignoreView((View) p1);
      return Unit.INSTANCE;
   }

   public W3wViewMapper(int i) {}
}
