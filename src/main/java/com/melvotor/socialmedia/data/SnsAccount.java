/*
 * Pairs an SNS key with its SNS type on top of SearchResponse; both are null after the empty
 * constructor until the setters fill them.
 */
package com.melvotor.socialmedia.data;

import com.melvotor.adapter.search.rsearch.SearchResponse;

public class SnsAccount extends SearchResponse {
    // SNS KEY
    private String snsKey;
    // SNS 종류
    private String snsType;

    public SnsAccount() { }

    public String getSnsKey() { return snsKey; }
    public String getSnsType() { return snsType; }

    public void setSnsKey(String snsKey) { this.snsKey = snsKey; }
    public void setSnsType(String snsType) { this.snsType = snsType; }
}
