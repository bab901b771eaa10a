/*
 * Holds the SNS type and SNS key returned after a migration, on top of ResBase, with plain getters
 * and setters so it can be filled or read directly.
 */
package com.melvotor.socialmedia.data;

import com.melvotor.adapter.search.rsearch.ResBase;

public class ResSnsMigrationToTW extends ResBase {

    public String getSnsType() {
        return snsType;
    }

    public void setSnsType(String snsType) {
        this.snsType = snsType;
    }

    public String getSnsKey() {
        return snsKey;
    }

    public void setSnsKey(String snsKey) {
        this.snsKey = snsKey;
    }

    private String snsType;

    private String snsKey;
}
