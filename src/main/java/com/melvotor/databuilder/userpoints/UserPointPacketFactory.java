/*
 * Turns native user points and labels into request packets for inserting, updating, deleting, bulk
 * migrating and syncing registered points and labels. Public make methods are overloaded by
 * argument type, points or labels. Each builds a fresh packet using private converters that render
 * numeric fields as strings, and the factory keeps no state between calls. Point identity travels
 * as getKey values, and label identity as getLabelId values.
 */
package com.melvotor.databuilder.userpoints;

import com.melvotor.adapter.newuserpoint.RegPointDelete;
import com.melvotor.adapter.newuserpoint.RegPointInsert;
import com.melvotor.adapter.newuserpoint.RegPointLabelDelete;
import com.melvotor.adapter.newuserpoint.RegPointLabelInsert;
import com.melvotor.adapter.newuserpoint.RegPointLabelUpdate;
import com.melvotor.adapter.newuserpoint.RegPointListInsert;
import com.melvotor.adapter.newuserpoint.RegPointSync;
import com.melvotor.adapter.newuserpoint.RegPointToLabelDelete;
import com.melvotor.adapter.newuserpoint.RegPointToLabelInsert;
import com.melvotor.adapter.newuserpoint.RegPointUpdate;
import com.melvotor.adapter.newuserpoint.data.RegPoint;
import com.melvotor.adapter.newuserpoint.data.UserPointLabel;
import com.melvotor.adapter.userpoints.data.LabelInfo;
import com.melvotor.adapter.userpoints.data.UserPoint;
import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.Marker;
import com.tw.cynebex.NUserLabel;
import com.tw.cynebex.NUserPoint;

import java.util.ArrayList;
import java.util.Arrays;

public class UserPointPacketFactory implements Marker {

    /**
     * Builds the UserPoint shape, choosing one address by preference, unlike
     * NUserPointToRegPointData, which sends both addresses.
     */
    private UserPoint ChangeDataType(NUserPoint nUserPoint) {
        UserPoint data = new UserPoint();
        data.setName(nUserPoint.getName());

        int x = nUserPoint.getDpX();
        int y = nUserPoint.getDpY();
        data.setIlon(String.valueOf(x));
        data.setIlat(String.valueOf(y));
        data.setNorx(String.valueOf(nUserPoint.getRpX()));
        data.setNory(String.valueOf(nUserPoint.getRpY()));
        data.setPpoi(String.valueOf(nUserPoint.getParentPoiId()));
        data.setCpoi(String.valueOf(nUserPoint.getChildPoiId()));
        int[] labelIdList = nUserPoint.getLabelIdList();

        if (labelIdList == null || labelIdList.length == 0) {
            labelIdList = new int[]{ 0 };
        }

        // Arrays.toString gives "[3, 7]"; splitting on brackets leaves "3, 7" at index 1, and
        // splitting that on ", " gives ["3", "7"]. The {0} fallback above ensures index 1 exists,
        // since "[]" would split to no elements.
        data.setLabelids(Arrays.toString(labelIdList).split("[\\[\\]]")[1].split(", "));
        data.setType(String.valueOf(nUserPoint.getType()));
        data.setGuideflag(String.valueOf(nUserPoint.getGuideFlag()));

        // address setting: 1 uses the lot-number (jibun) address, otherwise the road address
        int mSetAdd = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
        // An unset key reads as 0, which gives the road address.
        if(mSetAdd==1){
            data.setAddress(nUserPoint.getJibunAddress());
        }else{
            data.setAddress(nUserPoint.getRoadAddress());
        }
        return data;
    }

    /**
     * The id and colour id become decimal strings, and the name passes through.
     */
    private UserPointLabel NUserLabelToReqLabelData(NUserLabel nUserLabel) {
        UserPointLabel userPointLabel = new UserPointLabel();
        userPointLabel.setLabelName(nUserLabel.getLabelName());
        userPointLabel.setLabelId(String.valueOf(nUserLabel.getLabelId()));
        userPointLabel.setLabelColor(String.valueOf(nUserLabel.getColorId()));
        return userPointLabel;
    }

