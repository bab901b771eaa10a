/*
 * Link identity sent in a congestion request; all three fields carry @Expose, so Gson writes them.
 */
package com.melvotor.adapter.congestion;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

public class LinkInfo implements Marker {
  @Expose
  public int direction;
  @Expose
  public int linkid;
  @Expose
  public int mapid;
}
