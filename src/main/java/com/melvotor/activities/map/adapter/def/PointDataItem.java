/*
 * Wraps one PointData as a grid item and answers view type, label and data from it, giving 0, null
 * or false when the PointData is null. isEditable looks for a matching entry among the user points
 * returned by UserPointManager. A match needs the same name, both route coordinates and both
 * display coordinates.
 */
package com.melvotor.activities.map.adapter.def;

import android.text.TextUtils;

import com.melvotor.adapter.recentpositions.data.PointData;
import com.melvotor.adapter.userpoints.UserPointManager;
import com.melvotor.common.component.grid.BaseGridItem;
import com.melvotor.utils.TextHelper;
import com.tw.cynebex.NUserPoint;

public class PointDataItem extends BaseGridItem {
    public PointData pointData;

    public PointDataItem(PointData pointData){
        super(0);
        this.pointData = pointData;
    }


    @Override
    public int getViewType() {
        // The view type is the point's freqcount rather than a fixed kind; with no data it is 0.
        return pointData != null ? pointData.freqcount : 0;
    }

    @Override
    public String getLabel() {
        return pointData != null ? pointData.reservedstr : null;
    }

    /**
     * 사용자가 추가한 좌표인지 확인한다.
     */
    @Override
    public boolean isEditable() {
        if (pointData == null) {
            return false;
        }

        String name = pointData.getStrName();
        int rpX = pointData.getX();
        int rpY = pointData.getY();

        // The DP coordinates are stored as strings, so they are parsed here with -1 as the
        // fallback value before being compared with the int DP values of the user points.
        int iDpX = TextHelper.parseIntOrDefault(pointData.getDPX(), -1);
        int iDpY = TextHelper.parseIntOrDefault(pointData.getDPY(), -1);

        NUserPoint[] allSnsPoints = UserPointManager.getInstance().getAllPoints();
        if (allSnsPoints == null) {
            return false;
        }

        for (NUserPoint snsPoint : allSnsPoints) {
            // All five fields must match. Null entries in the array are skipped, and
            // TextUtils.equals treats two null names as equal. The first match returns true; an
            // empty array gives false.
            if (snsPoint != null
                    && TextUtils.equals(name, snsPoint.getName())
                    && rpX == snsPoint.getRpX()
                    && rpY == snsPoint.getRpY()
                    && iDpX == snsPoint.getDpX()
                    && iDpY == snsPoint.getDpY()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public PointData getData() {
        return pointData;
    }
}
