/*
 * Gson-mapped device and app identifier, used as the createAuth request body and inside V4Auth. It
 * has four nullable strings under the JSON keys ifa, app_id, vd_id and ifv. Each field has a
 * getter, a setter and a fluent method that returns this, so a body can be built in one chain.
 * equals and hashCode cover all four fields, and toString prints one field per line so that it
 * nests inside V4Auth's output.
 */
package com.skplanet.auth.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class V4Identifier {

    @SerializedName("ifa")
    private String ifa = null;

    @SerializedName("app_id")
    private String appId = null;

    @SerializedName("vd_id")
    private String vdId = null;

    @SerializedName("ifv")
    private String ifv = null;

    /**
     * Chains as in new V4Identifier().ifa(a).appId(b). Fields left unset stay null, and by default
     * Gson leaves null fields out of the JSON.
     */
    public V4Identifier ifa(String ifa) {
        this.ifa = ifa;
        return this;
    }


    @ApiModelProperty(value = "")
    public String getIfa() {
        return ifa;
    }

    public void setIfa(String ifa) {
        this.ifa = ifa;
    }

    public V4Identifier appId(String appId) {
        this.appId = appId;
        return this;
    }


    @ApiModelProperty(value = "")
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public V4Identifier vdId(String vdId) {
        this.vdId = vdId;
        return this;
    }


    @ApiModelProperty(value = "")
    public String getVdId() {
        return vdId;
    }

    public void setVdId(String vdId) {
        this.vdId = vdId;
    }

    public V4Identifier ifv(String ifv) {
        this.ifv = ifv;
        return this;
    }


    @ApiModelProperty(value = "")
    public String getIfv() {
        return ifv;
    }

    public void setIfv(String ifv) {
        this.ifv = ifv;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so a subclass instance never compares equal to this
        // type.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        V4Identifier v4Identifier = (V4Identifier) o;
        // All four fields must match, and null equals null, so two instances with only ifa set to
        // "x" are equal.
        return Objects.equals(this.ifa, v4Identifier.ifa) &&
              Objects.equals(this.appId, v4Identifier.appId) &&
              Objects.equals(this.vdId, v4Identifier.vdId) &&
              Objects.equals(this.ifv, v4Identifier.ifv);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal instances always produce the
        // same hash.
        return Objects.hash(ifa, appId, vdId, ifv);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class V4Identifier {\n");
        sb.append("    ifa: ").append(toIndentedString(ifa)).append("\n");
        sb.append("    appId: ").append(toIndentedString(appId)).append("\n");
        sb.append("    vdId: ").append(toIndentedString(vdId)).append("\n");
        sb.append("    ifv: ").append(toIndentedString(ifv)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    public final String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // Every field here is a String, so the replace changes output only when a value itself
        // contains a newline, indenting its continuation lines by four spaces.
        return o.toString().replace("\n", "\n    ");
    }

}
