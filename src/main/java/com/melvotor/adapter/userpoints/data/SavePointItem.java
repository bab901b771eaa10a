/*
 * Data holder for one saved point, passed around as a NaviObj. All values are strings except the
 * array of label ids, and each field except folderid has a getter and a setter here. The @Expose
 * marks decide which fields a Gson instance built to exclude unmarked fields will read and write.
 */
package com.melvotor.adapter.userpoints.data;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.NaviObj;

public class SavePointItem implements NaviObj {
    /**
     * Has no getter or setter in this class, so it is set only by reflection-based code such as
     * Gson.
     */
    @Expose
    String folderid;
    @Expose
    String name;
    @Expose
    String ilon;
    @Expose
    String ilat;
    @Expose
    String norx;
    @Expose
    String nory;
    @Expose
    String ppoi;
    @Expose
    String cpoi;
    @Expose
    String[] labelids;
    @Expose
    String type;
    @Expose
    String guideflag;
    @Expose
    String address;

    public void setName(String name) {
        this.name = name;
    }

    public void setIlon(String ilon) {
        this.ilon = ilon;
    }

    public void setIlat(String ilat) {
        this.ilat = ilat;
    }

    public void setNorx(String norx) {
        this.norx = norx;
    }

    public void setNory(String nory) {
        this.nory = nory;
    }

    public void setPpoi(String ppoi) {
        this.ppoi = ppoi;
    }

    public void setCpoi(String cpoi) {
        this.cpoi = cpoi;
    }

    /**
     * Stores the array reference as given, so later changes to the caller's array show up here.
     */
    public void setLabelids(String[] labelids) {
        this.labelids = labelids;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setGuideflag(String guideflag) {
        this.guideflag = guideflag;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getIlon() {
        return ilon;
    }

    public String getIlat() {
        return ilat;
    }

    public String getNorx() {
        return norx;
    }

    public String getNory() {
        return nory;
    }

    public String getPpoi() {
        return ppoi;
    }

    public String getCpoi() {
        return cpoi;
    }

    public String[] getLabelids() {
        return labelids;
    }

    public String getType() {
        return type;
    }

    public String getGuideflag() {
        return guideflag;
    }

    public String getAddress() {
        return address;
    }
}
