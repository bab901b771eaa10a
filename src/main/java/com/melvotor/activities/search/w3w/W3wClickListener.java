/*
 * Forwards each click to ActyW3wEntry.noOpClick with the clicked view; the int constructor ignores
 * its argument.
 */
package com.melvotor.activities.search.w3w;

import android.view.View;

public final class W3wClickListener implements View.OnClickListener {
   public W3wClickListener() {}

   @Override
   public final void onClick(View view) {
      ActyW3wEntry.noOpClick(view);
   }

   public W3wClickListener(int i) {}
}
