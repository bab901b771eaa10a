/*
 * One link's identity and speed, built by CongestionManager and also parsed from the congestion
 * reply.
 */
package com.melvotor.adapter.congestion;

import com.pritabex.melvotor.Marker;

public class LinkState implements Marker {
  public int mapId;
  public int linkId;
  public int direction;

  // speed
  // 0 미정
  // 1 정보없음
  public int speed;
}
