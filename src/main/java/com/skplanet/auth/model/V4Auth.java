/*
 * Gson-mapped model of an auth record that holds a V4Identifier and an account id, read from the
 * JSON keys identifier and account_id. Fields start as null and can be set through setters or
 * through fluent methods that return this for chaining. Equality and hashing use both fields, and
 * toString nests the identifier's own multi-line text with extra indentation.
 */
package com.skplanet.auth.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class V4Auth {

    @SerializedName("identifier")
    private V4Identifier identifier = null;

    @SerializedName("account_id")
    private String accountId = null;

    /**
     * Fluent setter that assigns the field and returns this, so calls chain, as in new
     * V4Auth().identifier(id).accountId("a1").
     */
    public V4Auth identifier(V4Identifier identifier) {
        this.identifier = identifier;
        return this;
    }


    @ApiModelProperty(value = "")
    public V4Identifier getIdentifier() {
        return identifier;
    }

    public void setIdentifier(V4Identifier identifier) {
        this.identifier = identifier;
    }

    public V4Auth accountId(String accountId) {
        this.accountId = accountId;
        return this;
    }


    @ApiModelProperty(value = "")
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Uses a getClass comparison rather than instanceof, so a subclass instance never equals a
        // plain V4Auth even when their fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        V4Auth v4Auth = (V4Auth) o;
        // Objects.equals treats two null fields as equal, so two freshly built instances are equal
        // to each other.
        return Objects.equals(this.identifier, v4Auth.identifier) &&
              Objects.equals(this.accountId, v4Auth.accountId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(identifier, accountId);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class V4Auth {\n");
        sb.append("    identifier: ").append(toIndentedString(identifier)).append("\n");
        sb.append("    accountId: ").append(toIndentedString(accountId)).append("\n");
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
        // Example: the nested text "class V4Identifier {\n    ifa: x\n}" becomes "class
        // V4Identifier {\n        ifa: x\n    }", which keeps the nested block aligned under this
        // object's field line.
        return o.toString().replace("\n", "\n    ");
    }

}
