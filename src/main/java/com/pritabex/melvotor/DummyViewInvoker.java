/*
 * Adapts a Kotlin one-argument function for a view callback: invoke casts its argument to View,
 * passes it to AutoDummyActivity.onCloseClick and returns Unit.
 */
package com.pritabex.melvotor;

import android.view.View;

public final class DummyViewInvoker implements kotlin.jvm.functions.Function1 {
   public DummyViewInvoker() {}

   @Override
   public final Object invoke(Object p1) {
      AutoDummyActivity.onCloseClick((View)p1);
      return kotlin.Unit.INSTANCE;
   }

   public DummyViewInvoker(int variant) {}
}
