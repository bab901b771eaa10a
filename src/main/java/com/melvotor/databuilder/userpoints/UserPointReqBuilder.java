/*
 * Holds no state: each public method builds one new request from its arguments. Two private
 * mappers copy point and label fields into RegPointObj and RegLabelObj, and a helper gathers point
 * keys as string ids. The public methods pair these with either the point's own label ids or a
 * label id array the caller gives. makeDeletePacket, makeInsertPacket and makeUpdatePacket are
 * overloaded, so the argument type, point or label, decides which request comes back.
 */
package com.melvotor.databuilder.userpoints;

import com.melvotor.adapter.newuserpoint.ReqLabelDelete;
import com.melvotor.adapter.newuserpoint.ReqLabelInsert;
import com.melvotor.adapter.newuserpoint.ReqLabelUpdate;
import com.melvotor.adapter.newuserpoint.ReqRegPointDelete;
import com.melvotor.adapter.newuserpoint.ReqRegPointFromLabelDelete;
import com.melvotor.adapter.newuserpoint.ReqRegPointInsert;
import com.melvotor.adapter.newuserpoint.ReqRegPointListInsert;
import com.melvotor.adapter.newuserpoint.ReqRegPointSync;
import com.melvotor.adapter.newuserpoint.ReqRegPointToLabelInsert;
import com.melvotor.adapter.newuserpoint.ReqRegPointUpdate;
import com.melvotor.adapter.newuserpoint.data.RegLabelObj;
import com.melvotor.adapter.newuserpoint.data.RegPointObj;
import com.melvotor.adapter.newuserpoint.data.RegPointObj$Builder;
import com.tw.cynebex.NUserLabel;
import com.tw.cynebex.NUserPoint;

import java.util.ArrayList;

/**
 * Turns NUserPoint and NUserLabel objects into the Req* packets that UserPointEditor sends through
 * RegPointSyncAdapter. It builds the same packets as UserPointPacketFactory does for
 * UserPointManager, in the older request classes.
 */
public class UserPointReqBuilder {

    /**
     * Both the jibun and the road address are sent; every number goes as a string.
     */
    private RegPointObj NUserPointToRegPointObj(NUserPoint nUserPoint) {
        // No regId is set here, so this object describes a point's contents only. Numeric fields
        // become their decimal text, so a type of 3 is sent as "3".
        return new RegPointObj$Builder()
                .name(nUserPoint.getName())
                .type(String.valueOf(nUserPoint.getType()))
                .locationVX(String.valueOf(nUserPoint.getDpX()))
                .locationVY(String.valueOf(nUserPoint.getDpY()))
                .routeX(String.valueOf(nUserPoint.getRpX()))
                .routeY(String.valueOf(nUserPoint.getRpY()))
                .ppoi(String.valueOf(nUserPoint.getParentPoiId()))
                .cpoi(String.valueOf(nUserPoint.getChildPoiId()))
                .address(nUserPoint.getJibunAddress())
                .roadAddress(nUserPoint.getRoadAddress())
                .guideflag(String.valueOf(nUserPoint.getGuideFlag()))
                .build();
    }

    private RegLabelObj NUserLabelToRegLabelObj(NUserLabel nUserLabel) {
        // The label id goes in through the constructor, and the colour id is sent as text, so 7
        // becomes "7".
        RegLabelObj regLabel = new RegLabelObj(nUserLabel.getLabelId());
        regLabel.setLabelName(nUserLabel.getLabelName());
        regLabel.setLabelColor(String.valueOf(nUserLabel.getColorId()));
        return regLabel;
    }

    private ArrayList<String> getUserPointIdList(NUserPoint[] nUserPoints) {
        ArrayList<String> userPointIdList = new ArrayList<>();
        // Keys keep the input order. An empty array gives an empty list, and a null array throws
        // NullPointerException from the loop.
        for (NUserPoint nUserPoint : nUserPoints) {
            userPointIdList.add(nUserPoint.getKey());
        }
        return userPointIdList;
    }

    public ReqRegPointDelete makeDeletePacket(NUserPoint[] nUserPoints) {
        ReqRegPointDelete reqRegPointDelete = new ReqRegPointDelete();
        // Points are named only by their keys; no other point field is sent.
        reqRegPointDelete.setRegIdList(getUserPointIdList(nUserPoints));
        return reqRegPointDelete;
    }

