/*
 * Builds the request, POST by default, that edits a registered point: it carries the point's old
 * data, its new data and a list of label changes, all written as JSON by makeParam. The label list
 * is a diff between the labels the point holds in UserPointAdapter and the labels picked on
 * screen. setRegPointLabelList therefore needs the adapter's point and label tables to be loaded
 * first.
 */
package com.melvotor.adapter.newuserpoint;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.newuserpoint.base.ReqRegPointBase;
import com.melvotor.adapter.newuserpoint.data.RegLabelObj;
import com.melvotor.adapter.newuserpoint.data.RegPointObj;
import com.melvotor.adapter.userpoints.UserPointAdapter;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;
import java.util.HashMap;

public class ReqRegPointUpdate extends ReqRegPointBase implements IParamHttp, NaviObj {
    @Expose
    RegPointObj regPointData;
    @Expose
    RegPointObj newRegPointData;
    @Expose
    ArrayList<RegLabelObj> regPointLabelList;

    public ReqRegPointUpdate() {
        this(ApiUrl.APP_NAVI_REG_POINT_UPDATE, "POST");
    }

    public ReqRegPointUpdate(String path) {
        this(path, "POST");
    }

    public ReqRegPointUpdate(String path, String method) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(), path, ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqRegPointUpdate(String svrSSL, String svrURL, String uri, int port, String method) {
        super(svrSSL, svrURL, uri, port, method);
    }

    public void setRegPointData(RegPointObj regPointData) {
        this.regPointData = regPointData;
    }

    public void setNewRegPointData(RegPointObj newRegPointData) {
        this.newRegPointData = newRegPointData;
    }


    /**
     * locId is looked up in UserPointAdapter for the point's current label ids, and
     * selectLabelIdList is the new selection. A null label table from the adapter returns early
     * and leaves regPointLabelList untouched.
     */
    public void setRegPointLabelList(int locId, int[] selectLabelIdList) {
        int[] labels = UserPointAdapter.getInstance().getUserPoint(locId).getLabelIdList();
        ArrayList<Integer> curVxvySelectGroupList = new ArrayList<>();
        for (int item : labels) {
            curVxvySelectGroupList.add(item);
        }
        ArrayList<Integer> curSelectGroupList = new ArrayList<>();
        for (int item : selectLabelIdList) {
            curSelectGroupList.add(item);
        }
        int[] allLabels = UserPointAdapter.getInstance().getLabelIds();
        if (allLabels == null) {
            return;
        }
        ArrayList<RegLabelObj> reqRegLabelList = new ArrayList<>();

        // Only ids in the adapter's full label list are checked, and id 0 is skipped, so a
        // selected id missing from that list never produces a change. Example: current {2,3},
        // selected {3,5} and all {0,2,3,5,7} give label 2 with option 0 and label 5 with option 1.
        for (int labelId : allLabels) {
            if (labelId == 0) {
                continue;
            }
            // # 경우의 수
            // 1. Vxvy - T, UI - T = 변경 없음 제외
            // 2. Vxvy - F, UI - F = 변경 없음 제외
            // # 변경된 상태를 반영
            // 3. Vxvy - T, UI - F = 그룹 해제
            // 4. Vxvy - F, UI - T = 그룹 설정
            if (!(curVxvySelectGroupList.contains(labelId) && curSelectGroupList.contains(labelId)) &&
                    !(!curVxvySelectGroupList.contains(labelId) && !curSelectGroupList.contains(labelId))) {
                // Reaching here means exactly one side holds the label, so membership in the new
                // selection alone decides between set (1) and clear (0).
                boolean isSelect = (curSelectGroupList.contains(labelId)) ? true : false;
                RegLabelObj label = new RegLabelObj(isSelect ? 1 : 0, labelId);
                reqRegLabelList.add(label);
            }
        }
        // 동기화 대상 없으면 빠져나간다
        if (reqRegLabelList.isEmpty())
            return;

        this.regPointLabelList = reqRegLabelList;
    }

    @Override
    public String makeParam() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }
}
