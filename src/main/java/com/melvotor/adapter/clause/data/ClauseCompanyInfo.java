/*
 * Holds the private_key and company strings parsed from the clause-agreement reply, on top of the
 * SearchResponse fields.
 */
package com.melvotor.adapter.clause.data;

import android.os.Parcel;

import com.melvotor.adapter.search.rsearch.SearchResponse;

public class ClauseCompanyInfo extends SearchResponse {
    private String private_key;
    private String company;

    public ClauseCompanyInfo() {
    }

    public String getCompany() {
        return company;
    }

    public String getPrivate_key() {
        return private_key;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Reads private_key before company, so whatever writes the Parcel must use the same order.
     */
    public ClauseCompanyInfo(Parcel source) {
        private_key = source.readString();
        company  = source.readString();
    }

    @Override
    public String toString() {
        return null;
    }
}
