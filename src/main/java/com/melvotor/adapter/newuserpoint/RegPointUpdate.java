/*
 * Builds the JSON body that edits a registered point: the point before and after the change, plus
 * the label changes between them. setRegPointLabelList compares the point's current labels, looked
 * up through UserPointManager, with the user's selection and records only the differences. The
 * constructors chain to the superclass and supply a fixed path, "POST" and ServerSelector settings
 * when these are not given. makeParam serializes the exposed fields with Gson.
 */
package com.melvotor.adapter.newuserpoint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.newuserpoint.base.UserPointRequest;
import com.melvotor.adapter.newuserpoint.data.RegPoint;
import com.melvotor.adapter.newuserpoint.data.UserPointLabel;
import com.melvotor.adapter.userpoints.UserPointManager;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;
import java.util.HashMap;

//등록지 수정
public class RegPointUpdate extends UserPointRequest implements IParamHttp, Marker {

    @Expose //수정할 등록지
    RegPoint regPointData;

    @Expose  //수정된 등록지
    RegPoint newRegPointData;

    @Expose //추가/해제된 label 목록
    ArrayList<UserPointLabel> regPointLabelList;


    public RegPointUpdate() {
        this(ApiUrl.APP_NAVI_REG_POINT_UPDATE, "POST");
    }

    public RegPointUpdate(String apiUrl) {
        this(apiUrl, "POST");
    }

    //서버 주소/포트/SSL 정보는 ServerSelector 설정 사용
    public RegPointUpdate(String apiUrl, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiUrl,
                ServerSelector.getInstance().getSvrPort(), method);
    }

    public RegPointUpdate(String ssl, String serverUrl, String apiUrl, int port, String method) {
        super(ssl, serverUrl, apiUrl, port, method);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();
    }

    @Override
    public String makeParam() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String objectJson = gson.toJson(this);
        return objectJson;
    }

    public void setRegPointData(RegPoint regPointData) {
        this.regPointData = regPointData;
    }

    public void setNewRegPointData(RegPoint newRegPointData) {
        this.newRegPointData = newRegPointData;
    }

    /**
     * selectedPointId must name a point known to UserPointManager, because its label ids are read
     * before any check. The ids are boxed into lists so that contains can test membership.
     */
    public void setRegPointLabelList(int selectedPointId, int[] selectedLabelOptions) {
        int[] currentLabelOptions = UserPointManager.getInstance().findPointById(selectedPointId).getLabelIdList();

        ArrayList<Integer> currentLabelOptionList = new ArrayList<>();
        for (int id : currentLabelOptions) {
            currentLabelOptionList.add(id);
        }

        ArrayList<Integer> selectedLabelOptionList = new ArrayList<>();
        for (int id : selectedLabelOptions) {
            selectedLabelOptionList.add(id);
        }


        // Only labels the manager knows are compared, so a selected id missing from this array is
        // ignored. A null array leaves the field unchanged.
        int[] labelIds = UserPointManager.getInstance().getLabelIds();
        if (labelIds == null) {
            return;
        }

        ArrayList<UserPointLabel> list = new ArrayList<>();
        for (int labelId : labelIds) {
            //label 0은 제외
            if (labelId == 0) {
                continue;
            }
            //기존에 옵션이 없었지만 선택한 label이 있는 경우
            if ((!currentLabelOptionList.contains(labelId)) && (selectedLabelOptionList.contains(labelId))) {
                list.add(new UserPointLabel(1, labelId));
            }
            //기존에 옵션이 있었지만 선택이 없는 경우
            else if (currentLabelOptionList.contains(labelId) && (!selectedLabelOptionList.contains(labelId))) {
                list.add(new UserPointLabel(0, labelId));
            }
        }

        // When nothing changed, the field keeps its earlier value, null by default, and the key is
        // left out of the JSON.
        if (list.isEmpty()) {
            return;
        }
        regPointLabelList = list;
    }


}
