/*
 * Runnable that asks MapAdapter to refresh the map each time it runs. The id is ignored.
 */
package com.melvotor.adapter.map;

public final class MapRefreshTask implements Runnable {
  public MapRefreshTask() {}

  @Override
  public final void run() {
    MapAdapter.refreshMap();
   }

  public MapRefreshTask(int id) {}
}
