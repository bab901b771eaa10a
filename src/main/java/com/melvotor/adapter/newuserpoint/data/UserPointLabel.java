/*
 * Carries one label's id, name, colour and option, plus lists of label ids and point ids, with
 * every field marked @Expose for Gson. The int-taking constructors turn the label id into its
 * decimal string and leave the other fields at null or 0.
 */
package com.melvotor.adapter.newuserpoint.data;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;

public class UserPointLabel implements Marker {

    public UserPointLabel() {
    }

    public String getLabelColor() {
        return labelColor;
    }

    public String getLabelId() {
        return labelId;
    }

    public ArrayList<String> getLabelIdList() {
        return labelIdList;
    }

    public String getLabelName() {
        return labelName;
    }

    /**
     * Returns 0 when the option was never set.
     */
    public int getOption() {
        return option;
    }

    public ArrayList<String> getRegIdList() {
        return regIdList;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setLabelIdList(ArrayList<String> labelIdList) {
        this.labelIdList = labelIdList;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public void setRegIdList(ArrayList<String> regIdList) {
        this.regIdList = regIdList;
    }

    @Expose
    String labelColor;
    @Expose
    String labelId;
    @Expose
    ArrayList<String> labelIdList;
    @Expose
    String  labelName;
    @Expose
    int     option;
    @Expose
    ArrayList<String> regIdList;


    public UserPointLabel(int labelId) {
        // String.valueOf turns 12 into "12", and a negative id keeps its sign, as in "-3".
        this.labelId = String.valueOf(labelId);
    }

    /**
     * The option comes first in the argument list, then labelId.
     */
    public UserPointLabel(int option, int labelId){
        this.option = option;
        this.labelId = String.valueOf(labelId);
    }

    /**
     * The list is stored as given, so later changes the caller makes to it show up here.
     */
    public UserPointLabel(int labelId, ArrayList<String> regIdList){
        this.labelId = String.valueOf(labelId);
        this.regIdList = regIdList;
    }
}
