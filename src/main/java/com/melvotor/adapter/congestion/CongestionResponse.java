/*
 * Congestion reply whose kslinks list holds each requested link with its speed.
 */
package com.melvotor.adapter.congestion;

import com.melvotor.adapter.search.rsearch.SearchResponse;

import java.util.ArrayList;

public class CongestionResponse extends SearchResponse {
  public ArrayList<LinkState> kslinks;
}
