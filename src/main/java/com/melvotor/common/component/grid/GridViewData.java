/*
 * Read-only contract for a grid item: point data, name, visit count, user-point flag.
 */
package com.melvotor.common.component.grid;

import com.melvotor.adapter.recentpositions.data.PointData;

public interface GridViewData
{
  public abstract PointData getData();

  public abstract String getPoiName();

  public abstract int getVisitCount();

  public abstract boolean isUserPoint();
}