    /**
     * Each label id is sent with the keys of all the given points.
     */
    public ReqRegPointFromLabelDelete makeDeleteRegFromLabelPacket(int[] labelIdList, NUserPoint[] nUserPoints) {
        ReqRegPointFromLabelDelete delete = new ReqRegPointFromLabelDelete();
        // The key list is built fresh on each call, by the same helper the insert counterpart
        // uses.
        delete.setRegPointLabelList(labelIdList, getUserPointIdList(nUserPoints));
        return delete;
    }

    public ReqRegPointInsert makeInsertPacket(NUserPoint nUserPoint) {
        ReqRegPointInsert reqRegPointInsert = new ReqRegPointInsert();
        reqRegPointInsert.setRegPointData(NUserPointToRegPointObj(nUserPoint));
        // Here the label ids come from the point itself, unlike the ToLabel packets, where the
        // caller supplies them.
        reqRegPointInsert.setRegPointLabelList(nUserPoint.getLabelIdList());
        return reqRegPointInsert;
    }

    public ReqRegPointToLabelInsert makeInsertRegToLabelPacket(int[] labelIdList, NUserPoint[] nUserPoints) {
        ReqRegPointToLabelInsert labelInsert = new ReqRegPointToLabelInsert();
        // Pairs the caller's label ids with the point keys, in the same shape as
        // makeDeleteRegFromLabelPacket.
        labelInsert.setRegPointLabelList(labelIdList, getUserPointIdList(nUserPoints));
        return labelInsert;
    }

    /**
     * One point entry per input, in the same order, without label ids.
     */
    public ReqRegPointListInsert makeMigrationPacket(NUserPoint[] nUserPoints) {
        ReqRegPointListInsert reqRegPointListInsert = new ReqRegPointListInsert();
        RegPointObj[] regPoints = new RegPointObj[nUserPoints.length];
        int i = 0;
        for (NUserPoint nUserPoint : nUserPoints) {
            // The counter advances with the loop, so slot i holds the mapped form of the i-th
            // point and no slot is left null.
            regPoints[i++] = NUserPointToRegPointObj(nUserPoint);
        }
        reqRegPointListInsert.setRegPointDataList(regPoints);
        return reqRegPointListInsert;
    }

    public ReqRegPointSync makeSyncPacket(int timeInterval) {
        ReqRegPointSync sync = new ReqRegPointSync();
        // The int is stored directly as the current timestamp, with no conversion.
        sync.setCurrentTs(timeInterval);
        return sync;
    }

    /**
     * The old point is named by its key only; the fields and the label changes come from the new
     * point, compared with the labels stored for the old point's id.
     */
    public ReqRegPointUpdate makeUpdatePacket(NUserPoint oldRegPoint, NUserPoint newRegPoint) {
        ReqRegPointUpdate reqRegPointUpdate = new ReqRegPointUpdate();
        reqRegPointUpdate.setRegPointData(new RegPointObj$Builder().regId(oldRegPoint.getKey()).build());
        reqRegPointUpdate.setNewRegPointData(NUserPointToRegPointObj(newRegPoint));
        // This call takes the old point's getId, while the regId above comes from getKey.
        reqRegPointUpdate.setRegPointLabelList(oldRegPoint.getId(), newRegPoint.getLabelIdList());
        return reqRegPointUpdate;
    }

    public ReqLabelDelete makeDeletePacket(NUserLabel[] nUserLabels) {
        int[] labelIdList = new int[nUserLabels.length];
        int i = 0;
        for (NUserLabel label : nUserLabels) {
            // Label ids keep the input order. An empty array gives an empty id list.
            labelIdList[i++] = label.getLabelId();
        }
        ReqLabelDelete reqLabelDelete = new ReqLabelDelete();
        reqLabelDelete.setLabelIdList(labelIdList);
        return reqLabelDelete;
    }

    public ReqLabelInsert makeInsertPacket(NUserLabel nUserLabel) {
        ReqLabelInsert reqLabelInsert = new ReqLabelInsert();
        reqLabelInsert.setRegPointLabel(NUserLabelToRegLabelObj(nUserLabel));
        return reqLabelInsert;
    }

    /**
     * The old label is named by its id only; the name, id and colour come from the new label.
     */
    public ReqLabelUpdate makeUpdatePacket(NUserLabel oldNUserLabel, NUserLabel newNUserLabel) {
        ReqLabelUpdate reqLabelUpdate = new ReqLabelUpdate();
        reqLabelUpdate.setRegPointLabel(new RegLabelObj(oldNUserLabel.getLabelId()));
        // The new label's id also travels inside this full object, so the request carries both the
        // old id and the new one.
        reqLabelUpdate.setNewRegPointLabel(NUserLabelToRegLabelObj(newNUserLabel));
        return reqLabelUpdate;
    }
}
