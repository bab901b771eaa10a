/*
 * Wraps one recent-destination PointData as a grid item: the getters fall back to null or 0 when
 * no data is held, and isUserPoint reports whether the point also appears among the saved user
 * points, matched by name and both coordinate pairs.
 */
package com.melvotor.activities.map.adapter.def;

import android.text.TextUtils;

import com.melvotor.adapter.recentpositions.data.PointData;
import com.melvotor.adapter.userpoints.UserPointAdapter;
import com.melvotor.common.component.grid.AbsGrid;
import com.melvotor.utils.StringUtils;
import com.tw.cynebex.NUserPoint;

public class ViewDataRecentDestGrid extends AbsGrid {

    private PointData pointData;

    public ViewDataRecentDestGrid(PointData pointData) {
        this.pointData = pointData;
    }

    @Override
    public PointData getData() {
        return pointData;
    }

    @Override
    public String getPoiName() {
        return pointData != null ? pointData.reservedstr : null;
    }

    @Override
    public int getVisitCount() {
        return pointData != null ? pointData.freqcount : 0;
    }

    @Override
    public boolean isUserPoint() {
        if (pointData == null) {
            return false;
        }

        final String pointName = pointData.getStrName();
        final int rpX = pointData.getX();
        final int rpY = pointData.getY();
        // DP coordinates are held as strings; -1 is passed to the parser as the fallback value.
        final int dpX = StringUtils.getIntFromString(pointData.getDPX(), -1);
        final int dpY = StringUtils.getIntFromString(pointData.getDPY(), -1);

        // Fetched on every call and scanned linearly; null entries are skipped.
        NUserPoint[] userPoints = UserPointAdapter.getInstance().getAllUserPoints();
        if (userPoints == null) {
            return false;
        }

        for (NUserPoint up : userPoints) {
            if (up == null) {
                continue;
            }

            // A match needs the name and all four coordinates equal; TextUtils.equals counts two
            // null names as equal, and the first match ends the scan.
            if (TextUtils.equals(pointName, up.getName())
                    && rpX == up.getRpX()
                    && rpY == up.getRpY()
                    && dpX == up.getDpX()
                    && dpY == up.getDpY()) {
                return true;
            }
        }

        return false;
    }
}
