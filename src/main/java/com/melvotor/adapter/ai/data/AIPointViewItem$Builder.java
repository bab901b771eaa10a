/*
 * Starts with show set to false and an RPointInfo already passed through Init(), so build() always
 * has a point object, even when pointInfo() is never called; rid and drawableId stay 0 unless set.
 */
package com.melvotor.adapter.ai.data;

import com.melvotor.adapter.routepoint.RPointInfo;

public final class AIPointViewItem$Builder {
   int rid;
   int drawableId;
   RPointInfo pointInfo;
   boolean show;

   public AIPointViewItem$Builder() {
      this.show = false;
      this.pointInfo = new RPointInfo();
      this.pointInfo.Init();
   }

   public final AIPointViewItem$Builder rid(int val) {
      this.rid = val;
      return this;
   }

   public final AIPointViewItem$Builder drawableId(int val) {
      this.drawableId = val;
      return this;
   }

   /**
    * A null argument is replaced by a freshly initialized RPointInfo, and the value goes to
    * SetRPointInfo on the builder's own instance instead of replacing it.
    */
   public final AIPointViewItem$Builder pointInfo(RPointInfo val) {
      if (val == null) {
         val = new RPointInfo();
         val.Init();
      }

      this.pointInfo.SetRPointInfo(val);
      return this;
   }

   public final AIPointViewItem$Builder show(boolean val) {
      this.show = val;
      return this;
   }

   public final AIPointViewItem build() {
      return new AIPointViewItem(this, (byte)0);
   }
}