    /**
     * Copies name, type, both coordinate pairs, both POI ids, both addresses and the guide flag as
     * strings. Label ids are left out, so callers attach them to the packet separately.
     */
    private RegPoint NUserPointToRegPointData(NUserPoint nUserPoint) {
        RegPoint regPoint = new RegPoint.RegPointBuilder()
                .setName(nUserPoint.getName())
                .setType(String.valueOf(nUserPoint.getType()))
                .setLocationVX2(String.valueOf(nUserPoint.getDpX()))
                .setLocationVY2(String.valueOf(nUserPoint.getDpY()))
                .setRouteX(String.valueOf(nUserPoint.getRpX()))
                .setRouteY(String.valueOf(nUserPoint.getRpY()))
                .setPpoi(String.valueOf(nUserPoint.getParentPoiId()))
                .setCpoi(String.valueOf(nUserPoint.getChildPoiId()))
                .setAddress(nUserPoint.getJibunAddress())
                .setRoadAddress(nUserPoint.getRoadAddress())
                .setGuideflag(String.valueOf(nUserPoint.getGuideFlag()))
                .build();
        return regPoint;
    }

    private LabelInfo changeDataLabelType(NUserLabel label) {
        LabelInfo data = new LabelInfo();
        data.setLabelid(Integer.toString(label.getLabelId()));
        data.setLabelColor(Integer.toString(label.getColorId()));
        data.setLabelName(label.getLabelName());
        return data;
    }


    /**
     * Returns label ids in input order; a null array throws on labels.length.
     */
    private int[] getLabelIdList(NUserLabel[] labels) {
        int[] labelIdList = new int[labels.length];

        int i = 0;
        for (NUserLabel label : labels) {
            labelIdList[i++] = label.getLabelId();
        }
        return labelIdList;
    }

    /**
     * Returns keys in input order, used as point ids in delete packets.
     */
    private ArrayList<String> getUserPointIdList(NUserPoint[] nUserPoints) {
        ArrayList<String> userPointIdList = new ArrayList<>();
        for (NUserPoint nUserPoint : nUserPoints) {
            userPointIdList.add(nUserPoint.getKey());
        }
        return userPointIdList;
    }

    public RegPointDelete makeDeletePacket(NUserPoint[] nUserPoints) {
        RegPointDelete regPointDelete = new RegPointDelete();
        regPointDelete.setRegIdList(getUserPointIdList(nUserPoints));
        return regPointDelete;
    }

    /**
     * Passes the same label ids with every point's key, in input order; makeInsertRegToLabelPacket
     * below builds its list the same way.
     */
    public RegPointToLabelDelete makeDeleteRegFromLabelPacket(int[] labelIdList, NUserPoint[] nUserPoints) {
        RegPointToLabelDelete delete = new RegPointToLabelDelete();

        ArrayList<String> regList = new ArrayList<>();
        for (NUserPoint nUserPoint : nUserPoints) {
            regList.add(String.valueOf(nUserPoint.getKey()));
        }
        delete.setRegPointLabelList(labelIdList, regList);
        return delete;
    }


    /**
     * The RegPoint carries the point data, and the point's own label ids go beside it because the
     * converter omits them.
     */
    public RegPointInsert makeInsertPacket(NUserPoint nUserPoint) {
        RegPointInsert regPointInsert = new RegPointInsert();
        RegPoint regPoint = NUserPointToRegPointData(nUserPoint);
        regPointInsert.setRegPointData(regPoint);
        regPointInsert.setRegPointLabelList(nUserPoint.getLabelIdList());
        return regPointInsert;
    }

