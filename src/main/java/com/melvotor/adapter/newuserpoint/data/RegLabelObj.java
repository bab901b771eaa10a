/*
 * Carries one label in point-registration traffic: its id as a string, an option flag, a name, a
 * colour and lists of point or label ids. Every field is @Expose, so any non-null one appears in
 * request JSON. option is an int, so it is always written, as 0 when it was never set.
 */
package com.melvotor.adapter.newuserpoint.data;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;

public class RegLabelObj implements NaviObj {
    @Expose
    int option;  // 1 = 등록 , 0 = 삭제
    @Expose
    String labelId;
    @Expose
    String labelName;
    @Expose
    String labelColor;
    @Expose
    ArrayList<String> regIdList;
    @Expose
    ArrayList<String> labelIdList;

    public RegLabelObj() {
        // nothing
    }

    public RegLabelObj(int labelId) {
        this.labelId = String.valueOf(labelId);
    }

    /**
     * Argument order matters here: option comes first, so new RegLabelObj(1, 5) means label "5"
     * with option 1, while the (int, ArrayList) form takes the label id first.
     */
    public RegLabelObj(int option, int labelId) {
        this.option = option;
        this.labelId = String.valueOf(labelId);
    }

    public RegLabelObj(int labelId, ArrayList<String> regIdList) {
        this.labelId = String.valueOf(labelId);
        // The given list is stored itself rather than copied, so every object built from one list
        // shares it.
        this.regIdList = regIdList;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public ArrayList<String> getLabelIdList() {
        return labelIdList;
    }

    public void setLabelIdList(ArrayList<String> labelIdList) {
        this.labelIdList = labelIdList;
    }

    public ArrayList<String> getRegIdList() {
        return regIdList;
    }

    public void setRegIdList(ArrayList<String> regIdList) {
        this.regIdList = regIdList;
    }
}