    public RegPointToLabelInsert makeInsertRegToLabelPacket(int[] labelIdList, NUserPoint[] nUserPoints) {
        RegPointToLabelInsert labelInsert = new RegPointToLabelInsert();

        ArrayList<String> regList = new ArrayList<>();
        for (NUserPoint nUserPoint : nUserPoints) {
            regList.add(String.valueOf(nUserPoint.getKey()));
        }

        labelInsert.setRegPointLabelList(labelIdList, regList);
        return labelInsert;
    }

    /**
     * Converts each point with the same converter as a single insert, keeping input order and
     * length. Label ids are not included.
     */
    public RegPointListInsert makeMigrationPacket(NUserPoint[] nUserPoints) {
        RegPointListInsert regPointListInsert = new RegPointListInsert();

        RegPoint[] regPoints = new RegPoint[nUserPoints.length];

        int i = 0;
        for (NUserPoint nUserPoint : nUserPoints) {
            RegPoint regPoint = NUserPointToRegPointData(nUserPoint);
            regPoints[i++] = regPoint;
        }
        regPointListInsert.setRegPointDataList(regPoints);
        return regPointListInsert;
    }

    /**
     * The given value is passed through unchanged as the packet's current timestamp.
     */
    public RegPointSync makeSyncPacket(int timeInterval) {
        RegPointSync sync = new RegPointSync();
        sync.setCurrentTs(timeInterval);
        return sync;
    }

    /**
     * The old point is identified only by its key, in an otherwise empty RegPoint, while the new
     * point is sent in full. The label list pairs the old point's getId value, not its key, with
     * the new point's label ids.
     */
    public RegPointUpdate makeUpdatePacket(NUserPoint oldRegPoint, NUserPoint newRegPoint) {
        RegPointUpdate regPointUpdate = new RegPointUpdate();

        RegPoint regPoint = new RegPoint.RegPointBuilder()
                .setRegId(oldRegPoint.getKey())
                .build();

        RegPoint newRegPointData = NUserPointToRegPointData(newRegPoint);

        regPointUpdate.setRegPointData(regPoint);
        regPointUpdate.setNewRegPointData(newRegPointData);
        regPointUpdate.setRegPointLabelList(oldRegPoint.getId(), newRegPoint.getLabelIdList());
        return regPointUpdate;
    }

    /**
     * Label delete needs only the ids, which are collected by getLabelIdList.
     */
    public RegPointLabelDelete makeDeletePacket(NUserLabel[] nUserLabels) {

        RegPointLabelDelete regPointLabelDelete = new RegPointLabelDelete();
        regPointLabelDelete.setLabelIdList(getLabelIdList(nUserLabels));
        return regPointLabelDelete;
    }

    /**
     * Wraps one label converted to name, id and colour strings.
     */
    public RegPointLabelInsert makeInsertPacket(NUserLabel nUserLabel) {
        RegPointLabelInsert regPointLabelInsert = new RegPointLabelInsert();

        UserPointLabel userPointLabel = NUserLabelToReqLabelData(nUserLabel);
        regPointLabelInsert.setRegPointLabel(userPointLabel);
        return regPointLabelInsert;
    }

    /**
     * As with points, the old label is reduced to its id, and the new label is sent with its name,
     * id and colour.
     */
    public RegPointLabelUpdate makeUpdatePacket(NUserLabel oldNUserLabel, NUserLabel newNUserLabel) {
        RegPointLabelUpdate regPointLabelUpdate = new RegPointLabelUpdate();

        UserPointLabel oldLabelData = new UserPointLabel();
        oldLabelData.setLabelId(String.valueOf(oldNUserLabel.getLabelId()));

        UserPointLabel newLabelData = NUserLabelToReqLabelData(newNUserLabel);

        regPointLabelUpdate.setRegPointLabel(oldLabelData);
        regPointLabelUpdate.setNewRegPointLabel(newLabelData);
        return regPointLabelUpdate;
    }
}
